/*
 * Carries one game_package row between a Cursor, an AppInfoMessage and ContentValues. A row is
 * either read through the Cursor constructor or built from a message. save then either updates the
 * row named by id or inserts a new one and takes the new id from the returned URI. After either
 * write, save calls ResourceStore.updatePackage for the package name. The detail message is stored
 * in the detail column as its protobuf bytes.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.ixtatec.assistant.crack.AppInfoMessage;

public class GamePackageItem {

    private long id = -1; // database row id
    private String gameId;
    private String apkId;
    private long timestamp;
    private AppInfoMessage detail;
    private int source;
    private String packageName;
    private String signatureMd5;
    private int vercode;

    protected GamePackageItem() {
    }

    /**
     * Reads each column by name, so the cursor must already be positioned on a row that has every
     * column read here.
     */
    public GamePackageItem(Cursor c) {
        id = c.getLong(c.getColumnIndex("_id"));
        apkId = c.getString(c.getColumnIndex("apk_id"));
        gameId = c.getString(c.getColumnIndex("game_id"));
        timestamp = c.getLong(c.getColumnIndex("timestamp"));
        packageName = c.getString(c.getColumnIndex("pkg_name"));

        byte[] data = c.getBlob(c.getColumnIndex("detail"));
        if (data != null && data.length > 0) {
            try {
                detail = AppInfoMessage.parseFrom(data);
            } catch (Exception e) {
            }
        }

        // An empty, missing or unparseable blob leaves detail as an empty message, so getDetailKey
        // and toContentValues still find an object.
        if (detail == null) {
            detail = new AppInfoMessage();
        }

        signatureMd5 = c.getString(c.getColumnIndex("signature_md5"));
        source = c.getInt(c.getColumnIndex("source"));
        vercode = c.getInt(c.getColumnIndex("vercode"));
    }

    /**
     * Copies message fields into row fields as the code pairs them: for example, the device id
     * becomes packageName and the platform becomes vercode. source is left at 0 and id at -1.
     */
    public GamePackageItem(AppInfoMessage message) {
        this.gameId = message.getPackageName();
        this.apkId = message.getAppVersion();
        this.packageName = message.getDeviceId();
        this.timestamp = message.getTime();
        try {
            detail = AppInfoMessage.parseFrom(message.toByteArray());
        } catch (InvalidProtocolBufferMicroException e) {
        }
        this.signatureMd5 = message.getModel();
        this.vercode = message.getPlatform();
    }

    public ContentValues toContentValues(Context context) {
        ContentValues values = new ContentValues();
        values.put("apk_id", this.apkId);
        values.put("game_id", this.gameId);
        values.put("timestamp", this.timestamp);
        values.put("pkg_name", this.packageName);
        values.put("detail", this.detail.toByteArray());
        values.put("signature_md5", this.signatureMd5);
        values.put("source", this.source);
        values.put("vercode", this.vercode);
        return values;
    }

    /**
     * An id of -1, the default, means the row is not stored yet, so it is inserted. A row read
     * from a cursor or already inserted has id >= 0 and is updated in place.
     */
    public void save(Context context) {
        if (id >= 0) {
            context.getContentResolver().update(getUri(),
                    toContentValues(context), null, null);
        } else {
            Uri uri = context.getContentResolver().insert(GamePackageColumns.CONTENT_URI,
                    toContentValues(context));
            // Takes the last path segment of the returned URI as the new row id, so that later
            // saves update this row instead of inserting again.
            id = Long.parseLong(uri.getLastPathSegment());
        }


        ResourceStore.updatePackage(context, this.packageName, "com.lantevik.pluginmanager", true);
        Log.i("GamePackageItem", "GamePackageItem updated:" + id + " . " + packageName);

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Null until the row has been stored; for id 5 this is the game_package URI with /5 appended.
     */
    public Uri getUri() {
        return id >= 0 ? ContentUris.withAppendedId(
                GamePackageColumns.CONTENT_URI, id) : null;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getApkId() {
        return this.apkId;
    }

    public String getDetailKey() {
        return this.detail.getName();
    }

    public AppInfoMessage getDetail() {
        return detail;
    }

    /**
     * Returns the same object as getDetail, so a caller that changes it changes what the next save
     * writes.
     */
    public AppInfoMessage getResource() {
        return detail;
    }

    /** Where the package came from (the source column). */
    public int getState() {
        return source;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSource() {
        return source;
    }
}
