package com.ixtatec.assistant.crack.ui.lantevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.lantevik.service.PluginManagerService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A dialog with the checklist of installed user apps that are not in my games yet; the checked
 * ones are imported as games of the user's own (PluginManagerService's install_package).
 */
public class ImportLocalAppsActivity extends FragmentActivity {

    /**
     * The packages my games lists already, set by start.
     */
    private static final Set<String> listedPackages = new HashSet<String>();

    int[] checkedStates;
    InstalledAppsAdapter adapter;
    List<AppItem> appItems = new ArrayList<AppItem>();
    ListView listView;
    View loadingView;

    public static void start(Activity activity, ArrayList localGames) {
        listedPackages.clear();
        for (Object element : localGames) {
            listedPackages.add(((GameEntry) element).packageInfo.packageName);
        }
        activity.startActivity(new Intent(activity, ImportLocalAppsActivity.class));
    }

    static boolean isSelectable(PackageInfo packageInfo) {
        return !listedPackages.contains(packageInfo.packageName);
    }

    /**
     * The game plugins and the plugin manager are apps of their own, not games.
     */
    static boolean isExcludedPackage(String packageName) {
        return packageName.startsWith("com.lantevik.");
    }

    /**
     * Each package goes to the plugin service, which stores it as a custom_import_game package.
     */
    static void importApps(Activity activity, List<PackageInfo> packages) {
        for (PackageInfo packageInfo : packages) {
            Intent intent = new Intent("install_package",
                    Uri.fromParts("package", packageInfo.packageName, packageInfo.packageName));
            intent.setClass(activity, PluginManagerService.class);
            activity.startService(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_import_local_apps, null);
        listView = (ListView) content.findViewById(R.id.import_app_list);
        loadingView = content.findViewById(R.id.import_loading);
        new AlertDialog.Builder(this)
                .setTitle(R.string.import_local_apps)
                .setView(content)
                .setPositiveButton(R.string.import_action, new ImportConfirmListener(this))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(new ImportDismissListener(this))
                .show();
        getSupportLoaderManager().initLoader(0, null, new InstalledAppsLoaderCallbacks(this));
    }
}
