/*
 * Closes the activity given at construction when the view is clicked.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen.
 */
public class TitleBackListener implements View.OnClickListener {
	private final Activity activity;

	public TitleBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
