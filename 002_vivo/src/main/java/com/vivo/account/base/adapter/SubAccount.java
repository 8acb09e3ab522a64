/*
 * Carries one sub-account entry for the list adapters: login time, nickname, openId, subId, token,
 * role and level, plus display flags. SubAccountJsonPaser fills it through the full constructor.
 * SubAccountAdapter reads showAddButton to draw an add row, and SubUserAdapter reads footView to
 * draw a footer row. Parceling goes through writeToParcel and SubAccountCreator, which must agree
 * on field order.
 */
package com.vivo.account.base.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class SubAccount implements Parcelable {
	/**
	 * SubAccountCreator assigns the five package-private string fields directly, and they start
	 * empty rather than null.
	 */
	String lastLoginTime = ""; //登陆时间
	String nickname = ""; //昵称
	String openId = ""; //openId
    String subId = "";
    String token = ""; //token
    private String isNew = "";
    /**
     * Role and level default to null; only the full constructor and their setters assign them.
     */
    private String subRole;
    private String subLevel;
    private String lastUpdate = "";
    private boolean showAddButton;
    private boolean msgSelectedFlag;
    /**
     * True marks a footer placeholder row rather than a real account.
     */
    private boolean footView=false;
    
    public SubAccount(){
    	   	
    }
    
    /**
     * Role comes before level in the arguments.
     */
    public SubAccount(String lastLogiTime,String nickName,String openId,String subId,String token,boolean showaddbutton,String subrole,String sublevel){
    	
    	this.lastLoginTime=lastLogiTime;
    	this.nickname=nickName;
    	this.openId =openId;
    	this.subId=subId;
    	this.token=token;
    	this.showAddButton=showaddbutton;
    	this.subLevel = sublevel;
    	this.subRole = subrole;
    	
    }
    
	public boolean isFootView() {
        return footView;
    }


    public void setFootView(boolean isFootView) {
        this.footView = isFootView;
    }
    
    public boolean getmShowAddButton(){
    	return showAddButton;
    }
    
    public void setmShowAddButton(boolean isShowAdd){
    	this.showAddButton=isShowAdd;
    }
    
    public String getMlastlogintime(){
    	return lastLoginTime;
    }
    
    public void setMlastlogintime(String lastlogintime){
    	this.lastLoginTime=lastlogintime;
    }

    public String getMnickname(){
    	return nickname;
    }
    
    public void setMnickname(String nickname){
    	this.nickname=nickname;
    }

    public String getMopenid(){
    	return openId;
    }
    
    public void setMopenid(String openid){
    	this.openId=openid;
    }
    
    public String getMsubid(){
    	return subId;
    }
    
    public void setMsubid(String subid){
    	this.subId=subid;
    }
    
    public String getMtoken(){
    	return token;
    }
    
    public void setMtoken(String token){
    	this.token=token;
    }
    
    public boolean isMsgSelectedFlag() {
		return msgSelectedFlag;
	}
    
    public String getIsNew() {
		return isNew;
	}
    
    public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
    
    public void setMsgSelectedFlag(boolean msgSelectedFlag) {
		this.msgSelectedFlag = msgSelectedFlag;
	}
    
    public String getLastUpdate() {
		return lastUpdate;
	}
    
    public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// Only these five strings are written, in the order SubAccountCreator reads them back; the
    	// other fields come back at their defaults.
    	dest.writeString(lastLoginTime);
    	dest.writeString(nickname);
    	dest.writeString(openId);
    	dest.writeString(subId);
    	dest.writeString(token);
    }

    /**
     * Android looks up this static field named CREATOR to unparcel the class.
     */
    public static final Parcelable.Creator CREATOR=new SubAccountCreator();

	public String getSublevel() {
		return subLevel;
	}


	public void setSublevel(String sublevel) {
		this.subLevel = sublevel;
	}


	public String getSubrole() {
		return subRole;
	}


	public void setSubrole(String subrole) {
		this.subRole = subrole;
	}
}
