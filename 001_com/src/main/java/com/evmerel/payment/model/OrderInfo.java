/*
 * Holds one order with its payment context (product, user, amounts, voucher, recharge and
 * game-role data) and passes it between components as a Parcelable. The full constructor fills the
 * fields that writeToParcel writes, and OrderInfoCreator reads them back in the same order. The
 * card, vip, level, role and extInfo fields are set only through setters and are not parceled.
 * result_code, blance, remainderBlanceY and the public flags at the end are static, so every
 * instance shares them.
 */
package com.evmerel.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 封装订单信息对象。
 */
public class OrderInfo implements Parcelable {
	
	/** 交易流水号 **/
	private String transNo = "";
	/** APK包名 **/
	private String packageN = "";
	/** 调用接口块 **/
	private String useMode = "00";
	/** 商品名称 **/
	private String productName = "";
	/** 商品描述  **/
	private String productDes = "";
	/** 应用提供的用户编号 **/
	private String userId = "";
	private String extuserId = "";
	private String visitor = "";
	/** 签名 **/
	private String signature = "";
	/** 金额 **/
	private long price = 0;
	/** 剩余余额 **/
	private long remainderBlance = 0;
	/**
	 * Static, unlike remainderBlance: its getter and setter are instance methods, but they read
	 * and write one value shared by every OrderInfo.
	 */
	private static long remainderBlanceY = 0;
	private String appId;
	/** 代金券账户余额 **/
	private String gameBlance = "0";
    
    /** 充值卡信息 **/
	private String card_num;//卡号
	/**
	 * The card fields start null, unlike most strings here, and neither toString nor writeToParcel
	 * includes them.
	 */
	private String card_pwd;//卡密
	private String card_amount;//卡面额 
	private String card_type;//充值卡类型

	/** 游戏额外参数 **/
    /** vip等级   **/
	private String vip;
	/** 账户余额 **/
	private static long blance = 0;
	/** 等级    **/
	private int level;
	/** 公会    **/
	private String party; 
	/** 角色ID  **/
	private String roleId; 
	/** 角色名  **/
	private String roleName; 
	/** 区服  **/
	private String serverName; 
	
	/**
	 * Set only through setExtInfo and, like the role fields, neither parceled nor printed.
	 */
	private String extInfo;

	/** 代金券编号  **/
	private String ticketCode = "";
	/** 代金券金额 **/
	private long ticketAmount = 0;
	
	/** 充值方式 **/
	private int paymentType;
	
	/** 服务器返回码 **/
	private static String  result_code;
	
	/** 优惠券是否有改变 **/
	private String ticketHasChanged = "0";
	
	/** 充值订单号 **/
	private String rechargeOrderNumber;
	
	/** 充值订单金额 **/
	private String rechargeOrderAmount;
	
	/**
	 * deductAmount and needAmount are copied as given; nothing here checks them against price or
	 * ticketAmount.
	 */
	private long deductAmount;	

	private long needAmount;
	
	/**
	 * token and sk start empty and are parceled, but toString leaves them out.
	 */
	private String token = "";
	private String  sk = "";
	
	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public String getPackageN() {
		return packageN;
	}

	public void setPackageN(String packageN) {
		this.packageN = packageN;
	}

	public String getUseMode() {
		return useMode;
	}

