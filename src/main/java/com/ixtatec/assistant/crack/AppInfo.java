/*
 * Holds one application's metadata as a protobuf-micro message with 29 numbered fields, and
 * converts it to and from the protobuf wire format. Each optional field pairs a value with a
 * has-flag that only its setter raises, and writeTo and getSerializedSize emit such a field only
 * when that flag is set. Repeated fields are emitted once per element, in the order they were
 * added. mergeFrom reads tags until the input ends and sends each one to the matching setter or
 * add method, so parsing and building by hand change the same state. getSerializedSize stores the
 * total that getCachedSize later returns, so it must run after the last change.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * The class relies on MessageMicro only for what it inherits: parseUnknownField in mergeFrom and
 * the byte-array mergeFrom in parseFrom. It overrides writeTo, getCachedSize and
 * getSerializedSize, and adds the field-specific mergeFrom.
 */
public final class AppInfo extends MessageMicro {

    /**
     * Every has-flag starts false and is set to true only by its own setter. No method sets a flag
     * back to false, so once a field is set it is always written, even if its value equals the
     * default. For example, setVersionCode(0) still makes writeTo emit field 12 as two bytes: key
     * 96, then value 0.
     */
    private boolean hasUpdateTime;

    private boolean hasDataDir;

    private boolean hasNativeLib;

    private boolean hasProcessName;

    private boolean hasTargetSdk;

    private boolean hasChannel;

    private boolean hasCacheSize;

    private boolean hasChecksum;

    private boolean hasDexSize;

    private boolean hasDebuggable;

    private boolean hasUid;

    private boolean hasPackageName;/* 包名 */

    private boolean hasVersionName;/* 版本名 */

    private boolean hasAppName;/* 应用名 */

    private boolean hasIconUrl;/* 图标url */

    private boolean hasMd5;/* md5 */

    private boolean hasFileSize;/* 文件大小 */

    private boolean hasPath;/* 路径 */

    private boolean hasSourceDir;/* 可以找到应用资源的文件 */

    private boolean hasVersionCode;/* 版本号 */

    private boolean hasMinSdk;/* 最低安卓版本号 */

    private boolean hasInstallTime;/* 安装时间 */

    /**
     * Getters return these defaults while the matching has-flag is false. A getter therefore
     * cannot tell "never set" from "set to the default"; use the hasX method for that.
     */
    private java.lang.String packageName = "";

    private java.lang.String versionName = "";

    /**
     * All repeated fields start as the shared immutable empty list, so adding through the getter
     * before any add method runs throws UnsupportedOperationException. The add methods replace
     * this list with a private ArrayList on the first add.
     */
    private java.util.List<String> permissions = java.util.Collections.emptyList();/* 权限信息 */

    private java.util.List<String> services = java.util.Collections.emptyList();/* 服务信息 */

    private java.util.List<String> receivers = java.util.Collections.emptyList();/* 接收器信息 */

    private java.lang.String appName = "";

    private java.lang.String iconUrl = "";

    private java.lang.String md5 = "";

    private long fileSize = 0L;

    private java.lang.String path = "";

    private java.lang.String sourceDir = "";

    private int versionCode = 0;

    private int minSdk = 0;

    /**
     * Each Label is written as a nested, length-prefixed message under field 14. mergeFrom makes a
     * new Label for each occurrence it reads.
     */
    private java.util.List<Label> certificates = java.util.Collections.emptyList();/* 证书 */

    private long installTime = 0L;

    private long updateTime = 0L;

    private java.lang.String dataDir = "";

    /**
     * <pre>
     * 相关路径信息
     * </pre>
     */
    private java.lang.String nativeLib = "";

    /**
     * <pre>
     * 进程名
     * </pre>
     */
    private java.lang.String processName = "";

    private int targetSdk = 0;

    /**
     * Both ids and pids are written unpacked, with one key per element, and mergeFrom accepts only
     * that form.
     */
    private java.util.List<Integer> ids = java.util.Collections.emptyList();

    /**
     * <pre>
     * 渠道
     * </pre>
     */
    private java.lang.String channel = "";

