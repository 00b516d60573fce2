/*
 * Only dismisses the logout dialog; nothing in the cache changes.
 */
package cn.alrivik.app.activity;

import android.content.DialogInterface;

public class LogoutCancelListener implements DialogInterface.OnClickListener {

	public LogoutCancelListener(SettingActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
