/*
 * Builds the full address of each server endpoint the app calls. Every getter joins a fixed
 * relative path onto getBaseUrl(), so changing that one method moves every endpoint at once.
 * Nothing is cached or stored: each call returns a newly built string, and the only thing the
 * getters share is the base address.
 */
package cn.alrivik.app.api.urls;

public class ApiUrls {

	/**
	 * Returns the root that every other getter extends. It ends with a slash and none of the
	 * relative paths begins with one, so each join gives exactly one separator. If the trailing
	 * slash were dropped here, the host and the path would run together for every endpoint.
	 */
	public static  String getBaseUrl(){

		return System.getProperty("api.base.url", "https://api.fuelpay.example/");
	}

	/**用户相关
	 * 
	 */
	
	public static String getAppUserUrl(){
		
		// Paths come in two shapes: resource paths directly under api, such as this one, and
		// operation paths under api/action. The server treats these as separate routes, so a path
		// cannot be moved from one group to the other.
		return getBaseUrl() + "api/appuser";
	}
	public static String getSmsSendUrl(){
		
		return getBaseUrl() + "api/action/sms/send";
	}
	//推荐人二维码
	public static String getPromoterQrCodeUrl(){
		
		return getBaseUrl() + "api/action/Promoter/QrCode";
	}
	//二维码扫码支付
	public static String getQrCodePaymentUrl(){
		
		return getBaseUrl() + "api/action/qrcode/payment";
	}
	
	//一键支付状态
	public static String getQuickPayEnableUrl(){
		
		return getBaseUrl() + "api/action/quickpay/enable";
	}
	//一键支付开通
	public static String getQuickPayCreateUrl(){
		
		return getBaseUrl() + "api/action/quickpay/create";
	}
	//一键支付取消
	public static String getQuickPayCancelUrl(){
		
		return getBaseUrl() + "api/action/quickpay/cancel";
	}
	//充值记录查询
	public static String getRechargeLogUrl(){
		
		return getBaseUrl() + "api/rechargelog";
	}
	
	
	//订单列表
	public static String getOrderAppListUrl(){
		
		return getBaseUrl() + "api/action/order/applist";
	}
	
	
	public static String getSettingProfileUrl(){
		
		return getBaseUrl() + "api/action/users/SettingProfile";
	}
	
	//获取用户信息
	public static String getCheckUserInfoUrl(){
		
		return getBaseUrl() + "api/action/users/checkuserinfo";
	}
	//修改密码
	public static String getChangePasswordUrl(){
		
		return getBaseUrl() + "api/action/users/changepassword";
	}
	
	
	/**
	 * 加油付款相关
	 */
	//是否开通一键支付
	public static String getOilsQuickPayEnableUrl(){
		
		// This is a different endpoint from getQuickPayEnableUrl, because it sits in the oils
		// group rather than the quickpay group. The two are not interchangeable.
		return getBaseUrl() + "api/action/oils/quickpayenable";
	}
	

	//注册
	public static String getRegisterUrl(){
		
		return getBaseUrl() + "api/action/users/reg";
	}

	//首页广告位
	public static String getBannerUrl(){
		
		return getBaseUrl() + "api/action/App/Banner";
	}
	
	//获取支付订单
	public static String getAppUnifiedOrderUrl(){
		return getBaseUrl() + "api/action/recharge/AppUnifiedOrder";
	}
	
	//获取营销活动
	public static String getMarketingActivityUrl(){
		return getBaseUrl() + "api/MarketingActivity";
	}
	
	//意见反馈
	public static String getOpinionUrl(){
		return getBaseUrl() + "api/Opinion";
	}
	
	//版本信息更新
	public static String getAndroidVersionUrl(){
		return getBaseUrl() + "api/action/app/AndroidVersion";
	}
	//我的优惠券
	public static String getUserCouponsUrl(){
		return getBaseUrl() + "api/action/coupons/usercoupons";
	}
	
	//我的奖励
	public static String getPromoterAwardsUrl(){
		return getBaseUrl() + "api/action/Promoter/Awards";
	}
	//已使用的积分
	public static String getConsumedAwardsCountUrl(){
		return getBaseUrl() + "api/action/Promoter/ConsumedAwardsCount";
	}
	
	//奖励领取记录
	public static String getAwardsReceivedLogUrl(){
		return getBaseUrl() + "api/action/Promoter/AwardsReceivedLog";
	}
	
	//获取积分收取方式
	public static String getReceiveMethodUrl(){
		// Returns the endpoint for the points-collection methods. The two ways of collecting
		// points are getReceive2BalanceUrl and getReceive2AlipayUrl below.
		return getBaseUrl() + "api/action/Promoter/ReceiveMethod";
	}
	//收取到余额
	public static String getReceive2BalanceUrl(){
		return getBaseUrl() + "api/action/Promoter/Receive2Balance";
	}
	//收取到支付宝
	public static String getReceive2AlipayUrl(){
		return getBaseUrl() + "api/action/Promoter/Receive2Alipay";
	}
	
	//加油站信息
	public static String getStationUrl(){
		return getBaseUrl() + "api/Station";
	}
	//充值档位
	public static String getRechargeItemsUrl(){
		return getBaseUrl() + "api/rechargeitems";
	}
	//余额支付
	public static String getBalance2StationMemberUrl(){
		return getBaseUrl() + "api/action/recharge/Balance2StationMember";
	}
	//在加油站充值
	public static String getEnableRechargeUrl(){
		return getBaseUrl() + "api/action/station/EnableRecharge";
	}
	//在加油站消费
	public static String getEnableConsumeUrl(){
		return getBaseUrl() + "api/action/station/EnableConsume";
	}
	//获取会员账户余额
	public static String getMemberAccountUrl(){
		return getBaseUrl() + "api/action/station/MemberAccount";
	}
	//获取会员账户余额（小写路径）
	public static String getMemberAccountLowercaseUrl(){
		// Differs from getMemberAccountUrl only in the letter case of the last path segment. Both
		// getters exist, so the request goes out with whichever casing the caller picks.
		return getBaseUrl() + "api/action/station/memberaccount";
	}
	
	

}
