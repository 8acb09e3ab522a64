/*
 * Rebuilds a FloatViewConfigData from a Parcel by reading four strings in a fixed order.
 */
package com.vivo.account.base.adapter;

import android.os.Parcel;

final class FloatViewConfigDataCreator implements
        android.os.Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        FloatViewConfigData item = new FloatViewConfigData();
        // Serial number, name, open type and link must be read in the same order they were
        // written.
        item.setSerialNumber(source.readString());
        item.setName(source.readString());
        item.setOpenType(source.readString());
        item.setLink(source.readString());
        return item;
    }

    @Override
    public Object[] newArray(int size) {
        return new FloatViewConfigData[size];
    }
}
