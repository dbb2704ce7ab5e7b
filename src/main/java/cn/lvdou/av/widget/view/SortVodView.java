package cn.lvdou.av.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The play list's sort label; its binder sets nothing on it yet. */
public class SortVodView extends AppCompatTextView {

    public SortVodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
