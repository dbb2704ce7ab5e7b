/*
 * Declares a callback for a click on a child view, given its item.
 */
package app.recycler;

import android.view.View;

public interface OnItemChildClickListener {

    void onChildClick(View v, Object item);
}
