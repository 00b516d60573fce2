/*
 * Response listing recharge tiers, plus the ApiResult status. Count and Rows are separate fields,
 * and nothing here keeps Count equal to Rows.size(), so the two can differ.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class AvailableRechargeItems extends ApiResult {
	private int Count;
	private List<AvailableRechargeItem> Rows;
	
	
	
	public int getCount() {
		return Count;
	}



	public void setCount(int count) {
		Count = count;
	}



	public List<AvailableRechargeItem> getRows() {
		return Rows;
	}



	public void setRows(List<AvailableRechargeItem> rows) {
		Rows = rows;
	}



	@Override
	public String toString() {
		return "AvailableRechargeItems{" +
				"Count=" + Count +
				", Rows=" + Rows +
				'}';
	}
}
