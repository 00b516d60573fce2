/*
 * Response holding a Count and a list of CommonItem rows, plus the ApiResult status. Count is
 * stored on its own and is never checked against the list size.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class CommonResult extends ApiResult{

	private static final long serialVersionUID = 1L;
	private int Count;
	private List<CommonItem> Rows;
	public int getCount() {
		return Count;
	}
	public void setCount(int count) {
		Count = count;
	}
	public List<CommonItem> getRows() {
		return Rows;
	}
	public void setRows(List<CommonItem> rows) {
		Rows = rows;
	}

	@Override
	public String toString() {
		// Leaves out the inherited status fields.
		return "CommonResult{" +
				"Count=" + Count +
				", Rows=" + Rows +
				'}';
	}
}