	public void setUseMode(String useMode) {
		this.useMode = useMode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDes() {
		return productDes;
	}

	public void setProductDes(String productDes) {
		this.productDes = productDes;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	/**
	 * Returns the per-instance remainder; getRemainderBlanceY returns the shared static one.
	 */
	public long getRemainderBlance() {
		return remainderBlance;
	}

	public void setRemainderBlanceY(long remainderBlanceY) {
		OrderInfo.remainderBlanceY = remainderBlanceY;
	}
	
	public long getRemainderBlanceY() {
		return remainderBlanceY;
	}
	
	public void setRemainderBlance(long remainderBlance) {
		this.remainderBlance = remainderBlance;
	}

	public long getDeductAmount() {
		return deductAmount;
	}

	public void setDeductAmount(long deductAmount) {
		this.deductAmount = deductAmount;
	}
	
	public long getNeedAmount() {
		return needAmount;
	}

	public void setNeedAmount(long needAmount) {
		this.needAmount = needAmount;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getExtuserId() {
		return extuserId;
	}

	public void setExtuserId(String extuserId) {
		this.extuserId = extuserId;
	}

	public String getVisitor() {
		return visitor;
	}

	public void setVisitor(String visitor) {
		this.visitor = visitor;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getCard_num() {
		return card_num;
	}

	public void setCard_num(String card_num) {
		this.card_num = card_num;
	}

	public String getCard_pwd() {
		return card_pwd;
	}

	public void setCard_pwd(String card_pwd) {
		this.card_pwd = card_pwd;
	}

	public String getCard_amount() {
		return card_amount;
	}

	public void setCard_amount(String card_amount) {
		this.card_amount = card_amount;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getGameBlance() {
		return gameBlance;
	}
	
	public void setGameBlance(String gameBlance) {
		this.gameBlance = gameBlance;
	}
	
	public long getBlance() {
		return blance;
	}
	
	/**
	 * Writes the static blance, so the balance is shared by every OrderInfo rather than kept per
	 * order.
	 */
	public void setBlance(long blance) {
		OrderInfo.blance = blance;
	}

	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}

	public String getParty() {
		return party;
	}

	public void setParty(String party) {
		this.party = party;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerName() {
		return serverName;
	}
	
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public String getTicketCode() {
		return ticketCode;
	}

	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}

	public long getTicketAmount() {
		return ticketAmount;
	}

	public void setTicketAmount(long ticketAmount) {
		this.ticketAmount = ticketAmount;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}
	
	public String getRechargeOrderNumber() {
		return rechargeOrderNumber;
	}

	public void setRechargeOrderNumber(String rechargeOrderNumber) {
		this.rechargeOrderNumber = rechargeOrderNumber;
	}
	
	/**
	 * Never returns null: an unset amount reads as "0", and writeToParcel uses this getter, so a
	 * parceled copy holds "0" rather than null.
	 */
	public String getRechargeOrderAmount() {
		if(rechargeOrderAmount == null){
			return "0";
		}
		return rechargeOrderAmount;
	}

	public void setRechargeOrderAmount(String rechargeOrderAmount) {
		this.rechargeOrderAmount = rechargeOrderAmount;
	}
	
	public String getResult_code() {
		return result_code;
	}

	/**
	 * Shared static: the full constructor, unparceling and the no-arg constructor also overwrite
	 * it.
	 */
	public void setResult_code(String result_code) {
		OrderInfo.result_code = result_code;
	}
	
	public String getTicketHasChanged() {
		return ticketHasChanged;
	}

	public void setTicketHasChanged(String ticketHasChanged) {
		this.ticketHasChanged = ticketHasChanged;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSk() {
		return sk;
	}

	public void setSk(String sk) {
		this.sk = sk;
	}

	/**
	 * Process-wide flags shared by all code; logOnOff gates the debug Log.d calls in CardPay and
	 * JCardPay doPayment.
	 */
	public static boolean logOnOff = false;
	public static boolean mIsRecharge = false;//是否是充值
	public static boolean vcoineventpoint = false;
	public static String custService = "";
    
	public static String getCustService() {
		return custService;
	}

	public static void setCustService(String custService) {
		OrderInfo.custService = custService;
	}
	
	/**
	 * payChannel has no accessor here and is read or written directly as a static field.
	 */
	public static String payChannel = "";

	/**
	 * The parameter order matches writeToParcel and OrderInfoCreator exactly. result_code, blance
	 * and remainderBlanceY go into statics, so building any order resets them for all. The card,
	 * vip, level, role and extInfo fields are not taken here and stay at their defaults.
	 */
	public OrderInfo(String transNo, String productName, String productDes,
			String userId, String extuserId, String signature, String packageName,String useMode,
			long price, String appId,long remainderBlance, String gameBlance,String rechargeOrderAmount, 
			int paymentType,String ticketCode,long ticketAmount,String result_code,long blance,String ticketHasChanged,
			String rechargeOrderNumber,long deductAmount,long needAmount,String visitor,long remainderBlanceY,
			String token,String sk) {
		
		this.transNo = transNo;
		this.productName = productName;
		this.productDes = productDes;
		this.userId = userId;
		this.extuserId = extuserId;
		this.signature = signature;
		this.packageN = packageName;
		this.useMode = useMode;
		this.price = price;
		this.appId = appId;
		this.remainderBlance = remainderBlance;
		this.gameBlance = gameBlance;
		this.rechargeOrderAmount = rechargeOrderAmount;
		this.paymentType = paymentType;
		this.ticketCode = ticketCode;
		this.ticketAmount = ticketAmount;
		OrderInfo.result_code = result_code;
		OrderInfo.blance = blance;
		this.ticketHasChanged = ticketHasChanged;
		this.rechargeOrderNumber = rechargeOrderNumber;
		this.deductAmount = deductAmount;
		this.needAmount = needAmount;
		
		this.visitor = visitor;
		OrderInfo.remainderBlanceY = remainderBlanceY;
		this.token = token;
		this.sk = sk;
		
	}

	/**
	 * Clears the shared result_code for every existing order too. The other fields keep their
	 * initializer defaults, such as useMode "00" and gameBlance "0".
	 */
	public OrderInfo() {
		result_code = null;
	}

	/**
	 * 转换成字符串。
	 */
	@Override
	public String toString() {
		// Builds a brace-wrapped list of key:value pairs with unquoted values, so the output is
		// not JSON. Statics print their shared value, and the last entry has no trailing comma.
		StringBuilder sb = new StringBuilder();
		
		sb.append("{");
		sb.append("transNo:").append(this.transNo).append(",");
		sb.append("productName:").append(this.productName).append(",");
		sb.append("productDes:").append(this.productDes).append(",");
		sb.append("packageN:").append(this.packageN).append(",");
		sb.append("useMode:").append(this.useMode).append(",");
		sb.append("userId:").append(this.userId).append(",");
		sb.append("price:").append(this.price).append(",");
		sb.append("signature:").append(this.signature).append(",");
		sb.append("appId:").append(this.appId).append(",");
		sb.append("remainderBlance:").append(this.remainderBlance).append(",");
		sb.append("rechargeOrderAmount:").append(this.rechargeOrderAmount).append(",");
		sb.append("gameBlance:").append(this.gameBlance).append(",");

		/** 代金券编号  **/
		sb.append("ticketCode:").append(this.ticketCode).append(",");
		/** 代金券金额 **/
		sb.append("ticketAmount:").append(this.ticketAmount).append(",");
		sb.append("result_code:").append(result_code).append(",");
		sb.append("blance:").append(blance).append(",");
		sb.append("ticketHasChanged:").append(this.ticketHasChanged).append(",");
		sb.append("rechargeOrderNumber:").append(this.rechargeOrderNumber).append(",");
		sb.append("deductAmount:").append(this.deductAmount).append(",");
		sb.append("needAmount:").append(this.needAmount).append(",");
		sb.append("visitor:").append(this.visitor).append(",");		
		sb.append("remainderBlanceY:").append(remainderBlanceY);
		
		sb.append("}");		
		return sb.toString();
	}


	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Writes 26 values in the order OrderInfoCreator reads them back; changing one side without
	 * the other shifts every later value. writeString accepts null, except that
	 * getRechargeOrderAmount substitutes "0".
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getTransNo());
		dest.writeString(getProductName());
		dest.writeString(getProductDes());
		dest.writeString(getUserId());
		dest.writeString(getExtuserId());
		dest.writeString(getSignature());
		dest.writeString(getPackageN());
		dest.writeString(getUseMode());
		dest.writeLong(getPrice());
		dest.writeString(getAppId());
		dest.writeLong(getRemainderBlance());
		dest.writeString(getGameBlance());
		dest.writeString(getRechargeOrderAmount());
		dest.writeInt(getPaymentType());
		dest.writeString(getTicketCode());
		dest.writeLong(getTicketAmount());
		dest.writeString(getResult_code());
		// getBlance returns the static, so the parcel carries the shared balance at write time,
		// and reading the parcel back sets it again for all orders.
		dest.writeLong(getBlance());
		dest.writeString(getTicketHasChanged());
		dest.writeString(getRechargeOrderNumber());
		dest.writeLong(getDeductAmount());
		dest.writeLong(getNeedAmount());
		dest.writeString(getVisitor());
		dest.writeLong(getRemainderBlanceY());
		dest.writeString(getToken());
		dest.writeString(getSk());
	}
	
	/**
	 * Android looks up this exact public static field name to rebuild an OrderInfo from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new OrderInfoCreator();
}
