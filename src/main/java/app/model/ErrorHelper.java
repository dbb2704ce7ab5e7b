/*
 * Maps numeric error codes to readable messages and posts error reports to a server endpoint. The
 * static initializer fills one shared SparseArray once, when the class loads, decrypting each
 * message from a constant in ErrorStringKeys or CommonKeys. getErrorMessage reads that table and
 * falls back to a fixed text when a code is absent. reportError builds a JSON body from SDK
 * identifiers, the code, a device info blob, the exception message and the current time, then
 * sends it through HttpRequester's encrypted post and only logs the outcome.
 */
package app.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.youxiao.ssp.base.listener.RequestCallback;

import java.util.Calendar;

import org.json.JSONObject;

import app.constants.ApiEndpoints;
import app.constants.CommonKeys;
import app.constants.ErrorStringKeys;
import app.http.HttpRequester;
import app.plugin.SspSdk;
import app.util.AppContextUtil;
import app.util.JsonUtil;
import app.util.Logger2;

import static app.crypto.DesCipher.decrypt;

/**
 * 错误提示帮助类 统一管理错误码对应的提示内容 并提供错误上报功能
 * 使用SparseArray存储code和错误信息
 */

public class ErrorHelper {

    /**
     * Shared code-to-message table. SparseArray keeps its int keys sorted and finds them by binary
     * search, which avoids boxing the codes. The field is public and mutable, so other code can
     * add or replace entries after class load.
     */
    public static final SparseArray<String> errorMessages = new SparseArray<>();

