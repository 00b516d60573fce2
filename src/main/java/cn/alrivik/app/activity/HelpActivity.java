/*
 * Lists six help topics. Tapping one opens WebActivity with that topic's Chinese title and the
 * address of its help page. The activity is the one click listener for all six rows, and onClick
 * maps each row id to its title and page. Clicks with any other id do nothing.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.widget.TitleLayout;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout regHelpItem = null;
    private RelativeLayout rechargeHelpItem = null;
    private RelativeLayout useHelpItem = null;
    private RelativeLayout changePasswordHelpItem = null;
    private RelativeLayout recoverPasswordHelpItem = null;
    private RelativeLayout securityHelpItem = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle(R.string.str_help_title);
        titleLayout.setBackVisible(true);
    }

    /**
     * Each of these ids must exist in activity_help. findViewById returns null for a missing id,
     * and the setOnClickListener call below would then throw.
     */
    private void initViews() {
        regHelpItem = (RelativeLayout) findViewById(R.id.help_reg);
        rechargeHelpItem = (RelativeLayout) findViewById(R.id.help_recharge);
        useHelpItem = (RelativeLayout) findViewById(R.id.help_jiayou);
        changePasswordHelpItem = (RelativeLayout) findViewById(R.id.help_change_passwd);
        recoverPasswordHelpItem = (RelativeLayout) findViewById(R.id.help_zhaohui);
        securityHelpItem = (RelativeLayout) findViewById(R.id.help_security);

        regHelpItem.setOnClickListener(this);
        rechargeHelpItem.setOnClickListener(this);
        useHelpItem.setOnClickListener(this);
        changePasswordHelpItem.setOnClickListener(this);
        recoverPasswordHelpItem.setOnClickListener(this);
        securityHelpItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matching on view id works because all six rows share this listener. A new row needs both
        // a setOnClickListener call in initViews and a case here.
        switch (v.getId()) {
            case R.id.help_reg:
                // Each case passes a title and a page address to WebActivity.start. All six
                // addresses share one host and directory.
                WebActivity.start(this, "如何注册安驰账户？", "http://help.example/weixinyindao/zhuce1.html");
                break;
            case R.id.help_recharge:
                WebActivity.start(this, "如何为安驰账户充值？", "http://help.example/weixinyindao/chongzhi.html");
                break;
            case R.id.help_jiayou:
                WebActivity.start(this, "如何使用安驰账户？", "http://help.example/weixinyindao/shiyong.html");
                break;
            case R.id.help_change_passwd:
                WebActivity.start(this, "如何修改消费密码？", "http://help.example/weixinyindao/xiugai.html");
                break;
            case R.id.help_zhaohui:
                WebActivity.start(this, "如何找回密码？", "http://help.example/weixinyindao/zhaohui.html");
                break;
            case R.id.help_security:
                WebActivity.start(this, "如何维护账号安全？", "http://help.example/weixinyindao/gaozhi.html");
                break;
        }
    }
}
