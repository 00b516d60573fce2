/*
 * Confirms a reward claim by showing the message passed in the "content" extra. Whether that
 * message contains "请等待审核" decides both the button label and what the button does. When it does,
 * the button opens the claim log. Otherwise the button asks ActivityStack to close the earlier
 * screens of the claim flow and sets TabActivity.pendingTab to 2. In both cases this screen then
 * finishes itself.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.ActivityStack;
import cn.alrivik.app.widget.TitleLayout;

public class ReceiveRewardSuccessActivity extends BaseActivity implements View.OnClickListener {

    private String message;

    private TextView contentText = null;
    private Button actionButton = null;

    /**
     * The message must be non-null, because initViews and onClick both call contains on it.
     */
    public static void start(Context context, String message) {
        Intent intent = new Intent(context, ReceiveRewardSuccessActivity.class);
        intent.putExtra("content", message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_reward_success);
        message = getIntent().getStringExtra("content");
        setupTitle();
        initViews();
    }

    private void setupTitle() {
        TitleLayout layout = (TitleLayout) findViewById(R.id.title_layout);
        layout.setBackVisible(true);
        layout.setTitle(R.string.str_receive_reward);
    }

    private void initViews() {
        contentText = (TextView) findViewById(R.id.txt);
        actionButton = (Button) findViewById(R.id.show_btn);
        actionButton.setOnClickListener(this);
        contentText.setText(message);
        // The same substring test is repeated in onClick, so the label shown here always matches
        // the action taken there.
        if(message.contains("请等待审核")) {
            actionButton.setText("查看审核进度");
        } else {
            actionButton.setText("查看账户余额");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_btn:
                if(message.contains("请等待审核")) {
                    ReceivedRewardsActivity.start(this);
                } else {
                    // Each earlier screen of the claiming path is named by class to ActivityStack,
                    // from the Alipay screen back to GoldMedalAmbActivity.
                    ActivityStack.getInstance().finishActivity(Receive2AlipayActivity.class);
                    ActivityStack.getInstance().finishActivity(ReceiveRewardActivity.class);
                    ActivityStack.getInstance().finishActivity(MyRewardActivity.class);
                    ActivityStack.getInstance().finishActivity(GoldMedalAmbActivity.class);
                    // pendingTab is a static field, so the value 2 stays set after this screen
                    // finishes.
                    TabActivity.pendingTab = 2;
                }
                // Both branches end by finishing this screen.
                finish();
                break;
        }
    }

}
