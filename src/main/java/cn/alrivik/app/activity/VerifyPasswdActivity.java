/*
 * Requires the current password to be entered again before a password or profile change. start
 * stores a tag under "toActivity". The next button stays disabled until the watcher sees at least
 * six characters. On click, verifyPassword compares the input with AccountInfo.getPassword(), and
 * on a match opens ResetPasswdActivity for "resetPasswd" or ResetUserInfoActivity for
 * "resetUserInfo". The forgot-password link instead opens VerifyUserInfoActivity with the account.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.TitleLayout;

/**
 * 修改密码或用户信息之前先验证密码
 */
public class VerifyPasswdActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Null when the extra is missing; a correct password then shows the success toast but opens
	 * nothing.
	 */
	private String targetActivity = null;
	private TextView accountText = null;
	private EditText passwordEdit = null;
	private Button nextButton = null;
	private TextView forgetPasswdText = null;

	public static void start(Context context, String targetActivity) {
		Intent intent = new Intent(context, VerifyPasswdActivity.class);
		intent.putExtra("toActivity", targetActivity);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_passwd);
		targetActivity = getIntent().getStringExtra("toActivity");
		initTitle();
		initViews();
	}

	private void initTitle() {
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleLayout.setTitle("验证密码");
		titleLayout.setBackVisible(true);
	}

	private void initViews() {
		accountText = (TextView) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		nextButton = (Button) findViewById(R.id.verify_next_btn);
		forgetPasswdText = (TextView) findViewById(R.id.forget_passwd_btn);
		
		accountText.setText("账       户："+ AccountInfo.getAccount());
		// Starts in the disabled look, matching setEnabled(false), until six characters are typed.
		nextButton.setBackgroundResource(R.drawable.shape_btn_pressed);
		nextButton.setEnabled(false);

		passwordEdit.addTextChangedListener(new PasswordWatcher());
		nextButton.setOnClickListener(this);
		forgetPasswdText.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_passwd_btn:
			VerifyUserInfoActivity.start(this, AccountInfo.getAccount());
			break;
		case R.id.verify_next_btn:
			if(verifyPassword()){
				// Any other tag value, null included, opens no screen after a successful check.
				if("resetPasswd".equals(targetActivity))
				  ResetPasswdActivity.start(this, null, null, null,false);
				else if("resetUserInfo".equals(targetActivity)){
					ResetUserInfoActivity.start(this);
				}
			}
			break;
		}
	}

	private class PasswordWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Reads the field itself rather than s; both hold the same text after the change.
			String passwd = passwordEdit.getText().toString();
			// Example: typing "abcdef" enables the button; deleting back to "abcde" disables it.
			// Clearing the field changes nothing here, and the button stays disabled from the
			// earlier one-character state.
			if (!StringUtils.isEmpty(passwd)) {
				if (passwd.length() >= 6) {
					nextButton.setBackgroundResource(R.drawable.filled_btn_bg);
					nextButton.setEnabled(true);
				} else {
					nextButton.setBackgroundResource(R.drawable.shape_btn_pressed);
					nextButton.setEnabled(false);
				}
			}
		}
	}
	
	/**
	 * 验证密码
	 */
	private boolean verifyPassword(){
		// Empty input always fails. Otherwise the text must equal AccountInfo.getPassword()
		// exactly, including case.
		String passwd = passwordEdit.getText().toString();
		//从AccountInfo获得当前密码，验证之
		if (StringUtils.isEmpty(passwd) || !passwd.equals(AccountInfo.getPassword())) {
			// On failure the typed text stays in the field, and the caller opens no next screen.
			ToastUtil.show(this, "密码验证失败，请重试");
			return false;
		}
		ToastUtil.show(this, "密码验证成功");
		return true;
	}
}
