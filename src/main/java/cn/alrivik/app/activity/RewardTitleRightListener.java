/*
 * Opens the received-rewards screen from the rewards screen when the view it is attached to is
 * clicked.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class RewardTitleRightListener implements View.OnClickListener {
    private final MyRewardActivity activity;

    public RewardTitleRightListener(MyRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReceivedRewardsActivity.start(activity);
    }
}
