/*
 * One recharge tier: an id, a display name, a promotion flag and a slogan. It neither extends
 * ApiResult nor implements Serializable. AvailableRechargeItems holds these as its rows.
 */
package cn.alrivik.app.api.entity;

public class AvailableRechargeItem{

	//充值档位名称
	private String Name;
	private int Id;
	/**
	 * This is a primitive flag, so it reads false unless a setter assigns it.
	 */
	private boolean HasSalesPromotion;
	private String Slogan;
	
	
	
	public String getName() {
		return Name;
	}



	public void setName(String name) {
		Name = name;
	}



	public int getId() {
		return Id;
	}



	public void setId(int id) {
		Id = id;
	}



	public boolean isHasSalesPromotion() {
		return HasSalesPromotion;
	}



	public void setHasSalesPromotion(boolean hasSalesPromotion) {
		HasSalesPromotion = hasSalesPromotion;
	}



	public String getSlogan() {
		return Slogan;
	}



	public void setSlogan(String slogan) {
		Slogan = slogan;
	}



	@Override
	public String toString() {
		return "AvailableRechargeItem{" +
				"Name='" + Name + '\'' +
				", Id=" + Id +
				", HasSalesPromotion=" + HasSalesPromotion +
				", Slogan='" + Slogan + '\'' +
				'}';
	}
}
