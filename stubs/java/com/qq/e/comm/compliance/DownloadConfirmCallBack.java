// Stand-in for the GDT ad SDK's download confirm callback (com.qq.e, not available).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
