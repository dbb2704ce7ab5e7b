/*
 * Provides a single-layout RecyclerView adapter over a list: subclasses implement convert to fill
 * each row, and onBindViewHolder hands them the row's holder, element and position. Each mutator
 * changes the public data list and then sends the matching change notification, so edits made
 * elsewhere need update or a manual notify. Holders cache looked-up views by id and offer chained
 * setters. The item click listener is wired while holders are created, so it must be set before
 * the RecyclerView creates them.
 */
package app.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder2> {
    public List<T> data;
    public int layoutRes;
    public Context context;
    public boolean attachToRoot;

    public ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(@NonNull Context context, int layoutRes, List<T> data) {
        // This constructor copies the caller's list, so later changes to that list do not reach
        // the adapter; a null list becomes an empty one.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public BaseRecyclerAdapter(@NonNull Context context, int layoutRes, List<T> data, boolean attachToRoot) {
        // Unlike the other constructor, this keeps the caller's list itself, so adapter edits and
        // caller edits affect the same list.
        this.data = data == null ? new ArrayList<>() : data;
        this.context = context;
        this.layoutRes = layoutRes;
        this.attachToRoot = attachToRoot;
    }

    public void addAll(List<T> data) {
        // A null argument throws NullPointerException from addAll; otherwise the whole list
        // redraws, since the inserted range is not reported.
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range positions such as -1 or size return null instead of throwing.
        if (position < 0 || position >= this.data.size())
            return null;
        return this.data.get(position);
    }

    @Override
    public int getItemCount() {
        return this.data != null ? this.data.size() : 0;
    }

    public void insert(T item) {
        data.add(item);
        // Appends at the end and reports that index; with three items the new one lands at 3.
        notifyItemInserted(data.size() - 1);
    }

    public void clear() {
        if (this.data != null) {
            this.data.clear();
        }
        this.notifyDataSetChanged();
    }

    public void remove(int position) {
        // Invalid positions are ignored; a valid removal animates one row instead of redrawing
        // all.
        if (position < 0 || position >= this.getItemCount()) {
            return;
        }
        this.data.remove(position);
        this.notifyItemRemoved(position);
    }

    public void update(int position) {
        // Only notifies; the element at that position must already have been changed in place.
        this.notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        convert(holder, this.data.get(position), position);
    }

    public abstract void convert(BaseViewHolder2 vh, T data, int position);

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout parameters and the view is never attached;
        // with attachToRoot false the parent is null, so the root layout_width and layout_height
        // from the item XML are ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, attachToRoot ? parent : null, false);
        final BaseViewHolder2 holder = new BaseViewHolder2(this.context, view);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the position reflects inserts
                    // and removals made after the holder was created.
                    itemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(ItemClickListener listener) {

        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public static class BaseViewHolder2 extends RecyclerView.ViewHolder {

        public final Context context;
        public View rootView;
        public final SparseArray<View> views;

        private <T extends View> T findView(int id) {
            // Views are cached per id; a missing id stores null and is looked up again next time,
            // and the unchecked cast throws ClassCastException where the result is assigned to the
            // wrong widget type.
            View view = this.views.get(id);
            if (view == null) {
                view = this.rootView.findViewById(id);
                this.views.put(id, view);
            }
            return (T) view;
        }

        public BaseViewHolder2(Context context, View rootView) {
            super(rootView);
            this.context = context;
            this.rootView = rootView;
            this.views = new SparseArray<>();
        }

        public BaseViewHolder2 setText(int viewId, String text) {
            TextView tv = findView(viewId);
            tv.setText(text);
            return this;
        }

        public BaseViewHolder2 setImageDrawable(int viewId, Drawable drawable) {
            ImageView view = findView(viewId);
            view.setImageDrawable(drawable);
            return this;
        }

        public BaseViewHolder2 setBackgroundColor(int viewId, int color) {
            View view = findView(viewId);
            view.setBackgroundColor(color);
            return this;
        }

        public BaseViewHolder2 setBackgroundDrawable(int viewId, Drawable drawable) {
            View view = findView(viewId);
            view.setBackground(drawable);
            return this;
        }


        public BaseViewHolder2 setImageResource(int viewId, int resId) {
            ImageView view = findView(viewId);
            view.setImageResource(resId);
            return this;
        }

        public BaseViewHolder2 setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = findView(viewId);
            view.setOnClickListener(listener);
            return this;
        }

        public BaseViewHolder2 setVisible(int viewId, boolean visible) {
            View view = findView(viewId);
            // Hiding uses GONE, so the view also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public BaseViewHolder2 setSequenceText(int viewId, CharSequence text) {
            TextView tv = findView(viewId);
            tv.setText(text);
            return this;
        }

        public BaseViewHolder2 loadImage(int viewId, String imageUrl) {
            ImageView img = findView(viewId);
            // Uses the context given to the adapter at construction for Glide, not the view's own.
            Glide.with(context).load(imageUrl).into(img);
            return this;
        }

        public BaseViewHolder2 setBackground(int viewId, Drawable background) {
            View view = findView(viewId);
            view.setBackground(background);
            return this;
        }

        public BaseViewHolder2 setVisibility(int viewId, int visibility) {
            View view = findView(viewId);
            view.setVisibility(visibility);
            return this;
        }

        public View getView(int viewId) {
            View view = findView(viewId);
            return view;
        }

        public BaseViewHolder2 setClickable(int viewId, boolean clickable) {
            View view = findView(viewId);
            view.setClickable(clickable);
            return this;
        }
    }
}
