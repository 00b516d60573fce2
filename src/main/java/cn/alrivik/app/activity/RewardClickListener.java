package cn.alrivik.app.activity;

/**
 * The reward button: opens the user's rewards, as the reward icon of the ambassador screen does.
 */
public class RewardClickListener extends GoldMedalRewardClickListener {

	public RewardClickListener(SpreadCodeActivity activity) {
		super(activity);
	}
}
