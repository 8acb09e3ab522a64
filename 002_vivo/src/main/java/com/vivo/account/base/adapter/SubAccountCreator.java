/*
 * Recreates a SubAccount from a Parcel by reading the five strings SubAccount.writeToParcel
 * writes, in the same order; role, level and flags keep their defaults.
 */
package com.vivo.account.base.adapter;

import android.os.Parcel;

final class SubAccountCreator implements android.os.Parcelable.Creator {
	
    public  Object createFromParcel(Parcel source) {
    	SubAccount obj = new SubAccount();
    	obj.lastLoginTime=source.readString();
    	obj.nickname=source.readString();
    	obj.openId=source.readString();
    	obj.subId=source.readString();
    	obj.token = source.readString();
    	
        return obj;
    }

    public Object[] newArray(int size) {
        return new SubAccount[size];
    }

}
