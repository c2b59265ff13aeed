package com.lantevik.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.lantevik.plugin.PluginInfo;
import com.lantevik.plugin.PluginStorage;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.util.FileUtils;

import dalvik.system.DexFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginRegistry {
    private File uidFile;
    private File pluginDir;
    private File pluginsFile;
    private HashMap repackagedCache = new HashMap();
    private static PluginRegistry instance;

    public static void init(Application application) {
        instance = new PluginRegistry(application);
    }

    public static PluginRegistry getInstance() {
        return instance;
    }

    HashMap plugins;
    private Context context;
    private BroadcastReceiver packageRemovedReceiver = new PackageRemovedReceiver(this);

    private PluginRegistry(Context context) {
        this.context = context;
        pluginDir = context.getDir("plugins", 0);
        uidFile = new File(pluginDir, ".uids");
        pluginsFile = new File(pluginDir, ".plugins");
        plugins = new HashMap();

        reloadPlugins();

        initPlugins();

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentfilter.addDataScheme("package");
        context.registerReceiver(packageRemovedReceiver, intentfilter);
    }

    public int installPlugin(String path) {
        File file = new File(path);
        if (!file.exists() || !file.canRead())
            return -1;
        PluginInfo pluginInfo = new PluginInfo(context, path);
        return registerPlugin(path, pluginInfo, true);
    }

    private int registerPlugin(String path, PluginInfo pluginInfo, boolean flag) {
        PluginRecord pluginRecord = null;
        synchronized (plugins) {
            pluginRecord = (PluginRecord) plugins.get(pluginInfo.packageInfo.packageName);
            pluginRecord = createRecord(path, pluginInfo, pluginRecord, false);
            if (pluginRecord == null)
                return -2;
            plugins.put(pluginRecord.getPlugin().packageInfo.packageName, pluginRecord);
            savePlugins(30000);
            saveUids();
        }
        return 0;
    }

    public List getCompatiblePackages(String packageName) {
        List compatiblePkgs = new ArrayList();
        List packageInfos = context.getPackageManager().getInstalledPackages(0);
        PluginRecord pluginRecord = null;
        synchronized (plugins) {
            pluginRecord = (PluginRecord) plugins.get(packageName);
        }
        Iterator iterator = packageInfos.iterator();
        for (; iterator.hasNext();) {
            PackageInfo packageInfo = (PackageInfo) iterator.next();
            if (isCompatible(pluginRecord.getPlugin(), packageInfo))
                compatiblePkgs.add(packageInfo);
        }
        return compatiblePkgs;
    }

    public List getPlugins() {
        List plugins = new ArrayList();
        synchronized (this.plugins) {
            plugins.addAll(this.plugins.values());
            return plugins;
        }
    }

    public List getDependentPlugins(String packageName) {
        List plugins = new ArrayList();
        synchronized (this.plugins) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                PluginRecord pluginRecord;
                for (Iterator iterator = this.plugins.values().iterator(); iterator.hasNext(); ) {
                    pluginRecord = (PluginRecord) iterator.next();
                    if (pluginRecord.getAllowedPackages().contains(packageName) && isCompatible(pluginRecord.getPlugin(), packageInfo))
                        plugins.add(pluginRecord);
                }
            } catch (Exception exception) {
            }
            return plugins;
        }
    }

    public List getPluginsCompatibleWith(String packageName) {
        List plugins = new ArrayList();
        synchronized (this.plugins) {
            try {
                PackageInfo packageInfo =  context.getPackageManager().getPackageInfo(packageName, 0);
                PluginRecord pluginRecord;
                for (Iterator iterator = this.plugins.values().iterator(); iterator.hasNext(); ) {
                    pluginRecord = (PluginRecord) iterator.next();
                    if (isCompatible(pluginRecord.getPlugin(), packageInfo))
                        plugins.add(pluginRecord);
                }
            } catch (Exception exception) {
            }
            return plugins;
        }
    }

    public int uninstallPlugin(String packageName, boolean forced) {
        if (getPluginsNeeding(packageName).size() != 0 && !forced)
            return -1;
        synchronized (plugins) {
            PluginRecord pluginRecord = (PluginRecord) plugins.remove(packageName);
            if (pluginRecord != null)
                PluginRegistry.deleteDirectory(pluginRecord.getPaths().getName());
            // Drop, one at a time, every plugin left with a missing dependency.
            boolean status;
            do {
                status = true;
                Iterator iterator = plugins.values().iterator();
                for (; iterator.hasNext(); ) {
                    PluginRecord pluginRecord1 = (PluginRecord) iterator.next();
                    Iterator iterator1 = pluginRecord1.getPlugin().dependencies.iterator();
                    while (iterator1.hasNext()) {
                        String dependency = (String) iterator1.next();
                        if (!plugins.containsKey(dependency)) {
                            status = false;
                            break;
                        }
                    }
                    if (status)
                        continue;
                    PluginRecord removedPlugin = (PluginRecord) plugins.remove(pluginRecord1.getPlugin().packageInfo.packageName);
                    if (removedPlugin != null)
                        PluginRegistry.deleteDirectory(removedPlugin.getPaths().getName());
                    break;
                }

            } while (!status);
            savePlugins(0);
            saveUids();
        }
        return 0;
    }

    public void setPackageAllowed(String allowedPackage, String pluginPackage, boolean allowed) {
        if(allowed && !"com.lantevik.pluginmanager".equals(pluginPackage)) {
            updateAllowedPackages(allowedPackage, "com.lantevik.pluginmanager", allowed);
        }
        updateAllowedPackages( allowedPackage,pluginPackage, allowed);
    }

    private void updateAllowedPackages(String allowedPackage, String pluginPackage, boolean allowed) {
        synchronized (plugins) {
            PluginRecord pluginRecord = (PluginRecord) plugins.get(pluginPackage);
            if (pluginRecord != null) {
                if (allowed)
                    pluginRecord.getAllowedPackages().add(allowedPackage);
                else
                    pluginRecord.getAllowedPackages().remove(allowedPackage);
                savePlugins(30000);
                saveUids();
            }
        }
    }

    public List getPluginsNeeding(String packageName) {
        List plugins = new ArrayList();
        synchronized (this.plugins) {
            PluginRecord p;
            for (Iterator iterator = this.plugins.values().iterator(); iterator.hasNext(); ) {
                p = (PluginRecord) iterator.next();
                if (p.getPlugin().dependencies.contains(packageName))
                    plugins.add(p);
            }

            return plugins;
        }
    }


    final boolean reloadPlugins() {
        List pluginStorages;
        boolean save = false;
        plugins.clear();
        HashMap packageMap = getInstalledPackageMap();
        try {
            pluginStorages = readPluginStorage(pluginsFile);
            for (int i = 0; i < pluginStorages.size(); i++) {
                PluginStorage pluginStorage = (PluginStorage) pluginStorages.get(i);
                String name = pluginStorage.getPackageName();
                com.lantevik.plugin.PluginRecord plugin = new com.lantevik.plugin.PluginRecord();
                plugin.setName( new File(pluginDir, name).getAbsolutePath());
                plugin.setAuthor( plugin.getName() + File.separator + "lib");
                plugin.setDescription( plugin.getName() + File.separator + "files");
                plugin.setVersion( plugin.getName() + File.separator + "1.apk");
                plugin.setPackageName( plugin.getName() + File.separator + "1.dex");
                plugin.setPath(plugin.getName() + File.separator + "1.odex");
                plugin.setAuthor( plugin.getName() + File.separator + "lib");
                plugin.setDescription( plugin.getName() + File.separator + "files");
                if (!preparePluginFiles(plugin)) {
                    save = true;
                } else {
                    PluginInfo pInfo = new PluginInfo(context, plugin.getVersion());
                    Set set = resolveAllowedPackages(pInfo, pluginStorage.getAllowedPackages(), packageMap);
                    plugins.put(pInfo.packageInfo.packageName, new PluginRecord(plugin, pInfo, set));
                }
            }

            // Drop, one at a time, every plugin left with a missing dependency.
            boolean allResolved;
            do {
                Iterator ite = plugins.values().iterator();
                allResolved = true;
                while (ite.hasNext()) {
                    PluginRecord pluginRecord = (PluginRecord) ite.next();
                    Iterator iter = pluginRecord.getPlugin().dependencies.iterator();
                    while (iter.hasNext()) {
                        String dependency = (String) iter.next();
                        if (!plugins.containsKey(dependency)) {
                            allResolved = false;
                            break;
                        }
                    }
                    if (!allResolved) {
                        plugins.remove(pluginRecord.getPlugin().packageInfo.packageName);
                        save = true;
                        break;
                    }
                }
            } while (!allResolved);
            if (save)
                savePlugins(0);
            saveUids();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private boolean savePlugins(int i) {

        List storages = new ArrayList();
        for (Iterator iterator = plugins.values().iterator(); iterator.hasNext(); ) {
            PluginRecord pluginRecord = (PluginRecord) iterator.next();
            PluginStorage pluginStorage = new PluginStorage();
            pluginStorage.setPackageName(pluginRecord.getPlugin().packageInfo.packageName);
            pluginStorage.setVersionCode(pluginRecord.getPlugin().packageInfo.versionCode);
            pluginStorage.getAllowedPackages().addAll(pluginRecord.getAllowedPackages());
            storages.add(pluginStorage);
        }

        Parcel parcel = Parcel.obtain();
        boolean result;
        try {
            parcel.writeInt(2);
            parcel.writeParcelableArray((Parcelable[]) storages.toArray(new PluginStorage[0]), 0);
            File file = new File(pluginsFile.getAbsolutePath() + ".new");
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            fileoutputstream.write(parcel.marshall());
            fileoutputstream.close();
            file.renameTo(pluginsFile);
            setPathPermissions(pluginsFile.getAbsolutePath(), 493);
            result = true;
        } catch (Exception exception) {
            result = false;
        } finally {
            parcel.recycle();
        }
        return result;
    }


    // Writes the uids of all allowed, non-repacked packages as native-order ints.
    private void saveUids() {
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        PluginRecord pluginRecord;
        for (Iterator iterator = plugins.values().iterator(); iterator.hasNext();
             ) {
            pluginRecord = (PluginRecord) iterator.next();
            Iterator iterator1 = pluginRecord.getAllowedPackages().iterator();
            while (iterator1.hasNext()) {
                String packageName = (String) iterator1.next();
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                    if (isRepacked(applicationInfo.sourceDir)) {
                        Log.i("LanteVik", (new StringBuilder()).append("Bypassed repacked package ").append(packageName).toString());
                    } else {
                        sparseBooleanArray.put(applicationInfo.uid, true);
                    }
                } catch (Exception exception) {
                }
            }
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(sparseBooleanArray.size() * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            byteBuffer.putInt(sparseBooleanArray.keyAt(i));
        }
        try {
            File file = new File(uidFile.getAbsolutePath() + ".new");
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            fileoutputstream.write(byteBuffer.array());
            fileoutputstream.close();
            file.renameTo(uidFile);
            setPathPermissions(uidFile.getAbsolutePath(), 493);
        } catch (Exception exception) {
        }
    }

    private boolean preparePluginFiles(com.lantevik.plugin.PluginRecord pluginRecord) {
        if (!new File(pluginRecord.getVersion()).exists()) {
            return false;
        }
        try {
            DexFile dexFile = DexFile.loadDex(pluginRecord.getVersion(), pluginRecord.getPath(), 0);
            dexFile.close();
        } catch (Exception exception) {
            return false;
        }
        File file = new File(pluginRecord.getPackageName());
        if (!file.exists() && !extractDex(pluginRecord.getVersion(), file))
            return false;
        setPathPermissions(pluginRecord.getName(), 493);
        setPathPermissions(pluginRecord.getAuthor(), 493);
        setPathPermissions(pluginRecord.getDescription(), 511);
        setPathPermissions(pluginRecord.getVersion(), 493);
        setPathPermissions(pluginRecord.getPackageName(), 493);
        setPathPermissions(pluginRecord.getPath(), 493);
        return true;
    }

    private boolean setPathPermissions(String path, int mode) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        FileUtils.setPermissions(path, mode);
        if (file.isDirectory()) {
            String name[] = file.list();
            for (int i = 0; i < name.length; i++) {
                FileUtils.setPermissions(new File(file, name[i]).getAbsolutePath(), mode);
            }
        }
        return true;
    }

    private PluginRecord createRecord(String path, PluginInfo pluginInfo, PluginRecord pluginRecord, boolean forced) {
        if (TextUtils.isEmpty(pluginInfo.entryClass) || pluginInfo.targets.size() == 0)
            return null;
        if (pluginRecord != null && !forced && pluginInfo.packageInfo.versionCode < pluginRecord.getPlugin().packageInfo.versionCode)
            return null;
        com.lantevik.plugin.PluginRecord newRecord;
        if (pluginRecord == null) {
            newRecord = new com.lantevik.plugin.PluginRecord();
            newRecord.setName(new File(pluginDir, pluginInfo.packageInfo.packageName).getAbsolutePath());
            newRecord.setAuthor(newRecord.getName() + File.separator + "lib");
            newRecord.setDescription(newRecord.getName() + File.separator + "files");
            newRecord.setVersion(newRecord.getName() + File.separator + "1.apk");
            newRecord.setPackageName(newRecord.getName() + File.separator + "1.dex");
            newRecord.setPath(newRecord.getName() + File.separator + "1.odex");
        } else {
            newRecord = pluginRecord.getPaths();
        }
        new File(newRecord.getName()).mkdirs();
        new File(newRecord.getAuthor()).mkdirs();
        new File(newRecord.getDescription()).mkdirs();
        new File(newRecord.getVersion()).delete();
        new File(newRecord.getPackageName()).delete();
        new File(newRecord.getPath()).delete();
        new File(newRecord.getVersion()).delete();
        if (!copyFile(newRecord.getVersion(), path)) {
            PluginRegistry.deleteDirectory(newRecord.getName());
            return null;
        }
        if (!extractNativeLibs(newRecord)) {
            PluginRegistry.deleteDirectory(newRecord.getName());
            return null;
        }
        if (!preparePluginFiles(newRecord)) {
            PluginRegistry.deleteDirectory(newRecord.getName());
            return null;
        }
        Set set;
        if (pluginRecord == null)
            set = new HashSet();
        else
            set = resolveAllowedPackages(pluginInfo, pluginRecord.getAllowedPackages(), getInstalledPackageMap());
        return new PluginRecord(newRecord, pluginInfo, set);
    }

    private Set resolveAllowedPackages(PluginInfo pluginInfo, Collection collection, HashMap packageInfoMap) {
        Set set = new HashSet();
        String pkgName;
        PackageInfo packageInfo;
        for (Iterator iterator = collection.iterator(); iterator.hasNext();
             ) {
            pkgName = (String) iterator.next();
            packageInfo = (PackageInfo) packageInfoMap.get(pkgName);
            if (packageInfo != null && isCompatible(pluginInfo, packageInfo)) {
                set.add(pkgName);
            }
        }

        return set;
    }

    private HashMap getInstalledPackageMap() {
        HashMap hashmap = new HashMap();
        for (Iterator iterator = context.getPackageManager().getInstalledApplications(0).iterator(); iterator.hasNext(); ) {
            ApplicationInfo applicationInfo = (ApplicationInfo) iterator.next();
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(applicationInfo.packageName, 0);
                if (packageInfo != null)
                    hashmap.put(packageInfo.packageName, packageInfo);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return hashmap;
    }


    // Registers the found plugin files in dependency order: each round installs those whose dependencies are all present.
    private void initPlugins() {
        List files = PluginScanner.findPluginFiles();
        Set set = plugins.keySet();
        Map map = new HashMap();
        File file;
        for (Iterator iterator = files.iterator(); iterator.hasNext(); ) {
            file = (File) iterator.next();
            try {
                PluginInfo pluginInfo = new PluginInfo(context, file.getAbsolutePath());
                Set set1 = new HashSet(pluginInfo.dependencies);
                set1.removeAll(set);
                map.put(pluginInfo, set1);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        Set set2 = new HashSet();
        do {
            set2.clear();
            for (Iterator iterator1 = map.entrySet().iterator(); iterator1.hasNext(); ) {
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator1.next();
                if (((Set) entry.getValue()).size() == 0) {
                    registerPlugin(((PluginInfo) entry.getKey()).packageInfo.applicationInfo.sourceDir, (PluginInfo) entry.getKey(), false);
                    set2.add(((PluginInfo) entry.getKey()).packageInfo.packageName);
                    ResourceStore.savePlugin(context, ((PluginInfo) entry.getKey()), true);
                    iterator1.remove();
                }
            }

            java.util.Map.Entry entry;
            for (Iterator iterator2 = map.entrySet().iterator(); iterator2.hasNext(); ((Set) entry.getValue()).removeAll(set2))
                entry = (java.util.Map.Entry) iterator2.next();

        } while (set2.size() > 0 && map.size() > 0);
    }

    private List readPluginStorage(File file) throws IOException {
        FileInputStream fileinputstream = new FileInputStream(file);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        copyStream(bytearrayoutputstream, fileinputstream);
        fileinputstream.close();
        List list = new ArrayList();
        byte abyte0[] = bytearrayoutputstream.toByteArray();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(abyte0, 0, abyte0.length);
            parcel.setDataPosition(0);
            int i = parcel.readInt();
            if (i != 2)
                throw new IOException("version mismatch");
            Parcelable aparcelable[] = parcel.readParcelableArray(context.getClassLoader());
            for (int j = 0; j < aparcelable.length; j++)
                list.add((PluginStorage) aparcelable[j]);

        } catch (Exception exception) {
            exception.printStackTrace();
            return list;
        } finally {
            parcel.recycle();
        }
        return list;
    }


    private boolean extractDex(String apkPath, File dexPath) {
        boolean result = true;
        try {
            ZipFile zipFile = new ZipFile(apkPath);
            InputStream inputStream = zipFile.getInputStream(zipFile.getEntry("classes.dex"));
            OutputStream outputStream = new FileOutputStream(dexPath);
            copyStream(outputStream, inputStream);
            outputStream.close();
            inputStream.close();
            zipFile.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            result = false;
        }

        return result;
    }


    private static boolean copyFile(String target, String source) {
        boolean copySuccess = true;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            copySuccess = copyStream(outputStream, inputStream);
        } catch (Exception e) {
            copySuccess = false;
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
        return copySuccess;
    }


    private static boolean copyStream(OutputStream outputStream, InputStream inputStream) {
        boolean copySuccess = false;
        try {
            byte[] bArr = new byte[4096];
            while (true) {
                int length = inputStream.read(bArr);
                if (length <= 0) {
                    copySuccess = true;
                    break;
                }
                outputStream.write(bArr, 0, length);
            }
        } catch (Exception e) {
        }

        return copySuccess;
    }

    private static boolean extractNativeLibs(com.lantevik.plugin.PluginRecord pluginRecord) {
        try {
            ZipFile zipFile = new ZipFile(pluginRecord.getVersion());
            Enumeration enumeration = zipFile.entries();
            do {
                if (!enumeration.hasMoreElements())
                    break;
                ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                if (!zipEntry.isDirectory() && zipEntry.getName().startsWith("lib/armeabi/")) {
                    File libDir = new File(pluginRecord.getAuthor());
                    File file = new File(libDir, zipEntry.getName().substring("lib/armeabi/".length()));
                    if (!isInsideDirectory(libDir, file))
                        continue;
                    file.delete();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    copyStream(fileOutputStream, zipFile.getInputStream(zipEntry));
                    fileOutputStream.close();
                    FileUtils.setPermissions(file, 493);
                }
            } while (true);
            zipFile.close();
           return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    // A package is repacked when its apk carries the plugin manager; results are cached by file name and modification time.
    private boolean isRepacked(String pkgSourceDir) {
        boolean isRepacked;
        File file = new File(pkgSourceDir);
        String lastModified = file.getName() + ":" + file.lastModified();
        if (repackagedCache.containsKey(lastModified)) {
            isRepacked = (Boolean) repackagedCache.get(lastModified);
            return isRepacked;
        }
        isRepacked = false;
        try {
            ZipFile zipFile = new ZipFile(pkgSourceDir);
            ZipEntry zipEntry = zipFile.getEntry("ga_plugins/PluginManager.bin");
            if (zipEntry != null)
                isRepacked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        repackagedCache.put(lastModified, isRepacked);
        return isRepacked;
    }


    private static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File aFile[] = file.listFiles();
            for (File file2 : aFile) {
                deleteRecursive(file2);
            }
        }
        file.delete();
    }

    private static void deleteDirectory(String path) {
        deleteRecursive(new File(path));
    }

    private static boolean isCompatible(PluginInfo pluginInfo, PackageInfo packageInfo) {

        for (Object element : pluginInfo.targets.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) element;
            if (!PluginInfo.matchesWildcard((String) entry.getKey(), packageInfo.packageName))
                continue;
            List list = (List) entry.getValue();
            if (list == null) {
                return false;
            }
            for (int i = 0; i < list.size(); i++) {
                int range[] = (int[]) list.get(i);
                if (packageInfo.versionCode >= range[0] && packageInfo.versionCode <= range[1])
                    return true;
            }
        }
        return false;
    }
}