    private long cacheSize = 0L;

    private long checksum = 0L;

    private long dexSize = 0L;

    /**
     * <pre>
     * 可调试
     * </pre>
     */
    private boolean debuggable = false;

    private int uid = 0;

    private java.util.List<Integer> pids = java.util.Collections.emptyList();/* PID信息 */

    private boolean hasDownloads;

    private int downloads = 0;

    /**
     * The value -1 marks "not computed yet". Any value of zero or more is the byte count from the
     * last getSerializedSize call.
     */
    private int memoizedSize = -1;

    /**
     * <code>optional string packageName = 1;</code>
     */
    public java.lang.String getPackageName() {
        return packageName;
    }

    /**
     * <code>optional string packageName = 1;</code>
     */
    public boolean hasPackageName() {
        return hasPackageName;
    }

    /**
     * <code>optional string packageName = 1;</code>
     */
    public AppInfo setPackageName(java.lang.String value) {
        // Presence is recorded before the value is stored, and there is no check on the value.
        // Whatever is passed, including null, becomes what writeTo emits for field 1.
        hasPackageName = true;
        packageName = value;
        return this;
    }

    /**
     * <code>optional string versionName = 2;</code>
     */
    public java.lang.String getVersionName() {
        return versionName;
    }

    /**
     * <code>optional string versionName = 2;</code>
     */
    public boolean hasVersionName() {
        return hasVersionName;
    }

    /**
     * <code>optional string versionName = 2;</code>
     */
    public AppInfo setVersionName(java.lang.String value) {
        hasVersionName = true;
        versionName = value;
        return this;
    }

    /**
     * <code>repeated string permissions = 3;</code>
     */
    public java.util.List<String> getPermissions() {
        // This returns the live list, not a copy. After the first add, changes made through it
        // alter what is written and what the next getSerializedSize() counts.
        return permissions;
    }

    /**
     * <code>repeated string permissions = 3;</code>
     */
    public AppInfo addPermission(java.lang.String value) {
        // Rejecting null keeps null elements out of the list, so the loops in writeTo and
        // getSerializedSize never receive a null string from this path.
        if (value == null) {
            throw new NullPointerException();
        }
        // isEmpty is true for the initial immutable list and also for an ArrayList a caller has
        // emptied through the getter. In the second case a new ArrayList replaces it, so a list
        // reference fetched earlier stops seeing later additions.
        if (permissions.isEmpty()) {
            permissions = new java.util.ArrayList<String>();
        }
        permissions.add(value);
        return this;
    }

    /**
     * <code>repeated string services = 4;</code>
     */
    public java.util.List<String> getServices() {
        return services;
    }

    /**
     * <code>repeated string services = 4;</code>
     */
    public AppInfo addService(java.lang.String value) {
        // This follows the same rules as addPermission: null is rejected, and the first add swaps
        // in a fresh ArrayList.
        if (value == null) {
            throw new NullPointerException();
        }
        if (services.isEmpty()) {
            services = new java.util.ArrayList<String>();
        }
        services.add(value);
        return this;
    }

    /**
     * <code>repeated string receivers = 5;</code>
     */
    public java.util.List<String> getReceivers() {
        return receivers;
    }

    /**
     * <code>repeated string receivers = 5;</code>
     */
    public AppInfo addReceiver(java.lang.String value) {
        // This follows the same lazy-list pattern for field 5. Elements are written in insertion
        // order, one key each.
        if (value == null) {
            throw new NullPointerException();
        }
        if (receivers.isEmpty()) {
            receivers = new java.util.ArrayList<String>();
        }
        receivers.add(value);
        return this;
    }

    /**
     * <code>optional string appName = 6;</code>
     */
    public java.lang.String getAppName() {
        return appName;
    }

    /**
     * <code>optional string appName = 6;</code>
     */
    public boolean hasAppName() {
        return hasAppName;
    }

    /**
     * <code>optional string appName = 6;</code>
     */
    public AppInfo setAppName(java.lang.String value) {
        hasAppName = true;
        appName = value;
        return this;
    }

