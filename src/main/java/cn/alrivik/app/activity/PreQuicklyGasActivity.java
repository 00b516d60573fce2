/*
 * Confirmation step of quick refuelling. It shows the oil, the amount and the cached balance taken
 * from the intent. The submit button stays disabled until the password field holds at least six
 * characters. On submit, the password, amount and oil are checked before the order parameters are
 * handed to a runnable on a new thread. PasswordWatcher keeps the password field and the button
 * state in step with the input. The submit listener and the handler are both built with this
 * activity.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.Oil;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.DialogUtil;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.TitleLayout;

import java.util.HashMap;
import java.util.Map;

public class PreQuicklyGasActivity extends BaseActivity{

    Oil oil = null;
    /**
     * Read from the "money" extra with a default of 0, and submitOrder rejects 0.
     */
    int money;

    private TextView oilTypeView = null;
    private TextView moneyView = null;
    private TextView balanceView = null;
    private TextView totalView = null;
    private EditText passwordInput = null;
    private Button submitButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_quickly_gas);
        // initViews calls oil.getName() unconditionally, so the "oil" extra must be present.
        oil = (Oil) getIntent().getSerializableExtra("oil");
        money = getIntent().getIntExtra("money",0);
        loadingDialog = DialogUtil.createLoadingDialog(this,"正在生成订单...");
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle("快速加油");
        titleLayout.setBackVisible(true);
    }

    private void initViews(){
        oilTypeView = (TextView) findViewById(R.id.oil_type);
        moneyView = (TextView) findViewById(R.id.money);
        balanceView = (TextView) findViewById(R.id.balance);
        totalView = (TextView) findViewById(R.id.total);
        passwordInput = (EditText) findViewById(R.id.password_input);
        submitButton = (Button) findViewById(R.id.submit_btn);

        // The button starts disabled with the pressed-looking background, and only PasswordWatcher
        // turns it on.
        submitButton.setBackgroundResource(R.drawable.shape_btn_pressed);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new PreQuicklyGasSubmitListener(this));

        passwordInput.addTextChangedListener(new PasswordWatcher());

        oilTypeView.setText(Html.fromHtml("油品：<font color=\"#ff9900\">" + oil.getName() + "</font>"));
        moneyView.setText(Html.fromHtml("加油金额：<font color=\"#ff9900\">" + money + "</font>元"));
        balanceView.setText(AccountInfo.getBalance() + "元");
        // The total is the same integer as the refuel amount; nothing is added to it.
        totalView.setText(Html.fromHtml("<font color=\"#ff9900\">" + money + "</font>元"));
    }

    private String password = null;
    /**
     * The password is checked first, then amount and oil. The loading dialog appears only after
     * both checks pass. With money 100 and oil id 3 the map is {Amount=100, OilId=3}.
     */
    final void submitOrder(){
        // Compared with AccountInfo.getPassword(). If password is still null, equals returns false
        // and the toast is shown.
        if (!AccountInfo.getPassword().equals(password)){
            ToastUtil.show(this,"您输入的密码有误，请重新输入！");
            return;
        }

        if (money == 0 || oil == null){
            ToastUtil.show(this,"加油金额或者油品有误，请重新选择");
            return;
        }

        loadingDialog.show();
        Map<String,Object> params = new HashMap<>();
        params.put("Amount",money);
        params.put("OilId",oil.getId());
        // The order request runs on a plain new thread, so submitOrder returns at once with the
        // loading dialog still showing.
        new Thread(new PreQuicklyGasOrderRunnable(this, params)).start();


    }

    Handler handler = new PreQuicklyGasHandler(this);

    private class PasswordWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the EditText itself, not the Editable argument, and stores the text in the
            // field that submitOrder checks.
            password = passwordInput.getText().toString();
            LogUtil.debug("passwd length:" + password.length());
            if (!StringUtils.isEmpty(password)){
                // Length gates the button: "12345" (5 characters) keeps it disabled, and "123456"
                // enables it.
                if (password.length() >= 6){
                    submitButton.setBackgroundResource(R.drawable.filled_btn_bg);
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                    submitButton.setEnabled(false);
                }
            } else {
                submitButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Assigned in onCreate before initViews, so it is set before any submit can reach submitOrder.
     */
    Dialog loadingDialog = null;
}
