// Stand-in for the ad-mediation SDK's request callback (com.youxiao.ssp, not available): the members the project calls.
package com.youxiao.ssp.base.listener;

public interface RequestCallback {

    void failed(String message);

    void success(String message);
}
