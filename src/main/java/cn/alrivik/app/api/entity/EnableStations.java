/*
 * Response carrying a list of Station entries with the ApiResult status. The list is null until it
 * is set.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class EnableStations extends ApiResult {

	private static final long serialVersionUID = 1L;

	private List<Station> Stations;

	public List<Station> getStations() {
		return Stations;
	}

	public void setStations(List<Station> stations) {
		Stations = stations;
	}

}
