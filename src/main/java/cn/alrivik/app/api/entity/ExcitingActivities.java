/*
 * Response carrying a list of Activities entries with the ApiResult status. The field shares its
 * name with its element type, which Java allows.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class ExcitingActivities extends ApiResult {

	private static final long serialVersionUID = 1L;

	private List<Activities> Activities;

	public List<Activities> getActivities() {
		return Activities;
	}

	public void setActivities(List<Activities> activities) {
		Activities = activities;
	}

}
