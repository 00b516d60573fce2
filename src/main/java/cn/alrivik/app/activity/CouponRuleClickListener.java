/*
 * Holds one context and starts the coupon rules screen from it each time the view it is set on is
 * tapped.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;

/**
 * Shows the coupon rules.
 */
public class CouponRuleClickListener implements View.OnClickListener {
    private final Context context;

    public CouponRuleClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        CouponsRuleActivity.start(context);
    }
}
