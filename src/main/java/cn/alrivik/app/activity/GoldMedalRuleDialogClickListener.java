/*
 * Asks the gold medal screen to show its rules dialog each time the view this listener is set on
 * is tapped.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class GoldMedalRuleDialogClickListener implements View.OnClickListener {
    private final GoldMedalAmbActivity activity;

    public GoldMedalRuleDialogClickListener(GoldMedalAmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRuleDialog();
    }
}
