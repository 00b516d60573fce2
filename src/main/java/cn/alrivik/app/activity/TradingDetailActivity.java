/*
 * Shows the details of one recharge order, which start passes as a Serializable extra under
 * "rechargeOrder". The title hides the back button, and its right-hand text gets
 * TitleBackListener. initViews fills six text views from the order, or leaves the layout text when
 * no order arrived. refreshStatus runs an ApiTask whose StatusQueryCallback holds this activity.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.YouTongRechargeOrder;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.widget.TitleLayout;

public class TradingDetailActivity extends BaseActivity{

	YouTongRechargeOrder order = null;

	public static void start(Context context, YouTongRechargeOrder order){
		Intent intent = new Intent(context, TradingDetailActivity.class);
		intent.putExtra("rechargeOrder", order);
		context.startActivity(intent);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acrivity_trading_detail);

		Intent intent = getIntent();
		order= (YouTongRechargeOrder) intent.getSerializableExtra("rechargeOrder");
		initTitle();
		initViews();
	}

	private void initTitle(){
		// The title comes from BaseActivity's getTitleLayout, not from findViewById as on the
		// other screens.
		TitleLayout titleLayout = getTitleLayout();
		titleLayout.setTitle("交易详情");
		titleLayout.setRightText("完成");
		titleLayout.setRightTextVisible(true);
		titleLayout.setBackVisible(false);
		titleLayout.setRightTextClickListener(new TitleBackListener(this));
	}

	private void initViews(){
		TextView amountText = (TextView) findViewById(R.id.trading_amount); //交易金额
		TextView stationNameText = (TextView) findViewById(R.id.station_name); //加油站名称
		TextView orderIdText = (TextView) findViewById(R.id.trading_order_id); //交易流水号
		TextView tradingTimeText = (TextView) findViewById(R.id.trading_time); //交易时间
		TextView statusText = (TextView) findViewById(R.id.trading_status); //交易状态
		TextView payWayText = (TextView) findViewById(R.id.pay_way);//支付方式

		// A missing extra leaves order null, and every field then keeps its layout text.
		if(order != null) {
			amountText.setText("￥" + order.getAmount());
			stationNameText.setText(order.getStationName());
			// Concatenating with "" turns the id into text; a plain int passed to setText would be
			// read as a resource id.
			orderIdText.setText(order.getRechargeLogId() + "");
			tradingTimeText.setText(order.getCreateTime());
			statusText.setText(order.getStatus());
			payWayText.setText(order.getPaymentMode());
		}
	}

	/**
	 * This method only sends the request; StatusQueryCallback handles the response.
	 */
	final void refreshStatus() {
		new ApiTask<>(this, new StatusQueryCallback(this)).execute();
	}
}
