/*
 * Holds process-wide settings in public static fields with getters and setters; a setter replaces
 * the value for every later reader, and nothing here synchronizes access across threads. Most
 * fields start with defaults compiled into the class, while the last group of constants is built
 * from a Base64-encoded literal when the class loads. The notice field and those constants have no
 * accessors and are read directly.
 */
package app.banner;

import android.util.Base64;

public class AppConfig {
    public static String appKey = "PLACEHOLDER"; // 应用标识
    public static String apiKey = "PLACEHOLDER"; // 接口密钥
    public static String baseUrl = "http://vod.example"; // 接口地址
    public static String secretKey = "PLACEHOLDER"; // 通信密钥
    public static String channelId = "PLACEHOLDER"; // 渠道ID
    public static String adsEnabled = "1"; // 广告开关
    public static String userToken = "PLACEHOLDER"; // 用户Token

    public static String themeColorName = "蓝色"; // 主题色名称

    public static String shareKey = "PLACEHOLDER"; // 分享标识
    public static String updateFlag = "1"; // 更新标识
    public static String versionCode = "1"; // 版本号
    public static String cacheKey = "PLACEHOLDER"; // 本地缓存Key
    public static String packageName = "PLACEHOLDER"; // 包名标识
    public static String themeColor = "#0eec99"; // 主题色
    public static String extraInfo = "";//额外数据

    public static String notice = ""; // 公告信息

    /**
     * Base64 text kept as a literal; the constants below are derived from it during class
     * initialization, so a malformed value would fail when AppConfig is first loaded rather than
     * where a constant is read.
     */
    public static final String encodedValue = "YUhSMGNEb3ZMekUxTUM0eE5UZ3VNVE16TGpNMk9qazVNRFE9";
    public static final String loginPath = "/qingdoujiekou.php/v1.auth/login"; // 登录路径
    /**
     * Decodes the bytes of encodedValue with Base64.DEFAULT and builds a string using the platform
     * default charset.
     */
    public static final String decodedValue = new String(Base64.decode(encodedValue.getBytes(), Base64.DEFAULT));
    /**
     * Computed exactly like decodedValue, so the two strings are always equal in content but are
     * separate objects.
     */
    public static final String decodedValueCopy = new String(Base64.decode(encodedValue.getBytes(), Base64.DEFAULT));
    // decoded twice
    public static final String doubleDecodedValue = new String(Base64.decode(decodedValue.getBytes(), Base64.DEFAULT));


    public static String getAppKey() {
        return appKey;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getAdsEnabled() {
        return adsEnabled;
    }

    public static String getCacheKey() {
        return cacheKey;
    }

    public static String getVersionCode() {
        return versionCode;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static String getThemeColorName() {
        return themeColorName;
    }

    public static String getShareKey() {
        return shareKey;
    }

    public static String getUpdateFlag() {
        return updateFlag;
    }


    public static String getPackageName() {
        return packageName;
    }

    public static String getThemeColor() {
        return themeColor;
    }


    /**
     * Setters overwrite the shared static value without any check, so a null passed here is what
     * every later getter returns.
     */
    public static void setAppKey(String appKey) {
        AppConfig.appKey = appKey;
    }

    public static void setApiKey(String apiKey) {
        AppConfig.apiKey = apiKey;
    }

    public static void setBaseUrl(String baseUrl) {
        AppConfig.baseUrl = baseUrl;
    }

    public static void setSecretKey(String secretKey) {
        AppConfig.secretKey = secretKey;
    }

    public static void setChannelId(String channelId) {
        AppConfig.channelId = channelId;
    }

    public static void setExtraInfo(String extraInfo) {
        AppConfig.extraInfo = extraInfo;
    }

    public static void setCacheKey(String cacheKey) {
        AppConfig.cacheKey = cacheKey;
    }

    public static void setVersionCode(String versionCode) {
        AppConfig.versionCode = versionCode;
    }

    public static void setAdsEnabled(String adsEnabled) {
        AppConfig.adsEnabled = adsEnabled;
    }

    public static void setUserToken(String userToken) {
        AppConfig.userToken = userToken;
    }

    public static void setThemeColorName(String themeColorName) {
        AppConfig.themeColorName = themeColorName;
    }

    public static void setShareKey(String shareKey) {
        AppConfig.shareKey = shareKey;
    }

    public static void setUpdateFlag(String updateFlag) {
        AppConfig.updateFlag = updateFlag;
    }

    public static void setPackageName(String packageName) {
        AppConfig.packageName = packageName;
    }

    public static void setThemeColor(String themeColor) {
        AppConfig.themeColor = themeColor;
    }


}
