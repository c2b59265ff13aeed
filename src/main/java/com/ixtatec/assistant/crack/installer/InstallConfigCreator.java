/*
 * Parcelable creator for InstallConfig: createFromParcel builds one through its Parcel
 * constructor, and newArray returns an InstallConfig array of the requested size filled with
 * nulls.
 */
package com.ixtatec.assistant.crack.installer;

import android.os.Parcel;
import android.os.Parcelable;

final class InstallConfigCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createConfig(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }

  public InstallConfig[] createArray(int size)
  {
    return new InstallConfig[size];
  }

  public InstallConfig createConfig(Parcel parcel)
  {
    return new InstallConfig(parcel);
  }
}
