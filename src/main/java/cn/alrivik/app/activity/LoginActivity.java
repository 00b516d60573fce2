/*
 * Shows a phone-and-password login form and runs the login on a background thread. The login
 * button stays disabled until one InputWatcher, shared by both inputs, sees a phone longer than 10
 * characters and a password of at least 6. onClick sends taps to onLoginClick or
 * onForgetPasswdClick, and both check the phone again with StringUtils.isMobile before acting. The
 * phone and password fields hold the last values read from the inputs and are shared by the
 * watcher and the click handlers. When the cached flag isRememberPasswd is set, both inputs are
 * prefilled from the cache at creation.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.DialogUtil;
import cn.alrivik.app.util.EditTextHelper;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.TitleLayout;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit = null;
    EditText passwordEdit = null;
    CheckBox rememberPasswdBox = null;
    CheckBox autoLoginBox = null;
    private Button showPasswdButton = null;
    Button loginButton = null;
    private TextView forgetPasswdButton = null;

    /**
     * Last text read from the inputs; the watcher rewrites it on every edit and each click handler
     * rewrites it before validating.
     */
    String phone = null;
    String password = null;

    /**
     * Made non-cancelable in onCreate, so neither the back key nor a touch outside can dismiss it
     * while a login runs.
     */
    Dialog loadingDialog = null;
    Handler handler = new LoginHandler(this);

    /**
     * 启动登录页
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loadingDialog = DialogUtil.createLoadingDialog(this, "正在登录请稍后...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // Result code 1 is what a caller of startForResult receives unless setResult is called
        // again before the activity finishes.
        setResult(1);
        initTitle();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EditTextHelper.showKeyboard(phoneEdit, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EditTextHelper.hideKeyboard(phoneEdit, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTitle() {
        TitleLayout title = (TitleLayout) findViewById(R.id.title_layout);
        title.setTitle(R.string.str_login);
        title.setBackVisible(true);
        title.setRightTextVisible(true);
        title.setRightText(R.string.str_register);
        title.setRightTextClickListener(new RegisterClickListener(this));
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        rememberPasswdBox = (CheckBox) findViewById(R.id.remember_passwd_box);
        autoLoginBox = (CheckBox) findViewById(R.id.auto_login_box);
        showPasswdButton = (Button) findViewById(R.id.show_passwd_btn);
        loginButton = (Button) findViewById(R.id.login_btn);
        forgetPasswdButton = (TextView) findViewById(R.id.forget_passwd_btn);
        loginButton.setBackgroundResource(R.drawable.shape_btn_pressed);
        // Starts disabled; InputWatcher is what enables it once both inputs are long enough.
        loginButton.setEnabled(false);

        loginButton.setOnClickListener(this);
        forgetPasswdButton.setOnClickListener(this);
        // One watcher can serve both fields because it reads both inputs on every change instead
        // of using the Editable it is given.
        InputWatcher watcher = new InputWatcher();
        phoneEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);

        // The watcher is attached before these setText calls, so prefilled credentials pass
        // through it and can enable the login button at once.
        if (CacheManager.getInstance().getBoolean("isRememberPasswd")) {
            phoneEdit.setText(CacheManager.getInstance().getString("userId"));
            passwordEdit.setText(CacheManager.getInstance().getString("password"));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                onLoginClick();
                break;
            case R.id.forget_passwd_btn: {
                onForgetPasswdClick();
            }
            default:
                break;
        }
    }

    private void onForgetPasswdClick() {
        phone = phoneEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show(this, "用户名为空，请输入！");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show(this, "请输入正确的手机号");
            // Clearing the field fires the watcher, which returns early on empty text, so the
            // button has to be disabled explicitly here.
            phoneEdit.setText(null);
            loginButton.setBackgroundResource(R.drawable.shape_btn_pressed);
            loginButton.setEnabled(false);
        } else {
            VerifyUserInfoActivity.start(this, phone);
        }
    }

    private void onLoginClick() {
        phone = phoneEdit.getText().toString();
        password = passwordEdit.getText().toString();
        // Empty input only shows a toast; the fields and the button are left as they are.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
            ToastUtil.show(this, "用户名或密码为空，请输入！");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show(this, "请输入正确的手机号");
            phoneEdit.setText(null);
            loginButton.setBackgroundResource(R.drawable.shape_btn_pressed);
            loginButton.setEnabled(false);
        } else {
            // The blocking dialog is shown before the thread starts, so the form cannot be tapped
            // again while the request runs.
            loadingDialog.show();
            new Thread(new LoginRunnable(this)).start();
        }
    }

    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            phone = phoneEdit.getText().toString();
            password = passwordEdit.getText().toString();
            // The log line includes the phone but writes a fixed mask in place of the password.
            LogUtil.debug("phone:" + phone + ",passwd:***");
            // If either field is empty the method returns without touching the button, so its
            // enabled state stays as it was.
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
                return;
            }
            // The phone must be longer than 10 characters and the password at least 6: an 11-digit
            // number with a 6-character password enables the button, while 10 digits or a
            // 5-character password disables it.
            if (phone.length() <= 10 || password.length() < 6) {
                loginButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                loginButton.setEnabled(false);
            } else {
                loginButton.setBackgroundResource(R.drawable.filled_btn_bg);
                loginButton.setEnabled(true);
            }
        }
    }
}
