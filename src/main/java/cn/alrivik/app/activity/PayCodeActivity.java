/*
 * Shows a payment QR code, a help code built from the account, and a panel that either describes a
 * passed-in QuickPayOrder or shows a station balance. start packs the order and fromCode into the
 * intent, and onCreate reads them back before initViews chooses the panel. The order panel is
 * drawn by showOilPayment. The station panel is drawn by showRechargeStation, which also calls
 * createOrder. Network work runs through ApiTask with callback objects built with this activity,
 * so several fields and methods stay package-private. The change-station link fetches stations and
 * lists them in a dialog backed by stationAdapter and the stations list.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.api.entity.Oil;
import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.api.entity.QuickPayOrder;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.DialogUtil;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.QrCodeUtils;
import cn.alrivik.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class PayCodeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout quickGasLayout = null;
    private RelativeLayout reQuickGasLayout = null;
    private TextView oilTypeView = null;
    private TextView moneyView = null;
    private TextView balanceView = null;
    TextView changeStationView = null;
    ImageView qrCodeView = null;
    private TextView helpCodeView = null;

    /**
     * Order received through start. When it is null, initViews shows the station/balance panel
     * instead of the order panel.
     */
    QuickPayOrder order = null;

    Dialog loadingDialog = null;
    /***********
     * 支付码跳转
     **************/


    public static void start(Context context,QuickPayOrder order,int fromCode) {
        // The order goes in as a Serializable extra under "order". onCreate casts it back from
        // getSerializableExtra with the same key.
        Intent intent = new Intent(context,PayCodeActivity.class);
        intent.putExtra("order",order);
        // initViews handles fromCode values 0 to 4. Any other value matches no case, so neither
        // panel is filled and both keep their layout defaults.
        intent.putExtra("fromCode",fromCode);
        context.startActivity(intent);
    }

    /**
     * 打开本页面的来源
     */
    private int fromCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code);
        loadingDialog = DialogUtil.createLoadingDialog(this,"请稍后...");
        // Both extras must be read before initViews, because its switch depends on order and
        // fromCode.
        order = (QuickPayOrder) getIntent().getSerializableExtra("order");
        fromCode = getIntent().getIntExtra("fromCode",0);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle("支付码");
        titleLayout.setBackVisible(true);
    }

    private void initViews() {
        quickGasLayout = (RelativeLayout) findViewById(R.id.to_quick_gas);
        reQuickGasLayout = (RelativeLayout) findViewById(R.id.re_to_quick_gas);
        oilTypeView = (TextView) findViewById(R.id.oil_type);
        moneyView = (TextView) findViewById(R.id.money);
        balanceView = (TextView) findViewById(R.id.account_balance);
        changeStationView = (TextView) findViewById(R.id.change_station);
        qrCodeView = (ImageView) findViewById(R.id.qr_code_img);
        helpCodeView = (TextView) findViewById(R.id.recharge_help_code);

        quickGasLayout.setOnClickListener(this);
        reQuickGasLayout.setOnClickListener(this);
        changeStationView.setOnClickListener(this);

        // With an order, cases 0 to 4 all call showStationInfo. Without one, case 0 shows the
        // station panel with the change link enabled, and cases 1 and 2 do nothing. Cases 3 and 4
        // behave the same: they read the cached "rechargeStationTag" and then either show the
        // station panel without the change link or load a station by that tag.
        switch (fromCode){
            case 0:
                if (order != null){
                    showStationInfo(order.getStation(),order.getOil());
                } else {
                    loadAccountBalance();
                    // The cached AccountInfo balance is drawn right away while loadAccountBalance
                    // runs, and showRechargeStation then creates an order for station id 0.
                    showRechargeStation("油通", AccountInfo.getBalance(),true,0);
                }
                break;
            case 1:
                if (order != null){
                    showStationInfo(order.getStation(),order.getOil());
                }
                break;
            case 2:
                if (order != null){
                    showStationInfo(order.getStation(),order.getOil());
                }
                break;
            case 3:
                if (order != null){
                    showStationInfo(order.getStation(),order.getOil());
                } else {
                    String tag = CacheManager.getInstance().getString("rechargeStationTag");
                    // equals is called on the cached tag directly, so the tag must be present
                    // whenever fromCode is 3 or 4 and no order was passed.
                    if (tag.equals("0")){
                        loadAccountBalance();
                        showRechargeStation("油通", AccountInfo.getBalance(),false,0);
                    } else {
                        loadStationByTag(tag);
                    }
                }
                break;
            case 4:
                if (order != null){
                    showStationInfo(order.getStation(),order.getOil());
                } else {
                    String tag = CacheManager.getInstance().getString("rechargeStationTag");
                    if (tag.equals("0")){
                        loadAccountBalance();
                        showRechargeStation("油通", AccountInfo.getBalance(),false,0);
                    } else {
                        loadStationByTag(tag);
                    }
                }
                break;
        }

        // A QR code cached under "PaymentQrCode" is drawn at size 700 straight away. When nothing
        // is cached the image stays empty until loadPaymentCode, called at the end of initViews,
        // runs.
        QrCode qrCode = CacheManager.getInstance().get("PaymentQrCode",QrCode.class);
        if (qrCode != null){
            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(qrCode.getQrCode(),700));
        }

       if (order == null && fromCode == 0){

       }
        helpCodeView.setText("辅助码：" + AccountInfo.getAccount());
        loadPaymentCode();
    }

    /**
     * A null station item falls back to the "油通" label and the AccountInfo balance. oil must be
     * non-null here, and the amount always comes from the order field, not from a parameter.
     */
    private void showStationInfo(CommonItem item, Oil oil){
        if (item != null){
            showOilPayment(item.getStationName(),item.getAccountBalance(),oil.getName(),order.getAmount());
        } else {
            showOilPayment("油通",AccountInfo.getBalance(),oil.getName(),order.getAmount());
        }
    }

    /**
     * Switches to order mode: the cancel-and-requick row is shown, and the quick-gas row and
     * change link are hidden. A double amount of 200 renders as "加油金额：200.0元", with 200.0 in
     * orange.
     */
    private void showOilPayment(String station,double balance,String oil,double amount){
        showBalance(station,balance);
        oilTypeView.setText(Html.fromHtml("油品：<font color=\"#ff9900\">" + oil + "</font>"));
        moneyView.setText(Html.fromHtml("加油金额：<font color=\"#ff9900\">" + amount + "</font>元"));
        reQuickGasLayout.setVisibility(View.VISIBLE);
        quickGasLayout.setVisibility(View.GONE);
        changeStationView.setVisibility(View.GONE);
    }

    /**
     * The reverse of showOilPayment. Every call also starts createOrder for stationId, so each
     * call sends one network request.
     */
    void showRechargeStation(String station,double balance,boolean enableChange,int stationId){
        showBalance(station,balance);
        reQuickGasLayout.setVisibility(View.GONE);
        quickGasLayout.setVisibility(View.VISIBLE);
        if (enableChange){
            changeStationView.setVisibility(View.VISIBLE);
        } else {
            changeStationView.setVisibility(View.GONE);
        }
        createOrder(stationId);
    }

    void showBalance(String station,double balance){
        // The balance is concatenated as a double, so 50.5 at the station "油通" reads "油通余额：50.5元".
        balanceView.setText(station + "余额：" + balance + "元");
    }

    //账户余额查询
    final void loadAccountBalance() {
        new ApiTask<>(this, new PayCodeBalanceCallback(this)).execute();
    }

    //取消订单，重新快捷加油
    private void cancelOrder(){
        new ApiTask<>(this, new PayCodeCancelOrderCallback(this)).execute();
    }

    //获取支付码
    private void loadPaymentCode(){
        new ApiTask<>(this, new PayCodeQrCodeCallback(this)).execute();
    }

    /**
     * 创建空单
     * @param stationId
     */
    private void createOrder(int stationId){
        LogUtil.debug("method:createEmptyOrder");
        // The station id is handed to the callback, so the empty order is created for the station
        // shown in the panel.
        new ApiTask<>(this, new PayCodeEmptyOrderCallback(this, stationId)).execute();
    }

    /**
     * 按标记获取油站
     */
    private void loadStationByTag(String tag){
        new ApiTask<>(this, new PayCodeStationTagCallback(this, tag)).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.to_quick_gas:
                //进入普通快速加油页面
                finish();
                QuicklyGasActivity.start(this);
                break;
            case R.id.re_to_quick_gas:
                // This row is visible only in order mode, so a cancel request is only sent for a
                // passed-in order.
                cancelOrder();
                break;
            case R.id.change_station:
                onChangeStationClick();
                break;
            default:
                break;
        }
    }

    private void onChangeStationClick(){
        LogUtil.debug("method:changeStation");
        fetchStations();
    }

    //获取油站列表
    public void fetchStations(){
        new ApiTask<>(this, new PayCodeStationsCallback(this)).execute();
    }

    Dialog stationDialog = null;
    /**
     * Every call inflates a new dialog and overwrites stationDialog. The shared adapter is cleared
     * before the result rows are added, so rows from an earlier opening do not pile up.
     */
    void showStationDialog(CommonResult result){
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_enable_consume_station,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        ListView accountList = (ListView) contentView.findViewById(R.id.listView);
        accountList.setAdapter(stationAdapter);
        accountList.setOnItemClickListener(new PayCodeStationClickListener(this));

        stationAdapter.clear();
        stationAdapter.addAll(result.getRows());
        stationDialog = builder.create();
        stationDialog.show();
    }

    /**
     * Must be declared before stationAdapter. Field initializers run in textual order, so the
     * adapter would otherwise receive null.
     */
    private List<CommonItem> stations = new ArrayList<>();

    /**
     * Built while the activity is constructed, with this activity passed as its first two
     * arguments.
     */
    SelectableAdapter<CommonItem> stationAdapter = new PayCodeStationAdapter(this,this,stations,R.layout.recharge_account_item);
}
