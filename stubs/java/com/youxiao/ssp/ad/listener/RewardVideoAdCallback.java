// Stand-in for the ad-mediation SDK's reward video callback (com.youxiao.ssp, not available): the callbacks the project calls.
package com.youxiao.ssp.ad.listener;

public interface RewardVideoAdCallback extends IAdListener {
    void loadRewardAdSuc(Object ad);

    void loadRewardAdFail(String message);

    void loadRewardVideoSuc();

    void loadRewardVideoFail(int code, int extra);

    void startPlayRewardVideo();

    void rewardVideoClick();

    void rewardVideoButtonClick();

    void playRewardVideoCompleted(int type);

    void onReward(int type);

    void rewardVideoClosed();
}
