/*
 * Dismisses the dialog passed at construction when the view is clicked; it keeps no reference to
 * the activity.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.view.View;

public class RuleDialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    public RuleDialogCloseListener(GoldMedalAmbActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
