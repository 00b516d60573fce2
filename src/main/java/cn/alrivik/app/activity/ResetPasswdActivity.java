/*
 * Lets the user set a new password. Phone, user name, ID card and a needUserInfo flag arrive as
 * Intent extras written by start. A TextWatcher on both password fields turns the reset button on
 * once both are at least six characters. submit checks that the two match and builds the request
 * on a worker thread. The profile fields are added only when needUserInfo is set, and the result
 * comes back through resetHandler.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.TitleLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码页面
 */
public class ResetPasswdActivity extends BaseActivity {

    private TextView accountView = null;
    private EditText passwordEdit = null;
    private EditText rePasswordEdit = null;
    private Button resetButton = null;

    /**
     * Set by submit before the request thread starts. Package-private so the separate runnable and
     * handler classes that receive this activity can read it.
     */
    String newPassword = null;

    private String phone = null;
    private String userName = null;
    private String idCard = null;
    /**
     * Defaults to false when the extra is missing, so only the password is sent.
     */
    boolean needUserInfo = false;

    Handler resetHandler = new ResetPasswdHandler(this);

    public static void start(Context context, String phone, String userName, String idCard, boolean needUserInfo) {
        Intent intent = new Intent(context, ResetPasswdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("userName", userName);
        intent.putExtra("idCard", idCard);
        intent.putExtra("isNeedUserInfo", needUserInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_passwd);
        phone = getIntent().getStringExtra("phone");
        userName = getIntent().getStringExtra("userName");
        idCard = getIntent().getStringExtra("idCard");
        needUserInfo = getIntent().getBooleanExtra("isNeedUserInfo", false);
        initTitle();
        initViews();
    }

    // 初始化顶部
    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle("重置密码");
        titleLayout.setBackVisible(true);
    }

    private void initViews() {
        accountView = (TextView) findViewById(R.id.account);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        rePasswordEdit = (EditText) findViewById(R.id.re_password_edit);
        resetButton = (Button) findViewById(R.id.reset_passwd_btn);
        // A passed-in phone takes precedence; otherwise the stored account is shown.
        accountView.setText("账       户：" + (phone != null ? phone : AccountInfo.getAccount()));

        resetButton.setBackgroundResource(R.drawable.shape_btn_pressed);
        resetButton.setEnabled(false);
        PasswordWatcher watcher = new PasswordWatcher();
        passwordEdit.addTextChangedListener(watcher);
        rePasswordEdit.addTextChangedListener(watcher);

        resetButton.setOnClickListener(new ResetPasswdClickListener(this));
    }

    private class PasswordWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String newPasswd = passwordEdit.getText().toString();
            String rePasswdStr = rePasswordEdit.getText().toString();

            LogUtil.debug("passwd length:" + newPasswd.length() + ",rePasswd length:" + rePasswdStr.length());

            // When either field is empty, no branch changes the button, so it keeps its last
            // state.
            if (StringUtils.isEmpty(newPasswd) || StringUtils.isEmpty(rePasswdStr)) {
            } else if (newPasswd.length() >= 6 && rePasswdStr.length() >= 6) {
                // 设置可点击
                resetButton.setBackgroundResource(R.drawable.filled_btn_bg);
                resetButton.setEnabled(true);
            } else {
                resetButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                resetButton.setEnabled(false);
            }
        }
    }

    // 方法：重置密码
    final void submit() {
        // submit repeats the empty and equality checks because the watcher only checks lengths.
        newPassword = passwordEdit.getText().toString();
        String newRePassword = rePasswordEdit.getText().toString();
        if (StringUtils.isEmpty(newPassword)
                || StringUtils.isEmpty(newRePassword)) {
            ToastUtil.show(this, "不能为空，请输入密码");
        } else if (!newPassword.equals(newRePassword)) {
            ToastUtil.show(this, "两次输入的密码不同，请重新输入");
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            // With needUserInfo set, the request also identifies the user by phone, name and ID
            // card; otherwise it carries the password alone.
            if (needUserInfo) {
                map.put("Phone", phone);
                map.put("UserName", userName);
                map.put("IdCard", idCard);
            }
            map.put("Password", newPassword);
            // The request runs off the main thread; its outcome is delivered through resetHandler.
            new Thread(new ResetPasswdRunnable(this, map)).start();
        }
    }
}
