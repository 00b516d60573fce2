/*
 * Watches the search field and starts a new search after each edit, updating the activity's
 * current keyword first.
 */
package cn.alrivik.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again as the text changes.
 */
public class SearchTextWatcher implements TextWatcher {
    private final SelectRechargeAccountActivity activity;

    public SearchTextWatcher(SelectRechargeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit, even one character or a deletion, sets the keyword and starts a search.
        // Because the keyword changes first, replies for earlier text are dropped by
        // SearchCallback.
        activity.keyword = s.toString();
        activity.search(activity.keyword);
    }
}
