/*
 * Implements both ad listener interfaces by turning each callback into a short text line appended
 * to events in call order, so a test can compare the whole sequence in one assertion. Lines keep
 * only the values the tests check: status lines keep type and event but drop kind and message,
 * error lines keep just the code, and reward failures keep no detail. With print on, each line is
 * also echoed, indented, to standard output.
 */
package ad;

import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;

import java.util.ArrayList;
import java.util.List;

/** The host's listener: records (and, when asked, prints) each callback of the ad loaders. */
public class AdEvents implements OnAdLoadListener, RewardVideoAdCallback {
    /**
     * Order and exact text matter: tests compare whole lists and sometimes a single position, such
     * as the fifth line.
     */
    public final List<String> events = new ArrayList<>();
    public final boolean print;
    /** The ad of the last onAdLoad, for the host to place its view. */
    public Object loaded;

    public AdEvents(boolean print) {
        this.print = print;
    }

    /**
     * Appends before printing, so a line is recorded whether or not print is on.
     */
    void add(String event) {
        events.add(event);
        if (print) {
            System.out.println("    " + event);
        }
    }

    @Override
    public void onStatus(int kind, int type, int event, String message) {
        // kind and message are left out: onStatus(k, 3, 2, msg) records "status 3 2".
        add("status " + type + " " + event);
    }

    @Override
    public void onAdLoad(Object ad) {
        // Stored before the line is recorded, so a test can reach the loaded ad as soon as load is
        // reported.
        loaded = ad;
        add("load " + ad);
    }

    @Override
    public void onAdShow(Object ad) {
        add("show " + ad);
    }

    @Override
    public void onAdClick(Object ad) {
        add("click " + ad);
    }

    @Override
    public void onAdDismiss(Object ad) {
        add("dismiss " + ad);
    }

    @Override
    public void onError(int code, String message) {
        // Only the code is kept, giving lines such as "error 1037" that tests match exactly.
        add("error " + code);
    }

    @Override
    public void onStartDownload(String packageName) {
        add("download start " + packageName);
    }

    @Override
    public void onDownloadCompleted(String packageName) {
        add("download completed " + packageName);
    }

    @Override
    public void onStartInstall(String packageName) {
        add("install start " + packageName);
    }

    @Override
    public void onInstallCompleted(String packageName) {
        add("install completed " + packageName);
    }

    @Override
    public void loadRewardAdSuc(Object ad) {
        add("reward loaded " + ad);
    }

    @Override
    public void loadRewardAdFail(String message) {
        add("reward failed");
    }

    @Override
    public void loadRewardVideoSuc() {
        add("reward video loaded");
    }

    @Override
    public void loadRewardVideoFail(int code, int extra) {
        add("reward video failed");
    }

    @Override
    public void startPlayRewardVideo() {
        add("reward play");
    }

    @Override
    public void rewardVideoClick() {
        add("reward click");
    }

    @Override
    public void rewardVideoButtonClick() {
        add("reward button click");
    }

    @Override
    public void playRewardVideoCompleted(int type) {
        add("reward completed " + type);
    }

    @Override
    public void onReward(int type) {
        add("reward " + type);
    }

    @Override
    public void rewardVideoClosed() {
        add("reward closed");
    }
}
