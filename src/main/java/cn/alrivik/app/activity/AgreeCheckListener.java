/*
 * Re-runs the registration form's input check each time the agreement box is ticked or unticked,
 * so the check sees the new state.
 */
package cn.alrivik.app.activity;

import android.widget.CompoundButton;

public class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final RegisterActivity activity;

    public AgreeCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.checkInput();
    }
}
