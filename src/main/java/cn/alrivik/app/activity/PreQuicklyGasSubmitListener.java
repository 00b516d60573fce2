/*
 * Forwards a tap on its view to PreQuicklyGasActivity.submitOrder and keeps no state beyond the
 * activity reference.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class PreQuicklyGasSubmitListener implements View.OnClickListener {
    private final PreQuicklyGasActivity activity;

    public PreQuicklyGasSubmitListener(PreQuicklyGasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
