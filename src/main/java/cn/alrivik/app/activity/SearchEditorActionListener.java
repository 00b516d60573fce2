/*
 * Runs a search for the field's current text when the keyboard's editor action fires, updating the
 * activity's current keyword first.
 */
package cn.alrivik.app.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search key searches for the typed text.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SelectRechargeAccountActivity activity;

    public SearchEditorActionListener(SelectRechargeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyword is stored before searching so SearchCallback's staleness check compares
        // against this text. No actionId is tested, so any editor action triggers a search.
        activity.keyword = v.getText().toString();
        activity.search(activity.keyword);
        // Returning true marks the action as handled.
        return true;
    }
}
