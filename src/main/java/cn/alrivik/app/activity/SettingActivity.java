/*
 * Runs the account security page: on every resume it reads the current user from AccountInfo and
 * shows the phone plus a masked name and ID number, or switches to an unprotected state with a
 * clickable prompt when either value is empty. All clicks go through one onClick. The exit button
 * opens a logout confirm dialog. The password button, the user-info button and the prompt open
 * VerifyPasswdActivity with a "resetPasswd" or "resetUserInfo" tag, so the password is checked
 * before any change. initViews must run in onCreate before onResume, since onResume writes to the
 * views it looks up.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.widget.TitleLayout;

/**
 * 修改密码和修改身份信息之前 先要验证账户密码 才能对其他 关键信息进行修改
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{

	private TextView accountView = null;
	private TextView noProtectionText = null;
	private TextView secNameText = null;
	private TextView nameText = null;
	private TextView secCardIdText = null;
	private TextView cardIdText = null;
	private Button exitButton = null;
	private Button modifyPasswdButton = null;
	private Button modifyUserInfoButton = null;
	/**
	 * Replaced on every resume, so the page reflects edits made in the screens opened from here.
	 */
	private UserEntity userEntity = null;

	public static void start(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initTitle();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume rather than once in onCreate, so coming back from the verify and
		// reset screens shows the latest name and ID.
		userEntity = AccountInfo.getUser();
		this.accountView.setText(userEntity.getPhone());
		String fullUserName = userEntity.getUserName();// 用户姓名
		String idCardIdNumber = userEntity.getIdCard(); //身份证号
		// Either value empty selects the unprotected state: the prompt is shown and clickable,
		// both labels drop to 40% alpha, and the masking below is skipped, so nameText and
		// cardIdText keep whatever text they already had.
		if(StringUtils.isEmpty(fullUserName) || StringUtils.isEmpty(idCardIdNumber)) {
			noProtectionText.setVisibility(View.VISIBLE);
			noProtectionText.setEnabled(true);
			secNameText.setAlpha(0.4f);
			secCardIdText.setAlpha(0.4f);
			return ;
		}
		//姓名首字替换为*（如*毅）
		String userName = "*"+fullUserName.substring(1, fullUserName.length());
		//身份证显示规则：前6位加********加后四位
		String cardId = idCardIdNumber.substring(0, 6) + "********"+idCardIdNumber.substring(idCardIdNumber.length() - 4, idCardIdNumber.length());

		// Undoes each change made by the unprotected branch, so a user who has since filled in the
		// data sees the normal state.
		noProtectionText.setVisibility(View.GONE);
		noProtectionText.setEnabled(false);
		secNameText.setAlpha(1f);
		secCardIdText.setAlpha(1f);
		
		// Example: a three-character name "ABC" shows as "*BC"; an 18-character ID keeps its first
		// 6 and last 4 characters with 8 asterisks between. The ID masking needs at least 6
		// characters, or substring(0, 6) throws.
		nameText.setText(userName);
		cardIdText.setText(cardId);
	}

	private void initTitle() {
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleLayout.setTitle(R.string.str_security_setting);
		titleLayout.setBackVisible(true);
	}

	private void initViews() {
		accountView = (TextView) findViewById(R.id.account);
		noProtectionText = (TextView) findViewById(R.id.no_protection);
		secNameText = (TextView) findViewById(R.id.sec_name);
		nameText = (TextView) findViewById(R.id.name_txt);
		secCardIdText = (TextView) findViewById(R.id.sec_card_id);
		cardIdText = (TextView) findViewById(R.id.card_id_txt);
		exitButton = (Button) findViewById(R.id.exit_btn);
		modifyPasswdButton = (Button) findViewById(R.id.modify_passwd);
		modifyUserInfoButton = (Button) findViewById(R.id.modify_userinfo);

		// One listener for all four views; onClick tells them apart by view id.
		noProtectionText.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		modifyPasswdButton.setOnClickListener(this);
		modifyUserInfoButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit_btn:
			showLogoutDialog();
			break;
		case R.id.modify_passwd:
			// The tag string must match the one VerifyPasswdActivity compares against, or a
			// correct password opens nothing.
			VerifyPasswdActivity.start(this,"resetPasswd");
			break;
		// The prompt falls through to the same target as the user-info button.
		case R.id.no_protection:
		case R.id.modify_userinfo:
			VerifyPasswdActivity.start(this,"resetUserInfo");
			break;
		}
	}

	/**
	 * Confirm goes to LogoutConfirmListener and cancel to LogoutCancelListener, both given this
	 * activity.
	 */
	private void showLogoutDialog() {
		new AlertDialog.Builder(this)
		.setMessage("退出登录？")
		.setPositiveButton("确定", new LogoutConfirmListener(this))
		.setNegativeButton("取消", new LogoutCancelListener(this)).show();
	}
}
