/*
 * Parses an update-query reply, given as JSON object text, into typed fields that callers read
 * through getters. The constructor pulls each key through getRawString and getInt, so a missing or
 * JSON-null key gives null for text and 0 for numbers. Only an empty input or unparsable JSON
 * leaves the field initializers' -1 and null defaults in place.
 */
package com.evmerel.payment.model;

import com.evmerel.payment.util.UtilTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装查询应用升级的对象。
 */
public class AppUpdateInfo {
	
	/**地址*/
	private String durl = null;

	/**状态*/
	private int stat = -1;
	/**更新等级*/
	private int level = -1;
	/**文件大小*/
	private int size = -1;
	/**更新提示消息*/
	private String msg;
	/**md5 指纹*/
	private String md5 = null;
	/**低版本的Md5*/
	private String lowMd5 = null;
	//增量部分
	/**升级方式*/
	private int mode = -1;
	/**增量包名称*/
	private String patchFileName = null;//增量包名
	/**增量包md5*/
	private String patchMd5 = null;//增量包md5
	/**增量包大小*/
	private int patchSize  = -1;//增量包大小
	/**增量包地址*/
	private String patchUrl = null;//增量包下载地址

	private String version = null;
	private int verCode = 0;
    private String fileName = null;
    private String addTime = null;//更新时间
    private String description = null;//应用介绍
    
    public AppUpdateInfo(String strResult) {
    	// If UtilTool.checkStringNull reports the reply as missing, no field is touched, so stat,
    	// level, size, mode and patchSize stay -1 and verCode stays 0.
    	if(UtilTool.checkStringNull(strResult)) //未获取到升级信息
    		return;
    	
    	try {
    		// Only this constructor call can throw JSONException here, because getRawString
    		// catches its own. When it throws, nothing has been set yet and every field keeps its
    		// default.
    		JSONObject jsonObject = new JSONObject(strResult);
    		setStat(getInt("stat",jsonObject));
			setSize(getInt("size",jsonObject));
			setMsg(getRawString("msg",jsonObject));
			setMd5(getRawString("md5",jsonObject));
			setVersion(getRawString("version",jsonObject));
	        setVerCode(getInt("vercode",jsonObject));
	        setFileName(getRawString("filename",jsonObject));
	        setAddTime(getRawString("addTime",jsonObject));
	        setDescription(getRawString("description",jsonObject));
	        setDurl(getRawString("durl",jsonObject));
	        setLevel(getInt("level",jsonObject));
	        // getInt gives 0, not -1, for an absent level, so this branch runs only when the reply
	        // itself sends -1. "level":-1 becomes 1, while a missing level key stays 0.
	        if(-1 == level){
	        	setLevel(1);
	        }
	        setLowMd5(getRawString("lowMd5",jsonObject));
	        setMode(getInt("mode",jsonObject)); 
	        setPatchMd5(getRawString("patchMd5",jsonObject)); 
	        setPatchSize(getInt("patchSize",jsonObject)); 
	        setPatchUrl(getRawString("patchUrl",jsonObject)); 
	        setPatchFileName(getRawString("patchFilename",jsonObject)); 
        } catch (JSONException e) {
        	e.printStackTrace();
        }
    }
    
	/**
	 * isNull is true both for a missing key and for an explicit JSON null, and either returns
	 * null. A getString failure also yields null instead of throwing.
	 */
	public String getRawString(String name,JSONObject jsonObject){
		try {
			if(jsonObject.isNull(name))
				return null;
			else
				return jsonObject.getString(name);
		} catch (JSONException e) {
			return null;
		}
	}
	
	public int getInt(String name,JSONObject jsonObject){
		String intStr = getRawString(name,jsonObject);
		return getInt(intStr);
	}
	
	/**
	 * Falls back to 0 for null, empty, the text "null", or anything Integer.valueOf rejects. For
	 * example, "42" gives 42, while "4.2" and the overflowing "3000000000" give 0.
	 */
	public int getInt(String intStr) {
		if(intStr == null || "".equals(intStr) || "null".equals(intStr))
			return 0;
		try {
			return Integer.valueOf(intStr);
		} catch(NumberFormatException e) {
			return 0;
		}
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public String getDurl() {
		return durl;
	}

	public void setDurl(String payMode) {
		this.durl = payMode;
	}

	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setLowMd5(String lowMd5) {
		this.lowMd5 = lowMd5;
	}

	public String getLowMd5() {
		return lowMd5;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

    public int getVerCode() {
		return verCode;
	}

	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setPatchFileName(String patchFileName) {
		this.patchFileName = patchFileName;
	}

	public String getPatchFileName() {
		return patchFileName;
	}

	public void setPatchMd5(String patchMd5) {
		this.patchMd5 = patchMd5;
	}

	public String getPatchMd5() {
		return patchMd5;
	}

	public void setPatchSize(int patchSize) {
		this.patchSize = patchSize;
	}

	public int getPatchSize() {
		return patchSize;
	}

	public void setPatchUrl(String patchUrl) {
		this.patchUrl = patchUrl;
	}

	public String getPatchUrl() {
		return patchUrl;
	}
	
}
