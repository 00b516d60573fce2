/*
 * Binds each Reward to one row through the base adapter, which inflates the given layout and calls
 * convert for every visible row.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.BaseListAdapter;
import cn.alrivik.app.api.entity.Reward;

/**
 * One referred user per row: nickname, what the user did, the reward's method, status and amount.
 */
public class RewardListAdapter extends BaseListAdapter<Reward> {

    /**
     * Only the context, list and layout reach the base adapter, which reads the list it is given
     * directly, so later changes to that list show after notifyDataSetChanged.
     */
    public RewardListAdapter(MyRewardActivity activity, Context context, List<Reward> rewards, int layout) {
        super(context, rewards, layout);
    }

    /**
     * Each field is set on every call, so a reused row never keeps text from a previous reward;
     * the amount is string-concatenated with 元, so it appears in its plain string form.
     */
    @Override
    protected void convert(View view, Reward reward, int position) {
        ((TextView) view.findViewById(R.id.nickname)).setText(reward.getNickname());
        ((TextView) view.findViewById(R.id.user_status)).setText(reward.getUserStatus());
        ((TextView) view.findViewById(R.id.promotion_method)).setText(reward.getPromotionMethod());
        ((TextView) view.findViewById(R.id.promotion_status)).setText(reward.getPromotionStatus());
        ((TextView) view.findViewById(R.id.received)).setText(reward.getReceived() + "元");
    }
}
