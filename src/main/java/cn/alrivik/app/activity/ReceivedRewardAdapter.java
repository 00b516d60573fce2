/*
 * Fills one row per ReceivedReward and exposes statusText. ReceivedRewardItemClickListener reuses
 * statusText, so the toast and the row show the same status string.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.ReceivedReward;

/**
 * One claim per row: amount, method, time and status.
 */
public class ReceivedRewardAdapter extends SelectableAdapter<ReceivedReward> {

    public ReceivedRewardAdapter(ReceivedRewardsActivity activity, Context context, List<ReceivedReward> rewards, int layout) {
        super(context, rewards, layout);
    }

    /** Status 1: paid out; otherwise under review. */
    static int statusText(ReceivedReward reward) {
        return reward.getStatus() == 1 ? R.string.str_rr_status_paid : R.string.str_rr_status_review;
    }

    /**
     * The time text replaces every T with a space, so a timestamp with a T between its date and
     * time parts shows a space there instead. The amount is the value followed by 元.
     */
    @Override
    protected void convert(View view, ReceivedReward reward, int position) {
        ((TextView) view.findViewById(R.id.amount)).setText(reward.getAmount() + "元");
        ((TextView) view.findViewById(R.id.method)).setText(reward.getMethod());
        ((TextView) view.findViewById(R.id.time)).setText(reward.getCreateTime().replace('T', ' '));
        ((TextView) view.findViewById(R.id.status)).setText(statusText(reward));
    }
}
