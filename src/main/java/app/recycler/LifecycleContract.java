/*
 * Declares data loading, refresh, setup and release hooks for a screen.
 */
package app.recycler;

public interface LifecycleContract {
    /**屏幕加载完成，填充数据*/
    void getData();

    /**屏幕刷新，刷新数据*/
    void refresh();

    /**屏幕element初始化*/
    void onCreate();

    /**释放数据变量、资源数据*/
    void onDestroy();
}
