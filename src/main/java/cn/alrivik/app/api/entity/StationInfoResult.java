/*
 * Wraps a single CommonItem model as an API result, exposes it through a getter and a setter, and
 * prints it in toString.
 */
package cn.alrivik.app.api.entity;

public class StationInfoResult extends ApiResult {

	private CommonItem Model;


	public CommonItem getModel() {
		return Model;
	}

	public void setModel(CommonItem model) {
		Model = model;
	}

	@Override
	public String toString() {
		return "StationInfoResult{" +
				"Model=" + Model +
				'}';
	}
}
