/*
 * When the login prompt is accepted, the login screen is started for a result, with request code
 * 1, from the tab screen.
 */
package cn.alrivik.app.activity;

import android.content.DialogInterface;

public class LoginDialogConfirmListener implements DialogInterface.OnClickListener {
	private final TabActivity activity;

	public LoginDialogConfirmListener(TabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginActivity.startForResult(activity, 1);
	}
}
