/*
 * Opens the recharge screen when any member-account row is tapped.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped member account opens the recharge screen.
 */
public class VipItemClickListener implements AdapterView.OnItemClickListener {
    private final Context context;

    public VipItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position and id are not used, so every row starts RechargeActivity the same
        // way.
        RechargeActivity.start(context);
    }
}
