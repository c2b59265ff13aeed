package com.ixtatec.assistant.crack.util;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableUtil {

    /**
     * The parcelled bytes of the object, read back with Parcel.unmarshall and its CREATOR.
     */
    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
