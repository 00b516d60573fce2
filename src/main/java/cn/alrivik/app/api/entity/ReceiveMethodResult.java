/*
 * Wraps a Count and a list of ReceiveMethod rows as an API result; the getter returns the same
 * list reference it was given, and toString prints each row through that row's own toString.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class ReceiveMethodResult extends ApiResult {
	
	private static final long serialVersionUID = 1L;

	private int Count;

	private List<ReceiveMethod> Rows;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public List<ReceiveMethod> getRows() {
		return Rows;
	}

	public void setRows(List<ReceiveMethod> rows) {
		Rows = rows;
	}

	@Override
	public String toString() {
		return "ReceiveMethodResult [Count=" + Count + ", Rows=" + Rows + "]";
	}

	
	
}
