package com.ixtatec.assistant.crack.ui.market.local;

import static com.ixtatec.assistant.crack.installer.InstallTestSupport.APK;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.GAZIP;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.await;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.awaitStarted;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.copy;
import static com.ixtatec.assistant.crack.installer.InstallTestSupport.mountStorage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.lantevik.ui.proxy.DummyInstallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LocalPackagesTest {
    private File root;

    @Before
    public void setUp() throws Exception {
        root = mountStorage(1L << 30);
    }

    private View row(LocalFilesFragment fragment, String label) {
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            View row = fragment.adapter.getView(i, null, fragment.listView.getListView());
            if (label.equals(((TextView) row.findViewById(R.id.file_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void manageTabListsPackagesFoundOnStorageInstallsOnTapAndDeletesOneOrTheSelected() throws Exception {
        File apk = copy(APK, DownloadHelper.getDownloadFolder(), "nd.apk");
        File gazip = copy(GAZIP, root, "pt.gazip");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final LocalFilesFragment fragment = LocalFilesFragment.newInstance(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.adapter != null && fragment.adapter.getCount() == 2
                && row(fragment, "Ninja Dash") != null && row(fragment, "Puzzle Tower") != null);
        // the scan's notice reaches the screens' count receivers
        assertTrue(shadowOf(host.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action_gazip_founded".equals(i.getAction())));

        View ninja = row(fragment, "Ninja Dash");
        assertEquals("V:1.10", ((TextView) ninja.findViewById(R.id.file_version_name)).getText().toString());
        assertTrue(((TextView) ninja.findViewById(R.id.file_size)).getText().toString()
                .endsWith(Formatter.formatShortFileSize(host, apk.length())));
        assertEquals("V:1.11", ((TextView) row(fragment, "Puzzle Tower").findViewById(R.id.file_version_name))
                .getText().toString());

        ListView list = fragment.listView.getListView();
        int position = fragment.adapter.getGameFile(0).getLabel().equals("Ninja Dash") ? 0 : 1;
        list.performItemClick(ninja, position, 0);
        assertEquals(apk.getPath(), awaitStarted(DummyInstallActivity.class).getStringExtra("filePath"));

        row(fragment, "Puzzle Tower").findViewById(R.id.file_action_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_detail));
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("1.11"));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !gazip.exists() && fragment.adapter.getCount() == 1);

        list.setItemChecked(0, true); // a long press does this
        Field field = LocalFilesFragment.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(fragment);
        fragment.onActionItemClicked(mode, mode.getMenu().findItem(R.id.menu_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !apk.exists() && fragment.adapter.getCount() == 0);
    }

    @Test
    public void filePickerInstallsThePickedPackage() throws Exception {
        File apk = copy(APK, DownloadHelper.getDownloadFolder(), "picked.apk");
        FileListActivity picker = Robolectric.buildActivity(FileListActivity.class).setup().get();
        ListView list = picker.getListView();
        shadowOf(list).performItemClick(indexOf(list, "Download/"));
        shadowOf(list).performItemClick(indexOf(list, "picked.apk"));
        assertEquals(apk.getPath(), awaitStarted(DummyInstallActivity.class).getStringExtra("filePath"));
    }

    private int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
