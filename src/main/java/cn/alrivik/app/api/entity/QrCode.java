/*
 * Holds a QR code string and its expiry value as an API result that extends ApiResult; the setters
 * and getters only store and return the values.
 */
package cn.alrivik.app.api.entity;

public class QrCode extends ApiResult {
    private static final long serialVersionUID = 1L;
    
    private String QrCode;
    private int ExpireTime;
    
	public String getQrCode() {
		return QrCode;
	}
	public void setQrCode(String qrCode) {
		QrCode = qrCode;
	}
	public int getExpireTime() {
		return ExpireTime;
	}
	public void setExpireTime(int expireTime) {
		ExpireTime = expireTime;
	}
	
	@Override
	public String toString() {
		// ExpireTime is 0 when it was never set, so the output then reads ExpireTime=0.
		return "QrCode [QrCode=" + QrCode + ", ExpireTime=" + ExpireTime + "]";
	}
	
    
}
