/*
 * Keeps string-keyed counters for one reward ad. Each trackX method delegates to its recordX
 * method, which increments one event's count. A failure also sends an ErrorRecord whose error code
 * is the running failure count.
 */
package ad.report;

import com.youxiao.ssp.ad.bean.AdInfo;

import java.util.HashMap;
import java.util.Map;

import app.stats.ErrorRecord;

/**
 * Counts the events of one reward ad request (start, show, click, end, reward, close, failure); each
 * failure is also reported as an error record of its ad.
 */
public class RewardAdTracker {
    public final AdInfo adInfo;
    public final Map<String, Integer> counts = new HashMap<>();

    public RewardAdTracker(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public int count(String event) {
        // An event never tracked reads as 0.
        return counts.getOrDefault(event, 0);
    }

    void track(String event) {
        counts.put(event, count(event) + 1);
    }

    public void recordFail() {
        track("fail");
        ErrorRecord record = new ErrorRecord();
        // A null adInfo gives an empty slot id instead of failing.
        record.setSlotId(adInfo == null ? "" : adInfo.getAdId());
        // This is the failure count, not a platform code: the third failure reports 3.
        record.setErrorCode(count("fail"));
        record.setStartTime(System.currentTimeMillis());
        record.setEndTime(System.currentTimeMillis());
        record.report();
    }

    public void trackError() {
        recordFail();
    }

    public void recordPlayStart() {
        track("start");
    }

    public void trackShow() {
        recordPlayStart();
    }

    public void recordClick() {
        track("click");
    }

    public void trackClick() {
        recordClick();
    }

    public void recordPlayEnd() {
        track("end");
    }

    public void trackComplete() {
        recordPlayEnd();
    }

    public void recordReward() {
        track("reward");
    }

    public void trackReward() {
        recordReward();
    }

    public void recordClose() {
        track("close");
    }

    public void trackClose() {
        recordClose();
    }
}
