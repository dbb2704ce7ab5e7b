/*
 * Carries an app id, nonce, timestamp, device id and signature, and checks the signature by
 * recomputing it. buildSignature formats the four fields into a decrypted pattern and digests the
 * result through AppInfoUtil. verifySign compares that digest with the stored sign.
 */
package app.model;

import java.util.Locale;

import app.constants.ErrorStringKeys;
import app.util.AppInfoUtil;

import static app.crypto.DesCipher.decrypt;

/**
 * 签名包装类
 */

public class SignedRequest {

    public String appId;
    public String nonce;
    public long timestamp;
    public String deviceId;
    public String sign;

    public SignedRequest() {

    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean verifySign() {
        // All four signed fields should be set before verifying, since they feed the recomputed
        // value. A null stored sign makes equals return false rather than throw.
        String oriSign = buildSignature();
        return oriSign.equals(this.sign);
    }

    public String buildSignature() {
        // Locale.CHINA fixes the number formatting, so the timestamp renders the same way whatever
        // the device locale is. The argument order nonce, appId, deviceId, timestamp must match
        // the pattern's placeholders, and a null field is formatted as the text null.
        String signSource = String.format(Locale.CHINA, decrypt(ErrorStringKeys.SIGN_FORMAT), nonce, appId, deviceId, timestamp);
        return AppInfoUtil.digest(signSource);
    }
}
