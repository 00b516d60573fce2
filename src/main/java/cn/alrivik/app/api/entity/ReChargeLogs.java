/*
 * Wraps a list of ReChargeLog entries and a Count as an API result; Count is stored separately and
 * is never derived from the size of the list here.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class ReChargeLogs extends ApiResult {
	
	private static final long serialVersionUID = 1L;

	private List<ReChargeLog> RechargeLogs;
	private int Count;

	public List<ReChargeLog> getRechargeLogs() {
		return RechargeLogs;
	}

	public void setRechargeLogs(List<ReChargeLog> rechargeLogs) {
		RechargeLogs = rechargeLogs;
	}


	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

}
