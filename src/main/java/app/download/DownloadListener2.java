package app.download;

public interface DownloadListener2 {
    void onStart(String key);

    void onInstalled(String key, String packageName);

    /**
     * 下載進度回調
     *
     * @param key        當前任務的key
     * @param percent    下載百分比
     * @param soFar      已下載的字節
     * @param total      字節總長度
     * @param downStatus 下載狀態
     */
    void onProgress(String key, double percent, long soFar, long total, int downStatus);

    void onError(String key, int status, String message);

    void onFinish(String key);

    void onComplete(String key, String path);
}
