/*
 * Response listing Reward rows with a separate Count, plus the ApiResult status. Nothing here
 * keeps Count equal to the number of rows.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class MyRewardsResult extends ApiResult {

	private static final long serialVersionUID = 1L;

	private int Count;
	private List<Reward> Rows;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public List<Reward> getRows() {
		return Rows;
	}

	public void setRows(List<Reward> rows) {
		Rows = rows;
	}

	

}
