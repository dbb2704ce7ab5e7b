package app.util;

import android.os.Build;

import org.json.JSONObject;

/** The device and app facts that go with an error report. */
public class JsonUtil {

    public static JSONObject buildInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("os", Build.VERSION.RELEASE);
            info.put("package", AppContextUtil.getPackageName());
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return info;
    }
}
