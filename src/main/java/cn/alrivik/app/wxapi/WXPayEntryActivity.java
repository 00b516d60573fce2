package cn.alrivik.app.wxapi;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.activity.PayCodeActivity;
import cn.alrivik.app.activity.QuicklyGasActivity;
import cn.alrivik.app.activity.RechargeActivity;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Receives WeChat's answer to a pay request (wxRechargeTag names the screen that paid). Paid: the
 * pay code of the recharged account, or of the quick-pay order made for the paid quick gas. Not
 * paid: back to the screen that paid. It closes in both cases.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        String tag = CacheManager.getInstance().getString("wxRechargeTag");
        if (resp.errCode != 0) {
            ToastUtil.show(this, "支付失败");
        } else if (RechargeActivity.class.getSimpleName().equals(tag)) {
            PayCodeActivity.start(this, null, 3);
        } else if (QuicklyGasActivity.class.getSimpleName().equals(tag)) {
            // closes once the order is made
            new ApiTask<>(this, new WXPayQuickGasOrderCallback(this)).execute();
            return;
        }
        finish();
    }
}
