/*
 * Receives result messages on the looper it was built with and routes each to its callback: what 0
 * calls failed, what 1 calls success, and any other code, a null obj or a null callback is
 * ignored.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultHandler extends Handler {

    public ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj == null) {
            return;
        }
        ResultHolder holder = (ResultHolder) msg.obj;
        if (holder.callback != null) {
            switch (msg.what) {
                case 0:
                    holder.callback.failed(holder.message);
                    break;
                case 1:
                    holder.callback.success(holder.message);
                    break;
                default:
                    break;
            }
        }
    }
}
