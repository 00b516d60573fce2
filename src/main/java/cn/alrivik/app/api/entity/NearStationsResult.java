/*
 * Same shape as NearStationResult, but its rows are Station rather than NearStation. The two class
 * names differ by a single letter, so choose the one whose element type the reply matches.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class NearStationsResult extends ApiResult {
	private int Count;
	private List<Station> Rows;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public List<Station> getRows() {
		return Rows;
	}

	public void setRows(List<Station> rows) {
		Rows = rows;
	}

}
