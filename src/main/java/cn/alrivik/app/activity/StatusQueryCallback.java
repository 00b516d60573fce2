/*
 * Implements the ApiTask callback that re-reads one recharge order's status by its log id. On
 * success it writes the status into the activity's trading_status view.
 */
package cn.alrivik.app.activity;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.YouTongRechargeOrder;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Asks the server for the recharge order's current status and shows it.
 */
public class StatusQueryCallback implements ApiTask.Callback<YouTongRechargeOrder> {
	private final TradingDetailActivity activity;
	/**
	 * The id is read from activity.order when the callback is built, so that order must already be
	 * set. Repeated queries keep this id even if the order changes later.
	 */
	private final int orderId;

	public StatusQueryCallback(TradingDetailActivity activity) {
		this.activity = activity;
		this.orderId = activity.order.getRechargeLogId();
	}

	@Override
	public YouTongRechargeOrder request() {
		Map<String, Object> params = new HashMap<>();
		// The order is identified to the server only by this "Id" entry, sent together with the
		// current token.
		params.put("Id", orderId);
		return ApiClient.getInstance().getRechargeOrder(AccountInfo.getToken(), params);
	}

	@Override
	public void onResult(YouTongRechargeOrder result) {
		// The text is changed only when showIfFailed reports no failure; on failure the old status
		// stays on screen.
		if (!ToastUtil.showIfFailed(activity, result)) {
			((TextView) activity.findViewById(R.id.trading_status)).setText(result.getStatus());
		}
	}
}
