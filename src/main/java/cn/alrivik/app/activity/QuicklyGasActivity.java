/*
 * Quick refuel screen: the user picks an oil type from a grid dialog, picks a paying account from
 * a list, types an amount and submits. onCreate registers the WeChat API, builds a non-cancellable
 * loading dialog, and then starts loading oils and accounts through ApiTask callbacks built with
 * this activity. submitAmount sends an account whose station id is -1 to WeChat pay, where
 * payByWeChat runs a callback and startWxPay sends the PayReq. Any other account goes through a
 * balance check and a password dialog. onDestroy unregisters the WeChat API.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.AppRecharge;
import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.api.entity.Oil;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.DialogUtil;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.TitleLayout;
import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuicklyGasActivity extends BaseActivity implements View.OnClickListener{

    public static void start(Context context) {
        Intent intent = new Intent(context, QuicklyGasActivity.class);
        context.startActivity(intent);
    }

    TextView currentOilView = null;
    SelectableAdapter<Oil> oilAdapter = null;
    private List<Oil> oils = new ArrayList<>();
    int selectedIndex = 0;
    SelectableAdapter<CommonItem> accountAdapter = null;
    List<CommonItem> accounts = new ArrayList<>();
    private EditText amountInput = null;
    private ListView accountList = null;
    private Button submitButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickly_gas);
        // The API is created and registered with the same id. This must happen before any
        // isWXAppInstalled or sendReq call, and onDestroy unregisters it.
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadingDialog = DialogUtil.createLoadingDialog(this,"正在生成订单，请稍后...");
        // The user cannot close the dialog, so onPause dismisses it when another screen comes to
        // the front.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        initTitleBar();
        initViews();
        loadOils();
        loadAccounts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
    }

    private void initTitleBar() {
        TitleLayout titleLayout = getTitleLayout();
        titleLayout.setTitle(R.string.str_quickly_gas);
        titleLayout.setBackVisible(true);
    }

    private void initViews(){
        currentOilView = (TextView) findViewById(R.id.current_oil_name);
        amountInput = (EditText) findViewById(R.id.qg_input_edit);
        accountList = (ListView) findViewById(R.id.listView);
        submitButton = (Button) findViewById(R.id.qg_submit);
        // Both adapters exist before onCreate starts loadOils and loadAccounts, since those run
        // after initViews.
        oilAdapter = new QuicklyGasOilAdapter(this,this,oils,R.layout.quickly_gas_gird_item);

        accountAdapter = new QuicklyGasAccountAdapter(this,this,accounts,R.layout.quickly_gas_account_item);

        accountList.setAdapter(accountAdapter);
        accountList.setOnItemClickListener(new QuicklyGasAccountClickListener(this));

        findViewById(R.id.select_oil_type).setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 加载账户
     */
    private void loadAccounts(){
        new ApiTask<>(this, new QuicklyGasAccountsCallback(this)).execute();
    }

    /**
     * 加载油列表
     */
    private void loadOils(){
        new ApiTask<>(this, new QuicklyGasOilsCallback(this)).execute();
    }

    private void createWxOrder(final int amount){
        new ApiTask<>(this, new QuicklyGasWxOrderCallback(this, amount)).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_oil_type:
                showOilTypeDialog();
                break;
            case R.id.qg_submit:
                submitAmount();
                break;
            default:
                break;
        }
    }

    int amount;
    private void submitAmount(){
        String input = amountInput.getText().toString().trim();

        if (StringUtils.isEmpty(input)){
            ToastUtil.show(this,"请输入加油金额");
            return;
        }

        // Integer.valueOf throws NumberFormatException for input such as "12.5" or a value beyond
        // the int range.
        amount = Integer.valueOf(input);

        // An account must be selected, because getSelectedItem is dereferenced. Station id -1
        // selects WeChat pay.
        if (accountAdapter.getSelectedItem().getStationId() == -1){
            //微信支付
            LogUtil.debug("微信支付");
            payByWeChat(amount);
        } else {
            //查询是否有余额
            if (amount > accountAdapter.getSelectedItem().getAccountBalance()){
                ToastUtil.show(this,"输入金额大于余额，请重新输入");
                return;
            } else {
                // If no oils are loaded, the method returns without any message.
                if (oils == null || oils.size() <= 0){
                    return;
                } else {
                    LogUtil.debug("油通或加油站支付");
                    showPasswordDialog();
                }
            }
        }
    }

    /**
     * 密码验证
     */

    private void showPasswordDialog(){
        // The amount field set by submitAmount is used, so 200 shows as "￥200".
        String money = "￥" + amount;
        String account = accountAdapter.getSelectedItem().getStationName() + "余额：" + accountAdapter.getSelectedItem().getAccountBalance() + "元";
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_pw,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        final Dialog dialog = builder.create();
        TextView amountView = (TextView) contentView.findViewById(R.id.recharge_money);
        TextView balanceView = (TextView) contentView.findViewById(R.id.balance);
        final GridPasswordView passwordView = (GridPasswordView) contentView.findViewById(R.id.gridPasswordView);
        amountView.setText(money);
        balanceView.setText(account);
        passwordView.setOnClickListener(new QuicklyGasPasswordClickListener(this, passwordView));
        // The cancel and confirm listeners both get the password view and the dialog, so they can
        // read the input and close the dialog.
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new QuicklyGasCancelClickListener(this, passwordView, dialog));

        contentView.findViewById(R.id.confirm_btn).setOnClickListener(new QuicklyGasConfirmClickListener(this, passwordView, dialog));

        dialog.show();
        // Focus is requested after show, once the password view is in a displayed window.
        passwordView.requestInputFocus();
    }

    final void createQuickPayOrder(){
        new ApiTask<>(this, new QuicklyGasOrderCallback(this)).execute();
    }

    Dialog loadingDialog = null;
    private IWXAPI wxApi = null;
    private PayReq payReq = null;
    private void payByWeChat(final int amount){

        // The dialog is shown before the install check and dismissed only on the not-installed
        // branch. Otherwise it stays until onPause.
        loadingDialog.show();
        boolean isInstall = wxApi.isWXAppInstalled();
        LogUtil.debug("wxAppInstalled:" + isInstall);
        if (!isInstall){
            loadingDialog.dismiss();
            ToastUtil.show(this,"请安装微信客户端");
            return;
        } else {
            new ApiTask<>(this, new QuicklyGasWeChatPayCallback(this, amount)).execute();
        }
    }

    /**
     * Before sendReq, it stores the wxRechargeTag and a rechargeInfoTag map in CacheManager. The
     * amount is the field set by submitAmount, and an oil must be selected. With amount 200 and
     * oil id 3 the map is {Amount="200", OilId="3", StationId="0"}.
     */
    void startWxPay(AppRecharge recharge){
        LogUtil.debug("RechargeActivity.class.getSimpleName:" + RechargeActivity.class.getSimpleName());
        CacheManager.getInstance().put("wxRechargeTag",QuicklyGasActivity.class.getSimpleName());
        Map<String,String> orderMap = new HashMap<>();
        orderMap.put("Amount",Integer.toString(amount));
        orderMap.put("OilId",Integer.toString(oilAdapter.getSelectedItem().getId()));
        orderMap.put("StationId",Integer.toString(0));
        CacheManager.getInstance().put("rechargeInfoTag",orderMap);
        payReq = new PayReq();
        LogUtil.debug("AppRecharge:" + recharge.toString());
        // Each PayReq field is copied one-to-one from the AppRecharge returned by the server.
        payReq.appId = recharge.getAppId();
        payReq.partnerId = recharge.getPartnerId();
        payReq.nonceStr = recharge.getNonceStr();
        payReq.packageValue = recharge.getPackage();
        payReq.prepayId= recharge.getPrepayId();
        payReq.sign = recharge.getSign();
        payReq.timeStamp = recharge.getTimestamp();
        LogUtil.debug("appId:" + payReq.appId + ",partnerId:" + payReq.partnerId + ",nonceStr:" + payReq.nonceStr + ",packageValue:" + payReq.packageValue + ",prepayId:" + payReq.prepayId + ",sign:" + payReq.sign + ",timeStamp:" + payReq.timeStamp);
        wxApi.sendReq(payReq);
    }

    private void showOilTypeDialog(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_oil_type,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        // The inflated view is set both on the builder and directly on the dialog window after
        // create.
        dialog.getWindow().setContentView(contentView);
        GridView oilGrid = (GridView) contentView.findViewById(R.id.gridView);
        oilGrid.setOnItemClickListener(new QuicklyGasOilClickListener(this, dialog));
        oilGrid.setAdapter(oilAdapter);
        dialog.show();
    }

    /**
     * The enabled state and the background always change together, so the button looks disabled
     * exactly when it ignores taps.
     */
    final void disableSubmit(){
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.shape_btn_pressed);
    }

    final void enableSubmit(){
        submitButton.setEnabled(true);
        submitButton.setBackgroundResource(R.drawable.filled_btn_bg);
    }

}
