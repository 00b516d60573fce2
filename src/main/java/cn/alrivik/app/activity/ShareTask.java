package cn.alrivik.app.activity;

import android.content.Context;

/**
 * Fetches the promoter link, caches it and shows its QR code in the screen's qrCodeImage.
 */
public class ShareTask extends QrCodeTask {

	public ShareTask(SpreadCodeActivity activity, Context context) {
		super(activity, context, activity.qrCodeImage, activity.qrCodeImage);
	}
}
