/*
 * Response listing Province entries, held in a field that has the same name as its element type.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class EnableProvince extends ApiResult {

	private List<Province> Province;

	public List<Province> getProvince() {
		return Province;
	}

	public void setProvince(List<Province> province) {
		Province = province;
	}

}