    static {
        // Every message is decrypted here, at class initialization. If decrypt throws an unchecked
        // exception, initialization fails: the first use of ErrorHelper raises
        // ExceptionInInitializerError and later uses raise NoClassDefFoundError. The negative
        // codes -999, -900 and -1 come first.
        errorMessages.put(-999, decrypt(ErrorStringKeys.ERROR_MINUS_999));
        // Message sources are mixed. Some codes take their text from CommonKeys and others from
        // ErrorStringKeys, so adding or editing a code means checking which constant class holds
        // its key.
        errorMessages.put(-900, decrypt(CommonKeys.ERROR_MINUS_900));
        errorMessages.put(-1, decrypt(ErrorStringKeys.ERROR_MINUS_1));
        // Codes 1 to 17 form one contiguous low range. Codes 1 to 9 read ErrorStringKeys and codes
        // 10 to 17 read CommonKeys; code 0 has no entry and gets the fallback text.
        errorMessages.put(1, decrypt(ErrorStringKeys.ERROR_1));
        errorMessages.put(2, decrypt(ErrorStringKeys.ERROR_2));
        errorMessages.put(3, decrypt(ErrorStringKeys.ERROR_3));
        errorMessages.put(4, decrypt(ErrorStringKeys.ERROR_4));
        errorMessages.put(5, decrypt(ErrorStringKeys.ERROR_5));
        errorMessages.put(6, decrypt(ErrorStringKeys.ERROR_6));
        errorMessages.put(7, decrypt(ErrorStringKeys.ERROR_7));
        errorMessages.put(8, decrypt(ErrorStringKeys.ERROR_8));
        errorMessages.put(9, decrypt(ErrorStringKeys.ERROR_9));
        errorMessages.put(10, decrypt(CommonKeys.ERROR_10));
        errorMessages.put(11, decrypt(CommonKeys.ERROR_11));
        errorMessages.put(12, decrypt(CommonKeys.ERROR_12));
        errorMessages.put(13, decrypt(CommonKeys.ERROR_13));
        errorMessages.put(14, decrypt(CommonKeys.ERROR_14));
        errorMessages.put(15, decrypt(CommonKeys.ERROR_15));
        errorMessages.put(16, decrypt(CommonKeys.ERROR_16));
        errorMessages.put(17, decrypt(CommonKeys.ERROR_17));
        // The 1000 block has gaps. Codes 1041 to 1043 and 1060 are never put, so looking them up
        // returns the fallback text.
        errorMessages.put(1000, decrypt(ErrorStringKeys.ERROR_1000));
        errorMessages.put(1001, decrypt(ErrorStringKeys.ERROR_1001));
        errorMessages.put(1002, decrypt(ErrorStringKeys.ERROR_1002));
        errorMessages.put(1003, decrypt(ErrorStringKeys.ERROR_1003));
        errorMessages.put(1004, decrypt(ErrorStringKeys.ERROR_1004));
        // Insertion order does not matter. SparseArray.put places each key in sorted position, so
        // 1007 and 1008, put before 1005, still end up in numeric order. Putting a key that
        // already exists replaces its message.
        errorMessages.put(1007, decrypt(ErrorStringKeys.ERROR_1007));
        errorMessages.put(1008, decrypt(ErrorStringKeys.ERROR_1008));
        errorMessages.put(1005, decrypt(ErrorStringKeys.ERROR_1005));
        errorMessages.put(1006, decrypt(ErrorStringKeys.ERROR_1006));
        errorMessages.put(1009, decrypt(ErrorStringKeys.ERROR_1009));
        errorMessages.put(1010, decrypt(ErrorStringKeys.ERROR_1010));
        errorMessages.put(1011, decrypt(ErrorStringKeys.ERROR_1011));
        errorMessages.put(1012, decrypt(ErrorStringKeys.ERROR_1012));
        errorMessages.put(1013, decrypt(ErrorStringKeys.ERROR_1013));
        errorMessages.put(1014, decrypt(ErrorStringKeys.ERROR_1014));
        errorMessages.put(1015, decrypt(ErrorStringKeys.ERROR_1015));
        errorMessages.put(1016, decrypt(ErrorStringKeys.ERROR_1016));
        errorMessages.put(1017, decrypt(ErrorStringKeys.ERROR_1017));
        errorMessages.put(1018, decrypt(ErrorStringKeys.ERROR_1018));
        errorMessages.put(1019, decrypt(ErrorStringKeys.ERROR_1019));
        errorMessages.put(1020, decrypt(ErrorStringKeys.ERROR_1020));
        errorMessages.put(1021, decrypt(ErrorStringKeys.ERROR_1021));
        errorMessages.put(1022, decrypt(ErrorStringKeys.ERROR_1022));
        errorMessages.put(1023, decrypt(ErrorStringKeys.ERROR_1023));
        errorMessages.put(1024, decrypt(ErrorStringKeys.ERROR_1024));
        errorMessages.put(1025, decrypt(ErrorStringKeys.ERROR_1025));
        errorMessages.put(1026, decrypt(ErrorStringKeys.ERROR_1026));
        errorMessages.put(1027, decrypt(ErrorStringKeys.ERROR_1027));
        errorMessages.put(1028, decrypt(ErrorStringKeys.ERROR_1028));
        errorMessages.put(1029, decrypt(ErrorStringKeys.ERROR_1029));
        errorMessages.put(1030, decrypt(ErrorStringKeys.ERROR_1030));
        errorMessages.put(1031, decrypt(ErrorStringKeys.ERROR_1031));
        errorMessages.put(1032, decrypt(ErrorStringKeys.ERROR_1032));
        errorMessages.put(1033, decrypt(ErrorStringKeys.ERROR_1033));
        errorMessages.put(1034, decrypt(ErrorStringKeys.ERROR_1034));
        errorMessages.put(1035, decrypt(ErrorStringKeys.ERROR_1035));
        errorMessages.put(1036, decrypt(ErrorStringKeys.ERROR_1036));
        errorMessages.put(1037, decrypt(ErrorStringKeys.ERROR_1037));
        errorMessages.put(1038, decrypt(ErrorStringKeys.ERROR_1038));
        errorMessages.put(1039, decrypt(ErrorStringKeys.ERROR_1039));
        errorMessages.put(1040, decrypt(ErrorStringKeys.ERROR_1040));
        errorMessages.put(1044, decrypt(ErrorStringKeys.ERROR_1044));
        errorMessages.put(1045, decrypt(ErrorStringKeys.ERROR_1045));
        errorMessages.put(1046, decrypt(ErrorStringKeys.ERROR_1046));
        errorMessages.put(1047, decrypt(ErrorStringKeys.ERROR_1047));
        errorMessages.put(1048, decrypt(ErrorStringKeys.ERROR_1048));
        errorMessages.put(1049, decrypt(ErrorStringKeys.ERROR_1049));
        errorMessages.put(1050, decrypt(ErrorStringKeys.ERROR_1050));
        errorMessages.put(1051, decrypt(ErrorStringKeys.ERROR_1051));
        errorMessages.put(1052, decrypt(ErrorStringKeys.ERROR_1052));
        errorMessages.put(1053, decrypt(ErrorStringKeys.ERROR_1053));
        errorMessages.put(1054, decrypt(ErrorStringKeys.ERROR_1054));
        errorMessages.put(1055, decrypt(ErrorStringKeys.ERROR_1055));
        errorMessages.put(1056, decrypt(ErrorStringKeys.ERROR_1056));
        errorMessages.put(1057, decrypt(ErrorStringKeys.ERROR_1057));
        errorMessages.put(1058, decrypt(ErrorStringKeys.ERROR_1058));
        errorMessages.put(1059, decrypt(ErrorStringKeys.ERROR_1059));
        // 1063 and 1064 are put before 1061 and 1062, and put sorts them. 1060 itself is absent.
        errorMessages.put(1063, decrypt(ErrorStringKeys.ERROR_1063));
        errorMessages.put(1064, decrypt(ErrorStringKeys.ERROR_1064));
        errorMessages.put(1061, decrypt(ErrorStringKeys.ERROR_1061));
        errorMessages.put(1062, decrypt(ErrorStringKeys.ERROR_1062));
        errorMessages.put(1065, decrypt(ErrorStringKeys.ERROR_1065));
        errorMessages.put(1066, decrypt(ErrorStringKeys.ERROR_1066));
        errorMessages.put(1067, decrypt(ErrorStringKeys.ERROR_1067));
        errorMessages.put(1068, decrypt(ErrorStringKeys.ERROR_1068));
        errorMessages.put(1069, decrypt(ErrorStringKeys.ERROR_1069));
        errorMessages.put(1070, decrypt(ErrorStringKeys.ERROR_1070));
        errorMessages.put(1071, decrypt(ErrorStringKeys.ERROR_1071));
        errorMessages.put(1072, decrypt(ErrorStringKeys.ERROR_1072));
        errorMessages.put(1073, decrypt(ErrorStringKeys.ERROR_1073));
        errorMessages.put(1074, decrypt(ErrorStringKeys.ERROR_1074));
        errorMessages.put(1075, decrypt(ErrorStringKeys.ERROR_1075));
        errorMessages.put(1076, decrypt(ErrorStringKeys.ERROR_1076));
        errorMessages.put(1077, decrypt(ErrorStringKeys.ERROR_1077));
        errorMessages.put(1078, decrypt(ErrorStringKeys.ERROR_1078));
        errorMessages.put(1079, decrypt(ErrorStringKeys.ERROR_1079));
        errorMessages.put(1080, decrypt(ErrorStringKeys.ERROR_1080));
        errorMessages.put(1081, decrypt(ErrorStringKeys.ERROR_1081));
        errorMessages.put(1082, decrypt(ErrorStringKeys.ERROR_1082));
        errorMessages.put(1083, decrypt(ErrorStringKeys.ERROR_1083));
        errorMessages.put(1084, decrypt(ErrorStringKeys.ERROR_1084));
        errorMessages.put(1085, decrypt(ErrorStringKeys.ERROR_1085));
        errorMessages.put(1086, decrypt(ErrorStringKeys.ERROR_1086));
        errorMessages.put(1087, decrypt(ErrorStringKeys.ERROR_1087));
        errorMessages.put(1088, decrypt(ErrorStringKeys.ERROR_1088));
        errorMessages.put(1089, decrypt(ErrorStringKeys.ERROR_1089));
        errorMessages.put(1090, decrypt(ErrorStringKeys.ERROR_1090));
        errorMessages.put(1091, decrypt(ErrorStringKeys.ERROR_1091));
        errorMessages.put(1092, decrypt(ErrorStringKeys.ERROR_1092));
        errorMessages.put(1093, decrypt(ErrorStringKeys.ERROR_1093));
        errorMessages.put(1094, decrypt(ErrorStringKeys.ERROR_1094));
        errorMessages.put(1095, decrypt(ErrorStringKeys.ERROR_1095));
        errorMessages.put(1096, decrypt(ErrorStringKeys.ERROR_1096));
        errorMessages.put(1097, decrypt(ErrorStringKeys.ERROR_1097));
        errorMessages.put(1098, decrypt(ErrorStringKeys.ERROR_1098));
        errorMessages.put(1099, decrypt(ErrorStringKeys.ERROR_1099));
        errorMessages.put(1100, decrypt(ErrorStringKeys.ERROR_1100));
        errorMessages.put(1101, decrypt(ErrorStringKeys.ERROR_1101));
        errorMessages.put(1102, decrypt(ErrorStringKeys.ERROR_1102));
        errorMessages.put(1103, decrypt(ErrorStringKeys.ERROR_1103));
        errorMessages.put(1104, decrypt(ErrorStringKeys.ERROR_1104));
        errorMessages.put(1105, decrypt(ErrorStringKeys.ERROR_1105));
        errorMessages.put(1106, decrypt(ErrorStringKeys.ERROR_1106));
        errorMessages.put(1107, decrypt(ErrorStringKeys.ERROR_1107));
        errorMessages.put(1108, decrypt(ErrorStringKeys.ERROR_1108));
        errorMessages.put(1109, decrypt(ErrorStringKeys.ERROR_1109));
        errorMessages.put(1110, decrypt(ErrorStringKeys.ERROR_1110));
        errorMessages.put(1111, decrypt(ErrorStringKeys.ERROR_1111));
        errorMessages.put(1112, decrypt(ErrorStringKeys.ERROR_1112));
        errorMessages.put(1113, decrypt(ErrorStringKeys.ERROR_1113));
        errorMessages.put(1114, decrypt(ErrorStringKeys.ERROR_1114));
        // From 1115 through 1144 the texts come from CommonKeys instead of ErrorStringKeys.
        errorMessages.put(1115, decrypt(CommonKeys.ERROR_1115));
        errorMessages.put(1116, decrypt(CommonKeys.ERROR_1116));
        errorMessages.put(1117, decrypt(CommonKeys.ERROR_1117));
        errorMessages.put(1118, decrypt(CommonKeys.ERROR_1118));
        errorMessages.put(1119, decrypt(CommonKeys.ERROR_1119));
        errorMessages.put(1120, decrypt(CommonKeys.ERROR_1120));
        errorMessages.put(1121, decrypt(CommonKeys.ERROR_1121));
        errorMessages.put(1122, decrypt(CommonKeys.ERROR_1122));
        errorMessages.put(1123, decrypt(CommonKeys.ERROR_1123));
        errorMessages.put(1124, decrypt(CommonKeys.ERROR_1124));
        errorMessages.put(1125, decrypt(CommonKeys.ERROR_1125));
        errorMessages.put(1126, decrypt(CommonKeys.ERROR_1126));
        errorMessages.put(1127, decrypt(CommonKeys.ERROR_1127));
        errorMessages.put(1128, decrypt(CommonKeys.ERROR_1128));
        errorMessages.put(1129, decrypt(CommonKeys.ERROR_1129));
        errorMessages.put(1130, decrypt(CommonKeys.ERROR_1130));
        errorMessages.put(1131, decrypt(CommonKeys.ERROR_1131));
        errorMessages.put(1132, decrypt(CommonKeys.ERROR_1132));
        errorMessages.put(1133, decrypt(CommonKeys.ERROR_1133));
        errorMessages.put(1134, decrypt(CommonKeys.ERROR_1134));
        errorMessages.put(1135, decrypt(CommonKeys.ERROR_1135));
        errorMessages.put(1136, decrypt(CommonKeys.ERROR_1136));
        errorMessages.put(1137, decrypt(CommonKeys.ERROR_1137));
        errorMessages.put(1138, decrypt(CommonKeys.ERROR_1138));
        errorMessages.put(1139, decrypt(CommonKeys.ERROR_1139));
        errorMessages.put(1140, decrypt(CommonKeys.ERROR_1140));
        errorMessages.put(1141, decrypt(CommonKeys.ERROR_1141));
        errorMessages.put(1142, decrypt(CommonKeys.ERROR_1142));
        errorMessages.put(1143, decrypt(CommonKeys.ERROR_1143));
        errorMessages.put(1144, decrypt(CommonKeys.ERROR_1144));
        // 1999 through 2011 form another contiguous range. Nothing is stored between 1145 and
        // 1998, so for example 1500 resolves to the fallback.
        errorMessages.put(1999, decrypt(ErrorStringKeys.ERROR_1999));
        errorMessages.put(2000, decrypt(ErrorStringKeys.ERROR_2000));
        errorMessages.put(2001, decrypt(ErrorStringKeys.ERROR_2001));
        errorMessages.put(2002, decrypt(ErrorStringKeys.ERROR_2002));
        errorMessages.put(2003, decrypt(ErrorStringKeys.ERROR_2003));
        errorMessages.put(2004, decrypt(ErrorStringKeys.ERROR_2004));
        errorMessages.put(2005, decrypt(ErrorStringKeys.ERROR_2005));
        errorMessages.put(2006, decrypt(ErrorStringKeys.ERROR_2006));
        errorMessages.put(2007, decrypt(ErrorStringKeys.ERROR_2007));
        errorMessages.put(2008, decrypt(ErrorStringKeys.ERROR_2008));
        errorMessages.put(2009, decrypt(ErrorStringKeys.ERROR_2009));
        errorMessages.put(2010, decrypt(ErrorStringKeys.ERROR_2010));
        errorMessages.put(2011, decrypt(ErrorStringKeys.ERROR_2011));
        // 3000 and 3001 end the table, with 3001 again read from CommonKeys. Codes above 3001, and
        // 2012 to 2999, have no entry.
        errorMessages.put(3000, decrypt(ErrorStringKeys.ERROR_3000));
        errorMessages.put(3001, decrypt(CommonKeys.ERROR_3001));
    }

