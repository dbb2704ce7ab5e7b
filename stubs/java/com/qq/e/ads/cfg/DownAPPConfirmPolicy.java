// Stand-in for the GDT ad SDK's download confirm policy (com.qq.e, not available).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default,
    NOConfirm
}
