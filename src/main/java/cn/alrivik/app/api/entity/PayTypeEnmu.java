/*
 * Response carrying a list of PayType entries in the field Enmu, with the ApiResult status.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class PayTypeEnmu extends ApiResult {

	private List<PayType> Enmu;

	public List<PayType> getEnmu() {
		return Enmu;
	}

	public void setEnmu(List<PayType> enmu) {
		Enmu = enmu;
	}

}
