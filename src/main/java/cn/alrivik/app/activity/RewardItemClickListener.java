package cn.alrivik.app.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a reward row: the same as the receive button.
 */
public class RewardItemClickListener extends ReceiveRewardClickListener implements AdapterView.OnItemClickListener {

    public RewardItemClickListener(MyRewardActivity activity) {
        super(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onClick(view);
    }
}
