package download.policy;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

public class DownloadConfirmPolicy {
    public final static int MODE_FIRST = 1;
    public final static int MODE_SECOND = 2;
    public final static int MODE_NO_CONFIRM = 3;

    public static DownAPPConfirmPolicy getConfirmPolicy(int mode) {
        return mode == MODE_NO_CONFIRM ? DownAPPConfirmPolicy.NOConfirm : DownAPPConfirmPolicy.Default;
    }

    /** The network types that download without asking under the given confirm mode. */
    public static int[] toNetworkType(int mode) {
        return getTargetTypes(mode);
    }

    // Target types that belong to the given confirm mode
    public static int[] getTargetTypes(int mode) {
        if (mode == MODE_FIRST) {
            return new int[]{
                    0,
            };
        } else if (mode == MODE_NO_CONFIRM) {
            return new int[]{
                    1,
                    4,
            };
        } else {
            return new int[]{
                    4,
            };
        }
    }
}
