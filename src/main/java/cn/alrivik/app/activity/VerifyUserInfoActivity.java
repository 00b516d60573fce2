/*
 * Collects a name and an ID card number for the phone passed in the intent, then forwards all
 * three to ResetPasswdActivity. The next button starts disabled, and one watcher on both fields
 * enables it only when both lengths are long enough. A tap then checks the ID card format before
 * moving on.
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

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.util.ToastUtil;

/**
 * 找回密码：先填写姓名和身份证号，再设置新密码（由服务器核对）
 */
public class VerifyUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit = null;
    private EditText idCardEdit = null;
    private Button nextButton = null;
    /**
     * Read from the "phone" extra in onCreate and only passed on to the next screen; it is null if
     * the extra is missing.
     */
    private String phone = null;

    /**
     * Callers start this screen through this method so the phone number is always supplied under
     * the key onCreate reads.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, VerifyUserInfoActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_user_info);
        phone = getIntent().getStringExtra("phone");
        getTitleLayout().setTitle(R.string.str_verify_user_info);
        getTitleLayout().setBackVisible(true);

        nameEdit = (EditText) findViewById(R.id.name_edit);
        idCardEdit = (EditText) findViewById(R.id.id_card_edit);
        nextButton = (Button) findViewById(R.id.next_btn);
        // The button starts greyed out and disabled, because both fields are empty until the
        // watcher sees input.
        nextButton.setBackgroundResource(R.drawable.shape_btn_pressed);
        nextButton.setEnabled(false);
        // One watcher is shared by both fields; it ignores which one changed and re-reads both
        // texts each time.
        InfoWatcher watcher = new InfoWatcher();
        nameEdit.addTextChangedListener(watcher);
        idCardEdit.addTextChangedListener(watcher);
        nextButton.setOnClickListener(this);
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
            String name = nameEdit.getText().toString();
            String idCard = idCardEdit.getText().toString();
            // 与重置密保相同：任一项为空时按钮不可点击
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idCard)) {
                nextButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                nextButton.setEnabled(false);
                return;
            }
            // Example: a two-character name with an 18-character ID card enables the button, while
            // 17 characters keep it disabled. Length alone decides here; the format is checked on
            // click.
            if (name.length() >= 2 && idCard.length() >= 18) {
                nextButton.setBackgroundResource(R.drawable.filled_btn_bg);
                nextButton.setEnabled(true);
            } else {
                nextButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The ID card text is re-read and validated with StringUtils.isIdCard, because the watcher
        // only checked its length.
        String idCard = idCardEdit.getText().toString();
        if (StringUtils.isIdCard(idCard)) {
            ResetPasswdActivity.start(this, phone, nameEdit.getText().toString(), idCard, true);
            // This screen finishes after starting the next one, so going back from the password
            // step does not return here.
            finish();
        } else {
            // On a bad format the user stays on this screen with both fields kept, and can correct
            // the input.
            ToastUtil.show(this, "您输入的身份证格式不对，请重新输入");
        }
    }
}
