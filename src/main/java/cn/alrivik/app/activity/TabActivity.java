/*
 * Hosts the main tab bar. initViews puts a HomeFragment into R.id.content, attaches
 * TabCheckedListener to the radio group, and checks the first tab. Other screens can ask for a tab
 * by setting the static pendingTab before this activity resumes; onResume applies the request and
 * clears it. A result with request code and result code both 1 returns to the first tab. Back must
 * be pressed twice within 2 seconds to finish. On destroy the "isLogined" flag is cleared unless
 * "isAutoLogin" is set.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.fragment.HomeFragment;
import cn.alrivik.app.util.DialogUtil;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.ToastUtil;

public class TabActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance and any caller: 0 to 3 select the four tabs in
	 * order, and -1 means no request.
	 */
	public static int pendingTab = -1; // -1 表示没有待切换的页签

	FragmentManager fragmentManager = null;
	private RadioGroup tabGroup = null;
	RadioButton jiayouTab = null;
	private RadioButton welfareTab = null;
	private RadioButton meTab = null;
	private RadioButton moreTab = null;

	public static void start(Context context) {
		Intent intent = new Intent(context, TabActivity.class);
		context.startActivity(intent);
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        initViews();
    }

	
    @Override
	protected void onResume() {
		 super.onResume();
		checkPendingTab();
	}


	private void checkPendingTab() {
		// Values outside 0 to 3 match no case and are dropped by the reset below.
		if(pendingTab != -1) {
			switch(pendingTab){
			case 0:
				jiayouTab.setChecked(true);
				break;
			case 1:
				welfareTab.setChecked(true);
				break;
			case 2:
				meTab.setChecked(true);
				break;
			case 3:
				moreTab.setChecked(true);
				break;
			}
		}
		// Cleared every time, so a request is applied at most once.
		pendingTab = -1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without auto-login, closing this screen marks the user as logged out for the next start.
		if (!CacheManager.getInstance().getBoolean("isAutoLogin")) {
			CacheManager.getInstance().put("isLogined", false);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug("requestCode:" + requestCode + ",resultCode:" + resultCode);
		// Both codes must be 1; any other pair leaves the current tab unchanged.
		if(requestCode == 1 && resultCode == 1){
			jiayouTab.setChecked(true);
		}
	}

	private void initViews() {
		fragmentManager = this.getFragmentManager();
		tabGroup = (RadioGroup) findViewById(R.id.main_radiogroup);
		jiayouTab = (RadioButton) findViewById(R.id.jiayou_btn);
		welfareTab = (RadioButton) findViewById(R.id.welfare_btn);
		meTab = (RadioButton) findViewById(R.id.me_btn);
		moreTab = (RadioButton) findViewById(R.id.more_btn);

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    fragmentTransaction.replace(R.id.content, new HomeFragment());
			fragmentTransaction.commit();

			tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

			jiayouTab.setChecked(true);
	}

	/**
	 * The dialog can't be dismissed by tapping outside it; confirm and cancel go to listeners that
	 * hold this activity.
	 */
	public final void showLoginDialog() {
		Dialog dialog = DialogUtil.createDialog(this, R.string.str_login_title, R.string.str_no_login_msg, 
				new LoginDialogConfirmListener(this), new LoginDialogCancelListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Starts at 0, so the first back press always shows the toast.
	 */
	private long lastBackTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long nowTime = System.currentTimeMillis();
			// Example: a press at 10000 ms followed by one at 11500 ms is 1500 apart, not over
			// 2000, so the activity finishes. A second press at 12500 ms is 2500 apart, so the
			// toast shows again and the timer restarts.
			if (nowTime - lastBackTime > 2000) {
				ToastUtil.show(this, R.string.str_ts_press_back_again_to_exit);
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true consumes the key, so the default back handling never finishes the
			// activity.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
