/*
 * Holds one record as optional fields, each a value with a has-flag raised only by its setter,
 * plus three repeated lists, and converts it to and from protobuf bytes. writeTo(output) emits
 * each flagged field and every list element in ascending field number. getSerializedSize() sums
 * the bytes of exactly those fields and keeps the total for getCachedSize(). mergeFrom(input)
 * reads tags until 0 and sends each value through the matching setter or add method, so parsed
 * fields come back flagged just like set ones. parseFrom(data) runs that parse on a new instance,
 * and a second group of getters reads the same fields under other names.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArticleInfo extends com.google.protobuf.micro.MessageMicro {

    /**
     * Each has-flag starts false and nothing here clears it. After any setter call the field is
     * written even if it was set back to its default, and a parsed field keeps its flag.
     */
    private boolean hasTimestamp;
    private long timestamp = 0;

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasTimestamp() {
        return hasTimestamp;
    }

    /**
     * Returns this so calls chain, as in new ArticleInfo().setTimestamp(300).setTitle("a"), which
     * flags fields 1 and 2 and nothing else.
     */
    public ArticleInfo setTimestamp(long value) {
        hasTimestamp = true;
        timestamp = value;
        return this;
    }

    private boolean hasTitle;
    private String title = "";

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return hasTitle;
    }

    /**
     * String setters, unlike addItem, addTag and addAlias, do not check for null; they store
     * whatever they are given and raise the flag.
     */
    public ArticleInfo setTitle(String value) {
        hasTitle = true;
        title = value;
        return this;
    }

    private boolean hasLevel;
    private int level = 0;

    public int getLevel() {
        return level;
    }

    public boolean hasLevel() {
        return hasLevel;
    }

    public ArticleInfo setLevel(int value) {
        hasLevel = true;
        level = value;
        return this;
    }

    private boolean hasAuthor;
    private String author = "";

    public String getAuthor() {
        return author;
    }

    public boolean hasAuthor() {
        return hasAuthor;
    }

    public ArticleInfo setAuthor(String value) {
        hasAuthor = true;
        author = value;
        return this;
    }

    private boolean hasCount;
    private int count = 0;

    public int getCount() {
        return count;
    }

    public boolean hasCount() {
        return hasCount;
    }

    public ArticleInfo setCount(int value) {
        hasCount = true;
        count = value;
        return this;
    }

    private boolean hasPageIndex;
    private int pageIndex = 0;

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean hasPageIndex() {
        return hasPageIndex;
    }

    public ArticleInfo setPageIndex(int value) {
        hasPageIndex = true;
        pageIndex = value;
        return this;
    }

    private boolean hasToken;
    private String token = "";

    public String getToken() {
        return token;
    }

    public boolean hasToken() {
        return hasToken;
    }

    public ArticleInfo setToken(String value) {
        hasToken = true;
        token = value;
        return this;
    }

    /**
     * Starts as the shared immutable empty list and becomes an ArrayList on the first addItem.
     * getItems() returns the live list, so adding through it before that first addItem would throw
     * UnsupportedOperationException.
     */
    private List items = Collections.emptyList();

    public List getItems() {
        return items;
    }

    /**
     * Null is rejected because writeTo(output) and getSerializedSize() pass each element on without checking.
     */
    public ArticleInfo addItem(KeyValueItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Also true for an ArrayList emptied through getItems(); that list is simply replaced by a
        // fresh one, which changes nothing observable.
        if (items.isEmpty()) {
            items = new ArrayList();
        }
        // Insertion order is kept and duplicates are allowed; writeTo(output) emits the elements
        // in this order as separate field-8 entries.
        items.add(value);
        return this;
    }

    private boolean hasSummary;
    private String summary = "";

    public String getSummary() {
        return summary;
    }

    public boolean hasSummary() {
        return hasSummary;
    }

    public ArticleInfo setSummary(String value) {
        hasSummary = true;
        summary = value;
        return this;
    }

    private boolean hasUrl;
    private String url = "";

    public String getUrl() {
        return url;
    }

    public boolean hasUrl() {
        return hasUrl;
    }

    public ArticleInfo setUrl(String value) {
        hasUrl = true;
        url = value;
        return this;
    }

    private boolean hasIcon;
    private String icon = "";

    public String getIcon() {
        return icon;
    }

    public boolean hasIcon() {
        return hasIcon;
    }

    public ArticleInfo setIcon(String value) {
        hasIcon = true;
        icon = value;
        return this;
    }

    private boolean hasLabel;
    private String label = "";

    public String getLabel() {
        return label;
    }

    public boolean hasLabel() {
        return hasLabel;
    }

    public ArticleInfo setLabel(String value) {
        hasLabel = true;
        label = value;
        return this;
    }

    private boolean hasStatus;
    private int status = 0;

    public int getStatus() {
        return status;
    }

    public boolean hasStatus() {
        return hasStatus;
    }

    public ArticleInfo setStatus(int value) {
        hasStatus = true;
        status = value;
        return this;
    }

    private boolean hasCode;
    private int code = 0;

    public int getCode() {
        return code;
    }

    public boolean hasCode() {
        return hasCode;
    }

    public ArticleInfo setCode(int value) {
        hasCode = true;
        code = value;
        return this;
    }

    private boolean hasMode;
    /**
     * Mode alone defaults to 1, so getMode() and getType() return 1 while hasMode() is false.
     * Field 15 is still left out of the output until setMode is called.
     */
    private int mode = 1;

    public boolean hasMode() {
        return hasMode;
    }

    public int getMode() {
        return mode;
    }

    public ArticleInfo setMode(int value) {
        hasMode = true;
        mode = value;
        return this;
    }

    /**
     * Same lazy swap from the immutable empty list as items: the first addTag creates the
     * ArrayList, and getTags() hands out the live list.
     */
    private List tags = Collections.emptyList();

    public List getTags() {
        return tags;
    }

    /**
     * Null is rejected because the size loop and writeTo(output) use each string directly.
     */
    public ArticleInfo addTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (tags.isEmpty()) {
            tags = new ArrayList();
        }
        tags.add(value);
        return this;
    }

    private List aliases = Collections.emptyList();

    public List getAliases() {
        return aliases;
    }

    public ArticleInfo addAlias(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Mirrors addTag. The first call replaces the immutable empty list and later calls append;
        // duplicates are kept and written as separate field-17 entries.
        if (aliases.isEmpty()) {
            aliases = new ArrayList();
        }
        aliases.add(value);
        return this;
    }

    private boolean hasSize;
    /**
     * Size, start, end, expire and timestamp are the long fields and go out as int64 varints; the
     * other numeric fields are int32.
     */
    private long size = 0;

    public long getSize() {
        return size;
    }

    public boolean hasSize() {
        return hasSize;
    }

    public ArticleInfo setSize(long value) {
        hasSize = true;
        size = value;
        return this;
    }

    private boolean hasHash;
    private String hash = "";

    public String getHash() {
        return hash;
    }

    public boolean hasHash() {
        return hasHash;
    }

    public ArticleInfo setHash(String value) {
        hasHash = true;
        hash = value;
        return this;
    }

    private boolean hasRank;
    private int rank = 0;

    public int getRank() {
        return rank;
    }

    public boolean hasRank() {
        return hasRank;
    }

    public ArticleInfo setRank(int value) {
        hasRank = true;
        rank = value;
        return this;
    }

    private boolean hasStart;
    private long start = 0;

    public long getStart() {
        return start;
    }

    public boolean hasStart() {
        return hasStart;
    }

    public ArticleInfo setStart(long value) {
        hasStart = true;
        start = value;
        return this;
    }

    private boolean hasEnd;
    private long end = 0;

    public long getEnd() {
        return end;
    }

    public boolean hasEnd() {
        return hasEnd;
    }

    public ArticleInfo setEnd(long value) {
        hasEnd = true;
        end = value;
        return this;
    }

    private boolean hasKind;
    private int kind = 0;

    public int getKind() {
        return kind;
    }

    public boolean hasKind() {
        return hasKind;
    }

    public ArticleInfo setKind(int value) {
        hasKind = true;
        kind = value;
        return this;
    }

    private boolean hasFlags;
    private int flags = 0;

    public int getFlags() {
        return flags;
    }

    public boolean hasFlags() {
        return hasFlags;
    }

    public ArticleInfo setFlags(int value) {
        hasFlags = true;
        flags = value;
        return this;
    }

    private boolean hasRegion;
    private String region = "";

    public String getRegion() {
        return region;
    }

    public boolean hasRegion() {
        return hasRegion;
    }

    public ArticleInfo setRegion(String value) {
        hasRegion = true;
        region = value;
        return this;
    }

    private boolean hasExpire;
    private long expire = 0;

    public long getExpire() {
        return expire;
    }

    public boolean hasExpire() {
        return hasExpire;
    }

    public ArticleInfo setExpire(long value) {
        hasExpire = true;
        expire = value;
        return this;
    }

    private boolean hasMessage;
    private String message = "";

    public String getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return hasMessage;
    }

    public ArticleInfo setMessage(String value) {
        hasMessage = true;
        message = value;
        return this;
    }

    /*
     * Field map (a resource of a game; ResourceItem keeps it as its detail): 1 timestamp the id
     * (rid), 2 title the package name, 3 level the remote version code, 4 author the version name,
     * 5 count the downloads, 6 pageIndex the target SDK, 7 token the game's package name, 9 summary
     * the name, 10 url the download URL, 12 label the description, 14 code the product type (1 a
     * plugin, else an archive), 15 mode the type, 18 size, 21 start the tid, 22 end the update
     * time, 23 kind the likes, 24 flags the dislikes, 25 region the tutorial URL. The getters
     * below read these fields under those names.
     */

    public long getId() {
        return getTimestamp();
    }

    public String getPackageName() {
        return getTitle();
    }

    /**
     * Same field as getPackageName(); both read title, field 2.
     */
    public String getPluginPackageName() {
        return getTitle();
    }

    public int getRemoteVersionCode() {
        return getLevel();
    }

    public String getVersion() {
        return getAuthor();
    }

    public String getVersionName() {
        return getAuthor();
    }

    public int getDownloads() {
        return getCount();
    }

    public int getDownloadCount() {
        return getCount();
    }

    public String getGamePackageName() {
        return getToken();
    }

    public String getName() {
        return getSummary();
    }

    public String getDisplayName() {
        return getSummary();
    }

    public String getDownloadUrl() {
        return getUrl();
    }

    public String getDescription() {
        return getLabel();
    }

    public int getProductType() {
        return getCode();
    }

    /**
     * Returns 1 when mode was never set, because of mode's default.
     */
    public int getType() {
        return getMode();
    }

    public long getTid() {
        return getStart();
    }

    public long getUpdateTime() {
        return getEnd();
    }

    public int getLikeCount() {
        return getKind();
    }

    public int getPositiveCount() {
        return getKind();
    }

    public int getDislikeCount() {
        return getFlags();
    }

    public int getNegativeCount() {
        return getFlags();
    }

    /**
     * The only alias with a has-check. For the others use the underlying field's own check, for
     * example hasSummary() before relying on getName().
     */
    public boolean hasTutorialUrl() {
        return hasRegion();
    }

    public String getTutorialUrl() {
        return getRegion();
    }

    /**
     * Writes flagged fields in ascending field number. getSerializedSize() must visit exactly the same fields with
     * the same numbers, or the cached size will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        
        // The flag, not the value, decides output: setTimestamp(0) still writes key byte 8
        // followed by the value 0.
        if (hasTimestamp()) {
            output.writeInt64(1, getTimestamp());
        }
        
        if (hasTitle()) {
            output.writeString(2, getTitle());
        }
        
        if (hasLevel()) {
            output.writeInt32(3, getLevel());
        }
        
        if (hasAuthor()) {
            output.writeString(4, getAuthor());
        }
        
        if (hasCount()) {
            output.writeInt32(5, getCount());
        }

        if (hasPageIndex()) {
            output.writeInt32(6, getPageIndex());
        }
        
        if (hasToken()) {
            output.writeString(7, getToken());
        }

        // Each element gets its own key byte 66 and a length prefix, then its own fields; an empty
        // list writes nothing.
        for (KeyValueItem element : (List<KeyValueItem>) getItems()) {
            output.writeMessage(8, element);
        }
        
        if (hasSummary()) {
            output.writeString(9, getSummary());
        }
        
        if (hasUrl()) {
            output.writeString(10, getUrl());
        }
        
        if (hasIcon()) {
            output.writeString(11, getIcon());
        }
        
        if (hasLabel()) {
            output.writeString(12, getLabel());
        }
        
        if (hasStatus()) {
            output.writeInt32(13, getStatus());
        }
        
        if (hasCode()) {
            output.writeInt32(14, getCode());
        }
        
        // Although getMode() reads 1 by default, nothing is written here until setMode raises
        // hasMode.
        if (hasMode()) {
            output.writeInt32(15, getMode());
        }

        // Field 16 is the first whose key, 16 << 3 | 2 = 130, needs two varint bytes, which is why
        // the size pass adds two bytes per tag and per alias.
        for (String element : (List<String>) getTags()) {
            output.writeString(16, element);
        }

        for (String element : (List<String>) getAliases()) {
            output.writeString(17, element);
        }
        
        if (hasSize()) {
            output.writeInt64(18, getSize());
        }

        
        if (hasHash()) {
            output.writeString(19, getHash());
        }

        
        if (hasRank()) {
            output.writeInt32(20, getRank());
        }
        
        if (hasStart()) {
            output.writeInt64(21, getStart());
        }

        
        if (hasEnd()) {
            output.writeInt64(22, getEnd());
        }

        
        if (hasKind()) {
            output.writeInt32(23, getKind());
        }

        
        if (hasFlags()) {
            output.writeInt32(24, getFlags());
        }
        
        if (hasRegion()) {
            output.writeString(25, getRegion());
        }
        
        if (hasExpire()) {
            output.writeInt64(26, getExpire());
        }

        
        if (hasMessage()) {
            // Field 27 is written last; any new field must be added both here and in
            // getSerializedSize() with the same number and type.
            output.writeString(27, getMessage());
        }
    }

    /**
     * -1 means not yet computed. Setters and add methods do not reset it, so getCachedSize() reports the size
     * as of the last getSerializedSize() call.
     */
    private int cachedSize = -1;

    @Override
    public int getCachedSize() {
        // Runs the full size pass only while cachedSize is still -1. After that the stored total
        // is returned even if fields have since changed, so call getSerializedSize() after edits.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    /**
     * Recomputes the encoded size from scratch and stores it. Each check here mirrors one in
     * writeTo(output).
     */
    @Override
    public int getSerializedSize() {
        int size = 0;
        
        if (hasTimestamp()) {
            // Example: timestamp 300 costs 1 key byte plus the two-byte varint 0xAC 0x02, so 3
            // bytes in all.
            size += CodedOutputStreamMicro.computeInt64Size(1, getTimestamp());
        }
        
        if (hasTitle()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getTitle());
        }
        
        if (hasLevel()) {
            // A negative int32 is sign-extended to a ten-byte varint, so setLevel(-1) adds 11
            // bytes with the key, while setLevel(5) adds 2.
            size += CodedOutputStreamMicro.computeInt32Size(3, getLevel());
        }
        
        if (hasAuthor()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getAuthor());
        }
        
        if (hasCount()) {
            size += CodedOutputStreamMicro.computeInt32Size(5, getCount());
        }
        
        if (hasPageIndex()) {
            size += CodedOutputStreamMicro.computeInt32Size(6, getPageIndex());
        }
        
        if (hasToken()) {
            size += CodedOutputStreamMicro.computeStringSize(7, getToken());
        }
        
        for (KeyValueItem element : (List<KeyValueItem>) getItems()) {
            // computeMessageSize adds the key byte, the length prefix and the element's own
            // getSerializedSize(), which also refreshes that element's cached size.
            size += CodedOutputStreamMicro.computeMessageSize(8, element);
        }
        
        if (hasSummary()) {
            size += CodedOutputStreamMicro.computeStringSize(9, getSummary());
        }
        
        if (hasUrl()) {
            size += CodedOutputStreamMicro.computeStringSize(10, getUrl());
        }
        
        if (hasIcon()) {
            size += CodedOutputStreamMicro.computeStringSize(11, getIcon());
        }
        
        if (hasLabel()) {
            size += CodedOutputStreamMicro.computeStringSize(12, getLabel());
        }
        
        if (hasStatus()) {
            size += CodedOutputStreamMicro.computeInt32Size(13, getStatus());
        }
        
        if (hasCode()) {
            size += CodedOutputStreamMicro.computeInt32Size(14, getCode());
        }
        
        if (hasMode()) {
            size += CodedOutputStreamMicro.computeInt32Size(15, getMode());
        }
        
        {
            int dataSize = 0;
            for (String element : (List<String>) getTags()) {
                // Example: tags "ab" and "c" give dataSize (1 + 2) + (1 + 1) = 5, and with two
                // two-byte keys the total is 9.
                dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
            }
            size += dataSize;
            // two-byte tag per element
            size += 2 * getTags().size();
        }
        
        {
            // Same arithmetic as the tags, for field 17, whose key 17 << 3 | 2 = 138 is also two
            // bytes.
            int dataSize = 0;
            for (String element : (List<String>) getAliases()) {
                dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
            }
            size += dataSize;
            // two-byte tag per element
            size += 2 * getAliases().size();
        }
        
        if (hasSize()) {
            size += CodedOutputStreamMicro.computeInt64Size(18, getSize());
        }
        
        if (hasHash()) {
            size += CodedOutputStreamMicro.computeStringSize(19, getHash());
        }
        
        if (hasRank()) {
            size += CodedOutputStreamMicro.computeInt32Size(20, getRank());
        }
        
        if (hasStart()) {
            size += CodedOutputStreamMicro.computeInt64Size(21, getStart());
        }
        
        if (hasEnd()) {
            size += CodedOutputStreamMicro.computeInt64Size(22, getEnd());
        }
        
        if (hasKind()) {
            size += CodedOutputStreamMicro.computeInt32Size(23, getKind());
        }
        
        if (hasFlags()) {
            size += CodedOutputStreamMicro.computeInt32Size(24, getFlags());
        }
        
        if (hasRegion()) {
            size += CodedOutputStreamMicro.computeStringSize(25, getRegion());
        }
        
        if (hasExpire()) {
            size += CodedOutputStreamMicro.computeInt64Size(26, getExpire());
        }
        
        if (hasMessage()) {
            size += CodedOutputStreamMicro.computeStringSize(27, getMessage());
        }

        // Stored before returning so that getCachedSize() can reuse it without another pass.
        cachedSize = size;
        return size;
    }

    public ArticleInfo mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input) {
        while (true) {
            // Each tag is field number << 3 | wire type, where wire type 0 means varint and 2
            // means length-delimited. readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    // A repeated scalar field overwrites the earlier value, so the last occurrence
                    // in the input wins.
                    setTimestamp(input.readInt64());
                    break;
                }
                case 18: {
                    setTitle(input.readString());
                    break;
                }
                case 24: {
                    setLevel(input.readInt32());
                    break;
                }
                case 34: {
                    setAuthor(input.readString());
                    break;
                }
                case 40: {
                    setCount(input.readInt32());
                    break;
                }
                case 48: {
                    setPageIndex(input.readInt32());
                    break;
                }
                case 58: {
                    setToken(input.readString());
                    break;
                }
                // 66 is field 8 with wire type 2. A new KeyValueItem is filled from the
                // length-delimited bytes and appended, so repeats accumulate rather than
                // overwrite.
                case 66: {
                    KeyValueItem element = new KeyValueItem();
                    input.readMessage(element);
                    addItem(element);
                    break;
                }
                case 74: {
                    setSummary(input.readString());
                    break;
                }
                case 82: {
                    setUrl(input.readString());
                    break;
                }
                case 90: {
                    setIcon(input.readString());
                    break;
                }
                case 98: {
                    setLabel(input.readString());
                    break;
                }
                case 104: {
                    setStatus(input.readInt32());
                    break;
                }
                case 112: {
                    setCode(input.readInt32());
                    break;
                }
                case 120: {
                    setMode(input.readInt32());
                    break;
                }
                // 130 is field 16 with wire type 2; each occurrence is appended, keeping input
                // order and duplicates.
                case 130: {
                    addTag(input.readString());
                    break;
                }
                case 138: {
                    addAlias(input.readString());
                    break;
                }
                // 144 is field 18 with wire type 0, read as int64 into size.
                case 144: {
                    setSize(input.readInt64());
                    break;
                }
                case 154: {
                    setHash(input.readString());
                    break;
                }
                case 160: {
                    setRank(input.readInt32());
                    break;
                }
                case 168: {
                    setStart(input.readInt64());
                    break;
                }
                case 176: {
                    setEnd(input.readInt64());
                    break;
                }
                case 184: {
                    setKind(input.readInt32());
                    break;
                }
                case 192: {
                    setFlags(input.readInt32());
                    break;
                }
                case 202: {
                    setRegion(input.readString());
                    break;
                }
                case 208: {
                    setExpire(input.readInt64());
                    break;
                }
                // 218 is field 27 with wire type 2, the highest field read.
                case 218: {
                    setMessage(input.readString());
                    break;
                }
                // Unlisted tags go to parseUnknownField(input, tag). A false result stops parsing and returns what
                // has been read so far.
                default: {
                    if (!parseUnknownField(input, tag)) {
                        
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ArticleInfo parseFrom(byte[] data) {
        // Goes through the inherited byte-array mergeFrom, which parses into the new instance; the
        // cast restores the concrete type.
        return (ArticleInfo) new ArticleInfo().mergeFrom(data);
    }
}