    /**
     * <code>optional string iconUrl = 7;</code>
     */
    public java.lang.String getIconUrl() {
        return iconUrl;
    }

    /**
     * <code>optional string iconUrl = 7;</code>
     */
    public boolean hasIconUrl() {
        return hasIconUrl;
    }

    /**
     * <code>optional string iconUrl = 7;</code>
     */
    public AppInfo setIconUrl(java.lang.String value) {
        hasIconUrl = true;
        iconUrl = value;
        return this;
    }

    /**
     * <code>optional string md5 = 8;</code>
     */
    public java.lang.String getMd5() {
        return md5;
    }

    /**
     * <code>optional string md5 = 8;</code>
     */
    public boolean hasMd5() {
        return hasMd5;
    }

    /**
     * <code>optional string md5 = 8;</code>
     */
    public AppInfo setMd5(java.lang.String value) {
        hasMd5 = true;
        md5 = value;
        return this;
    }

    /**
     * <code>optional int64 fileSize = 9;</code>
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * <code>optional int64 fileSize = 9;</code>
     */
    public boolean hasFileSize() {
        return hasFileSize;
    }

    /**
     * <code>optional int64 fileSize = 9;</code>
     */
    public AppInfo setFileSize(long value) {
        // No range check is made here. A negative size is stored and written as a ten-byte varint,
        // because protobuf encodes negative int64 values that way.
        hasFileSize = true;
        fileSize = value;
        return this;
    }

    /**
     * <code>optional string path = 10;</code>
     */
    public java.lang.String getPath() {
        return path;
    }

    /**
     * <code>optional string path = 10;</code>
     */
    public boolean hasPath() {
        return hasPath;
    }

    /**
     * <code>optional string path = 10;</code>
     */
    public AppInfo setPath(java.lang.String value) {
        hasPath = true;
        path = value;
        return this;
    }

    /**
     * <code>optional string sourceDir = 11;</code>
     */
    public java.lang.String getSourceDir() {
        return sourceDir;
    }

    /**
     * <code>optional string sourceDir = 11;</code>
     */
    public boolean hasSourceDir() {
        return hasSourceDir;
    }

    /**
     * <code>optional string sourceDir = 11;</code>
     */
    public AppInfo setSourceDir(java.lang.String value) {
        hasSourceDir = true;
        sourceDir = value;
        return this;
    }

    /**
     * <code>optional int32 versionCode = 12;</code>
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * <code>optional int32 versionCode = 12;</code>
     */
    public boolean hasVersionCode() {
        return hasVersionCode;
    }

    /**
     * <code>optional int32 versionCode = 12;</code>
     */
    public AppInfo setVersionCode(int value) {
        // A negative int32 also encodes as ten varint bytes, since protobuf sign-extends it to 64
        // bits. getSerializedSize counts it the same way through computeInt32Size.
        hasVersionCode = true;
        versionCode = value;
        return this;
    }

    /**
     * <code>optional int32 minSdk = 13;</code>
     */
    public int getMinSdk() {
        return minSdk;
    }

    /**
     * <code>optional int32 minSdk = 13;</code>
     */
    public boolean hasMinSdk() {
        return hasMinSdk;
    }

    /**
     * <code>optional int32 minSdk = 13;</code>
     */
    public AppInfo setMinSdk(int value) {
        hasMinSdk = true;
        minSdk = value;
        return this;
    }

    /**
     * <code>repeated .Label certificates = 14;</code>
     */
    public java.util.List<Label> getCertificates() {
        return certificates;
    }

    /**
     * <code>repeated .Label certificates = 14;</code>
     */
    public AppInfo addCertificate(Label value) {
        // Each Label is stored by reference, not copied, so changing it after adding also changes
        // what is written and sized later.
        if (value == null) {
            throw new NullPointerException();
        }
        if (certificates.isEmpty()) {
            certificates = new java.util.ArrayList<Label>();
        }
        certificates.add(value);
        return this;
    }

