/*
 * Pairs a Count with a list of ReceivedReward rows as an API result; the getter returns the same
 * list reference that was set, and Count is not tied to the size of the list.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class ReceiveRewardLogs extends ApiResult {
	private static final long serialVersionUID = 1L;

	private int Count;
	private List<ReceivedReward> Rows;
	
	public int getCount() {
		return Count;
	}
	
	public void setCount(int count) {
		Count = count;
	}
	
	public List<ReceivedReward> getRows() {
		return Rows;
	}
	
	public void setRows(List<ReceivedReward> rows) {
		Rows = rows;
	}
	
	
}
