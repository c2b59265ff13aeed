/*
 * Holds a set of app-package fields and converts them to and from the protobuf micro wire format
 * by extending MessageMicro. Each scalar field pairs a value with a boolean Set flag that its
 * setter raises. writeTo and getSerializedSize emit a scalar only when that flag is true, so an
 * unset field is left out even though it holds a default. Repeated fields start as a shared empty
 * list and get their own ArrayList on the first add. mergeFrom routes each wire tag to the same
 * setters and adders, and getSerializedSize stores its total in memoizedSize for getCachedSize to
 * return.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Field numbers run from 1 to 33 with no gaps. Each field has one branch in writeTo, one in
 * getSerializedSize, one case in mergeFrom and one default in the constructor, so a new field must
 * be added in all four places.
 */
public final class AppInfoMessage extends MessageMicro {
    /**
     * Each boolean ending in Set records that its field was assigned by a setter or by parsing,
     * and it is what the matching has-method returns. No code in the class lowers one again once
     * it is raised.
     */
    private boolean appVersionSet;
    private boolean channelSet;
    /**
     * Scalar field 16, int32, which getDownloadType returns. It is separate from codeList, which
     * is field 29.
     */
    private int code;
    private boolean codeSet;
    /**
     * Field 26, int64, returned by getDataValue.
     */
    private long count;
    private boolean countSet;
    private boolean deviceIdSet;
    private String extra;
    private boolean extraSet;
    private boolean flagsSet;
    /**
     * Field 17, int64, with no renamed getter.
     */
    private long size;
    private boolean sizeSet;
    private boolean imsiSet;
    private boolean levelSet;
    private boolean localeSet;
    /**
     * A value of -1 means no size has been computed yet. It becomes non-negative once getSerializedSize() runs.
     */
    private int memoizedSize;
    /**
     * Field 32, int32.
     */
    private int mode;
    private boolean modeSet;
    private boolean modelSet;
    private String name;
    private boolean nameSet;
    private boolean nonceSet;
    private boolean osVersionSet;
    private boolean packageNameSet;
    /**
     * Field 5, int32, returned by getVersionCode and by getUpgradeVersionCode alike.
     */
    private int platform;
    private boolean platformSet;
    private boolean regionSet;
    private String sign;
    private boolean signSet;
    /**
     * Field 18, int64. It is distinct from timestamp, which is field 8.
     */
    private long time;
    private boolean timeSet;
    /**
     * Field 8, int64, which getFileSize returns.
     */
    private long timestamp;
    private boolean timestampSet;
    private String title;
    private boolean titleSet;
    private boolean tokenSet;
    private boolean uidSet;

    /**
     * Starts strings empty, numbers at 0 except flags and lists on the immutable shared empty
     * list, with memoizedSize at -1. No Set flag is raised, so a fresh message has a serialized
     * size of zero bytes.
     */
    public AppInfoMessage() {
        this.packageName = "";
        this.appVersion = "";
        this.deviceId = "";
        this.imsi = "";
        this.platform = 0;
        this.osVersion = "";
        this.model = "";
        this.timestamp = 0;
        this.channel = "";
        this.sign = "";
        // flags starts at 1 while flagsSet stays false, so getFlags reports 1 on a message that
        // never carried field 11.
        this.flags = 1;
        this.token = "";
        this.nonce = "";
        // Collections.emptyList() is immutable, and adding to it throws
        // UnsupportedOperationException. For this reason each add method swaps in a new ArrayList
        // before its first element.
        this.itemList = Collections.emptyList();
        this.uid = "";
        this.code = 0;
        this.size = 0;
        this.time = 0;
        this.name = "";
        this.title = "";
        this.tagList = Collections.emptyList();
        this.labelList = Collections.emptyList();
        this.level = 0;
        this.idList = Collections.emptyList();
        this.keyList = Collections.emptyList();
        this.count = 0;
        this.retry = 0;
        this.locale = "";
        this.codeList = Collections.emptyList();
        this.region = "";
        this.flagList = Collections.emptyList();
        this.mode = 0;
        this.extra = "";
        this.memoizedSize = -1;
    }

