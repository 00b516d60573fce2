/*
 * Form for entering an Alipay account and a name to receive a reward. start passes a ReceiveMethod
 * as a Serializable extra, and onCreate reads it back. Tapping commit copies both inputs into the
 * package-private account and name fields and rejects empty ones with a toast. Only then does it
 * start a ReceiveAlipayTask built with this activity.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.ReceiveMethod;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.TitleLayout;

public class Receive2AlipayActivity extends BaseActivity implements View.OnClickListener{

    public static void start(Context context,ReceiveMethod method) {
        Intent intent = new Intent(context, Receive2AlipayActivity.class);
        intent.putExtra("receiveMethod",method);
        context.startActivity(intent);
    }

    /**
     * Read in onCreate from the "receiveMethod" extra that start stores.
     */
    ReceiveMethod receiveMethod;

    private EditText accountInput = null;
    private EditText nameInput = null;
    private Button commitButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive2alipay);
        receiveMethod = (ReceiveMethod) getIntent().getSerializableExtra("receiveMethod");
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setBackVisible(true);
        titleLayout.setTitle(R.string.str_receive_reward);
    }

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.alipay_account);
        nameInput = (EditText) findViewById(R.id.alipay_name);
        commitButton = (Button) findViewById(R.id.commit_btn);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit_btn:
                account = accountInput.getText().toString();
                name = nameInput.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so a single space " "
                // counts as filled in.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)){
                    ToastUtil.show(this,"账号或姓名为空");
                    return;
                }
                submitAccount();
                break;
            default:
                break;
        }
    }

    String account;
    String name;
    private void submitAccount(){
        // Each valid tap creates and starts a new task, so repeated taps start several tasks.
        new ReceiveAlipayTask(this, this).start();
    }
}
