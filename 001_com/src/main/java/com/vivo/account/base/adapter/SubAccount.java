/*
 * Holds one game sub-account's login and display data and carries it through a Parcel.
 * writeToParcel writes eight strings in a fixed order, and SubAccountCreator reads them back in
 * that same order through the setters, so both sides must change together. The add-button, footer
 * and selection flags and the is-new value are not parcelled, so a copy read from a Parcel has
 * them at their defaults. SubUserAdapter reads these objects to draw list rows and uses the footer
 * flag to choose between an account row and the footer.
 */
package com.vivo.account.base.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class SubAccount implements Parcelable{
	/**最后登陆时间**/
	String mlastlogintime = "";
	/**昵称**/
	String mnickname = "";
	/**平台openid**/
	String mopenid = "";
	/**平台subid**/
	String msubid = "";
	/**平台token**/
	String mtoken = "";
	
	private boolean mShowAddButton;
	
	/**
	 * Marks a placeholder entry that SubUserAdapter draws as the list footer instead of an account
	 * row; real accounts leave it false.
	 */
	private boolean mIsFootView = false;
	
	private boolean mMsgSelectedFlag;
	
	private String mIsNew = "";
	
	public boolean isFootView() {
		return mIsFootView;
	}

	public void setFootView(boolean isFootView) {
		this.mIsFootView = isFootView;
	}

	public boolean getmShowAddButton() {
		return mShowAddButton;
	}

	public void setmShowAddButton(boolean mShowAddButton) {
		this.mShowAddButton = mShowAddButton;
	}

	public SubAccount() {
		super();
	}

	/**
	 * Takes subrole before sublevel, the reverse of the order the parcel uses for these two
	 * fields.
	 */
	public SubAccount(String lastlogintime, String nickname, String openid, String subid, String token,
			boolean isshowaddbutton, String subrole, String sublevel) {
		this.mlastlogintime = lastlogintime;
		this.mnickname = nickname;
		this.mopenid = openid;
		this.msubid = subid;
		this.mtoken = token;
		this.mShowAddButton = isshowaddbutton;
		this.sublevel = sublevel;
		this.subrole = subrole;
	}

	/**
	 * SubUserAdapter parses this value with Long.valueOf, so any account row it shows must hold a
	 * decimal number here, not the empty default.
	 */
	public String getMlastlogintime() {
		return mlastlogintime;
	}

	public void setMlastlogintime(String mlastlogintime) {
		this.mlastlogintime = mlastlogintime;
	}

	public String getMnickname() {
		return mnickname;
	}

	public void setMnickname(String mnickname) {
		this.mnickname = mnickname;
	}

	public String getMopenid() {
		return mopenid;
	}

	public void setMopenid(String mopenid) {
		this.mopenid = mopenid;
	}

	public String getMsubid() {
		return msubid;
	}

	public void setMsubid(String msubid) {
		this.msubid = msubid;
	}

	public String getMtoken() {
		return mtoken;
	}

	public void setMtoken(String mtoken) {
		this.mtoken = mtoken;
	}

	public boolean isMsgSelectedFlag() {
		return mMsgSelectedFlag;
	}
	
	public String getIsNew() {
		return mIsNew;
	}

	public void setIsNew(String is_new) {
		this.mIsNew = is_new;
	}

	public void setMsgSelectedFlag(boolean msgSelectedFlag) {
		this.mMsgSelectedFlag = msgSelectedFlag;
	}
	
	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String last_update) {
		this.lastUpdate = last_update;
	}

	String lastUpdate = "";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mlastlogintime);
		out.writeString(mnickname);
		out.writeString(mopenid);
		out.writeString(msubid);
		out.writeString(mtoken);
		out.writeString(lastUpdate);
		out.writeString(sublevel);
		out.writeString(subrole);

	}

	public static final Parcelable.Creator<SubAccount> CREATOR = new SubAccountCreator();

	/**
	 * Unlike the other strings these have no initializer, so they stay null until the constructor,
	 * a setter or the parcel sets them.
	 */
	String sublevel;
	String subrole;
	
	public String getSublevel() {
		return sublevel;
	}

	public void setSublevel(String sublevel) {
		this.sublevel = sublevel;
	}

	public String getSubrole() {
		return subrole;
	}

	public void setSubrole(String subrole) {
		this.subrole = subrole;
	}


	@Override
	public String toString() {
		StringBuffer strb = new StringBuffer();
		strb.append("mnickname:").append(mnickname).append(" mopenid:").append(mopenid).append(" msubid:").append(msubid).append(" subrole:").append(subrole).append(" sublevel:").append(sublevel).append(" mtoken:").append(mtoken);
		return strb.toString();
	}
}