    /**
     * <code>optional int64 installTime = 15;</code>
     */
    public long getInstallTime() {
        return installTime;
    }

    /**
     * <code>optional int64 installTime = 15;</code>
     */
    public boolean hasInstallTime() {
        return hasInstallTime;
    }

    /**
     * <code>optional int64 installTime = 15;</code>
     */
    public AppInfo setInstallTime(long value) {
        hasInstallTime = true;
        installTime = value;
        return this;
    }

    /**
     * <code>optional int64 updateTime = 16;</code>
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * <code>optional int64 updateTime = 16;</code>
     */
    public boolean hasUpdateTime() {
        return hasUpdateTime;
    }

    /**
     * <code>optional int64 updateTime = 16;</code>
     */
    public AppInfo setUpdateTime(long value) {
        hasUpdateTime = true;
        updateTime = value;
        return this;
    }

    /**
     * <code>optional string dataDir = 17;</code>
     */
    public java.lang.String getDataDir() {
        return dataDir;
    }

    /**
     * <code>optional string dataDir = 17;</code>
     */
    public boolean hasDataDir() {
        return hasDataDir;
    }

    /**
     * <code>optional string dataDir = 17;</code>
     */
    public AppInfo setDataDir(java.lang.String value) {
        hasDataDir = true;
        dataDir = value;
        return this;
    }

    /**
     * <pre>
     * 相关路径信息
     * </pre>
     *
     * <code>optional string nativeLib = 18;</code>
     */
    public java.lang.String getNativeLib() {
        return nativeLib;
    }

    /**
     * <pre>
     * 相关路径信息
     * </pre>
     *
     * <code>optional string nativeLib = 18;</code>
     */
    public boolean hasNativeLib() {
        return hasNativeLib;
    }

    /**
     * <pre>
     * 相关路径信息
     * </pre>
     *
     * <code>optional string nativeLib = 18;</code>
     */
    public AppInfo setNativeLib(java.lang.String value) {
        hasNativeLib = true;
        nativeLib = value;
        return this;
    }

    /**
     * <code>optional string processName = 19;</code>
     */
    public java.lang.String getProcessName() {
        return processName;
    }

    /**
     * <code>optional string processName = 19;</code>
     */
    public boolean hasProcessName() {
        return hasProcessName;
    }

    /**
     * <code>optional string processName = 19;</code>
     */
    public AppInfo setProcessName(java.lang.String value) {
        hasProcessName = true;
        processName = value;
        return this;
    }

    /**
     * <code>optional int32 targetSdk = 20;</code>
     */
    public int getTargetSdk() {
        return targetSdk;
    }

    /**
     * <code>optional int32 targetSdk = 20;</code>
     */
    public boolean hasTargetSdk() {
        return hasTargetSdk;
    }

    /**
     * <code>optional int32 targetSdk = 20;</code>
     */

    public AppInfo setTargetSdk(int value) {
        hasTargetSdk = true;
        targetSdk = value;
        return this;
    }

    /**
     * <code>repeated int32 ids = 21;</code>
     */
    public java.util.List<Integer> getIds() {
        return ids;
    }

    /**
     * <code>repeated int32 ids = 21;</code>
     */
    public AppInfo addId(int value) {
        // No null check is needed here because the int parameter is autoboxed. Values added only
        // through addId can never be null.
        if (ids.isEmpty()) {
            ids = new java.util.ArrayList<Integer>();
        }
        ids.add(value);
        return this;
    }

    /**
     * <pre>
     * 渠道
     * </pre>
     *
     * <code>optional string channel = 22;</code>
     */
    public java.lang.String getChannel() {
        return channel;
    }

    /**
     * <pre>
     * 渠道
     * </pre>
     *
     * <code>optional string channel = 22;</code>
     */
    public boolean hasChannel() {
        return hasChannel;
    }

    /**
     * <pre>
     * 渠道
     * </pre>
     *
     * <code>optional string channel = 22;</code>
     */

    public AppInfo setChannel(java.lang.String value) {
        hasChannel = true;
        channel = value;
        return this;
    }

