/*
 * Backs a grid of topic cells, each showing a rounded cover and a name. Like the list adapter, it
 * holds the caller's list without copying and changes it in clear and replaceTopics. Cells are
 * recycled through a holder kept in the view tag. Covers are fetched with Glide from the topic's
 * cover string as given, and a new corner transform is made on every getView call.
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

import app.client.vod.util.DisplayUtils;
import app.client.vod.util.RoundCornerTransform;

import com.bumptech.glide.Glide;

import java.util.List;

public class TopicGridAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<SpecialtTopicBean> topics;
    public TopicGridAdapter(Context context, List<SpecialtTopicBean> topics){
        this.topics = topics;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void clear() {
        topics.clear();
        notifyDataSetChanged();
    }
    /**
     * An empty list keeps the current topics, and a non-empty one replaces them in order. Only
     * setTopics and clear notify the view.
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
        // Ids equal positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialtTopicBean topic = topics.get(position);
        TopicGridViewHolder holder;
        if(convertView==null)
        {

            // Inflated only when no reusable view is offered; later calls get the holder back from
            // the tag instead of searching again.
            convertView = inflater.inflate(R.layout.specialtopic_item2,null);
            holder = new TopicGridViewHolder();
            holder.cover = convertView.findViewById(R.id.topic_cover);
            holder.name = convertView.findViewById(R.id.topic_name);

            convertView.setTag(holder);
        }
        else {
            holder = (TopicGridViewHolder) convertView.getTag();
        }

        // The radius is 10 dp converted to pixels for this context, for example 30 px at density
        // 3. skipMemoryCache keeps the load from using Glide's in-memory cache.
        RoundCornerTransform transformation = new RoundCornerTransform(context, DisplayUtils.Companion.dp2px(context,10.0F));
        transformation.setCorners(false, false, false, false);
        // load the cover with rounded corners
        Glide.with(context)
                .load(topic.getCover())
                .skipMemoryCache(true)
                .transform(transformation)
                .into(holder.cover);
        holder.name.setText(topic.getName());

        return convertView;
    }
    public class TopicGridViewHolder{
        public TextView name;
        public ImageView cover;
    }
}
