/*
 * Rebuilds PositionData objects from a Parcel through the PositionData(Parcel) constructor. The
 * raw Object-typed Creator methods delegate to typed helpers. newArray returns an array of nulls
 * of the requested size.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class PositionDataCreator implements Parcelable.Creator {
    PositionDataCreator() {
    }

    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    public PositionData fromParcel(Parcel source) {
        return new PositionData(source);
    }

    public Object[] newArray(int size) {
        return newPositionArray(size);
    }

    public PositionData[] newPositionArray(int size) {
        return new PositionData[size];
    }
}
