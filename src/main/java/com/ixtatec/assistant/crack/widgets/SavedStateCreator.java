/*
 * Parcel creator callbacks that rebuild ViewPagerEx.SavedState from a parcel with the given class
 * loader and create arrays of it. The untyped overrides forward to the typed helpers.
 */
package com.ixtatec.assistant.crack.widgets;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
		return createState(parcel, classLoader);
	}

	@Override
	public Object[] newArray(int size) {
		return createStateArray(size);
	}

	public ViewPagerEx.SavedState createState(Parcel source,ClassLoader classLoader){
		return new ViewPagerEx.SavedState(source,classLoader);
	}
	
	public ViewPagerEx.SavedState[] createStateArray(int size){
		return new ViewPagerEx.SavedState[size];
	}

}
