/*
 * Shows the reward-claiming options for the signed-in promoter in a grid, with a tip line for the
 * chosen option and buttons to claim to balance or through Alipay. onCreate inflates the layout,
 * sets the title and then runs initViews. initViews wires the listeners, sets the Alipay button
 * from the promoter role and binds the adapter over the shared methods list. It then starts the
 * method-loading task and, if a "ReceiveRewardMethod" cache entry exists, fills the grid from it
 * straight away. updateTip and updateButtons render whichever ReceiveMethod they are given, and
 * the click handler hands off to a task or to the Alipay screen.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.ReceiveMethod;
import cn.alrivik.app.api.entity.ReceiveMethodResult;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveRewardActivity extends BaseActivity implements View.OnClickListener {

    private GridView rewardGrid = null;
    SelectableAdapter<ReceiveMethod> adapter = null;
    /**
     * Backing list handed to the adapter, so the adapter and this field see the same rows.
     */
    List<ReceiveMethod> methods = new ArrayList<>();
    int selectedPosition = 0;
    private TextView tipView = null;
    private Button receiveToBalanceButton = null;
    private Button receiveToAlipayButton = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReceiveRewardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_reward);
        setupTitle();
        initViews();
    }

    private void setupTitle() {
        TitleLayout layout = (TitleLayout) findViewById(R.id.title_layout);
        layout.setTitle(R.string.str_receive_reward);
        layout.setBackVisible(true);
    }

    private void initViews() {
        rewardGrid = (GridView) findViewById(R.id.gridView);
        tipView =  (TextView) findViewById(R.id.tip);
        receiveToBalanceButton = (Button) findViewById(R.id.receive_to_blance_btn);
        receiveToAlipayButton = (Button) findViewById(R.id.receive_to_alipay_btn);
        receiveToBalanceButton.setOnClickListener(this);
        receiveToAlipayButton.setOnClickListener(this);
        // Only the two role strings below change the Alipay button. Any other role, including
        // null, leaves it as the layout defines it.
        String role = AccountInfo.getUser().getPromoterRole();
        if("金牌大使".equals(role)){
            receiveToAlipayButton.setVisibility(View.GONE);
            receiveToAlipayButton.setEnabled(false);
        } else if("授权大使".equals(role)){
            receiveToAlipayButton.setVisibility(View.VISIBLE);
            receiveToAlipayButton.setEnabled(true);
        }
        // The adapter wraps the same list object as the methods field, so adding through the
        // adapter fills that list.
        adapter = new ReceiveMethodAdapter(this, this, methods, R.layout.quickly_gas_gird_item);
        rewardGrid.setAdapter(adapter);
        rewardGrid.setOnItemClickListener(new ReceiveMethodItemClickListener(this));
        // The loading task is started before the cache is read, so cached rows are put in place
        // right after the task starts.
        loadMethods();
        ReceiveMethodResult result = CacheManager.getInstance().get("ReceiveRewardMethod", ReceiveMethodResult.class);
        if(result != null) {
            // Clearing first replaces any existing rows rather than appending, so a cached result
            // never doubles the grid.
            adapter.clear();
            adapter.addAll(result.getRows());
            // The tip is refreshed from the adapter's selected item, so the adapter must report a
            // non-null selection once rows are added.
            updateTip(adapter.getSelectedItem());
        }
    }

    /**
     * The method must be non-null, because isEnable is called on it directly. For an enabled
     * method with number 5 and amount 20, the tip reads "本次领奖将消耗人数：5人" followed by a newline and
     * "领取奖励：20元". A method that is not enabled gets the fixed refusal text.
     */
    void updateTip(ReceiveMethod method) {
        if(method.isEnable()) {
            tipView.setText("本次领奖将消耗人数：" + method.getNumber() + "人\n" +
                    "领取奖励：" + method.getAmount() + "元");
        } else {
            tipView.setText("未达到条件，不能领取。");
        }
    }

    /**
     * The role is read from AccountInfo on every call. For "金牌大使" only the balance button is
     * toggled, while for "授权大使" both buttons follow the method. Any other role changes nothing. A
     * disabled button also gets the pressed-shape background so it looks inactive.
     */
    void updateButtons(ReceiveMethod method){
        if("金牌大使".equals(AccountInfo.getUser().getPromoterRole())) {
            if(method.isEnable()) {
                receiveToBalanceButton.setEnabled(true);
                receiveToBalanceButton.setBackgroundResource(R.drawable.filled_btn_bg);
            } else {
                receiveToBalanceButton.setEnabled(false);
                receiveToBalanceButton.setBackgroundResource(R.drawable.shape_btn_pressed);
            }
        } else if("授权大使".equals(AccountInfo.getUser().getPromoterRole())){
            if(method.isEnable()) {
                receiveToAlipayButton.setEnabled(true);
                receiveToAlipayButton.setBackgroundResource(R.drawable.filled_btn_bg);
                receiveToBalanceButton.setEnabled(true);
                receiveToBalanceButton.setBackgroundResource(R.drawable.filled_btn_bg);
            } else {
                receiveToAlipayButton.setEnabled(false);
                receiveToAlipayButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                receiveToBalanceButton.setEnabled(false);
                receiveToBalanceButton.setBackgroundResource(R.drawable.shape_btn_pressed);
            }
        }
    }

    private void loadMethods() {
        new LoadReceiveMethodsTask(this, this).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receive_to_blance_btn:
                receiveToBalance();
                break;
            case R.id.receive_to_alipay_btn:
                // The Alipay screen receives the item currently selected in the adapter, not the
                // unused selectedPosition field.
                Receive2AlipayActivity.start(this, adapter.getSelectedItem());
                break;
        }
    }

    /**
     * Claiming to balance is delegated entirely to ReceiveToBalanceTask, which gets this activity
     * as both of its arguments.
     */
    private void receiveToBalance() {
        new ReceiveToBalanceTask(this, this).execute();
    }

}
