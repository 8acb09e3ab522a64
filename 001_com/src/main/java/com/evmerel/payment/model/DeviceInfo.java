/*
 * Reads device facts on demand from TelephonyManager and android.os.Build instead of caching them,
 * so each getter returns the value at call time. toString packs six of them into a JSON object
 * text; getHardwareVersion and getVersionNeme are left out of it.
 */
package com.evmerel.payment.model;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款设备信息对象。
 */
public class DeviceInfo {

	private TelephonyManager telephonyManager;
	
	/**
	 * 构造方法。
	 * @param context
	 */
	public DeviceInfo(Context context) {
		// Fetched once per instance; every telephony getter below goes through this reference.
		telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	} //DeviceInfo
	
	/**
	 * 手机号码。
	 */
	public String getPhoneNumber() {
		return telephonyManager.getLine1Number();
	}
	
	/**
	 * 手机制造商。
	 */
	public String getManufacturer() {
		return Build.MANUFACTURER;
	}
	
	/**
	 * 手机型号。
	 */
	public String getDeviceModel() {
		return Build.MODEL;
	}
	
	/**
	 * 运营商名称。
	 */
	public String getCarrier() {
		return telephonyManager.getNetworkOperatorName();
	}
	
	/**
	 * 国家代码。
	 */
	public String getCountryCode() {
		return telephonyManager.getNetworkCountryIso();
	}
	
	/**
	 * getOSVersion
	 */
	public String getOSVersion() {
		// SDK_INT is an int, so concatenation turns it into decimal text: 28 becomes "28".
		return Build.VERSION.SDK_INT + "";
	}
	
	/**
	 * getDeviceId
	 */
	public String getDeviceId() {
		return telephonyManager.getDeviceId();
	}
	
	public String getHardwareVersion() {
		return Build.FINGERPRINT;
	}
	
	/**
	 * getVersionNeme
	 */
	public String getVersionNeme() {
		return "union_sdk_1.2.0";
	}
	
	/**
	 * 转换成json串。
	 */
	@Override
	public String toString() {
		// A JSONException is only logged, so the caller still gets the keys put before it. With
		// org.json, putting a null value, such as an unavailable phone number, leaves that key
		// out.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phoneNumber", getPhoneNumber());
			jsonObject.put("manufacture", getManufacturer());
			jsonObject.put("model", getDeviceModel());
			jsonObject.put("deviceId", getDeviceId());
			jsonObject.put("carrier", getCarrier());
			jsonObject.put("osVersion", getOSVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	} //toString
	
} //DeviceInfo
