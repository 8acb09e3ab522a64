/*
 * Holds one event as five independent fields with plain getters and setters. Nothing is validated,
 * so the strings stay null and eventTime stays 0 until they are set.
 */
package com.evmerel.payment.model;

/**
 * 事件对象。
 */
public class EventInfo {

	/**事件代码*/
	private String eventCode;
	/**事件内容*/
	private String eventValue;
	/**事件产生的时间*/
	private long eventTime;
	/**应用的包名*/
	private String packageName;
	private String uid;
	
	public String getEventCode() {
		return eventCode;
	}
	
	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}
	
	public String getEventValue() {
		return eventValue;
	}
	
	public void setEventValue(String eventValue) {
		this.eventValue = eventValue;
	}
	
	public long getEventTime() {
		return eventTime;
	}
	
	/**
	 * Stored exactly as given; the class neither stamps nor checks the time.
	 */
	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
} //EventInfo
