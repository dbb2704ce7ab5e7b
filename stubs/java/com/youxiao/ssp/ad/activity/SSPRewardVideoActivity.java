// Stand-in for the ad-mediation SDK's reward video screen (com.youxiao.ssp, not available): shows the ad's title
// as its "video", which starts when shown, reports a tap, and when closed counts as played to the end.
package com.youxiao.ssp.ad.activity;

import android.app.Activity;
import android.os.Bundle;

import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.ad.widget.BaseAdView;

public class SSPRewardVideoActivity extends Activity {
    public static final String AD_INFO = "ad_info";
    public static RewardVideoAdCallback callback;

    public static void setRewardVideoCallback(RewardVideoAdCallback rewardVideoCallback) {
        callback = rewardVideoCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInfo adInfo = (AdInfo) getIntent().getSerializableExtra(AD_INFO);
        BaseAdView video = new BaseAdView(this);
        video.setText(adInfo == null ? "" : adInfo.title);
        video.setOnClickListener(v -> {
            if (callback != null) {
                callback.rewardVideoClick();
            }
        });
        setContentView(video);
        if (callback != null) {
            callback.startPlayRewardVideo();
        }
    }

    @Override
    public void finish() {
        if (callback != null) {
            callback.playRewardVideoCompleted(0);
            callback.onReward(0);
            callback.rewardVideoClosed();
        }
        super.finish();
    }
}
