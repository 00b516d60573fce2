/*
 * Asks the activity to show its spread-code dialog when the view is clicked.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class SpreadCodeClickListener implements View.OnClickListener {
    private final GoldMedalAmbActivity activity;

    public SpreadCodeClickListener(GoldMedalAmbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSpreadCodeDialog();
    }
}
