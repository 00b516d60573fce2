/*
 * Swaps the content area to the page of the checked tab. For the welfare and me tabs it also shows
 * the activity's login dialog while the cached "isLogined" flag is false.
 */
package cn.alrivik.app.activity;

import android.app.Fragment;
import android.widget.RadioGroup;

import cn.alrivik.app.R;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.fragment.HomeFragment;
import cn.alrivik.app.fragment.MeFragment;
import cn.alrivik.app.fragment.MoreFragment;
import cn.alrivik.app.fragment.WelfareFragment;

/**
 * Puts the checked tab's page into the screen; welfare and me ask for login first.
 */
public class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	private final TabActivity activity;

	public TabCheckedListener(TabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each check creates a new fragment, so the page does not keep its state from an earlier
		// visit.
		Fragment fragment;
		switch (checkedId) {
			case R.id.welfare_btn:
				fragment = new WelfareFragment();
				break;
			case R.id.me_btn:
				fragment = new MeFragment();
				break;
			case R.id.more_btn:
				fragment = new MoreFragment();
				break;
			// Any id not matched above, including the home tab, falls back to HomeFragment.
			default:
				fragment = new HomeFragment();
				break;
		}
		// The replace is committed before the login check, so a guarded page is already in place
		// behind the login dialog.
		activity.fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
		if ((checkedId == R.id.welfare_btn || checkedId == R.id.me_btn)
				&& !CacheManager.getInstance().getBoolean("isLogined")) {
			activity.showLoginDialog();
		}
	}
}
