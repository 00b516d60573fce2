/*
 * Registration screen that collects phone, SMS code, password and confirmation, and requires the
 * agreement box to be ticked. A TextWatcher on every field reruns checkInput, which copies the
 * inputs into fields and enables the register button only when all length rules pass. Requesting a
 * code starts a 90-second countdown on its own thread and sends the request on another.
 * Registering sends the stored fields on a worker thread, and results come back through the
 * Handler fields. The remaining countdown is saved to the cache in onDestroy and resumed in
 * onCreate, less the time that has passed.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.content.Context;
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

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit = null;
    private EditText checkCodeEdit = null;
    Button getCodeButton = null;
    private EditText passwordEdit = null;
    private EditText rePasswordEdit = null;
    private Button registerButton = null;
    private CheckBox agreeBox = null;
    private TextView protocolText = null;
    /**
     * Seconds left on the code countdown. Package-private, like keepCountdown and the handlers, so
     * the separate runnable and handler classes that receive this activity can reach them.
     */
    long countdownSeconds = 0;
    boolean keepCountdown = true;

    // 手机号、验证码、密码、确认密码
    private String phone = null;
    private String checkCode = null;
    private String password = null;
    private String rePassword = null;
    private boolean agreed = false;

    Dialog progressDialog = null;
    /**
     * Created with the activity on the main thread, so messages posted by the worker threads are
     * handled where the views can be updated.
     */
    Handler countdownHandler = new CountdownHandler(this);
    Handler registerHandler = new RegisterResultHandler(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        progressDialog = DialogUtil.createLoadingDialog(this, "正在注册...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        initTitle();
        initViews();

        // 从缓存中读取数据设置验证码倒计时
        long cacheCount = CacheManager.getInstance().getLong("timerCount");
        // The save time is when the count was cached, so the remaining count is the cached count
        // minus the elapsed seconds.
        long cacheTime = CacheManager.getInstance().getSaveTime("timerCount");
        if (cacheCount > 0 && cacheTime > 0) {
            long currentTime = System.currentTimeMillis();
            long elapsedSeconds = (currentTime - cacheTime) / 1000;
            // Example: 60 seconds cached 25 seconds ago resumes at 35. If 100 seconds have passed,
            // the result is negative and the cache entry is removed.
            cacheCount = cacheCount - elapsedSeconds;
            LogUtil.debug("时间差:" + cacheCount);
            if (cacheCount > 0) {
                startCountdown((int) cacheCount);
            } else {
                CacheManager.getInstance().remove("timerCount");
            }
        }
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
        // Only a running countdown is saved. keepCountdown is cleared at the same time so the
        // countdown code can see the screen is gone.
        if (countdownSeconds > 0) {
            CacheManager.getInstance().put("timerCount", countdownSeconds);
            keepCountdown = false;
        }
    }

    // 初始化顶部
    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle(R.string.str_register);
        titleLayout.setBackVisible(true);
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        checkCodeEdit = (EditText) findViewById(R.id.check_code_edit);
        getCodeButton = (Button) findViewById(R.id.get_code_btn);
        passwordEdit = (EditText) findViewById(R.id.passwd_edit);
        rePasswordEdit = (EditText) findViewById(R.id.re_passwd_edit);
        registerButton = (Button) findViewById(R.id.reg_btn);
        agreeBox = (CheckBox) findViewById(R.id.agree_check_box);
        protocolText = (TextView) findViewById(R.id.protocal_txt_btn);

        // The button starts disabled, so submitRegister can only run after checkInput has filled
        // phone, checkCode, password and rePassword.
        registerButton.setEnabled(false);
        registerButton.setBackgroundResource(R.drawable.shape_btn_pressed);

        // 设置按钮的点击事件
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);

        // 设置文本框输入监听
        InputWatcher watcher = new InputWatcher();
        phoneEdit.addTextChangedListener(watcher);
        checkCodeEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        rePasswordEdit.addTextChangedListener(watcher);
        agreeBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
    }

    private class InputWatcher implements TextWatcher {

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
            checkInput();
        }
    }

    /**
     * All four length rules and the agreement must hold together. Failing any one of them disables
     * and greys the button again.
     */
    final void checkInput() {
        phone = phoneEdit.getText().toString();
        checkCode = checkCodeEdit.getText().toString();
        password = passwordEdit.getText().toString();
        rePassword = rePasswordEdit.getText().toString();
        agreed = agreeBox.isChecked();

        LogUtil.debug("phone:" + phone + ",checkCode:" + checkCode + ",isCheckedBox:"
                + agreed);

        // phone needs 11 or more characters; the code and both passwords need at least 6.
        if (phone.length() > 10 && checkCode.length() >= 6
                && password.length() >= 6 && rePassword.length() >= 6
                && agreed) {
            // 设置可点击
            registerButton.setBackgroundResource(R.drawable.filled_btn_bg);
            registerButton.setEnabled(true);
        } else {
            registerButton.setBackgroundResource(R.drawable.shape_btn_pressed);
            registerButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_btn:
                requestCheckCode();
                break;
            case R.id.reg_btn:
                submitRegister();
                break;
            case R.id.protocal_txt_btn:
                WebActivity.start(this, "用户协议", "file:///android_asset/user_protocol.html");
                break;
            default:
                break;
        }
    }

    // 方法：处理获取验证码请求操作
    private void requestCheckCode() {
        String phoneNum = phoneEdit.getText().toString();
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtil.show(this, "请输入手机号");
        } else if (!StringUtils.isMobile(phoneNum)) {
            // An invalid number is cleared from the field. An empty one is left alone and only
            // gets a prompt.
            phoneEdit.setText(null);
            ToastUtil.show(this, "请输入正确的手机号");
        } else {
            // The countdown starts before the request is sent, so it runs whether or not the code
            // is actually delivered.
            startCountdown(90);
            // 请求发送验证码操作
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Phone", phoneNum);
            new Thread(new SendCodeRunnable(this, map)).start();
        }
    }

    // 开始验证码倒计时
    private void startCountdown(int count) {
        // Recorded here so that onDestroy can save whatever is left.
        countdownSeconds = count;
        new Thread(new CountdownRunnable(this, count)).start();
    }

    // 方法：处理注册请求操作
    private void submitRegister() {
        // Matching passwords show the blocking dialog and send the request; a mismatch clears both
        // password fields so they must be typed again.
        if (password.equals(rePassword)) {
            progressDialog.show();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Phone", phone);
            map.put("Password", password);
            map.put("Code", checkCode);
            new Thread(new RegisterRunnable(this, map)).start();
        } else {
            passwordEdit.setText(null);
            rePasswordEdit.setText(null);
            ToastUtil.show(this, "两次输入密码不同，请重新输入！");
        }
    }

}
