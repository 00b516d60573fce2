/*
 * When the login prompt is declined, the tab screen switches back by checking its jiayouTab.
 */
package cn.alrivik.app.activity;

import android.content.DialogInterface;

public class LoginDialogCancelListener implements DialogInterface.OnClickListener {
	private final TabActivity activity;

	public LoginDialogCancelListener(TabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.jiayouTab.setChecked(true);
	}
}
