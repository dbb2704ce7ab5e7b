package app.vod.ui;

public interface OnItemSelectListener {
   void onSelected(@s.e.a.d_2 String name);
}
