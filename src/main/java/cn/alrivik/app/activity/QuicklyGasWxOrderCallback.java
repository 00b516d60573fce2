package cn.alrivik.app.activity;

/**
 * The same WeChat order as QuicklyGasWeChatPayCallback.
 */
public class QuicklyGasWxOrderCallback extends QuicklyGasWeChatPayCallback {

    public QuicklyGasWxOrderCallback(QuicklyGasActivity activity, int amount) {
        super(activity, amount);
    }
}
