/*
 * Shows the coupon rules layout as its own screen and closes when the view with id
 * dialog_coupons_rule is tapped.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;

public class CouponsRuleActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponsRuleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_rule); // 设置提示框关联的视图

        //关闭当前界面
        findViewById(R.id.dialog_coupons_rule).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // That one view is the only one wired to this listener, so any click that reaches here
        // closes the screen.
        finish();
    }
}
