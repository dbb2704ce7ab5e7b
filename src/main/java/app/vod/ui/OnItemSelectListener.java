/*
 * Callback that receives the name of a selected item, which is declared non-null.
 */
package app.vod.ui;

public interface OnItemSelectListener {
   void onSelected(@org.jetbrains.annotations.NotNull String name);
}
