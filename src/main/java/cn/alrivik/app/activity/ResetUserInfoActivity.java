/*
 * Lets the signed-in account reset its security details: a name and an ID card number. A
 * TextWatcher on both fields copies them into name and idCard and enables the button once they
 * reach minimum lengths. submit checks the ID card format with StringUtils.isIdCard, then sends
 * both values on a worker thread, and the result returns through resetHandler.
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
 * 重置密保页面
 */
public class ResetUserInfoActivity extends BaseActivity {

    private TextView accountView = null;
    private EditText nameEdit = null;
    private EditText idCardEdit = null;
    private Button resetButton = null;

    /**
     * Kept current by the watcher on every edit so submit can use them without reading the views
     * again.
     */
    String name = null;
    String idCard = null;

    Handler resetHandler = new ResetUserInfoHandler(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, ResetUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_user_info);
        initTitle();
        initViews();
    }

    // 初始化顶部
    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle("重置密保");
        titleLayout.setBackVisible(true);
    }

    private void initViews() {
        accountView = (TextView) findViewById(R.id.account);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        idCardEdit = (EditText) findViewById(R.id.id_card_edit);
        resetButton = (Button) findViewById(R.id.reset_userinfo_btn);

        resetButton.setBackgroundResource(R.drawable.shape_btn_pressed);
        resetButton.setEnabled(false);
        // Always shows the stored account; this screen takes no extras.
        accountView.setText("账       户：" + AccountInfo.getAccount());
        InfoWatcher watcher = new InfoWatcher();
        nameEdit.addTextChangedListener(watcher);
        idCardEdit.addTextChangedListener(watcher);

        resetButton.setOnClickListener(new ResetUserInfoClickListener(this));
    }

    private class InfoWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read on every edit, even when only one of them changed.
            name = nameEdit.getText().toString();
            idCard = idCardEdit.getText().toString();

            LogUtil.debug("name:" + name + ",idCard:" + idCard);
            // An empty name or ID card disables the button.
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idCard)) {
                resetButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                resetButton.setEnabled(false);
            } else if (name.length() >= 2 && idCard.length() >= 18) {
                // 设置可点击
                resetButton.setBackgroundResource(R.drawable.filled_btn_bg);
                // Enabled when the name has at least 2 characters and the ID card at least 18.
                // Format is checked later, in submit.
                resetButton.setEnabled(true);
            } else {
                resetButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                resetButton.setEnabled(false);
            }
        }
    }

    // 方法：重置用户信息
    final void submit() {
        // Length alone does not pass: an ID card that fails isIdCard only shows a prompt, and
        // nothing is sent.
        if (StringUtils.isIdCard(idCard)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("UserName", name);
            map.put("IdCard", idCard);
            new Thread(new ResetUserInfoRunnable(this, map)).start();
        } else {
            ToastUtil.show(this, "您输入的身份证格式不对，请重新输入");
        }
    }

}
