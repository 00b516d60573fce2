/*
 * Has the same click behaviour as SplashJumpListener, leaving the guide pages for the tab screen.
 */
package cn.alrivik.app.activity;

public class SplashStartListener extends SplashJumpListener {

	public SplashStartListener(SplashActivity.ArrayListFragment fragment) {
		super(fragment);
	}
}