    /**
     * <code>optional int64 cacheSize = 23;</code>
     */
    public long getCacheSize() {
        return cacheSize;
    }

    /**
     * <code>optional int64 cacheSize = 23;</code>
     */
    public boolean hasCacheSize() {
        return hasCacheSize;
    }

    /**
     * <code>optional int64 cacheSize = 23;</code>
     */
    public AppInfo setCacheSize(long value) {
        hasCacheSize = true;
        cacheSize = value;
        return this;
    }

    /**
     * <code>optional int64 checksum = 24;</code>
     */
    public long getChecksum() {
        return checksum;
    }

    /**
     * <code>optional int64 checksum = 24;</code>
     */
    public boolean hasChecksum() {
        return hasChecksum;
    }

    /**
     * <code>optional int64 checksum = 24;</code>
     */
    public AppInfo setChecksum(long value) {
        hasChecksum = true;
        checksum = value;
        return this;
    }

    /**
     * <code>optional int64 dexSize = 25;</code>
     */
    public long getDexSize() {
        return dexSize;
    }

    /**
     * <code>optional int64 dexSize = 25;</code>
     */
    public boolean hasDexSize() {
        return hasDexSize;
    }

    /**
     * <code>optional int64 dexSize = 25;</code>
     */
    public AppInfo setDexSize(long value) {
        hasDexSize = true;
        dexSize = value;
        return this;
    }

    /**
     * <pre>
     * 可调试
     * </pre>
     *
     * <code>optional bool debuggable = 26;</code>
     */
    public boolean isDebuggable() {
        // This getter is named is- rather than get- because the field is a bool. writeTo and
        // getSerializedSize call it under the same name.
        return debuggable;
    }

    /**
     * <pre>
     * 可调试
     * </pre>
     *
     * <code>optional bool debuggable = 26;</code>
     */
    public boolean hasDebuggable() {
        return hasDebuggable;
    }

    /**
     * <pre>
     * 可调试
     * </pre>
     *
     * <code>optional bool debuggable = 26;</code>
     */
    public AppInfo setDebuggable(boolean value) {
        hasDebuggable = true;
        debuggable = value;
        return this;
    }

    /**
     * <code>optional int32 uid = 27;</code>
     */
    public int getUid() {
        return uid;
    }

    /**
     * <code>optional int32 uid = 27;</code>
     */
    public boolean hasUid() {
        return hasUid;
    }

    /**
     * <code>optional int32 uid = 27;</code>
     */
    public AppInfo setUid(int value) {
        hasUid = true;
        uid = value;
        return this;
    }

    /**
     * <code>repeated int32 pids = 28;</code>
     */
    public java.util.List<Integer> getPids() {
        return pids;
    }

    /**
     * <code>repeated int32 pids = 28;</code>
     */
    public AppInfo addPid(int value) {
        // This uses the same lazy switch from the immutable empty list as addId; the values are
        // process ids for field 28.
        if (pids.isEmpty()) {
            pids = new java.util.ArrayList<Integer>();
        }
        pids.add(value);
        return this;
    }

    /**
     * <code>optional int32 downloads = 29;</code>
     */
    public int getDownloads() {
        return downloads;
    }

    /**
     * This tracks field 29 in the same way as the other optional fields; it stays false until
     * setDownloads runs.
     */
    public boolean hasDownloads() {
        return hasDownloads;
    }

    public AppInfo setDownloads(int value) {
        hasDownloads = true;
        downloads = value;
        return this;
    }

    /**
     * As a game of a game list (ItemEntry) the fields mean: packageName the game id, versionName
     * the game name, iconUrl its icon, downloads its download count.
     */
    public String getGameId() {
        return getPackageName();
    }

