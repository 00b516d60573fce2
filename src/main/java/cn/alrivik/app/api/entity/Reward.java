/*
 * Holds one reward row for a user, made of a nickname, an avatar link, a user status, a reward
 * method, a reward status and an amount, all stored as strings that setters fill in.
 */
package cn.alrivik.app.api.entity;

public class Reward {
	private String Nickname;// 昵称
	private String UserStatus;// 用户状态，用户暂未加油/接受消费/接受充值/接受消费和充值
	private String HeadImgUrl;// 头像
	private String PromotionMethod;// 奖励方式
	private String PromotionStatus;// 奖励状态，未领取/已领取
	/**
	 * The amount is kept as text, so callers must parse it before any arithmetic, and an unset
	 * value stays null rather than zero.
	 */
	private String Received;// 奖励金额
	

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public String getUserStatus() {
		return UserStatus;
	}

	public void setUserStatus(String userStatus) {
		UserStatus = userStatus;
	}

	public String getHeadImgUrl() {
		return HeadImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		HeadImgUrl = headImgUrl;
	}

	public String getPromotionMethod() {
		return PromotionMethod;
	}

	public void setPromotionMethod(String promotionMethod) {
		PromotionMethod = promotionMethod;
	}

	public String getPromotionStatus() {
		return PromotionStatus;
	}

	public void setPromotionStatus(String promotionStatus) {
		PromotionStatus = promotionStatus;
	}

	public String getReceived() {
		return Received;
	}

	public void setReceived(String received) {
		Received = received;
	}

	@Override
	public String toString() {
		// Fields print as they are, so an unset Received shows as Received=null and an empty one
		// as Received=.
		return "Reward [Nickname=" + Nickname + ", UserStatus=" + UserStatus + ", HeadImgUrl=" + HeadImgUrl
				+ ", PromotionMethod=" + PromotionMethod + ", PromotionStatus=" + PromotionStatus + ", Received="
				+ Received + "]";
	}

	
}
