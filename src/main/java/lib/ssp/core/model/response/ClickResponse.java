package lib.ssp.core.model.response;

/** A download ad's click answer: its click id and the address of the app to download. */
public class ClickResponse {
    public int ret = -1;
    public Data data;

    public static class Data {
        public String clickId;
        public String downloadUrl;

        public String getClickId() {
            return clickId;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }

    public Data getData() {
        return data;
    }
}
