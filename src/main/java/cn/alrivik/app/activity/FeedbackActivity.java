/*
 * Collects free-text feedback and sends it when the title's send text is tapped through
 * SubmitClickListener. submitFeedback rejects an empty entry with a toast. Otherwise it puts the
 * text under "Opinion" and starts a new thread that runs FeedbackSubmitRunnable with that map.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.TitleLayout;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    EditText feedbackEdit = null;

    /**
     * Created together with the activity. It is package-private, so other classes in the package
     * can reach it.
     */
    Handler handler = new FeedbackHandler(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    private void initViews() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
        titleLayout.setTitle("意见反馈");
        titleLayout.setRightText("发送");
        titleLayout.setBackVisible(true);
        titleLayout.setRightTextVisible(true);
        titleLayout.setRightTextClickListener(new SubmitClickListener(this));
    }

    void submitFeedback(String feedback) {
        // Empty input only shows a toast, and no request is made.
        if (StringUtils.isEmpty(feedback)) {
            ToastUtil.show(this, "请填写内容");
        } else {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Opinion", feedback);

            new Thread(new FeedbackSubmitRunnable(this, parameters)).start();
        }
    }
}
