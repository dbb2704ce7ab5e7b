// Stand-in for the ad-mediation SDK's ad listener (com.youxiao.ssp, not available): the callbacks the project calls.
package com.youxiao.ssp.ad.listener;

public interface OnAdLoadListener extends IAdListener {
    void onAdLoad(Object ad);

    void onAdShow(Object ad);

    void onAdClick(Object ad);

    void onAdDismiss(Object ad);

    void onError(int code, String message);

    void onStartDownload(String packageName);

    void onDownloadCompleted(String packageName);

    void onStartInstall(String packageName);

    void onInstallCompleted(String packageName);
}
