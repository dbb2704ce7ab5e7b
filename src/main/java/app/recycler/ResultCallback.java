/*
 * Declares a callback that receives a typed result and can be reset.
 */
package app.recycler;

/**
 * @describe：请求回调
 */
public interface ResultCallback<T> {

    void onResult(T obj);

    void reset();
}
