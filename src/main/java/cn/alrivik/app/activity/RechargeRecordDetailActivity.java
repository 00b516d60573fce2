/*
 * Displays one recharge record passed in from another screen. start puts the record into the
 * Intent as a Serializable extra under "reChargeLog", and onCreate reads it back under the same
 * key before filling the views. With no record, the views keep their layout defaults.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.ReChargeLog;
import cn.alrivik.app.widget.TitleLayout;

public class RechargeRecordDetailActivity extends BaseActivity {

    private ReChargeLog rechargeLog = null;

    private TextView timeView = null;
    private TextView amountView = null;
    private TextView rechargeTypeView = null;
    private TextView payTypeView = null;
    private TextView statusView = null;
    private TextView tipView = null;

    /**
     * The key used here must match the one read in onCreate.
     */
    public static void start(Context context, ReChargeLog reChargeLog) {
        Intent intent = new Intent(context, RechargeRecordDetailActivity.class);
        intent.putExtra("reChargeLog", reChargeLog);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record_detail);
        rechargeLog = (ReChargeLog) getIntent().getSerializableExtra("reChargeLog");
        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle(R.string.str_recharge_record_detail);
        titleLayout.setBackVisible(true);
    }

    private void initViews() {
        timeView = (TextView) findViewById(R.id.time);
        amountView = (TextView) findViewById(R.id.money);
        rechargeTypeView = (TextView) findViewById(R.id.recharge_type);
        payTypeView = (TextView) findViewById(R.id.pay_type);
        statusView = (TextView) findViewById(R.id.recharge_status);
        tipView = (TextView) findViewById(R.id.tip);

        // Without a record the text views are left untouched.
        if (rechargeLog != null) {
            // 转换为 yyyy/MM/dd HH:mm:ss 形式并去掉秒之后的部分
            String time = rechargeLog.getTime().trim().replace("-", "/").replace("T", " ");
            // Keeps the two characters after the last colon, so "yyyy-MM-ddTHH:mm:ss.fff" becomes
            // "yyyy/MM/dd HH:mm:ss". It needs at least two characters after the last colon,
            // otherwise substring throws.
            time = time.substring(0, time.lastIndexOf(":") + 3);
            timeView.setText(time);
            // The amount is shown followed by the yuan suffix.
            amountView.setText(rechargeLog.getAmount() + "元");
            rechargeTypeView.setText(rechargeLog.getRechargeType());
            payTypeView.setText(rechargeLog.getPayType());
            // The status is fixed text whatever the record holds, and the tip is cleared.
            statusView.setText("已完成");
            tipView.setText("");
        }
    }
}
