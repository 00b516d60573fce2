package cn.alrivik.app.activity;

/**
 * The share icon of the title: the same as the share button.
 */
public class ShareTitleClickListener extends ShareClickListener {

	public ShareTitleClickListener(SpreadCodeActivity activity) {
		super(activity);
	}
}
