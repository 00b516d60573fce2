package cn.alrivik.app.activity;

import android.view.View;

/**
 * Leaves the guide pages for the tab screen.
 */
public class SplashJumpListener implements View.OnClickListener {
	private final SplashActivity.ArrayListFragment fragment;

	public SplashJumpListener(SplashActivity.ArrayListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.jumpToTab();
	}
}
