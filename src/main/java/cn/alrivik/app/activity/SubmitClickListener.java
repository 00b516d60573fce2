/*
 * Sends the feedback field's current text to the activity's submitFeedback when the view is
 * clicked.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {
    private final FeedbackActivity activity;

    public SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback(activity.feedbackEdit.getText().toString());
    }
}
