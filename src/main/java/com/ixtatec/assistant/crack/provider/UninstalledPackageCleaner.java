/*
 * Deletes game-package rows whose package is no longer installed on the device. It collects the
 * installed package names from PackageManager into a set, then queries the game-package URI for
 * _id and pkg_name on every row except custom imports. A delete operation is queued for each row
 * whose package is not in the set, and the queued deletes are applied in one batch to the
 * gameresource authority. A failure of the batch is ignored.
 */
package com.ixtatec.assistant.crack.provider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.ixtatec.assistant.crack.provider.resource.GamePackageColumns;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class UninstalledPackageCleaner implements Runnable {

    final GameResourceProvider provider;

    UninstalledPackageCleaner(GameResourceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        PackageManager pm = provider.getContext().getPackageManager();
        ContentResolver cr = provider.getContext().getContentResolver();
        HashSet<String> installedPackage = new HashSet<String>();
        List<PackageInfo> pkgs = pm.getInstalledPackages(0);
        // A set gives constant-time membership checks for every cursor row below.
        for (PackageInfo info : pkgs) {
            installedPackage.add(info.packageName);
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // LIKE with no wildcards acts as an equality test that ignores ASCII case, so only rows
        // whose game_id is exactly custom_import_game, in any case, are kept out.
        Cursor c = cr.query(GamePackageColumns.CONTENT_URI, new String[] {
                "_id", "pkg_name"
        }, "game_id not like ?",
                new String[] {
                    "custom_import_game"
                }, null);
        if (c != null) {
            while (c.moveToNext()) {
                String pkgName = c.getString(c.getColumnIndex("pkg_name"));
                // A NULL pkg_name is never in the set, so such rows are queued for deletion too.
                if (!installedPackage.contains(pkgName)) {
                    long id = c.getLong(c.getColumnIndex("_id"));
                    // Each delete targets one row by its own _id appended to the URI, not by
                    // package name.
                    ContentProviderOperation f = ContentProviderOperation.newDelete(
                            ContentUris.withAppendedId(GamePackageColumns.CONTENT_URI, id))
                            .build();
                    operations.add(f);
                }
            }
            c.close();
        }

        // With an empty operation list the batch does nothing; any exception from the batch is
        // dropped, and the rows are left in whatever state the provider reached.
        try {
            cr.applyBatch("com.ixtatec.assistant.crack.gameresource", operations);
        } catch (Exception e) {
            // ignore
        }
    }

};
