/*
 * Carries the parameters returned for starting an in-app payment: app id, prepay id, nonce,
 * package, partner id, signature and timestamp, plus the ApiResult status. Every value is a string
 * stored exactly as set. Nothing here computes or checks the signature, and the timestamp is text
 * rather than a number.
 */
package cn.alrivik.app.api.entity;

public class AppRecharge extends ApiResult {

	private static final long serialVersionUID = 1L;
	private String AppId;
	private String PrepayId;
	private String NonceStr;
	private String Package;
	private String PartnerId;
	private String Sign;
	private String Timestamp;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getPrepayId() {
		return PrepayId;
	}

	public void setPrepayId(String prepayId) {
		PrepayId = prepayId;
	}

	public String getNonceStr() {
		return NonceStr;
	}

	public void setNonceStr(String nonceStr) {
		NonceStr = nonceStr;
	}

	public String getPackage() {
		return Package;
	}

	/**
	 * The parameter has the same name as the field, so this. is required. Without it, the
	 * assignment would write the parameter back to itself and leave the field null.
	 */
	public void setPackage(String Package) {
		this.Package = Package;
	}

	public String getPartnerId() {
		return PartnerId;
	}

	public void setPartnerId(String partnerId) {
		PartnerId = partnerId;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public String getTimestamp() {
		return Timestamp;
	}

	public void setTimestamp(String timestamp) {
		Timestamp = timestamp;
	}

	/**
	 * Static accessor for the serialization version constant. It belongs to the class, not to any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "AppRecharge [AppId=" + AppId + ", PrepayId=" + PrepayId
				+ ", NonceStr=" + NonceStr + ", Package=" + Package
				+ ", PartnerId=" + PartnerId + ", Sign=" + Sign
				+ ", Timestamp=" + Timestamp + "]";
	}

}
