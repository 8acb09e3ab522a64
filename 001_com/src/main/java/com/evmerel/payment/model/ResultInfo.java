/*
 * Carries a payment outcome as a return code, a success flag, a numeric result_what and a message,
 * each a plain field with a getter and setter. pay_result starts false and result_what starts 0.
 */
package com.evmerel.payment.model;

/**
 * 封装支付结果。
 */
public class ResultInfo {

	/**
	 * These are fixed key strings, also returned by the static getters below; nothing in this
	 * class ties them to the instance fields.
	 */
	public static final String CONS_RESULT_WHAT = "result_what";
	public static final String CONS_PAY_MSG = "pay_msg";
	/**接口返回码*/
	private String res_code;
	/**对应的支付情况*/
	private boolean pay_result;
	
	private int result_what;
	private String pay_msg;
	
	public int getResult_what() {
		return result_what;
	}
	
	public void setResult_what(int resultWhat) {
		this.result_what = resultWhat;
	}
	
	public String getPay_msg() {
		return pay_msg;
	}
	
	public void setPay_msg(String payMsg) {
		this.pay_msg = payMsg;
	}
	
	public static String getConsResultWhat() {
		return CONS_RESULT_WHAT;
	}

	public static String getConsPayMsg() {
		return CONS_PAY_MSG;
	}
	
	public String getRes_code() {
		return res_code;
	}

	public void setRes_code(String res_code) {
		this.res_code = res_code;
	}

	public boolean getPay_result() {
		return pay_result;
	}

	public void setPay_result(boolean pay_result) {
		this.pay_result = pay_result;
	} //setPay_result
	
} //ResultInfo
