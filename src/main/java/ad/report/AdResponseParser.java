/*
 * Turns the ad service's JSON answers into response objects, logging and returning null when
 * parsing throws.
 */
package ad.report;

import org.json.JSONObject;

import app.util.Logger2;
import lib.ssp.core.model.response.ClickResponse;

/** Reads the answers of the ad service. */
public class AdResponseParser {

    /** A click answer: {"ret":0,"data":{"clickid":"...","dstlink":"..."}}; null when it is not one. */
    public static ClickResponse parseClickResult(String json) {
        try {
            JSONObject body = new JSONObject(json);
            ClickResponse response = new ClickResponse();
            // A missing ret reads as -1. A missing data object leaves response.data null, and
            // missing fields inside data read as empty strings.
            response.ret = body.optInt("ret", -1);
            JSONObject data = body.optJSONObject("data");
            if (data != null) {
                response.data = new ClickResponse.Data();
                response.data.clickId = data.optString("clickid");
                response.data.downloadUrl = data.optString("dstlink");
            }
            return response;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return null;
        }
    }
}
