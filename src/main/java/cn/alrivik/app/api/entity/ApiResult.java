/*
 * Base class for the response types. It carries the success flag, a result code and a message that
 * every reply shares. It is Serializable, so subclasses can be passed around as serialized
 * objects.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;

public class ApiResult implements Serializable {

	private static final long serialVersionUID = 1L;
	/**是否操作成功*/
	private boolean IsCompleted;
	/**接口响应码*/
	private int ResultCode;
	/**消息*/
	private String Message;
	
	/**
	 * Named isIsCompleted because the field is IsCompleted. Under bean naming, the property
	 * derived from this getter is isCompleted, so renaming either one changes that property name.
	 */
	public boolean isIsCompleted() {
		return IsCompleted;
	}
	public void setIsCompleted(boolean isCompleted) {
		IsCompleted = isCompleted;
	}
	public int getResultCode() {
		return ResultCode;
	}
	public void setResultCode(int resultCode) {
		ResultCode = resultCode;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	@Override
	public String toString() {
		return "ApiResult [IsCompleted=" + IsCompleted + ", ResultCode="
				+ ResultCode + ", Message=" + Message + "]";
	}
	
}
