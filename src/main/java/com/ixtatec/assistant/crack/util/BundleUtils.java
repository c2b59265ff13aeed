/*
 * Converts Bundles to and from raw Parcel bytes, compares two Bundles entry by entry, and tests
 * arrays for emptiness. Both conversions obtain a Parcel and recycle it in finally. Each one
 * substitutes an empty Bundle for missing or unreadable input.
 */
package com.ixtatec.assistant.crack.util;

import android.os.Bundle;
import android.os.Parcel;

public class BundleUtils {
  public static byte[] flattenBundle(Bundle bundle) {
    byte[] ret = null ;
    Parcel p = null ;
    try {
      p = Parcel.obtain() ;
      if (bundle == null) {
        //fix null bundle
        bundle = new Bundle() ;
      }
      bundle.writeToParcel(p, 0);
      ret = p.marshall();
    } finally {
      if (p != null) {
        p.recycle() ;
      }
    }
    return ret ;
  }

  public static Bundle unflattenBundle(byte[] data){
    Bundle ret = null ;
    Parcel p = null ;
    try {
      p = Parcel.obtain() ;
      // Null or corrupt data raises a RuntimeException here, which is caught below, so callers get
      // an empty Bundle instead of an exception.
      p.unmarshall(data, 0, data.length);
      p.setDataPosition(0);
      ret = p.readBundle();
    } catch (RuntimeException re) {
      //fix data error
      ret = new Bundle() ;
    } finally {
      if (p != null) {
        p.recycle() ;
      }
    }
    return ret ;
  }
  
  public static boolean equalsBundle(Bundle b1,Bundle b2){
    boolean ret = false ;
    if(b1.size()!=b2.size()){
      ret = false ;
    }else if (b1.isEmpty()){
      ret = true ;
    }else{
      for(String key : b1.keySet()){
        ret = b2.containsKey(key);
        if(ret){
          // Values are compared with equals, so two array values match only when they are the same
          // instance.
          ret = b1.get(key).equals(b2.get(key)) ;
        }
        if(!ret)
          break ;
      }
    }
    return ret ;
  }
  
  public static boolean isByteArrayEmpty(byte[] data) {
    if (data == null || data.length == 0) {
      return true;
    }
    return false;
  }

  public static boolean isArrayEmpty(Object[] data) {
    if (data == null || data.length == 0) {
      return true;
    }
    return false;
  }
}
