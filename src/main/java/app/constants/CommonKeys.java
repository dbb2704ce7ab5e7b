/*
 * Groups hidden strings as public static final byte arrays, one constant per string, so callers
 * name a text by constant rather than by literal. Final fixes only the reference; the arrays are
 * shared by every caller, so their contents must not be changed in place.
 */
package app.constants;

/**
 * Hidden strings, read through DesCipher.decrypt. Each is an empty placeholder that decrypts to "".
 */
public class CommonKeys {
    public static final byte[] AES_ALGORITHM = {};
    public static final byte[] AES_IV = {};
    public static final byte[] AES_KEY = {};
    public static final byte[] AES_TRANSFORMATION = {};
    public static final byte[] BITMAP_ERROR = {};
    public static final byte[] CHARSET = {};
    public static final byte[] EMPTY_URL_ERROR = {};
    public static final byte[] ERROR_10 = {};
    public static final byte[] ERROR_11 = {};
    public static final byte[] ERROR_12 = {};
    public static final byte[] ERROR_13 = {};
    public static final byte[] ERROR_14 = {};
    public static final byte[] ERROR_15 = {};
    public static final byte[] ERROR_16 = {};
    public static final byte[] ERROR_17 = {};
    public static final byte[] ERROR_1115 = {};
    public static final byte[] ERROR_1116 = {};
    public static final byte[] ERROR_1117 = {};
    public static final byte[] ERROR_1118 = {};
    public static final byte[] ERROR_1119 = {};
    public static final byte[] ERROR_1120 = {};
    public static final byte[] ERROR_1121 = {};
    public static final byte[] ERROR_1122 = {};
    public static final byte[] ERROR_1123 = {};
    public static final byte[] ERROR_1124 = {};
    public static final byte[] ERROR_1125 = {};
    public static final byte[] ERROR_1126 = {};
    public static final byte[] ERROR_1127 = {};
    public static final byte[] ERROR_1128 = {};
    public static final byte[] ERROR_1129 = {};
    public static final byte[] ERROR_1130 = {};
    public static final byte[] ERROR_1131 = {};
    public static final byte[] ERROR_1132 = {};
    public static final byte[] ERROR_1133 = {};
    public static final byte[] ERROR_1134 = {};
    public static final byte[] ERROR_1135 = {};
    public static final byte[] ERROR_1136 = {};
    public static final byte[] ERROR_1137 = {};
    public static final byte[] ERROR_1138 = {};
    public static final byte[] ERROR_1139 = {};
    public static final byte[] ERROR_1140 = {};
    public static final byte[] ERROR_1141 = {};
    public static final byte[] ERROR_1142 = {};
    public static final byte[] ERROR_1143 = {};
    public static final byte[] ERROR_1144 = {};
    public static final byte[] ERROR_3001 = {};
    public static final byte[] ERROR_MINUS_900 = {};
    public static final byte[] EXTRA_HEADER_VALUE = {};
    public static final byte[] GET_ERROR = {};
    public static final byte[] HTTPS_PREFIX = {};
    public static final byte[] KEY_END_TIME = {};
    public static final byte[] KEY_EVENT_TYPE = {};
    public static final byte[] KEY_START_TIME = {};
    public static final byte[] METHOD_GET = {};
    public static final byte[] METHOD_POST = {};
    public static final byte[] POST_ERROR = {};
    public static final byte[] REQUEST_UNAVAILABLE_ERROR = {};
    public static final byte[] RESPONSE_CODE_ERROR = {};
    public static final byte[] VERSION_QUERY_FORMAT = {};
}
