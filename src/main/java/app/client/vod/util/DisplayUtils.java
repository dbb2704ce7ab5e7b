/*
 * Converts display sizes with the context's display metrics, reached through
 * DisplayUtils.Companion.
 */
package app.client.vod.util;

import android.content.Context;

public class DisplayUtils {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public int getScreenWidth(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public int dp2px(Context context, float dp) {
            // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5, cast to 28.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
