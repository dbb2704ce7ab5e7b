// Stand-in for the ad-mediation SDK's base listener (com.youxiao.ssp, not available).
package com.youxiao.ssp.ad.listener;

public interface IAdListener {
    /**
     * @param kind  3 or 4, as the ad's kind
     * @param type  the loader's type code
     * @param event 0 request, 1 load failed, 2 loaded, 3 shown, 4 clicked, 5 closed
     */
    void onStatus(int kind, int type, int event, String message);
}
