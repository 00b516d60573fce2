/*
 * Shares the promoter QR code content cached under "promoterQrCode", using a fresh
 * ActivityResultHandler kept on the activity.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.view.View;

import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.ActivityResultHandler;

/**
 * The share button of the spread-code dialog: closes the dialog and shares the promoter link.
 */
public class SpreadCodeDialogShareClickListener implements View.OnClickListener {
    private final GoldMedalAmbActivity activity;
    private final Dialog dialog;

    public SpreadCodeDialogShareClickListener(GoldMedalAmbActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        QrCode qrCode = CacheManager.getInstance().get("promoterQrCode", QrCode.class);
        // With nothing cached the click returns early, and the dialog stays open.
        if (qrCode == null) {
            return;
        }
        // The dialog is closed before sharing starts, so it is not left open behind the share
        // flow.
        dialog.dismiss();
        // The handler is created on every click and stored in the activity's activityResultHandler
        // field, replacing any earlier one.
        activity.activityResultHandler = new ActivityResultHandler(activity);
        activity.activityResultHandler.share(qrCode.getQrCode());
    }
}
