package com.evmerel.payment.payment;

/**
 * 支付、充值结果回调，游戏通过VivoUnionManager注册
 */
public interface OnVivoPayResultListener {

	/**
	 * 支付结果
	 * @param transNo 交易流水号
	 * @param pay_result 是否支付成功
	 * @param result_code 返回码，如9000成功、6001取消
	 * @param pay_msg 提示信息
	 */
	public abstract void payResult(String transNo, boolean pay_result, String result_code, String pay_msg);

	/**
	 * 充值结果
	 * @param uid 用户编号
	 * @param pay_result 是否充值成功
	 * @param result_code 返回码
	 * @param pay_msg 提示信息
	 */
	public abstract void rechargeResult(String uid, boolean pay_result, String result_code, String pay_msg);
}
