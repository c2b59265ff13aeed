package com.ixtatec.assistant.crack.ui.market.local;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.installer.InstallHelper;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the storage from its root for a package file (.apk, .gazp, .gazip, .zip); a tap on a
 * folder opens it and a tap on a package installs it.
 */
public class FileListActivity extends ListActivity {
    private File root;
    private final List<File> files = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_list_title);
        root = Environment.getExternalStorageDirectory();
        showFolder(root);
    }

    /** Lists the folder: ".." first (except at the root), then its folders and packages by name. */
    void showFolder(File folder) {
        files.clear();
        List<String> names = new ArrayList<String>();
        if (!folder.equals(root)) {
            files.add(folder.getParentFile());
            names.add("..");
        }
        File[] list = folder.listFiles();
        if (list != null) {
            Arrays.sort(list);
            for (File f : list) {
                String name = f.getName().toLowerCase();
                if (f.isDirectory()) {
                    files.add(f);
                    names.add(f.getName() + "/");
                } else if (name.endsWith(".apk") || name.endsWith(".gazp") || name.endsWith(".gazip")
                        || name.endsWith(".zip")) {
                    files.add(f);
                    names.add(f.getName());
                }
            }
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            showFolder(file);
        } else {
            InstallHelper.installGameFile(this, file.getAbsolutePath(), -1L, null,
                    TalkingDataUtils.INSTALL_FROM_FILE_LIST);
        }
    }
}
