/*
 * Wraps the ad SDK's app status so the app ID, name and real name can be overridden after
 * construction. Each getter returns the value given to its setter when that value is non-empty,
 * and otherwise falls back to the parent's value.
 */
package ad.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.status.APPStatus;

public class AppInfoStatus extends APPStatus {
	public String appName;
	public String appRealName;
	public String appId;

	/**
	 * The ID goes only to the parent, so the local appId field stays null until setAppId is called
	 * and getAPPID returns the parent's ID until then.
	 */
	public AppInfoStatus(Context context, String appId) {
		super(appId, context);
	}

	public void setAppRealName(String appRealName) {
		this.appRealName = appRealName;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	@Override
	public String getAPPID() {
		if (!TextUtils.isEmpty(appId)) {
			return appId;
		}
		return super.getAPPID();
	}

	@Override
	public String getAPPName() {
		if (!TextUtils.isEmpty(appName)) {
			return appName;
		}
		return super.getAPPName();
	}

	@Override
	public String getAPPRealName() {
		if (!TextUtils.isEmpty(appRealName)) {
			return appRealName;
		}
		return super.getAPPRealName();
	}
}
