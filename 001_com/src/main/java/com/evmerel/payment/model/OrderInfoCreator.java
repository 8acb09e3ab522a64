/*
 * Rebuilds an OrderInfo from a Parcel for OrderInfo.CREATOR by reading the 26 values that
 * writeToParcel wrote and passing them to the full constructor.
 */
package com.evmerel.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderInfoCreator implements Parcelable.Creator {

    public final OrderInfo createFromParcel(Parcel in) {
        OrderInfo  orderInfo;
        // Java evaluates arguments left to right, so the reads follow the constructor's parameter
        // order, which must match the write order in writeToParcel; adding or moving a field means
        // changing both. Because the constructor sets the static result_code, blance and
        // remainderBlanceY, unparceling one order changes them for every OrderInfo.
        orderInfo  = new OrderInfo(in.readString(),
        		                   in.readString(), 
        		                   in.readString(), 
        		                   in.readString(), 
        		                   in.readString(), 
        		                   in.readString(), 
        		                   in.readString(),
        		                   in.readString(), 
        		                   in.readLong(), 
                                   in.readString(),
                                   in.readLong(), 
                                   in.readString(),
                                   in.readString(),
                                   in.readInt(),
                                   in.readString(),
                                   in.readLong(),
                                   in.readString(),
                                   in.readLong(),
                                   in.readString(),
                                   in.readString(),
                                   in.readLong(),
                                   in.readLong(),
                                   in.readString(),
                                   in.readLong(),
                                   in.readString(),
                                   in.readString());
        return orderInfo;
    }

    public final OrderInfo[] newArray(int size) {
        return new OrderInfo[size];
    }

}
