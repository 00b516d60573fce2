/*
 * Looks the reward up through parent.getItemAtPosition and toasts ReceivedRewardAdapter.statusText
 * for it, so the toast matches the row: status 1 gives the paid string, and anything else gives
 * the review string.
 */
package cn.alrivik.app.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.alrivik.app.api.entity.ReceivedReward;
import cn.alrivik.app.util.ToastUtil;

/**
 * A tap on a claim tells its status.
 */
public class ReceivedRewardItemClickListener implements AdapterView.OnItemClickListener {
    private final ReceivedRewardsActivity activity;

    public ReceivedRewardItemClickListener(ReceivedRewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.show(activity, ReceivedRewardAdapter.statusText((ReceivedReward) parent.getItemAtPosition(position)));
    }
}
