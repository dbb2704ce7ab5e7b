/*
 * Plain holder for device and app details: channel, IMEI, app and OS versions, model and brand.
 * Every field is public but has only a setter, so readers use the fields directly.
 */
package app.model;

/**
 * 设备信息
 */
public class DeviceInfo {

    public String channel;

    public String imei;

    public String appVersion;

    public String osVersion;

    public String deviceModel;

    public String brand;

    /**
     * Setters store the string as given, so null or empty values pass through unchanged.
     */
    public void setChannel(String channel) { this.channel = channel; }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