    public String getGameName() {
        return getVersionName();
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws java.io.IOException {
        // Fields are written in ascending field-number order, and getSerializedSize sums them in
        // the same order and under the same has-flag checks. If either method changes without the
        // other, the cached size no longer matches the bytes written.
        if (hasPackageName()) {
            output.writeString(1, getPackageName());
        }
        if (hasVersionName()) {
            output.writeString(2, getVersionName());
        }
        // An empty list writes nothing. Each element gets its own field-3 key followed by a
        // length-prefixed string.
        for (java.lang.String element : getPermissions()) {
            output.writeString(3, element);
        }
        for (java.lang.String element : getServices()) {
            output.writeString(4, element);
        }
        for (java.lang.String element : getReceivers()) {
            output.writeString(5, element);
        }
        if (hasAppName()) {
            output.writeString(6, getAppName());
        }
        if (hasIconUrl()) {
            output.writeString(7, getIconUrl());
        }
        if (hasMd5()) {
            output.writeString(8, getMd5());
        }
        if (hasFileSize()) {
            output.writeInt64(9, getFileSize());
        }
        if (hasPath()) {
            output.writeString(10, getPath());
        }
        if (hasSourceDir()) {
            output.writeString(11, getSourceDir());
        }
        if (hasVersionCode()) {
            output.writeInt32(12, getVersionCode());
        }
        if (hasMinSdk()) {
            output.writeInt32(13, getMinSdk());
        }
        // writeMessage prefixes each Label with its length, so the Label's own size has to be
        // correct for the output to parse back.
        for (Label element : getCertificates()) {
            output.writeMessage(14, element);
        }
        if (hasInstallTime()) {
            output.writeInt64(15, getInstallTime());
        }
        if (hasUpdateTime()) {
            output.writeInt64(16, getUpdateTime());
        }
        if (hasDataDir()) {
            output.writeString(17, getDataDir());
        }
        if (hasNativeLib()) {
            output.writeString(18, getNativeLib());
        }
        if (hasProcessName()) {
            output.writeString(19, getProcessName());
        }
        if (hasTargetSdk()) {
            output.writeInt32(20, getTargetSdk());
        }
        // Each Integer is unboxed as it is written; the same happens for pids below.
        for (Integer element : getIds()) {
            output.writeInt32(21, element);
        }
        if (hasChannel()) {
            output.writeString(22, getChannel());
        }
        if (hasCacheSize()) {
            output.writeInt64(23, getCacheSize());
        }
        if (hasChecksum()) {
            output.writeInt64(24, getChecksum());
        }
        if (hasDexSize()) {
            output.writeInt64(25, getDexSize());
        }
        // With the flag set, a bool is written even when it is false. Its key, 208, is two varint
        // bytes, and the value is one byte, for 3 bytes in total.
        if (hasDebuggable()) {
            output.writeBool(26, isDebuggable());
        }
        if (hasUid()) {
            output.writeInt32(27, getUid());
        }
        for (Integer element : getPids()) {
            output.writeInt32(28, element);
        }
        // Field 29 uses key 232, which is also two varint bytes. This is the last field written,
        // matching the last step in getSerializedSize.
        if (hasDownloads()) {
            output.writeInt32(29, getDownloads());
        }
    }

    @Override
    public int getCachedSize() {
        // memoizedSize stays -1 until getSerializedSize() runs. No setter or add method resets it, so after
        // changing fields, call getSerializedSize() again or this returns the size from before the change.
        if (memoizedSize < 0) {
            getSerializedSize();
        }
        return memoizedSize;
    }

    @Override
    public int getSerializedSize() {
        // This walks the same has-flags and lists as writeTo. A field that writeTo skips adds
        // nothing to the total.
        int size = 0;
        if (hasPackageName()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(1, getPackageName());
        }
        if (hasVersionName()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(2, getVersionName());
        }
        {
            int dataSize = 0;
            for (java.lang.String element : getPermissions()) {
                dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
            }
            size += dataSize;
            // Field 3's key is 26, which fits in one varint byte, so one byte is added per
            // element. For example, permissions "a" and "bc" give data sizes 1+1 and 1+2 = 5, plus
            // 2 key bytes, for a total of 7.
            size += 1 * getPermissions().size();
        }
        {
            int dataSize = 0;
            for (java.lang.String element : getServices()) {
                dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
            }
            size += dataSize;
            // Field 4's key is 34, also a single byte, so the same one-byte-per-element rule
            // holds.
            size += 1 * getServices().size();
        }
        {
            int dataSize = 0;
            for (java.lang.String element : getReceivers()) {
                dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
            }
            size += dataSize;
            // Field 5's key is 42, again one byte per element.
            size += 1 * getReceivers().size();
        }
        if (hasAppName()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(6, getAppName());
        }
        if (hasIconUrl()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(7, getIconUrl());
        }
        if (hasMd5()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(8, getMd5());
        }
        if (hasFileSize()) {
            size += CodedOutputStreamMicro.
                    computeInt64Size(9, getFileSize());
        }
        if (hasPath()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(10, getPath());
        }
        if (hasSourceDir()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(11, getSourceDir());
        }
        if (hasVersionCode()) {
            size += CodedOutputStreamMicro.
                    computeInt32Size(12, getVersionCode());
        }
        if (hasMinSdk()) {
            size += CodedOutputStreamMicro.
                    computeInt32Size(13, getMinSdk());
        }
        // computeMessageSize includes the key, the length prefix and the Label's own serialized
        // size, so this depends on Label computing its size correctly.
        for (Label element : getCertificates()) {
            size += CodedOutputStreamMicro.
                    computeMessageSize(14, element);
        }
        if (hasInstallTime()) {
            size += CodedOutputStreamMicro.
                    computeInt64Size(15, getInstallTime());
        }
        if (hasUpdateTime()) {
            size += CodedOutputStreamMicro.
                    computeInt64Size(16, getUpdateTime());
        }
        if (hasDataDir()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(17, getDataDir());
        }
        if (hasNativeLib()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(18, getNativeLib());
        }
        if (hasProcessName()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(19, getProcessName());
        }
        if (hasTargetSdk()) {
            size += CodedOutputStreamMicro.
                    computeInt32Size(20, getTargetSdk());
        }
        {
            int dataSize = 0;
            for (Integer element : getIds()) {
                dataSize += CodedOutputStreamMicro
                        .computeInt32SizeNoTag(element);
            }
            size += dataSize;
            // Field 21's key is 168, which is at least 128 and so needs two varint bytes; that is
            // why each element adds 2. For example, ids {5, 300} give data bytes 1 + 2 = 3, plus 4
            // key bytes, for a total of 7.
            size += 2 * getIds().size();
        }
        if (hasChannel()) {
            size += CodedOutputStreamMicro.
                    computeStringSize(22, getChannel());
        }
        if (hasCacheSize()) {
            size += CodedOutputStreamMicro.
                    computeInt64Size(23, getCacheSize());
        }
        if (hasChecksum()) {
            size += CodedOutputStreamMicro.
                    computeInt64Size(24, getChecksum());
        }
        if (hasDexSize()) {
            size += CodedOutputStreamMicro.
                    computeInt64Size(25, getDexSize());
        }
        if (hasDebuggable()) {
            // computeBoolSize for field 26 always gives 3: a two-byte key and a one-byte value,
            // whichever way the flag points.
            size += CodedOutputStreamMicro.
                    computeBoolSize(26, isDebuggable());
        }
        if (hasUid()) {
            size += CodedOutputStreamMicro.
                    computeInt32Size(27, getUid());
        }
        {
            int dataSize = 0;
            for (Integer element : getPids()) {
                dataSize += CodedOutputStreamMicro
                        .computeInt32SizeNoTag(element);
            }
            size += dataSize;
            // Field 28's key is 224, also a two-byte varint, so each pid adds 2 key bytes on top
            // of its value's varint length.
            size += 2 * getPids().size();
        }
        if (hasDownloads()) {
            size += CodedOutputStreamMicro.computeInt32Size(29, getDownloads());
        }
        // The result is cached here so that getCachedSize() can return it without walking every field again.
        memoizedSize = size;
        return size;
    }

    public AppInfo mergeFrom(
            CodedInputStreamMicro input)
            throws java.io.IOException {
        // Each pass reads one tag and consumes exactly one field. The loop ends only through a
        // return or an exception from the stream.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 when the input is used up, so this is the normal way out once
                // every field has been read.
                case 0:

                    return this;
                default: {
                    // Any tag without a case goes to parseUnknownField(input, tag). A false result ends parsing
                    // and returns this with the fields read so far.
                    if (!parseUnknownField(input, tag)) {

                        return this;
                    }
                    break;
                }
                // Each case value is (field number << 3) | wire type. For example, 10 = (1 << 3) |
                // 2, which is field 1, length-delimited.
                case 10: {
                    setPackageName(input.readString());
                    break;
                }
                case 18: {
                    setVersionName(input.readString());
                    break;
                }
                // Repeated cases append and never clear, so merging into an object that already
                // has elements keeps the old ones and adds the new. Optional cases overwrite, so
                // the last occurrence in the input wins.
                case 26: {
                    addPermission(input.readString());
                    break;
                }
                case 34: {
                    addService(input.readString());
                    break;
                }
                case 42: {
                    addReceiver(input.readString());
                    break;
                }
                case 50: {
                    setAppName(input.readString());
                    break;
                }
                case 58: {
                    setIconUrl(input.readString());
                    break;
                }
                case 66: {
                    setMd5(input.readString());
                    break;
                }
                // 72 = (9 << 3) | 0, which is field 9 as a varint. Numeric fields all use wire
                // type 0.
                case 72: {
                    setFileSize(input.readInt64());
                    break;
                }
                case 82: {
                    setPath(input.readString());
                    break;
                }
                case 90: {
                    setSourceDir(input.readString());
                    break;
                }
                case 96: {
                    setVersionCode(input.readInt32());
                    break;
                }
                case 104: {
                    setMinSdk(input.readInt32());
                    break;
                }
                // 114 = (14 << 3) | 2. readMessage reads one length-limited sub-message into a new
                // Label before it is appended.
                case 114: {
                    Label value = new Label();
                    input.readMessage(value);
                    addCertificate(value);
                    break;
                }
                case 120: {
                    setInstallTime(input.readInt64());
                    break;
                }
                // 128 = (16 << 3) | 0. From field 16 on, the key takes two bytes on the wire, but
                // readTag returns the decoded number, so the case compares plain ints.
                case 128: {
                    setUpdateTime(input.readInt64());
                    break;
                }
                case 138: {
                    setDataDir(input.readString());
                    break;
                }
                case 146: {
                    setNativeLib(input.readString());
                    break;
                }
                case 154: {
                    setProcessName(input.readString());
                    break;
                }
                case 160: {
                    setTargetSdk(input.readInt32());
                    break;
                }
                // 168 = (21 << 3) | 0 matches only the unpacked form. A packed ids field would
                // arrive as tag 170, have no case here, and go to the default branch.
                case 168: {
                    addId(input.readInt32());
                    break;
                }
                case 178: {
                    setChannel(input.readString());
                    break;
                }
                case 184: {
                    setCacheSize(input.readInt64());
                    break;
                }

                case 192: {
                    setChecksum(input.readInt64());
                    break;
                }
                case 200: {
                    setDexSize(input.readInt64());
                    break;
                }

                // 208 = (26 << 3) | 0, so the bool is read as a varint.
                case 208: {
                    setDebuggable(input.readBool());
                    break;
                }
                case 216: {
                    setUid(input.readInt32());
                    break;
                }
                // 224 = (28 << 3) | 0. As with ids, only the unpacked form is read, and each
                // occurrence appends one pid.
                case 224: {
                    addPid(input.readInt32());
                    break;
                }
                // 232 = (29 << 3) | 0. A repeated occurrence of downloads overwrites the earlier
                // value, like the other optional fields.
                case 232: {
                    setDownloads(input.readInt32());
                    break;
                }
            }
        }
    }

    /**
     * This starts from a new instance so no earlier state is mixed in. The cast narrows the
     * inherited byte-array mergeFrom result back to AppInfo.
     */
    public static AppInfo parseFrom(byte[] data) {
        return (AppInfo) new AppInfo().mergeFrom(data);
    }
}
