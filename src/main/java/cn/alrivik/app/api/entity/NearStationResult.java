/*
 * Response with a Count and a list of NearStation rows, plus the ApiResult status. Count arrives
 * as its own field and need not equal the number of rows.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class NearStationResult extends ApiResult {

	private static final long serialVersionUID = 1L;
	private int Count;
	private List<NearStation> Rows;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public List<NearStation> getRows() {
		return Rows;
	}

	public void setRows(List<NearStation> rows) {
		Rows = rows;
	}


	@Override
	public String toString() {
		// Prints only Count and the rows, without the status fields.
		return "NearStationResult [Count=" + Count + ", Rows=" + Rows + "]";
	}

}
