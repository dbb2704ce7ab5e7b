/*
 * Adapts q.b.a.b by forwarding each message given to h to Logger.i.
 */
package app.ui.dialog;

import com.dpuntu.downloader.Logger;

public class DownloadLogger implements q.b.a.b {
    @Override
    public void h(String message) {
        Logger.i(message);
    }
}
