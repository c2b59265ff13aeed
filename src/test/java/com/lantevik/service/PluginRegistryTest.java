package com.lantevik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/** Job 13: game plugins. The test plugin (resources/plugin) targets com.standin.starminer 10-20 and 30, and com.standin.*.hd. */
@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {
    public static final String PLUGIN = "com.standin.starminer.helper";
    private Context context;

    /** Installs a package on the device as Robolectric's package manager keeps them. */
    public static void installGame(Context context, String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = "v" + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The test plugin copied to a file, as a download leaves it. */
    public static String pluginFile(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "helper.apk");
        InputStream in = PluginRegistryTest.class.getResourceAsStream("/plugin/helper.apk");
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
        return file.getPath();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pluginInstallsIsListedForItsGameAndIsEnabledForIt() throws Exception {
        installGame(context, "com.standin.starminer", 15);

        ResourceStore.installResource(context, "com.standin.starminer", pluginFile(context), true);

        List<ResourceItem> plugins = ResourceStore.queryResources(context, "com.standin.starminer", 15).first;
        assertEquals(1, plugins.size());
        assertEquals(PLUGIN, plugins.get(0).getPackageName());
        assertTrue(plugins.get(0).isDownloaded());
        assertEquals(1, PluginRegistry.getInstance().getDependentPlugins("com.standin.starminer").size());
        assertTrue(new File(context.getDir("plugins", 0), PLUGIN + "/1.dex").exists());

        ResourceStore.togglePlugin(context, "com.standin.starminer", PLUGIN, false);
        assertEquals(0, PluginRegistry.getInstance().getDependentPlugins("com.standin.starminer").size());
    }

    @Test
    public void compatibleGamesFollowPackagePatternsAndVersionRanges() throws Exception {
        assertEquals(0, PluginRegistry.getInstance().installPlugin(pluginFile(context)));
        installGame(context, "com.standin.starminer", 15);
        assertTrue(compatible("com.standin.starminer"));
        installGame(context, "com.standin.starminer", 30);
        assertTrue(compatible("com.standin.starminer"));
        installGame(context, "com.standin.starminer", 25);
        assertFalse(compatible("com.standin.starminer"));
        installGame(context, "com.standin.castle.hd", 1);
        assertTrue(compatible("com.standin.castle.hd"));
        installGame(context, "com.standin.castle", 1);
        assertFalse(compatible("com.standin.castle"));
        // not installed
        assertFalse(compatible("com.standin.none.hd"));
    }

    @Test
    public void aFileThatIsNoPluginIsRefused() throws Exception {
        File file = new File(context.getCacheDir(), "game.zip");
        new FileOutputStream(file).close();
        assertFalse(ResourceStore.isPluginFile(context, file.getPath()));
        assertTrue(PluginUtils.getArchiveTargets(context.getPackageManager(), file.getPath()).isEmpty());
        assertEquals(-1, PluginRegistry.getInstance().installPlugin(new File(context.getCacheDir(), "none.apk").getPath()));
    }

    private boolean compatible(String packageName) {
        return PluginRegistry.getInstance().getPluginsCompatibleWith(packageName).size() == 1;
    }
}
