package com.lantevik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.ixtatec.assistant.crack.provider.resource.GamePackageColumns;
import com.ixtatec.assistant.crack.provider.resource.GamePackageItem;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 13: the three plugin intents run when they reach PluginManagerService. */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerServiceTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** Delivers the intent to the service and waits until its worker has handled it (it toasts). */
    public static void deliver(Intent intent) throws Exception {
        ShadowToast.reset();
        Robolectric.buildService(PluginManagerService.class, intent).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int pluginRows() {
        Cursor c = context.getContentResolver().query(GameResourceColumns.CONTENT_URI, null,
                "type = ? AND name = ?", new String[]{"1", PluginRegistryTest.PLUGIN}, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    @Test
    public void installAndUninstallAPluginFile() throws Exception {
        String file = PluginRegistryTest.pluginFile(context);
        deliver(new Intent("install_plugin", Uri.fromFile(new File(file))));
        assertEquals(1, pluginRows());
        assertEquals(1, PluginRegistry.getInstance().getPlugins().size());

        deliver(new Intent("uninstall_plugin", Uri.fromFile(new File(file))));
        assertEquals(0, pluginRows());
        assertEquals(0, PluginRegistry.getInstance().getPlugins().size());
        assertFalse(new File(context.getDir("plugins", 0), PluginRegistryTest.PLUGIN).exists());
    }

    @Test
    public void anInstalledAppIsImportedAsAGameOfTheUsersOwn() throws Exception {
        PluginRegistryTest.installGame(context, "org.example.notes", 3);
        deliver(new Intent("install_package", Uri.fromParts("package", "org.example.notes", "org.example.notes")));

        GamePackageItem item = ResourceStore.findGame(context, "org.example.notes");
        assertEquals("custom_import_game", item.getGameId());
        assertEquals(3, item.getResource().getVersionCode());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("org.example.notes"));

        // a second import of the same app updates its row
        deliver(new Intent("install_package", Uri.fromParts("package", "org.example.notes", "org.example.notes")));
        Cursor c = context.getContentResolver().query(GamePackageColumns.CONTENT_URI, null,
                "pkg_name = ?", new String[]{"org.example.notes"}, null);
        assertEquals(1, c.getCount());
        c.close();
    }
}
