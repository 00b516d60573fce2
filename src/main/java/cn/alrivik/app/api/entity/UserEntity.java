/*
 * Carries a user's account summary as an API result: phone, balance, recharge and consume totals,
 * red-envelope and discount amounts, points, identity and profile text, promoter role, WeChat
 * nickname and a station member count. Amounts are doubles and text values are strings. Nothing
 * here computes one value from another, so Balance is never checked against the totals.
 */
package cn.alrivik.app.api.entity;

public class UserEntity extends ApiResult {
	private static final long serialVersionUID = 1L;

	private String Phone;
	private double Balance;
	private double RechargeTotal;
	private double ConsumeTotal;
	private double RedEnvelope;
	private double DiscountTotal;
	/**
	 * This field shares its name with the Point class but is a plain double, so setPoint takes a
	 * number.
	 */
	private double Point;
	private String IdCard;
	private String UserName;
	private String HeadImgUrl;
	private String PromoterRole;
	private String WeChatNickName;
	/**
	 * StationMemberCount stays 0 when the result never sets it.
	 */
	private int StationMemberCount;
	
	public String getPhone() {
		return Phone;
	}
	
	/**
	 * Each setter assigns the capitalized field from the lowercase parameter, so giving a
	 * parameter the same name as its field would turn the assignment into a self-assignment.
	 */
	public void setPhone(String phone) {
		Phone = phone;
	}
	
	public double getBalance() {
		return Balance;
	}
	
	public void setBalance(double balance) {
		Balance = balance;
	}
	
	public double getRechargeTotal() {
		return RechargeTotal;
	}
	
	public void setRechargeTotal(double rechargeTotal) {
		RechargeTotal = rechargeTotal;
	}
	
	public double getConsumeTotal() {
		return ConsumeTotal;
	}
	
	public void setConsumeTotal(double consumeTotal) {
		ConsumeTotal = consumeTotal;
	}
	
	public double getRedEnvelope() {
		return RedEnvelope;
	}
	
	public void setRedEnvelope(double redEnvelope) {
		RedEnvelope = redEnvelope;
	}
	
	public double getDiscountTotal() {
		return DiscountTotal;
	}
	
	public void setDiscountTotal(double discountTotal) {
		DiscountTotal = discountTotal;
	}
	
	public double getPoint() {
		return Point;
	}
	
	public void setPoint(double point) {
		Point = point;
	}
	
	public String getIdCard() {
		return IdCard;
	}
	
	public void setIdCard(String idCard) {
		IdCard = idCard;
	}
	
	public String getUserName() {
		return UserName;
	}
	
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	public String getHeadImgUrl() {
		return HeadImgUrl;
	}
	
	public void setHeadImgUrl(String headImgUrl) {
		HeadImgUrl = headImgUrl;
	}
	
	public String getPromoterRole() {
		return PromoterRole;
	}
	
	public void setPromoterRole(String promoterRole) {
		PromoterRole = promoterRole;
	}
	
	public String getWeChatNickName() {
		return WeChatNickName;
	}
	
	public void setWeChatNickName(String weChatNickName) {
		WeChatNickName = weChatNickName;
	}
	
	public int getStationMemberCount() {
		return StationMemberCount;
	}
	
	public void setStationMemberCount(int stationMemberCount) {
		StationMemberCount = stationMemberCount;
	}
	
	@Override
	public String toString() {
		// String fields are wrapped in single quotes and numbers are not, so an unset Phone prints
		// as Phone='null' and a Balance of 50 prints as Balance=50.0.
		return "UserEntity{" +
				"Phone='" + Phone + '\'' +
				", Balance=" + Balance +
				", RechargeTotal=" + RechargeTotal +
				", ConsumeTotal=" + ConsumeTotal +
				", RedEnvelope=" + RedEnvelope +
				", DiscountTotal=" + DiscountTotal +
				", Point=" + Point +
				", IdCard='" + IdCard + '\'' +
				", UserName='" + UserName + '\'' +
				", HeadImgUrl='" + HeadImgUrl + '\'' +
				", PromoterRole='" + PromoterRole + '\'' +
				", WeChatNickName='" + WeChatNickName + '\'' +
				", StationMemberCount=" + StationMemberCount +
				'}';
	}
}
