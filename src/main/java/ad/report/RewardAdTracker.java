package ad.report;

import com.youxiao.ssp.ad.bean.AdInfo;

import app.stats.ErrorRecord;

/** Counts the failures of one reward ad request and reports each as an error record of its ad. */
public class RewardAdTracker {
    public final AdInfo adInfo;
    public int failures;

    public RewardAdTracker(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void recordFail() {
        failures++;
        ErrorRecord record = new ErrorRecord();
        record.setSlotId(adInfo == null ? "" : adInfo.getAdId());
        record.setErrorCode(failures);
        record.setStartTime(System.currentTimeMillis());
        record.setEndTime(System.currentTimeMillis());
        record.report();
    }

    public void trackError() {
        recordFail();
    }
}
