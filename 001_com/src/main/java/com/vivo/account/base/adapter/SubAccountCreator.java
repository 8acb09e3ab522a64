/*
 * Rebuilds a SubAccount from a Parcel by reading the eight strings in exactly the order
 * SubAccount.writeToParcel wrote them, since a different order would shift values into the wrong
 * fields. Fields that are not parcelled keep their defaults.
 */
package com.vivo.account.base.adapter;

import android.os.Parcel;
import android.os.Parcelable;

final class SubAccountCreator implements Parcelable.Creator<SubAccount> {
    public final SubAccount createFromParcel(Parcel in) {
    	SubAccount account = new SubAccount();
    	account.setMlastlogintime(in.readString());
    	account.setMnickname(in.readString());
    	account.setMopenid(in.readString());
    	account.setMsubid(in.readString());
    	account.setMtoken(in.readString());
    	account.setLastUpdate(in.readString());
    	account.setSublevel(in.readString());
    	account.setSubrole(in.readString());
        return account;
    }

    public final SubAccount[] newArray(int size) {
        return new SubAccount[size];
    }
}
