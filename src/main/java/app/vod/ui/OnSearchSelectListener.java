/*
 * Callback that receives the title of the chosen search item.
 */
package app.vod.ui;

public interface OnSearchSelectListener {

    void onItemSelected(String title);

}
