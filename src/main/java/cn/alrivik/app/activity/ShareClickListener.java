/*
 * Shares the promoter QR code content cached under "promoterQrCode", through a fresh
 * ActivityResultHandler kept on the activity.
 */
package cn.alrivik.app.activity;

import android.view.View;

import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.ActivityResultHandler;

/**
 * Shares the promoter link through the system chooser.
 */
public class ShareClickListener implements View.OnClickListener {
	private final SpreadCodeActivity activity;

	public ShareClickListener(SpreadCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QrCode qrCode = CacheManager.getInstance().get("promoterQrCode", QrCode.class);
		// If nothing has been cached under that key yet, the click does nothing and no share
		// starts.
		if (qrCode == null) {
			return;
		}
		// A new handler is created on every click and kept in the activity's shareHelper field,
		// replacing any earlier one.
		activity.shareHelper = new ActivityResultHandler(activity);
		activity.shareHelper.share(qrCode.getQrCode());
	}
}
