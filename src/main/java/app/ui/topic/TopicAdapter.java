/*
 * Backs a list-style AdapterView with topic beans; each row shows a cover, a name and the
 * description with paragraph tags removed. The adapter keeps the list passed to its constructor
 * without copying, so clear and replaceTopics change that same list. getView recycles row views
 * through a holder stored as the view's tag.
 */
package app.ui.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lvdou.vod.bean.SpecialtTopicBean;
import cn.mdys.vod.R;

import app.util.ImageLoader2;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<SpecialtTopicBean> topics;
    public TopicAdapter(Context context, List<SpecialtTopicBean> topics){
        this.topics = topics;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void clear() {
        topics.clear();
        notifyDataSetChanged();
    }
    /**
     * An empty list leaves the current topics as they are; otherwise the old entries are dropped
     * and the new ones copied in order. It does not notify, so callers use setTopics when the view
     * should refresh.
     */
    public void replaceTopics(List<SpecialtTopicBean> data) {
        if(!data.isEmpty()){
            topics.clear();
            for(int i=0;i<data.size();i++)
                topics.add(data.get(i));
        }

    }
    public void setTopics(List<SpecialtTopicBean> songs) {
        replaceTopics(songs);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialtTopicBean topic = topics.get(position);
        TopicViewHolder holder;
        if(convertView==null)
        {

            // A new row is inflated only when no view is offered for reuse; its holder caches the
            // lookups for later calls.
            convertView = inflater.inflate(R.layout.specialtopic_item,null);
            holder = new TopicViewHolder();
            holder.cover = convertView.findViewById(R.id.topic_cover);
            holder.name = convertView.findViewById(R.id.topic_name);
            holder.info = convertView.findViewById(R.id.topic_info);
            convertView.setTag(holder);
        }
        else {
            holder = (TopicViewHolder) convertView.getTag();
        }


       ImageLoader2.loadImage(context,holder.cover,topic.getCover(), R.drawable.topica);
        holder.name.setText(topic.getName());
        // strip the paragraph tags from the description
        String info = topic.getInfo();
        // The description must be non-null. Only the exact <p> and </p> tags are removed, and any
        // other markup stays in the text.
        info = info.replace("<p>","");
        info = info.replace("</p>","");
        holder.info.setText(info);
        return convertView;
    }
    public class TopicViewHolder{
        public ImageView cover;
        public TextView name,info;
    }
}
