/*
 * Starts the user's rewards screen from the stored context each time the view it is set on is
 * tapped.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;

/**
 * The reward icon: opens the user's rewards.
 */
public class GoldMedalRewardClickListener implements View.OnClickListener {
    private final Context context;

    public GoldMedalRewardClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        MyRewardActivity.start(context);
    }
}
