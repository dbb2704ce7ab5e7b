/*
 * Mutable value object describing one download for DownloadManager: the URL, notification title
 * and description, MIME type, a caller key passed back in the listener callbacks, and the package
 * name the install receiver filters on. Its flags decide whether the file is opened on completion,
 * scanned by the media scanner and shown in a notification; notificationVisible starts true and
 * the other two start false.
 */
package app.download;

import java.util.Calendar;

public class DownloadRequest {
    public String key;

    public String title;
    public String description;
    public String mimeType;

    public String url;
    public String packageName;

    public boolean openOnComplete;
    public boolean scanAllowed;
    public boolean notificationVisible = true;

    public String getDescription() {
        return description;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOpenOnComplete() {
        return openOnComplete;
    }

    public boolean isScanAllowed() {
        return scanAllowed;
    }

    public boolean isNotificationVisible() {
        return notificationVisible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setScanAllowed(boolean scanAllowed) {
        this.scanAllowed = scanAllowed;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOpenOnComplete(boolean openOnComplete) {
        this.openOnComplete = openOnComplete;
    }

    /**
     * Builds the name from the current time in milliseconds plus the encoded MIME type, e.g. at
     * 1234567 ms it starts with ssp_1234567, so calls made in different milliseconds give
     * different names.
     */
    public String buildFileName() {
        String fileName = "ssp_" + Calendar.getInstance().getTimeInMillis() + NameEncoder.encode(getMimeType());
        return fileName;
    }

    public void setNotificationVisible(boolean notificationVisible) {
        this.notificationVisible = notificationVisible;
    }
}
