/*
 * Carries a result text and its callback from a worker thread to ResultHandler.
 */
package app.http;

import com.youxiao.ssp.base.listener.RequestCallback;

public class ResultHolder {
    public String message;
    public RequestCallback callback;
}
