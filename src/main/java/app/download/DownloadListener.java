/*
 * No-op implementation of every DownloadListener2 callback, so a caller can extend it and override
 * only the events it needs instead of implementing all six methods.
 */
package app.download;

public class DownloadListener implements DownloadListener2 {
    @Override
    public void onStart(String key) {

    }

    @Override
    public void onProgress(String key, double percent, long soFar, long total, int downStatus) {

    }

    @Override
    public void onError(String key, int status, String message) {

    }

    @Override
    public void onInstalled(String key, String packageName) {

    }

    @Override
    public void onFinish(String key) {

    }

    @Override
    public void onComplete(String key, String path) {

    }
}
