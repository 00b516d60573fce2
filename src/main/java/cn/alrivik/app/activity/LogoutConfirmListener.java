/*
 * Logs out on confirm: removes the cached user, clears the user's data, sets isLogined to false
 * and closes the settings screen.
 */
package cn.alrivik.app.activity;

import android.content.DialogInterface;

import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private final SettingActivity activity;

	public LogoutConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CacheManager.getInstance().remove("user");
		AccountInfo.clearUserData();
		CacheManager.getInstance().put("isLogined", false);
		activity.finish();
	}
}
