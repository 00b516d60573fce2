/*
 * Shows the account and the recharge amount of the Item extra before an online recharge, and holds
 * a WeChat API handle and an empty PayReq for this screen.
 */
package cn.alrivik.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.Item;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.widget.TitleLayout;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PreRechargeActivity extends BaseActivity{

    private Item item = null;
    private TextView accountView = null;
    private TextView amountView = null;

    /**
     * Created by a field initializer, so it runs during construction with this activity as
     * context, before onCreate. onDestroy unregisters it.
     */
    private IWXAPI wxApi = WXAPIFactory.createWXAPI(this,null /**微信开放平台申请的appId**/);
    private PayReq payReq = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_recharge);
        // initViews calls item.getAmount(), so the "item" extra must be present.
        item = (Item) getIntent().getSerializableExtra("item");
        initPayReq();
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
    }

    private void initPayReq() {
        payReq = new PayReq();
    }

    private void initTitleBar(){
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle("在线充值");
        titleLayout.setBackVisible(true);
    }

    private void initViews(){
        accountView = (TextView) findViewById(R.id.account);
        amountView = (TextView) findViewById(R.id.recharge_money);

        accountView.setText(AccountInfo.getAccount());
        // The amount is shown with the "元" suffix appended, for example 100 becomes "100元".
        amountView.setText(item.getAmount() + "元");
    }
}
