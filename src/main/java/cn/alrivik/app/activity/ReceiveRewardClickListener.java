/*
 * Calls ReceiveRewardActivity.start with the context given at construction; the tapped view itself
 * is ignored.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;

/**
 * Opens the screen for claiming rewards.
 */
public class ReceiveRewardClickListener implements View.OnClickListener {
    private final Context context;

    public ReceiveRewardClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ReceiveRewardActivity.start(context);
    }
}
