/*
 * Lets the user recharge an account chosen from SelectRechargeAccountActivity or a built-in
 * default with station id 0. The amounts available for that account are loaded into a grid, and
 * payment goes through WeChat Pay or, when the station id is non-zero, from balance after a
 * password dialog. onCreate registers the WeChat API, builds two loading dialogs and the default
 * account, then calls initViews. initViews loads data, builds the grid, loads items for station 0
 * and disables both pay buttons. Choosing an account in onActivityResult reloads items and enables
 * the buttons. sendPayRequest turns an AppRecharge into a PayReq and sends it through the WeChat
 * API.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.AppRecharge;
import cn.alrivik.app.api.entity.AvailableRechargeItem;
import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.DialogUtil;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.TitleLayout;
import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private TextView accountText = null;
    TextView balanceText = null;
    private RelativeLayout selectAccountLayout = null;
    private TextView selectAccountName = null;
    TextView cannotRechargeTip = null;
    GridView gridView = null;
    private Button rechargeSoonButton = null;
    private Button ytRechargeSoonButton = null;
    SelectableAdapter<AvailableRechargeItem> itemAdapter = null;
    List<AvailableRechargeItem> items = new ArrayList<>();
    /**
     * Index into items used by the WeChat pay button. Balance payment uses the adapter's selected
     * item instead.
     */
    int selectedIndex = 0;

    private IWXAPI wxApi = null;
    private PayReq payRequest = null;

    Dialog loadingDialog = null;
    Dialog waitDialog = null;

    /**
     * Currently chosen account. A station id of 0 selects payment type 2 and hides the balance-pay
     * button. Any other id selects type 3 and shows that button.
     */
    CommonItem selectedAccount = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // The app is registered here and unregistered in onDestroy.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The order dialog cannot be cancelled by touch or back, so it stays up until code
        // dismisses it.
        loadingDialog = DialogUtil.createLoadingDialog(this, "正在生成订单，请稍后...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        waitDialog = DialogUtil.createLoadingDialog(this, "请稍后...");
        List<String> slogans = new ArrayList<>();
        slogans.add("充1000送50");
        slogans.add("降5毛");
        // The default account carries station id 0 and takes its balance from AccountInfo at
        // creation time.
        selectedAccount = new CommonItem();
        selectedAccount.setStationName("油通");
        selectedAccount.setStationId(0);
        selectedAccount.setSlogans(slogans);
        selectedAccount.setAccountBalance(AccountInfo.getBalance());
        setupTitle();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug("onPause");
        // The order dialog is closed whenever the activity pauses, so it is not still showing when
        // the user comes back.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.debug("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the code passed to SelectRechargeAccountActivity.start in
        // onClick. A null data intent keeps the previous account.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                selectedAccount = (CommonItem) data.getSerializableExtra("item_key");
                LogUtil.debug("Result select item is: " + selectedAccount);
                selectAccountName.setText(selectedAccount.getStationName());
                loadRechargeItems(selectedAccount.getStationId());
                // The pay buttons are enabled only after an account has been picked here. Until
                // then they stay disabled from initViews.
                setPayButtonsEnabled(true);
            }
        }
    }

    private void setupTitle() {
        TitleLayout layout = (TitleLayout) findViewById(R.id.title_layout);
        layout.setTitle("在线充值");
        layout.setBackVisible(true);
    }

    private void initViews() {
        accountText = (TextView) findViewById(R.id.account);
        balanceText = (TextView) findViewById(R.id.balance);
        selectAccountLayout = (RelativeLayout) findViewById(R.id.to_select_account);
        selectAccountName = (TextView) findViewById(R.id.select_account_name);
        cannotRechargeTip = (TextView) findViewById(R.id.can_not_recharge_tip);
        gridView = (GridView) findViewById(R.id.gridView);
        rechargeSoonButton = (Button) findViewById(R.id.recharge_soon);
        ytRechargeSoonButton = (Button) findViewById(R.id.yt_recharge_soon);
        accountText.setText(AccountInfo.getAccount());
        balanceText.setText("余额：" + AccountInfo.getBalance() + "元");
        selectAccountLayout.setOnClickListener(this);
        rechargeSoonButton.setOnClickListener(this);
        ytRechargeSoonButton.setOnClickListener(this);
        // initGrid runs before loadRechargeItems, so itemAdapter is already set when the item task
        // starts. The final call disables both buttons and, because the default station id is 0,
        // hides the balance-pay button.
        loadData();
        initGrid();
        loadRechargeItems(selectedAccount.getStationId());
        setPayButtonsEnabled(false);
    }

    private void initGrid() {
        itemAdapter = new RechargeItemAdapter(this, this, items, R.layout.recharge_grid_item);
        gridView.setAdapter(itemAdapter);
        gridView.setOnItemClickListener(new RechargeItemClickListener(this));
    }

    void loadData() {
        new ApiTask<>(this, new LoadRechargeDataTask(this)).execute();
    }

    /**
     * The dialog is shown before the install check and dismissed here only when WeChat is missing.
     * Otherwise it stays up while the pay task runs.
     */
    private void startWeChatPay(int optionId, int paymentId) {
        loadingDialog.show();
        boolean isInstalled = wxApi.isWXAppInstalled();
        LogUtil.debug("wxAppInstalled:" + isInstalled);
        if (!isInstalled) {
            loadingDialog.dismiss();
            ToastUtil.show(this, "请安装微信客户端");
        } else {
            new ApiTask<>(this, new WeChatPayTask(this, optionId, paymentId)).execute();
        }
    }
    /**进入微信支付界面*/
    void sendPayRequest(AppRecharge prepayInfo) {
        LogUtil.debug("RechargeActivity.class.getSimpleName:"+RechargeActivity.class.getSimpleName());
        //微信支付分支
        CacheManager.getInstance().put("wxRechargeTag", RechargeActivity.class.getSimpleName());
        CacheManager.getInstance().put("rechargeStationTag", selectedAccount.getStationId());
        payRequest = new PayReq();
        LogUtil.debug("AppRecharge:"+prepayInfo.toString());
        payRequest.appId = prepayInfo.getAppId();
        payRequest.partnerId = prepayInfo.getPartnerId();
        payRequest.nonceStr = prepayInfo.getNonceStr();
        payRequest.packageValue = prepayInfo.getPackage();
        payRequest.prepayId = prepayInfo.getPrepayId();
        payRequest.sign = prepayInfo.getSign();
        payRequest.timeStamp = prepayInfo.getTimestamp();
        LogUtil.debug("appId:" + payRequest.appId + ",partnerId:" + payRequest.partnerId + ",nonceStr:" + payRequest.nonceStr
                + ",packageValue:" + payRequest.packageValue + ",prepayId:" + payRequest.prepayId + ",sign:" + payRequest.sign + ",timeStamp:" + payRequest.timeStamp);
        //发起微信支付请求
        wxApi.sendReq(payRequest);
    }

    /**
     * Items are always fetched for an explicit station id, 0 for the default account.
     */
    private void loadRechargeItems(int stationId) {
        new ApiTask<>(this, new LoadRechargeItemsTask(this, stationId)).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_select_account:
                SelectRechargeAccountActivity.start(this, 1, selectedAccount);
                break;
            case R.id.recharge_soon:
                // With no items loaded, the button does nothing. For example, on the default
                // account with selectedIndex 0, it calls startWeChatPay with the first item's id
                // and payment type 2.
                if (items != null && items.size() > 0) {
                    AvailableRechargeItem selectedItem = items.get(selectedIndex);
                    if(selectedAccount.getStationId() == 0){
                        startWeChatPay(selectedItem.getId(), 2);
                    }else{
                        startWeChatPay(selectedItem.getId(), 3);
                    }
                }
                break;
            case R.id.yt_recharge_soon:
                // Uses the adapter's selected item, which may differ from items.get(selectedIndex)
                // used by the WeChat button.
                showPasswordDialog(itemAdapter.getSelectedItem());
                break;
        }
    }

    /**
     * A null item shows nothing. The dialog shows the item's name as the amount and the current
     * account's name and balance. The password view, item and dialog are handed to the confirm
     * listener, which gets everything needed to pay.
     */
    private void showPasswordDialog(final AvailableRechargeItem item) {
        if(item != null) {
            View payPWDialog = LayoutInflater.from(this).inflate(R.layout.dialog_pay_pw, null);
            Dialog dialog = new AlertDialog.Builder(this).setView(payPWDialog).create();
            TextView rechargeMoney = (TextView) payPWDialog.findViewById(R.id.recharge_money);
            TextView accountBalance = (TextView) payPWDialog.findViewById(R.id.balance);
            final GridPasswordView passwordView = (GridPasswordView) payPWDialog.findViewById(R.id.gridPasswordView);
            rechargeMoney.setText("￥" + item.getName());
            accountBalance.setText(selectedAccount.getStationName() + "余额：" + selectedAccount.getAccountBalance() + "元");
            passwordView.setOnClickListener(new PasswordInputListener(this, passwordView));
            payPWDialog.findViewById(R.id.cancel_btn).setOnClickListener(new PasswordCancelListener(this, passwordView, dialog));
            payPWDialog.findViewById(R.id.confirm_btn).setOnClickListener(new PasswordConfirmListener(this, passwordView, item, dialog));
            dialog.show();
            passwordView.requestInputFocus();
        }
    }

    /**
     * The progress dialog is only built here and handed to BalancePayTask together with the item.
     */
    void payWithBalance(AvailableRechargeItem item){
        AlertDialog dialog =  new AlertDialog.Builder(this)
                .setView(new ProgressBar(this)).create();
        new ApiTask<>(this, new BalancePayTask(this, dialog, item)).execute();
    }

    /**
     * Enabling and visibility are decided separately. Visibility depends only on the station id,
     * so with the default account the balance-pay button stays hidden even when enabled.
     */
    private void setPayButtonsEnabled(boolean enabled) {
        rechargeSoonButton.setEnabled(enabled);
        ytRechargeSoonButton.setEnabled(enabled);
        if(enabled) {
            rechargeSoonButton.setBackgroundResource(R.drawable.filled_btn_bg);
            ytRechargeSoonButton.setBackgroundResource(R.drawable.filled_btn_bg);
        } else {
            rechargeSoonButton.setBackgroundResource(R.drawable.shape_btn_pressed);
            ytRechargeSoonButton.setBackgroundResource(R.drawable.shape_btn_pressed);
        }
        if(selectedAccount.getStationId() == 0){
            ytRechargeSoonButton.setVisibility(View.GONE);
        } else {
            ytRechargeSoonButton.setVisibility(View.VISIBLE);
        }
    }

}
