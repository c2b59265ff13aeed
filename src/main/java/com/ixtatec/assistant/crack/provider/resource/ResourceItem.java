/*
 * Represents one GameResource row, which also serves as the in-memory model that the lists pass
 * around. A row is built from a Cursor, from an ArticleInfo message, or from an installed plugin's
 * PluginInfo. The ArticleInfo detail is stored as protobuf bytes in the detail column. save
 * inserts or updates the whole row, while saveFlag and updateLikeCounts each rewrite a single
 * column of a stored row. The class is Parcelable and writes a subset of its state, which
 * ResourceItemCreator reads back in the same order.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.lantevik.plugin.PluginInfo;
import com.lantevik.service.PluginUtils;
import com.lantevik.service.TargetInfo;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.ixtatec.assistant.crack.ArticleInfo;
import com.ixtatec.assistant.crack.CarouselViewHolder;
import com.ixtatec.assistant.crack.KeyValueItem;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.ixtatec.assistant.crack.util.ApkUtils;

import java.io.File;
import java.util.List;

public class ResourceItem implements Parcelable {

    /**
     * Stays -1 until the row is stored. save uses it to choose between insert and update, and
     * saveFlag writes nothing while it is -1.
     */
    private long rowId = -1; // database row id
    private long timestamp;
    /**
     * Resource id kept in the rid column, distinct from rowId.
     */
    private long rid;
    /** The download the row named when it was read. */
    private long downloadId;
    /**
     * Flag bits: 1 a test version, 2 usable, 4 root free (1, 2 and 4 are the status bits), 0x40 a
     * download was started, 0x80 saved by a merge refresh.
     */
    int flag, localVersionCode, remoteVersionCode;
    private int type;
    /**
     * This field and the others declared without private are package-private, so that
     * ResourceItemCreator can fill them from a Parcel.
     */
    ArticleInfo detail;
    String packageName, label;
    /**
     * UI state only: toContentValues does not write ignored, favorite or selected to the database,
     * but they do travel in a Parcel.
     */
    boolean ignored, favorite, selected;

    protected ResourceItem() {
        flag = 0;
        localVersionCode = 0;
        remoteVersionCode = 0;
        selected = false;
        favorite = false;
        ignored = false;
    }

    /**
     * Reads the GameResource columns by name from a cursor already on a row; the name column holds
     * the package name.
     */
    public ResourceItem(Cursor c) {
        rowId = c.getLong(c.getColumnIndex("_id"));
        packageName = c.getString(c.getColumnIndex("name"));
        label = c.getString(c.getColumnIndex("label"));
        rid = c.getLong(c.getColumnIndex("rid"));
        timestamp = c.getLong(c.getColumnIndex("timestamp"));
        flag = c.getInt(c.getColumnIndex("flag"));
        type = c.getInt(c.getColumnIndex("type"));
        localVersionCode = c.getInt(c.getColumnIndex("lverc"));
        remoteVersionCode = c.getInt(c.getColumnIndex("rverc"));
        downloadId = c.getLong(c.getColumnIndex("download_id"));

        byte[] data = c.getBlob(c.getColumnIndex("detail"));
        if (data != null && data.length > 0) {
            try {
                detail = ArticleInfo.parseFrom(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty, missing or unparseable blob leaves an empty ArticleInfo, so later reads of
        // detail find an object.
        if (detail == null) {
            detail = new ArticleInfo();
        }
    }

    /**
     * Maps message fields into row fields as the code pairs them: title to packageName, summary to
     * label, timestamp to rid, end to timestamp, mode to type, and level to the remote version
     * code. The local version code stays 0, so isDownloaded is false and hasUpdate is true
     * whenever level is above 0.
     */
    public ResourceItem(ArticleInfo info) {
        try {
            detail = ArticleInfo.parseFrom(info.toByteArray());
        } catch (InvalidProtocolBufferMicroException e) {
        }
        this.timestamp = info.getEnd();
        this.packageName = info.getTitle();
        this.label = info.getSummary();
        this.rid = info.getTimestamp();
        this.type = info.getMode();
        this.remoteVersionCode = info.getLevel();
    }

    /**
     * Builds a type 1 row from an installed plugin, using the given flags and the plugin's
     * versionCode as the local version. The remote version code stays 0, so isLocalNewer holds for
     * any positive versionCode.
     */
    public ResourceItem(PluginInfo pluginInfo, int flags) {
        this.flag = flags;
        this.packageName = pluginInfo.packageInfo.packageName;
        this.localVersionCode = pluginInfo.packageInfo.versionCode;
        this.type = 1;
        this.detail = new ArticleInfo();
        this.detail.setLevel(pluginInfo.packageInfo.versionCode).setAuthor(pluginInfo.packageInfo.versionName);
        detail.setPageIndex(pluginInfo.packageInfo.applicationInfo.targetSdkVersion);
        // The size is the length of the plugin's APK file at sourceDir; File.length gives 0 if the
        // file is absent.
        detail.setSize(new File(pluginInfo.packageInfo.applicationInfo.sourceDir).length());
        // product type 1: the lists and the detail take it for a plugin
        detail.setRank(0).setKind(0).setFlags(0).setCode(1);

        // Only when present, the author fills both icon and url of detail, and the description
        // fills both label and hash.
        if (pluginInfo.author != null) {
            detail.setIcon(pluginInfo.author.toString()).setUrl(pluginInfo.author.toString());
        }
        if (pluginInfo.description != null) {
            detail.setLabel(pluginInfo.description.toString()).setHash(pluginInfo.description.toString());
        }
        // Without a plugin label, the app label from the package info is used; either way the
        // label is copied into the detail summary.
        if (pluginInfo.label != null) {
            this.label = pluginInfo.label.toString();
        } else {
            this.label = ApkUtils.getLabel(pluginInfo.packageInfo).toString();
        }
        detail.setSummary(label);
        this.rid = CarouselViewHolder.getRid(this.packageName);
    }

    /**
     * Builds the full row for save. rowId, downloadId and the UI-only booleans are not included,
     * so the values carry no download_id.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("detail", this.detail.toByteArray());
        values.put("name", this.packageName);
        values.put("label", this.label);
        values.put("rid", this.rid);
        values.put("lverc", this.localVersionCode);
        values.put("rverc", this.remoteVersionCode);
        values.put("timestamp", this.timestamp);
        values.put("flag", this.flag);
        values.put("type", this.type);
        return values;
    }

    /**
     * Refreshes an existing item in place from a newer PluginInfo: versions, size, author,
     * description, label and the target list. It keeps rid, flag, timestamp and the remote version
     * code, and writes nothing to the database until save is called.
     */
    public void updateFromPluginInfo(PluginInfo pluginInfo) {
        this.localVersionCode = pluginInfo.packageInfo.versionCode;
        this.packageName = pluginInfo.packageInfo.packageName;
        this.type = 1;
        this.detail.setLevel(pluginInfo.packageInfo.versionCode).setAuthor(pluginInfo.packageInfo.versionName);
        detail.setPageIndex(pluginInfo.packageInfo.applicationInfo.targetSdkVersion);
        detail.setSize(new File(pluginInfo.packageInfo.applicationInfo.sourceDir).length());

        // The items are cleared first, so each refresh holds only the plugin's current targets,
        // with no duplicates from earlier calls. Each target becomes a KeyValueItem: the name is
        // the target, the value its version, and the description its signature if there is one.
        this.detail.getItems().clear();
        List<TargetInfo> targets = PluginUtils.getTargets(pluginInfo.packageInfo);
        for (TargetInfo target : targets) {
            KeyValueItem item = new KeyValueItem();
            item.setName(target.target);
            item.setValue(target.version);
            if (target.signature != null) {
                item.setDescription(target.signature);
            }
            this.detail.addItem(item);
        }

        if (pluginInfo.author != null) {
            detail.setIcon(pluginInfo.author.toString()).setUrl(pluginInfo.author.toString());
        }
        if (pluginInfo.description != null) {
            detail.setLabel(pluginInfo.description.toString()).setHash(pluginInfo.description.toString());
        }
        // Unlike the PluginInfo constructor, a missing plugin label here keeps the existing label
        // and summary.
        if (pluginInfo.label != null) {
            this.label = pluginInfo.label.toString();
            detail.setSummary(label);
        }

    }

    /**
     * Inserts at the GameResource CONTENT_URI when rowId is -1 and keeps the new id from the
     * returned URI's last segment. Otherwise it rewrites every column from toContentValues.
     */
    public void save(Context context) {
        if (rowId >= 0) {
            context.getContentResolver().update(getUri(),
                    toContentValues(), null, null);
        } else {
            Uri uri = context.getContentResolver().insert(GameResourceColumns.CONTENT_URI,
                    toContentValues());
            rowId = Long.parseLong(uri.getLastPathSegment());
        }
    }

    /**
     * The row URI is CONTENT_URI_DIR plus the row id; for example, row 12 gives
     * .../GameResource/12. It is null before the first save.
     */
    public Uri getUri() {
        return rowId >= 0 ? Uri.withAppendedPath(GameResourceColumns.CONTENT_URI_DIR,
                Long.toString(rowId)) : null;
    }

    public ArticleInfo getDetail() {
        return detail;
    }

    public ArticleInfo getInfo() {
        return detail;
    }

    public ArticleInfo getResourceInfo() {
        return detail;
    }

    /** The resource id (rid), which also names its download. */
    public long getId() {
        return rid;
    }

    public long getResourceId() {
        return rid;
    }

    public String getTitle() {
        return label;
    }

    public String getName() {
        return label;
    }

    /**
     * A local version code above 0 counts as downloaded; rows built from ArticleInfo start at 0.
     */
    public boolean isDownloaded() {
        return localVersionCode > 0;
    }

    /** A test version: like the detail, the lists offer no action for it. */
    public boolean isUnusable() {
        return isFlagBit1Set();
    }

    public boolean isRootFree() {
        return (flag & 4) != 0;
    }

    /**
     * The file of the finished download that the row named when it was read, or null while it has
     * none. The lists forget the row's download before they install its file.
     */
    public String getFilePath() {
        return DownloadHelper.getDownloadLocalPath(downloadId);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getRid() {
        return rid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDetailLabel() {
        return detail.getSummary();
    }

    public int getRemoteVersionCode() {
        return remoteVersionCode;
    }

    public void setLocalVersionCode(int versionCode) {
        this.localVersionCode = versionCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * For local 3 and remote 5 this is true; equal codes give false for both this and
     * isLocalNewer.
     */
    public boolean hasUpdate() {
        return this.localVersionCode < this.remoteVersionCode;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    /**
     * Sets or clears bit value 2 alone and leaves the other bits as they are; saveFlag must be
     * called to store the change.
     */
    public void setFlagBit2(boolean on) {
        if (on) {
            this.flag |= 2;
        } else {
            this.flag &= ~2;
        }
    }

    /**
     * Masks off bits 1, 2 and 4 together; for example, flag 0xC7 becomes 0xC0, keeping the
     * download and merge bits.
     */
    public void clearStatusBits() {
        this.flag &= ~7;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFlagBit1Set() {
        return (this.flag & 1) != 0;
    }

    /**
     * Scans the detail items for one whose name is exactly '*'. Items without a name are skipped,
     * and an empty list gives false.
     */
    public boolean hasWildcardRule() {
        List<KeyValueItem> items = detail.getItems();
        for (KeyValueItem item : items) {
            if (item.hasName()) {
                if (item.getName().equals("*")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isLocalNewer() {
        return this.localVersionCode > this.remoteVersionCode;
    }

    /**
     * True when any of bits 1, 2 or 4 is set: flag 6 gives true, and flag 0x40 gives false.
     */
    public boolean hasStatusBits() {
        return (this.flag & 7) != 0;
    }

    /**
     * Uses the same set-or-clear pattern for bit value 0x40 only.
     */
    public void setFlagBit6(boolean on) {
        if (on) {
            this.flag |= 0x40;
        } else {
            this.flag &= ~0x40;
        }
    }

    public boolean isFlagBit7Set() {
        return (this.flag & 0x80) != 0;
    }

    public void setFlagBit7(boolean on) {
        if (on) {
            this.flag |= 0x80;
        } else {
            this.flag &= ~0x80;
        }
    }

    /**
     * Writes only the flag column, so other in-memory changes stay unsaved; an unstored row with
     * rowId -1 is skipped.
     */
    public void saveFlag(Context context) {
        if (rowId >= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("flag", this.flag);
            context.getContentResolver().update(getUri(), contentValues, null, null);
            Log.i("ResourceItem", "ResourceItem updated flag:" + rowId + " --> " + this.flag);
        }
    }

    /**
     * Sets the like and dislike counts (kind and flags of detail) in memory, then writes only the
     * detail blob.
     */
    public void updateLikeCounts(Context context, int likes, int dislikes) {
        detail.setKind(likes).setFlags(dislikes);
        ContentValues contentValues = new ContentValues();
        contentValues.put("detail", this.detail.toByteArray());
        // The item must already be stored, since getUri is null before the first save.
        context.getContentResolver().update(getUri(), contentValues, null, null);
    }

    public void setSelected(boolean checked) {
        selected = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes flag, the three booleans as 0 or 1, both version codes, then the detail bytes;
     * ResourceItemCreator.readFromParcel must read them in this order. rowId, rid, type, timestamp
     * and downloadId are not written, so saving an unparcelled item inserts a new row.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(flag);
        parcel.writeInt(ignored ? 1 : 0);
        parcel.writeInt(favorite ? 1 : 0);
        parcel.writeInt(selected ? 1 : 0);
        parcel.writeInt(localVersionCode);
        parcel.writeInt(remoteVersionCode);
        parcel.writeByteArray(detail.toByteArray());
    }

    /**
     * Android looks up this instance by the CREATOR name when it unparcels a ResourceItem.
     */
    public static final Creator CREATOR = new ResourceItemCreator();
}
