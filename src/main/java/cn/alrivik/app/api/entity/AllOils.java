/*
 * Response that holds a list of Oil entries alongside the ApiResult status fields.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class AllOils extends ApiResult {

	private List<Oil> Oils;

	public List<Oil> getOils() {
		return Oils;
	}

	public void setOils(List<Oil> oils) {
		Oils = oils;
	}

}