    /**
     * Binary-searches the table for errorCode and returns its stored message, or the literal
     * "unknown error" when the key is absent. For example, 1000 returns its decrypted text, while
     * 1041 or 0 return the fallback.
     */
    public static String getErrorMessage(int errorCode) {
        return errorMessages.get(errorCode, "unknown error");
    }

    /**
     * 上报错误码及异常信息
     */

    public static void reportError(int errorCode, Exception exception) {
        // The body is created before the try, so a failure while filling it still leaves a valid,
        // possibly partial object, which is posted below anyway.
        JSONObject body = new JSONObject();

        try {
            // The identifier is picked in three steps: the app-context identifier first, then the
            // SDK's OAID, then a fallback identifier. Each step runs only when the previous result
            // is null or empty by TextUtils.isEmpty.
            String oaId = AppContextUtil.getIdentifier();
            if (TextUtils.isEmpty(oaId)) {
                oaId = SspSdk.getOaId();

                if (TextUtils.isEmpty(oaId)) {
                    oaId = AppContextUtil.getFallbackIdentifier();
                }
            }
            // JSON key names are decrypted on every call. The media and device ids are read from
            // SspSdk at the moment of reporting.
            body.put(decrypt(ErrorStringKeys.KEY_MEDIA_ID), SspSdk.getMediaId());
            body.put(decrypt(ErrorStringKeys.KEY_OAID), oaId);
            body.put(decrypt(ErrorStringKeys.KEY_DEV_ID), SspSdk.getDevId());

            // The raw numeric code is sent, not the message looked up by getErrorMessage.
            body.put(decrypt(ErrorStringKeys.KEY_CODE), errorCode);
            body.put(decrypt(ErrorStringKeys.KEY_INFO), JsonUtil.buildInfo());
            // A null exception becomes an empty string. An exception whose getMessage is null
            // instead puts null, and org.json's put removes the key for a null value, so the field
            // is then absent.
            body.put(decrypt(ErrorStringKeys.KEY_EXCEPTION), exception != null ? exception.getMessage() : "");
            // Epoch milliseconds for the current moment, the same value System.currentTimeMillis
            // would give.
            body.put(decrypt(ErrorStringKeys.KEY_TIME), Calendar.getInstance().getTime().getTime());

        } catch (Exception ex) {
            // Failures while building the body are only logged. Execution continues, and the
            // report is still posted with whatever fields were set before the failure.
            Logger2.error(decrypt(ErrorStringKeys.LOG_BUILD_REPORT_FAILED) + ex.getMessage());
        }

        // Each report uses a fresh HttpRequester. The body travels as a string and goes through
        // postEncrypted rather than a plain post.
        HttpRequester httpRequester = new HttpRequester();
        // Neither callback retries or informs the caller; success and failure are only logged, and
        // reportError itself returns nothing.
        httpRequester.postEncrypted(ApiEndpoints.ERROR_REPORT, body.toString(), new RequestCallback() {
            @Override
            public void failed(String error) {
                Logger2.error(decrypt(ErrorStringKeys.LOG_REPORT_FAILED) + error);
            }

            @Override
            public void success(String msg) {
                Logger2.info(decrypt(ErrorStringKeys.LOG_REPORT_SUCCESS) + msg);
            }
        });
    }
}
