/*
 * Rebuilds a ResourceItem from a Parcel in the order writeToParcel wrote it, then recovers the
 * label and package name from the detail message's summary and title.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtatec.assistant.crack.ArticleInfo;

final class ResourceItemCreator implements Parcelable.Creator {

    @Override
    public ResourceItem createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ResourceItem[] newArray(int size) {
        return newItemArray(size);
    }

    public ResourceItem readFromParcel(Parcel in) {
        ResourceItem dest = new ResourceItem();
        dest.flag = in.readInt();
        dest.ignored = in.readInt() == 1;
        dest.favorite = in.readInt() == 1;
        dest.selected = in.readInt() == 1;
        dest.localVersionCode = in.readInt();
        dest.remoteVersionCode = in.readInt();
        // If the detail bytes fail to parse, detail, label and packageName stay null and the
        // exception is only printed.
        byte[] data = in.createByteArray();
        try {
            dest.detail = ArticleInfo.parseFrom(data);
            dest.label = dest.detail.getSummary();
            dest.packageName = dest.detail.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

    public ResourceItem[] newItemArray(int size) {
        return new ResourceItem[size];
    }
}
