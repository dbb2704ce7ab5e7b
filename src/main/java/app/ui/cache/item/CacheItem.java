/*
 * Plain holder for one cacheable entry: a fixed title, two status flags and an optional click
 * listener that the binder runs only when neither flag is set.
 */
package app.ui.cache.item;

import android.view.View;

public class CacheItem {

    public final String title;
    public boolean downloading;
    public boolean finished;
    public View.OnClickListener clickListener;

    public CacheItem(String title, View.OnClickListener listener) {
        this.title = title;
        this.clickListener = listener;
    }
}
