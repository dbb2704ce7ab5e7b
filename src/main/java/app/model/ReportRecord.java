/*
 * Event record for a slot and session, filled through setters and turned into a JSONObject by
 * toJson, with field names decrypted from constants. Times are boxed Longs, so an unset start or
 * end time stays null, while the int fields default to zero.
 */
package app.model;

import org.json.JSONObject;

import app.constants.CommonKeys;
import app.constants.ErrorStringKeys;

import static app.crypto.DesCipher.decrypt;

/**
 * 事件记录对象 可转换为JSON
 */

public class ReportRecord {

    public String slotId;
    public int eventType;
    public String sessionId;
    public int errorCode;
    public String message;
    public int status;
    /**
     * Boxed so that null can mean not set. org.json's put removes a key given null, so an unset
     * time is absent from the toJson output rather than written as null.
     */
    public Long startTime;
    public Long endTime;

    public ReportRecord() {

    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime (Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime (Long endTime) {
        this.endTime = endTime;
    }


    public JSONObject toJson() {
        // Each put uses a key decrypted at call time. A null slotId, sessionId or message is
        // likewise left out of the object instead of being written as JSON null.
        JSONObject jo = new JSONObject();
        try {
            jo.put(decrypt(ErrorStringKeys.KEY_SLOT_ID), slotId);
            jo.put(decrypt(ErrorStringKeys.KEY_SESSION_ID), sessionId);
            jo.put(decrypt(CommonKeys.KEY_EVENT_TYPE), eventType);
            jo.put(decrypt(ErrorStringKeys.KEY_ERROR_CODE), errorCode);
            jo.put(decrypt(ErrorStringKeys.KEY_MESSAGE), message);
            jo.put(decrypt(CommonKeys.KEY_START_TIME), startTime);
            jo.put(decrypt(CommonKeys.KEY_END_TIME), endTime);
            // Status and the other int fields are always written, so an unset status appears as 0.
            jo.put(decrypt(ErrorStringKeys.KEY_STATUS), status);
        } catch (Exception e) {
            // Any failure is printed, and the partly filled object is still returned, so toJson
            // never returns null.
            e.printStackTrace();
        }
        return jo;
    }
}
