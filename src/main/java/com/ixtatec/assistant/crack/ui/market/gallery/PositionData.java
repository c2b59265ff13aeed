/*
 * Parcelable description of one gallery image: its URL, plus the on-screen rectangle and
 * orientation it was recorded in, which the exit animation uses to fly the image back.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class PositionData implements Parcelable {

    public static final Parcelable.Creator<PositionData> CREATOR = new PositionDataCreator();
    private int orientation;
    /**
     * Starts as an empty Rect, so a new object reports empty bounds.
     */
    private Rect bounds = new Rect();
    private String imageUrl;

    public PositionData() {
    }

    /**
     * Fields are read in the order writeToParcel writes them (orientation, URL, then bounds);
     * changing one side without the other shifts every value.
     */
    public PositionData(Parcel in) {
        orientation = in.readInt();
        imageUrl = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public int getOrientation() {
        return orientation;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isBoundsEmpty() {
        // A null rectangle counts as empty, so callers can test with this before using the bounds.
        return bounds == null || bounds.isEmpty();
    }

    @Override
    public String toString() {
        return bounds != null ? "left:" + bounds.left + " top:" + bounds.top + " width:" + bounds.width() + " height:" + bounds.height() : "empty bounds";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int startId) {
        dest.writeInt(orientation);
        dest.writeString(imageUrl);
        // The flags argument is passed on unchanged to the Rect's own parcel write.
        dest.writeParcelable(bounds, startId);
    }

}
