/*
 * Declares an item click callback receiving the view, item and position.
 */
package app.recycler;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, Object item, int position);
}
