// Stand-in for the GDT ad SDK's app status (com.qq.e, not available): the app's id and its label as its names.
package com.qq.e.comm.managers.status;

import android.content.Context;

public class APPStatus {
    public final String appId;
    public final Context context;

    public APPStatus(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public String getAPPID() {
        return appId;
    }

    public String getAPPName() {
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getAPPRealName() {
        return getAPPName();
    }
}
