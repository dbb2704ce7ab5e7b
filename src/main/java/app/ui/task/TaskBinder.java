/*
 * Supplies the row view for TaskBean items in a multitype list. onCreateViewHolder inflates
 * item_task, and the holder looks up three title text views once so later binds can reuse them
 * without searching the layout again.
 */
package app.ui.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.bean.TaskBean;
import cn.mdys.vod.R;

import me.drakeet.multitype.ItemViewBinder;

public class TaskBinder extends ItemViewBinder<TaskBean, TaskBinder.TaskViewHolder> {

    @Override
    @NonNull
    public TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TaskViewHolder(inflater.inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, @NonNull TaskBean item) {

    }

    /**
     * The three fields are final and set in the constructor, and each refers to a view id that
     * item_task must contain.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TextView firstTitle;
        @NonNull
        public final TextView secondTitle;
        @NonNull
        public final TextView thirdTitle;

        public TaskViewHolder(@NonNull View view) {
            super(view);
            this.firstTitle = view.findViewById(R.id.item_tv_task_t1);
            this.secondTitle = view.findViewById(R.id.item_tv_task_t2);
            this.thirdTitle = view.findViewById(R.id.item_tv_task_t3);
        }
    }
}
