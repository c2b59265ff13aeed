/*
 * Holds one ResourceCfg row, which ties a resource name and rid to a package and a version rule.
 * Rows come from a Cursor or from the four-argument constructor. save inserts or updates through
 * ResourceConfigColumns, and updateVersion rewrites only the ver column of a stored row.
 * matchesVersion parses the version rule on first use and caches the resulting ranges on the
 * object.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ResourceConfigItem {

    private long id = -1; // database row id
    private long rid;
    private String packageName;
    private String resourceName;
    private String version;
    private String signature;

    /**
     * Parsed version ranges as int pairs [low, high], built lazily by matchesVersion; null means
     * the rule has not been parsed yet.
     */
    List ranges;

    protected ResourceConfigItem() {
    }

    /**
     * Reads the ResourceCfg columns by name from a cursor already on a row; ranges start unparsed.
     */
    public ResourceConfigItem(Cursor c) {
        id = c.getLong(
                c.getColumnIndex("_id"));
        rid = c.getLong(
                c.getColumnIndex("rid"));
        version = c.getString(
                c.getColumnIndex("ver"));
        signature = c.getString(
                c.getColumnIndex("sig"));
        packageName = c.getString(
                c.getColumnIndex("pkg"));
        resourceName = c.getString(
                c.getColumnIndex("rsc"));
        ranges = null;
    }

    public ResourceConfigItem(String packageName, long rid, String name, String version) {
        this.rid = rid;
        this.packageName = packageName;
        this.resourceName = name;
        this.version = version;
        ranges = null;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("ver", this.version);
        values.put("sig", this.signature);
        values.put("rid", this.rid);
        values.put("pkg", this.packageName);
        values.put("rsc", this.resourceName);
        return values;
    }

    /**
     * Follows the same insert-or-update rule as the other items. Id -1 inserts at CONTENT_URI and
     * keeps the new row id from the returned URI's last segment; otherwise the row URI is updated.
     */
    public void save(Context context) {
        if (id >= 0) {
            context.getContentResolver().update(getUri(),
                    toContentValues(), null, null);
        } else {
            Uri uri = context.getContentResolver().insert(ResourceConfigColumns.CONTENT_URI,
                    toContentValues());
            id = Long.parseLong(uri.getLastPathSegment());
        }
        Log.i("ResourceConfig", "ResourceConfig updated:" + id + " . " + packageName +
                " -> " + resourceName + " : " + version);
    }

    /**
     * Writes the new version only to the database, and only when the row is stored. The version
     * field and cached ranges are not changed here, so matchesVersion keeps using the old rule on
     * this object.
     */
    public void updateVersion(Context context, String version) {
        if (id >= 0) {
            ContentValues values = new ContentValues();
            values.put("ver", version);
            context.getContentResolver().update(getUri(),
                    values, null, null);
        }
        Log.i("ResourceConfig", "ResourceConfig updated:" + id + " . " + packageName +
                " -> " + resourceName + " : " + this.version);
    }

    /**
     * For id 7 this is the ResourceCfg URI with 7 appended after the trailing slash; it is null
     * before the row is stored.
     */
    public Uri getUri() {
        return id >= 0 ? Uri.withAppendedPath(ResourceConfigColumns.CONTENT_URI_ITEM,
                Long.toString(id)) : null;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * A rule is either '*' for any version, or comma-separated codes and low-high ranges with both
     * ends inclusive. For example, '5,10-20' becomes [5,5] and [10,20]: 15 matches and 7 does not.
     * A null version matches nothing.
     */
    public boolean matchesVersion(int versionCode) {
        if (version != null) {
            if (version.equals("*")) {
                return true;
            } else {
                if (ranges == null) {
                    String[] rangeStrs = version.split(",");
                    if (rangeStrs == null || rangeStrs.length == 0) {
                        return false;
                    }

                    ranges = new ArrayList<int[]>();
                    for (int i = 0; i < rangeStrs.length; i++) {
                        // A part with a dash is split into its two bounds; a part without one is a
                        // single code, stored as a range whose bounds are equal.
                        if (rangeStrs[i].contains("-")) {
                            String[] range = rangeStrs[i].split("-");
                            ranges.add(new int[]{
                                    Integer.parseInt(range[0]), Integer.parseInt(range[1])
                            });
                        } else {
                            int code = Integer.parseInt(rangeStrs[i]);
                            ranges.add(new int[]{
                                    code, code
                            });
                        }
                    }
                }

                // Returns true at the first range that holds versionCode; an empty list falls
                // through to false.
                if (ranges != null && ranges.size() > 0) {
                    for (int i = 0; i < ranges.size(); i++) {
                        int range[] = (int[])ranges.get(i);
                        if (versionCode >= range[0] && versionCode <= range[1]) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
