/*
 * Splash screen settings: app name and description, back URL, button name, several flags, a
 * refresh interval, layout resource ids and a custom data string. Fields are public with plain
 * accessors, and toJson serializes them all into one JSON string under fixed literal keys. Two
 * fields start with non-default values: a refresh interval of 30 and mobile network download
 * allowed.
 */
package app.model;

import org.json.JSONObject;

import app.util.Logger2;

/**
 * 开屏配置
 */
public class SplashConfig {
    public boolean enableHotSplash;
    public String appName;
    public String appDesc;
    public String backUrl;
    public String btnName;
    public boolean enableUserInfo;
    /**
     * Defaults to 30. The setter accepts any int, including zero or negative values, without
     * checks.
     */
    public int refreshIntervalSeconds = 30;
    /**
     * 自定义外部数据
     */
    public String customData;
    /**
     * Starts as true, unlike the other boolean flags here, which default to false.
     */
    public boolean accessMobileNetDownload = true;
    /**
     * Both resource ids default to 0, and Android never assigns 0 as a valid resource id, so 0 can
     * stand for not set.
     */
    public int sloganResId;
    public int logoLayoutResId;

    /**
     * 当前是否为异步初始化 默认为false
     */
    public boolean asyncInit;
    /**
     * 当前是否为测试环境  默认为false
     */
    public boolean testEnabled;

    public String getAppDesc(){
        return this.appDesc;
    }

    public String getAppName(){
        return this.appName;
    }

    public String getBackUrl() {
        return this.backUrl;
    }

    public String getBtnName() {
        return this.btnName;
    }

    public String getCustomData() {
        return this.customData;
    }

    /**
     * Builds the JSON in field order under plain literal keys, unlike the other models here, which
     * decrypt their keys.
     */
    public String toJson() {
        JSONObject body = new JSONObject();
        try{
            body.put("appName", this.appName);
            body.put("appDesc", this.appDesc);
            body.put("backUrl", this.backUrl);
            body.put("btnName", this.btnName);
            body.put("enableHotSplash", this.enableHotSplash);
            body.put("refreshIntervalSeconds", this.refreshIntervalSeconds);
            body.put("sloganResId", this.sloganResId);
            body.put("logoLayoutResId", this.logoLayoutResId);
            body.put("enableUserInfo", this.enableUserInfo);
            // The key for testEnabled is "setTest", not "testEnabled", so any reader of this JSON
            // must use that name.
            body.put("setTest", this.testEnabled);
            body.put("asyncInit", this.asyncInit);
            body.put("accessMobileNetDownload", this.accessMobileNetDownload);
            // A null customData, or a null appName, appDesc, backUrl or btnName, is omitted rather
            // than written as null, because org.json's put removes the key for a null value.
            body.put("customData", this.customData);
        }catch (Exception e){
            // Errors are only logged, and whatever was added so far is still serialized, so toJson
            // never returns null.
            Logger2.error(e.getMessage());
        }
        return body.toString();
    }

    public int getLogoLayoutResId() {
        return this.logoLayoutResId;
    }

    public int getRefreshIntervalSeconds() {
        return this.refreshIntervalSeconds;
    }

    public int getSloganResId() {
        return this.sloganResId;
    }

    public boolean isAccessMobileNetDownload() {
        return this.accessMobileNetDownload;
    }

    public boolean isAsyncInit() {
        return this.asyncInit;
    }

    public boolean isEnableHotSplash() {
        return this.enableHotSplash;
    }

    public boolean isEnableUserInfo() {
        return this.enableUserInfo;
    }

    public boolean isTestEnabled() {
        return this.testEnabled;
    }

    public void setAccessMobileNetDownload(boolean accessMobileNetDownload) {
        this.accessMobileNetDownload = accessMobileNetDownload;
    }

    public void setAppName(String appName){
        this.appName = appName;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setAppDesc(String desc) {
        this.appDesc = desc;
    }

    public void setAsyncInit(boolean asyncInit) {
        this.asyncInit = asyncInit;
    }

    public void setEnableHotSplash(boolean enableHotSplash) {
        this.enableHotSplash = enableHotSplash;
    }

    public void setEnableUserInfo(boolean enableUserInfo) {
        this.enableUserInfo = enableUserInfo;
    }
    public void setTestEnabled(boolean testEnabled) {
        this.testEnabled = testEnabled;
    }
    public void setLogoLayoutResId(int logoLayoutResId) {
        this.logoLayoutResId = logoLayoutResId;
    }
    /**
     * No range check here, so a caller can store 0 or a negative interval.
     */
    public void setRefreshIntervalSeconds(int refreshIntervalSeconds) {
        this.refreshIntervalSeconds = refreshIntervalSeconds;
    }
    public void setSloganResId(int sloganResId) {
        this.sloganResId = sloganResId;
    }


}
