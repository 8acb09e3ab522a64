/*
 * A plain data bean filled by FloatViewConfigJsonParser and sent between components as a
 * Parcelable. Every field starts non-null, so a getter for an unset field never returns null.
 */
package com.vivo.account.base.adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the floating window's panel as the config answer names it: its id (1001 account,
 * 1002 gift, 1003 activity, 1004 strategy, 1005 forum, any other a custom page), its serial number
 * in the panel, name, how it opens and its link. Only serial number, name, open type and link
 * cross a Parcel.
 */
public class FloatViewConfigData implements Parcelable {
    private String id = "";
    private String serialNumber = "";
    private String name = "";
    private String openType = "";
    private String link = "";

    public FloatViewConfigData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getserialNum() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getname() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getlink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /** The order must match FloatViewConfigDataCreator.createFromParcel. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in a fixed order, and a reader gets them back by position,
        // not by name.
        dest.writeString(serialNumber);
        dest.writeString(name);
        dest.writeString(openType);
        dest.writeString(link);
    }

    /**
     * Android finds this public static field by its name CREATOR when unparceling, so the name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new FloatViewConfigDataCreator();
}