    /**
     * Builds a fresh message and fills it through MessageMicro's byte-array mergeFrom, which
     * decodes with the stream-based mergeFrom below. Fields absent from data keep their
     * constructor defaults, and their Set flags stay false.
     */
    public static AppInfoMessage parseFrom(byte[] data) {
        return (AppInfoMessage) new AppInfoMessage().mergeFrom(data);
    }

    public String getPackageName() {
        return this.packageName;
    }

    public boolean hasPackageName() {
        return this.packageNameSet;
    }

    /**
     * Raising packageNameSet makes writeTo emit field 1 even when the value is empty. No setter
     * touches memoizedSize, so a size cached before a change is still what getCachedSize returns
     * after it.
     */
    public AppInfoMessage setPackageName(String value) {
        this.packageNameSet = true;
        this.packageName = value;
        return this;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public boolean hasAppVersion() {
        return this.appVersionSet;
    }

    public AppInfoMessage setAppVersion(String value) {
        this.appVersionSet = true;
        this.appVersion = value;
        return this;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean hasDeviceId() {
        return this.deviceIdSet;
    }

    public AppInfoMessage setDeviceId(String value) {
        this.deviceIdSet = true;
        this.deviceId = value;
        return this;
    }

    public String getImsi() {
        return this.imsi;
    }

    public boolean hasImsi() {
        return this.imsiSet;
    }

    public AppInfoMessage setImsi(String value) {
        this.imsiSet = true;
        this.imsi = value;
        return this;
    }

    public int getPlatform() {
        return this.platform;
    }

    public boolean hasPlatform() {
        return this.platformSet;
    }

    /**
     * Field 5 is written as an int32. A negative value is sized and written as ten bytes by the
     * library.
     */
    public AppInfoMessage setPlatform(int value) {
        this.platformSet = true;
        this.platform = value;
        return this;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public boolean hasOsVersion() {
        return this.osVersionSet;
    }

    public AppInfoMessage setOsVersion(String value) {
        this.osVersionSet = true;
        this.osVersion = value;
        return this;
    }

    public String getModel() {
        return this.model;
    }

    public boolean hasModel() {
        return this.modelSet;
    }

    public AppInfoMessage setModel(String value) {
        this.modelSet = true;
        this.model = value;
        return this;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean hasTimestamp() {
        return this.timestampSet;
    }

    /**
     * Field 8 is written as an int64.
     */
    public AppInfoMessage setTimestamp(long value) {
        this.timestampSet = true;
        this.timestamp = value;
        return this;
    }

    public String getChannel() {
        return this.channel;
    }

    public boolean hasChannel() {
        return this.channelSet;
    }

    public AppInfoMessage setChannel(String value) {
        this.channelSet = true;
        this.channel = value;
        return this;
    }

    public String getSign() {
        return this.sign;
    }

    public boolean hasSign() {
        return this.signSet;
    }

    public AppInfoMessage setSign(String value) {
        this.signSet = true;
        this.sign = value;
        return this;
    }

    public boolean hasFlags() {
        return this.flagsSet;
    }

    public int getFlags() {
        return this.flags;
    }

    /**
     * Setting 0 still marks field 11 present, so it is written. hasUpgrade nonetheless returns
     * false for that value.
     */
    public AppInfoMessage setFlags(int value) {
        this.flagsSet = true;
        this.flags = value;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    public boolean hasToken() {
        return this.tokenSet;
    }

    public AppInfoMessage setToken(String value) {
        this.tokenSet = true;
        this.token = value;
        return this;
    }

    public String getNonce() {
        return this.nonce;
    }

    public boolean hasNonce() {
        return this.nonceSet;
    }

    public AppInfoMessage setNonce(String value) {
        this.nonceSet = true;
        this.nonce = value;
        return this;
    }

    public List getItemList() {
        return this.itemList;
    }

    /**
     * Each Label becomes one field-14 entry in insertion order. Null is rejected before the list
     * is allocated, so a failed call leaves the message unchanged.
     */
    public AppInfoMessage addItem(Label value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.itemList.isEmpty()) {
            this.itemList = new ArrayList();
        }
        this.itemList.add(value);
        return this;
    }

    public String getUid() {
        return this.uid;
    }

    public boolean hasUid() {
        return this.uidSet;
    }

    public AppInfoMessage setUid(String value) {
        this.uidSet = true;
        this.uid = value;
        return this;
    }

    public int getCode() {
        return this.code;
    }

    public boolean hasCode() {
        return this.codeSet;
    }

    public AppInfoMessage setCode(int value) {
        this.codeSet = true;
        this.code = value;
        return this;
    }

    public long getSize() {
        return this.size;
    }

    public boolean hasSize() {
        return this.sizeSet;
    }

    public AppInfoMessage setSize(long value) {
        this.sizeSet = true;
        this.size = value;
        return this;
    }

    public long getTime() {
        return this.time;
    }

    public boolean hasTime() {
        return this.timeSet;
    }

    public AppInfoMessage setTime(long value) {
        this.timeSet = true;
        this.time = value;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.nameSet;
    }

    public AppInfoMessage setName(String value) {
        this.nameSet = true;
        this.name = value;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean hasTitle() {
        return this.titleSet;
    }

    public AppInfoMessage setTitle(String value) {
        this.titleSet = true;
        this.title = value;
        return this;
    }

    public List getTagList() {
        return this.tagList;
    }

    /**
     * Null tags are rejected so that writeTo and getSerializedSize() never meet a null string.
     */
    public AppInfoMessage addTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.tagList.isEmpty()) {
            this.tagList = new ArrayList();
        }
        this.tagList.add(value);
        return this;
    }

    public List getLabelList() {
        return this.labelList;
    }

    /**
     * Appends one field-22 string. Like addTag, it rejects null, and it allocates the list on the
     * first call.
     */
    public AppInfoMessage addLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.labelList.isEmpty()) {
            this.labelList = new ArrayList();
        }
        this.labelList.add(value);
        return this;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean hasLevel() {
        return this.levelSet;
    }

    public AppInfoMessage setLevel(int value) {
        this.levelSet = true;
        this.level = value;
        return this;
    }

    public List getIdList() {
        return this.idList;
    }

    /**
     * The long is autoboxed to Long. writeTo and getSerializedSize cast each element back to Long
     * and emit it as its own field-24 entry.
     */
    public AppInfoMessage addId(long value) {
        if (this.idList.isEmpty()) {
            this.idList = new ArrayList();
        }
        this.idList.add(value);
        return this;
    }

    public List getKeyList() {
        return this.keyList;
    }

    /**
     * Appends one field-25 int64, boxed to Long, with the same lazy list allocation as addId.
     */
    public AppInfoMessage addKey(long value) {
        if (this.keyList.isEmpty()) {
            this.keyList = new ArrayList();
        }
        this.keyList.add(value);
        return this;
    }

    public long getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.countSet;
    }

    public AppInfoMessage setCount(long value) {
        this.countSet = true;
        this.count = value;
        return this;
    }

    /**
     * Field 27, int32, written only when retrySet is true.
     */
    private boolean retrySet;
    private int retry;
    public int getRetry() {
        return this.retry;
    }

    public boolean hasRetry() {
        return this.retrySet;
    }

    public AppInfoMessage setRetry(int value) {
        this.retrySet = true;
        this.retry = value;
        return this;
    }

    /**
     * Field 28, a string.
     */
    private String locale;

    public String getLocale() {
        return this.locale;
    }

    public boolean hasLocale() {
        return this.localeSet;
    }

    public AppInfoMessage setLocale(String value) {
        this.localeSet = true;
        this.locale = value;
        return this;
    }

    /**
     * Field 29, repeated int64. It is separate from the scalar code field, which is field 16.
     */
    private List codeList;

    public List getCodeList() {
        return this.codeList;
    }

    /**
     * Appends one field-29 int64. The name overlaps with setCode, but this fills codeList, not
     * code.
     */
    public AppInfoMessage addCode(long value) {
        if (this.codeList.isEmpty()) {
            this.codeList = new ArrayList();
        }
        this.codeList.add(value);
        return this;
    }

    /**
     * Field 30, a string.
     */
    private String region;

    public String getRegion() {
        return this.region;
    }

    public boolean hasRegion() {
        return this.regionSet;
    }

    public AppInfoMessage setRegion(String value) {
        this.regionSet = true;
        this.region = value;
        return this;
    }

    /**
     * Field 31, repeated int32, holding Integer elements.
     */
    private List flagList;

    public List getFlagList() {
        return this.flagList;
    }

    /**
     * Appends one field-31 int32, boxed to Integer, which writeTo casts back.
     */
    public AppInfoMessage addFlag(int value) {
        if (this.flagList.isEmpty()) {
            this.flagList = new ArrayList();
        }
        this.flagList.add(value);
        return this;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean hasMode() {
        return this.modeSet;
    }

    public AppInfoMessage setMode(int value) {
        this.modeSet = true;
        this.mode = value;
        return this;
    }

    /**
     * Field 33, which getDescription returns.
     */
    public String getExtra() {
        return this.extra;
    }

    public boolean hasExtra() {
        return this.extraSet;
    }

    public AppInfoMessage setExtra(String value) {
        this.extraSet = true;
        this.extra = value;
        return this;
    }

    private String packageName;
    private String appVersion;
    private String deviceId;
    private String imsi;
    private String osVersion;
    private String model;
    private String channel;
    /**
     * Holds Label messages only, because writeTo and getSerializedSize cast every element to
     * Label.
     */
    private List itemList;
    private int level;
    private List idList;
    private List keyList;
    private String uid;
    private List labelList;
    private List tagList;
    private String nonce;
    private String token;
    /**
     * Field 11, int32. hasUpgrade tests it only after hasFlags.
     */
    private int flags;

    /*
     * Field map (a package of a game; GamePackageItem keeps it as its detail): 1 packageName the
     * game id, 2 appVersion the apk id, 3 deviceId the package name, 5 platform the version code,
     * 6 osVersion the version name, 7 model the signature md5, 8 timestamp the file size, 9 channel
     * the download URL, 10 sign the icon URL, 11 flags non-zero when an upgrade is on the market,
     * 12 token the upgrade text, 16 code the download type, 18 time the timestamp, 19 name, 20
     * title, 23 level the Android version it needs, 24 ids the resource ids, 25 keys the article
     * ids, 26 count the data value, 31 flags the GPU renderers it runs on, 33 extra the
     * description. The getters below read these fields under those names.
     */

    public String getGameId() {
        // Reads field 1.
        return getPackageName();
    }

    /**
     * Reads field 9.
     */
    public String getDownloadUrl() {
        return getChannel();
    }

    /**
     * Reads field 10.
     */
    public String getIconUrl() {
        return getSign();
    }

    /**
     * Reads scalar field 16, not the repeated codeList.
     */
    public int getDownloadType() {
        return getCode();
    }

    /**
     * Reads field 23.
     */
    public int getCompatibilityInfo() {
        return getLevel();
    }

    /**
     * Returns the live internal flagList under a List<Integer> type with no copy, so it is still
     * the immutable empty list until addFlag runs.
     */
    public List<Integer> getCompatibilityList() {
        return getFlagList();
    }

    /**
     * Returns the live field-24 list, typed as List<Long>.
     */
    public List<Long> getResourceIds() {
        return getIdList();
    }

    /**
     * Returns the live field-25 list, typed as List<Long>.
     */
    public List<Long> getArticleIds() {
        return getKeyList();
    }

    /**
     * Reads field 26.
     */
    public long getDataValue() {
        return getCount();
    }

    /**
     * Reads field 5, the same value getUpgradeVersionCode returns.
     */
    public int getVersionCode() {
        return getPlatform();
    }

    /**
     * Reads field 33.
     */
    public String getDescription() {
        return getExtra();
    }

    /**
     * Reads field 8.
     */
    public long getFileSize() {
        return getTimestamp();
    }

    /** A newer package of the game is on the market. */
    public boolean hasUpgrade() {
        // If field 11 is absent, this returns false despite the default of 1. A parsed or set 0
        // also gives false.
        return hasFlags() && getFlags() != 0;
    }

    public String getUpgradeInfo() {
        // Reads field 12.
        return getToken();
    }

    /**
     * Reads field 6.
     */
    public String getUpgradeVersionName() {
        return getOsVersion();
    }

    /**
     * Reads field 5, so it always equals getVersionCode.
     */
    public int getUpgradeVersionCode() {
        return getPlatform();
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasPackageName()) {
            output.writeString(1, getPackageName());
        }
        if (hasAppVersion()) {
            output.writeString(2, getAppVersion());
        }
        if (hasDeviceId()) {
            output.writeString(3, getDeviceId());
        }
        if (hasImsi()) {
            output.writeString(4, getImsi());
        }
        if (hasPlatform()) {
            output.writeInt32(5, getPlatform());
        }
        if (hasOsVersion()) {
            output.writeString(6, getOsVersion());
        }
        if (hasModel()) {
            output.writeString(7, getModel());
        }
        if (hasTimestamp()) {
            output.writeInt64(8, getTimestamp());
        }
        if (hasChannel()) {
            output.writeString(9, getChannel());
        }
        if (hasSign()) {
            output.writeString(10, getSign());
        }
        if (hasFlags()) {
            output.writeInt32(11, getFlags());
        }
        if (hasToken()) {
            output.writeString(12, getToken());
        }
        if (hasNonce()) {
            output.writeString(13, getNonce());
        }
        // Each Label is written under field 14 as a length-prefixed nested message, in list order.
        Iterator it = getItemList().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else {
                output.writeMessage(14, (Label) it.next());
            }
        }
        if (hasUid()) {
            output.writeString(15, getUid());
        }
        if (hasCode()) {
            output.writeInt32(16, getCode());
        }
        if (hasSize()) {
            output.writeInt64(17, getSize());
        }
        if (hasTime()) {
            output.writeInt64(18, getTime());
        }
        if (hasName()) {
            output.writeString(19, getName());
        }
        if (hasTitle()) {
            output.writeString(20, getTitle());
        }
        // Tags and labels are written one string per entry, each with its own field-21 or field-22
        // tag rather than packed together.
        Iterator it2 = getTagList().iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            } else {
                String item = (String) it2.next();
                output.writeString(21, item);
            }
        }
        Iterator it3 = getLabelList().iterator();

        while (true) {
            if (!it3.hasNext()) {
                break;
            } else {
                String item = (String) it3.next();
                output.writeString(22, item);
            }
        }
        if (hasLevel()) {
            output.writeInt32(23, getLevel());
        }
        // Ids, keys, codes and flags (fields 24, 25, 29 and 31) are likewise written unpacked,
        // with one varint tag per element.
        Iterator it4 = getIdList().iterator();

        while (true) {
            if (!it4.hasNext()) {
                break;
            } else {
                Long item = (Long) it4.next();
                output.writeInt64(24, item);
            }
        }
        Iterator it5 = getKeyList().iterator();

        while (true) {
            if (!it5.hasNext()) {
                break;
            } else {
                Long item = (Long) it5.next();
                output.writeInt64(25, item);
            }
        }
        if (hasCount()) {
            output.writeInt64(26, getCount());
        }
        if (hasRetry()) {
            output.writeInt32(27, getRetry());
        }
        if (hasLocale()) {
            output.writeString(28, getLocale());
        }
        Iterator it6 = getCodeList().iterator();

        while (true) {
            if (!it6.hasNext()) {
                break;
            } else {
                Long item = (Long) it6.next();
                output.writeInt64(29, item);
            }
        }
        if (hasRegion()) {
            output.writeString(30, getRegion());
        }
        Iterator it7 = getFlagList().iterator();

        while (true) {
            if (!it7.hasNext()) {
                break;
            } else {
                Integer item = (Integer) it7.next();
                output.writeInt32(31, item);
            }
        }
        if (hasMode()) {
            output.writeInt32(32, getMode());
        }
        if (hasExtra()) {
            output.writeString(33, getExtra());
        }
    }

    /**
     * Returns the cached serialized size and computes it through getSerializedSize() only while the cache is still
     * negative.
     */
    @Override
    public int getCachedSize() {
        if (this.memoizedSize < 0) {
            getSerializedSize();
        }
        return this.memoizedSize;
    }

    @Override
    public int getSerializedSize() {
        int fieldSize = 0;
        if (hasPackageName()) {
            // This assigns rather than adds, which gives the same result because fieldSize is
            // still 0 here.
            fieldSize = 0 + CodedOutputStreamMicro.computeStringSize(1, getPackageName());
        }
        if (hasAppVersion()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(2, getAppVersion());
        }
        if (hasDeviceId()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(3, getDeviceId());
        }
        if (hasImsi()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(4, getImsi());
        }
        if (hasPlatform()) {
            fieldSize += CodedOutputStreamMicro.computeInt32Size(5, getPlatform());
        }
        if (hasOsVersion()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(6, getOsVersion());
        }
        if (hasModel()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(7, getModel());
        }
        if (hasTimestamp()) {
            fieldSize += CodedOutputStreamMicro.computeInt64Size(8, getTimestamp());
        }
        if (hasChannel()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(9, getChannel());
        }
        if (hasSign()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(10, getSign());
        }
        if (hasFlags()) {
            fieldSize += CodedOutputStreamMicro.computeInt32Size(11, getFlags());
        }
        if (hasToken()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(12, getToken());
        }
        if (hasNonce()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(13, getNonce());
        }
        // computeMessageSize counts the field-14 tag, the length prefix and the Label's body for
        // each element.
        Iterator it = getItemList().iterator();

        while (true) {
            if (!it.hasNext()) {
                break;
            } else {
                Label item = (Label) it.next();
                fieldSize += CodedOutputStreamMicro.computeMessageSize(14, item);
            }
        }
        if (hasUid()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(15, getUid());
        }
        if (hasCode()) {
            fieldSize += CodedOutputStreamMicro.computeInt32Size(16, getCode());
        }
        if (hasSize()) {
            fieldSize += CodedOutputStreamMicro.computeInt64Size(17, getSize());
        }
        if (hasTime()) {
            fieldSize += CodedOutputStreamMicro.computeInt64Size(18, getTime());
        }
        if (hasName()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(19, getName());
        }
        if (hasTitle()) {
            fieldSize += CodedOutputStreamMicro.computeStringSize(20, getTitle());
        }
        int dataSize = 0;
        // For repeated strings, the body bytes come from computeStringSizeNoTag (length prefix
        // plus UTF-8 bytes), and the tags are added afterwards at 2 bytes per element. Field 21
        // with wire type 2 is tag 170, which needs two varint bytes. Example: the strings ab and c
        // give 3 + 2 data bytes plus 4 tag bytes, 9 in all.
        Iterator it2 = getTagList().iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            String element = (String) it2.next();
            dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
        }
        int size = (fieldSize + dataSize) + (getTagList().size() * 2);
        int dataSize2 = 0;
        Iterator it3 = getLabelList().iterator();

        while (true) {

            if (!it3.hasNext()) {
                break;
            }
            String element = (String) it3.next();
            dataSize2 += CodedOutputStreamMicro.computeStringSizeNoTag(element);
        }
        // Field 22's tag, 178, also takes two varint bytes, hence size() * 2.
        int size2 = (size + dataSize2) + (getLabelList().size() * 2);
        if (hasLevel()) {
            size2 += CodedOutputStreamMicro.computeInt32Size(23, getLevel());
        }
        int dataSize3 = 0;
        // Id values are sized with computeRawVarint64Size, and field 24's tag, 192, adds two bytes
        // each. A negative long takes ten value bytes, so a single id of -1 adds 12.
        Iterator it4 = getIdList().iterator();
        while (true) {
            if (!it4.hasNext()) {
                break;
            }
            Long element = (Long) it4.next();
            dataSize3 += CodedOutputStreamMicro.computeRawVarint64Size(element);
        }
        int size3 = (size2 + dataSize3) + (getIdList().size() * 2);
        int dataSize4 = 0;
        // Field 25's tag, 200, also takes two bytes per element.
        Iterator it5 = getKeyList().iterator();
        while (true) {
            if (!it5.hasNext()) {
                break;
            }
            Long element = (Long) it5.next();
            dataSize4 += CodedOutputStreamMicro.computeRawVarint64Size(element);
        }
        int size4 = (size3 + dataSize4) + (getKeyList().size() * 2);
        if (hasCount()) {
            size4 += CodedOutputStreamMicro.computeInt64Size(26, getCount());
        }
        if (hasRetry()) {
            size4 += CodedOutputStreamMicro.computeInt32Size(27, getRetry());
        }
        if (hasLocale()) {
            size4 += CodedOutputStreamMicro.computeStringSize(28, getLocale());
        }
        int dataSize5 = 0;
        // Field 29's tag, 232, takes two bytes per element, and each value is sized as a raw
        // varint64.
        Iterator it6 = getCodeList().iterator();
        while (true) {
            if (!it6.hasNext()) {
                break;
            }
            Long element = (Long) it6.next();
            dataSize5 += CodedOutputStreamMicro.computeRawVarint64Size(element);
        }
        int size5 = (size4 + dataSize5) + (getCodeList().size() * 2);
        if (hasRegion()) {
            size5 += CodedOutputStreamMicro.computeStringSize(30, getRegion());
        }
        int dataSize6 = 0;
        // Flags are sized with computeInt32SizeNoTag, which counts a negative int as ten bytes to
        // match how writeInt32 writes it. Field 31's tag, 248, again takes two bytes.
        Iterator it7 = getFlagList().iterator();
        while (true) {
            if (!it7.hasNext()) {
                break;
            }
            Integer element = (Integer) it7.next();
            dataSize6 += CodedOutputStreamMicro.computeInt32SizeNoTag(element);
        }
        int size6 = (size5 + dataSize6) + (getFlagList().size() * 2);
        if (hasMode()) {
            size6 += CodedOutputStreamMicro.computeInt32Size(32, getMode());
        }
        if (hasExtra()) {
            size6 += CodedOutputStreamMicro.computeStringSize(33, getExtra());
        }
        // The cached total is what getCachedSize() returns from now on. Recomputing happens only when this
        // method is called again.
        this.memoizedSize = size6;
        return this.memoizedSize;
    }

    @Override
    public AppInfoMessage mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setPackageName(input.readString());
                    break;
                case 18:
                    setAppVersion(input.readString());
                    break;
                case 26:
                    setDeviceId(input.readString());
                    break;
                case 34:
                    setImsi(input.readString());
                    break;
                case 40:
                    setPlatform(input.readInt32());
                    break;
                case 50:
                    setOsVersion(input.readString());
                    break;
                case 58:
                    setModel(input.readString());
                    break;
                case 64:
                    setTimestamp(input.readInt64());
                    break;
                case 74:
                    setChannel(input.readString());
                    break;
                case 82:
                    setSign(input.readString());
                    break;
                case 88:
                    setFlags(input.readInt32());
                    break;
                case 98:
                    setToken(input.readString());
                    break;
                case 106:
                    setNonce(input.readString());
                    break;
                case 114:
                    // readMessage reads the length prefix and parses that many bytes into the new
                    // Label, which is then appended as a field-14 entry.
                    Label label = new Label();
                    input.readMessage(label);
                    addItem(label);
                    break;
                case 122:
                    setUid(input.readString());
                    break;
                // From field 16 on, tags need two varint bytes: 16<<3 is 128, the first value past
                // one byte.
                case 128:
                    setCode(input.readInt32());
                    break;
                case 136:
                    setSize(input.readInt64());
                    break;
                case 144:
                    setTime(input.readInt64());
                    break;
                case 154:
                    setName(input.readString());
                    break;
                case 162:
                    setTitle(input.readString());
                    break;
                // Each occurrence of tag 170 appends one string, so the order on the wire becomes
                // the list order.
                case 170:
                    addTag(input.readString());
                    break;
                case 178:
                    addLabel(input.readString());
                    break;
                case 184:
                    setLevel(input.readInt32());
                    break;
                // Only the unpacked varint form of fields 24, 25, 29 and 31 is matched. A packed
                // entry, such as tag 194 for field 24, falls to the default branch.
                case 192:
                    addId(input.readInt64());
                    break;
                case 200:
                    addKey(input.readInt64());
                    break;
                case 208:
                    setCount(input.readInt64());
                    break;
                case 216:
                    setRetry(input.readInt32());
                    break;
                case 226:
                    setLocale(input.readString());
                    break;
                case 232:
                    addCode(input.readInt64());
                    break;
                case 242:
                    setRegion(input.readString());
                    break;
                case 248:
                    addFlag(input.readInt32());
                    break;
                case 256:
                    setMode(input.readInt32());
                    break;
                case 266:
                    setExtra(input.readString());
                    break;
                default:
                    // parseUnknownField skips any field this class does not match. A false return
                    // stops parsing and returns the message with the fields read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
