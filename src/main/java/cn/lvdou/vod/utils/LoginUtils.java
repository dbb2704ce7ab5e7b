package cn.lvdou.vod.utils;

import android.content.Context;
import android.widget.Toast;

import cn.mdys.vod.R;

/** The signed-in user's token is kept in the "user" preferences once the user signs in. */
public class LoginUtils {
    public static final String PREFS = "user";
    public static final String KEY_TOKEN = "token";

    /** True when a signed-in user's token is held; otherwise tells the user to sign in. */
    public static boolean checkLogin(Context context) {
        String token = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
        if (token.isEmpty()) {
            Toast.makeText(context, R.string.sign_in_first, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
