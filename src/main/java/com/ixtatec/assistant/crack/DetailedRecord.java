/*
 * Holds seventeen protobuf fields: fourteen optional singular ones with has-flags and three
 * repeated ones (labels, notes and timestamps) kept in lists. Setters and add-methods fill them.
 * writeTo streams them in field order 1 to 17, getSerializedSize counts the same bytes, and
 * mergeFromStream or parseFrom rebuild a record from bytes. Each repeated list starts as the
 * shared immutable empty list and is swapped for an ArrayList on its first add. Parsing appends to
 * the lists but overwrites singular fields.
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

public final class DetailedRecord extends MessageMicro {
    /**
     * Each flag records that its setter ran, even with a default value. writeTo and
     * getSerializedSize check it, so a field set to "" or 0 is still emitted.
     */
    private boolean startTimeSet;
    private boolean endTimeSet;
    private boolean primaryNameSet;
    private boolean secondaryNameSet;
    private boolean descriptionSet;
    private boolean titleSet;
    private boolean subtitleSet;
    private boolean authorSet;
    private boolean urlSet;
    private boolean versionSet;
    private boolean summarySet;
    private boolean rankSet;
    private boolean codeSet;
    private boolean reasonSet;
    private String primaryName = "";
    private String secondaryName = "";
    private String description = "";
    /**
     * Starts as Collections.emptyList(), which is immutable, so adding through getLabelList()
     * before any addLabel call throws UnsupportedOperationException. addLabel swaps in an
     * ArrayList while the list is empty.
     */
    private List labels = Collections.emptyList();
    /**
     * Follows the same empty-list rule as labels. addNote is the only method here that grows it.
     */
    private List notes = Collections.emptyList();
    private String title = "";
    private String subtitle = "";
    private String author = "";
    private String url = "";
    private String version = "";
    private String summary = "";
    private int rank = 0;
    private String code = "";
    private String reason = "";
    /**
     * Holds boxed Long values. writeTo and getSerializedSize() cast each element to Long, so any other object put
     * in through getTimestampList() throws ClassCastException there.
     */
    private List timestamps = Collections.emptyList();
    private long startTime = 0;
    private long endTime = 0;
    /**
     * -1 means not computed. getSerializedSize stores the size and getCachedSize reuses it, and no
     * setter or add-method resets it, so call getSerializedSize again after changing fields.
     */
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return mergeFromStream(input);
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public boolean hasPrimaryName() {
        return primaryNameSet;
    }

    public DetailedRecord setPrimaryName(String value) {
        primaryNameSet = true;
        primaryName = value;
        return this;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public boolean hasSecondaryName() {
        return secondaryNameSet;
    }

    public DetailedRecord setSecondaryName(String value) {
        secondaryNameSet = true;
        secondaryName = value;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return descriptionSet;
    }

    public DetailedRecord setDescription(String value) {
        descriptionSet = true;
        description = value;
        return this;
    }

    /**
     * Returns the field itself, not a copy. Strings added through it after the first addLabel are
     * written by writeTo, and anything other than a String fails the cast there.
     */
    public List getLabelList() {
        return labels;
    }

    public int getLabelCount() {
        return labels.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getLabelCount() - 1, including
     * any index while the list is empty.
     */
    public String getLabel(int index) {
        return (String) labels.get(index);
    }

    /**
     * Null is rejected, so every label added this way is a non-null String. The isEmpty test also
     * replaces a list the caller emptied, which is harmless because it is then empty anyway.
     */
    public DetailedRecord addLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (labels.isEmpty()) {
            labels = new ArrayList();
        }
        labels.add(value);
        return this;
    }

    public List getNoteList() {
        return notes;
    }

    public DetailedRecord addNote(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (notes.isEmpty()) {
            notes = new ArrayList();
        }
        notes.add(value);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return titleSet;
    }

    public DetailedRecord setTitle(String value) {
        titleSet = true;
        title = value;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean hasSubtitle() {
        return subtitleSet;
    }

    public DetailedRecord setSubtitle(String value) {
        subtitleSet = true;
        subtitle = value;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public boolean hasAuthor() {
        return authorSet;
    }

    public DetailedRecord setAuthor(String value) {
        authorSet = true;
        author = value;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasUrl() {
        return urlSet;
    }

    public DetailedRecord setUrl(String value) {
        urlSet = true;
        url = value;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public boolean hasVersion() {
        return versionSet;
    }

    public DetailedRecord setVersion(String value) {
        versionSet = true;
        version = value;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public boolean hasSummary() {
        return summarySet;
    }

    public DetailedRecord setSummary(String value) {
        summarySet = true;
        summary = value;
        return this;
    }

    public int getRank() {
        return rank;
    }

    public boolean hasRank() {
        return rankSet;
    }

    public DetailedRecord setRank(int value) {
        rankSet = true;
        rank = value;
        return this;
    }

    public String getCode() {
        return code;
    }

    public boolean hasCode() {
        return codeSet;
    }

    public DetailedRecord setCode(String value) {
        codeSet = true;
        code = value;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public boolean hasReason() {
        return reasonSet;
    }

    public DetailedRecord setReason(String value) {
        reasonSet = true;
        reason = value;
        return this;
    }

    public List getTimestampList() {
        return timestamps;
    }

    /**
     * The long is autoboxed to Long, the type that writeTo and getSerializedSize cast each element
     * to.
     */
    public DetailedRecord addTimestamp(long value) {
        if (timestamps.isEmpty()) {
            timestamps = new ArrayList();
        }
        timestamps.add(value);
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean hasStartTime() {
        return startTimeSet;
    }

    public DetailedRecord setStartTime(long value) {
        startTimeSet = true;
        startTime = value;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean hasEndTime() {
        return endTimeSet;
    }

    public DetailedRecord setEndTime(long value) {
        endTimeSet = true;
        endTime = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        // Fields go out in ascending field number, with each repeated field's elements emitted at
        // its place in that order.
        if (hasPrimaryName()) {
            output.writeString(1, getPrimaryName());
        }
        if (hasSecondaryName()) {
            output.writeString(2, getSecondaryName());
        }
        if (hasDescription()) {
            output.writeString(3, getDescription());
        }
        // Each label is its own field-4 entry with tag byte 34 = (4 << 3) | 2, so three labels
        // produce three tagged strings and an empty list writes nothing.
        Iterator iterator = getLabelList().iterator();
        while (iterator.hasNext()) {
            output.writeString(4, (String) iterator.next());
        }
        iterator = getNoteList().iterator();
        while (iterator.hasNext()) {
            output.writeString(5, (String) iterator.next());
        }
        if (hasTitle()) {
            output.writeString(6, getTitle());
        }
        if (hasSubtitle()) {
            output.writeString(7, getSubtitle());
        }
        if (hasAuthor()) {
            output.writeString(8, getAuthor());
        }
        if (hasUrl()) {
            output.writeString(9, getUrl());
        }
        if (hasVersion()) {
            output.writeString(10, getVersion());
        }
        if (hasSummary()) {
            output.writeString(11, getSummary());
        }
        if (hasRank()) {
            output.writeInt32(12, getRank());
        }
        if (hasCode()) {
            output.writeString(13, getCode());
        }
        if (hasReason()) {
            output.writeString(14, getReason());
        }
        iterator = getTimestampList().iterator();
        while (iterator.hasNext()) {
            // Timestamps are written one varint per element, each with its own field-15 tag (not
            // packed). A negative value takes ten bytes.
            output.writeInt64(15, ((Long) iterator.next()).longValue());
        }
        if (hasStartTime()) {
            // Field numbers 16 and 17 are above 15, so their tags (128 and 136) take two varint
            // bytes each.
            output.writeInt64(16, getStartTime());
        }
        if (hasEndTime()) {
            output.writeInt64(17, getEndTime());
        }
    }

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        int dataSize = 0;
        if (hasPrimaryName()) {
            // Assigns because size is still 0. A field moved ahead of this one must switch this
            // line to +=.
            size = CodedOutputStreamMicro.computeStringSize(1, getPrimaryName()) + 0;
        }
        if (hasSecondaryName()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getSecondaryName());
        }
        if (hasDescription()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getDescription());
        }
        dataSize = 0;
        Iterator iterator = getLabelList().iterator();
        while (iterator.hasNext()) {
            // computeStringSizeNoTag counts only the length prefix and the UTF-8 bytes; the tag is
            // added on the next step as one byte per element. For example, labels "ab" and "xyz"
            // give (1 + 2) + (1 + 3) = 7 data bytes plus 2 tag bytes, 9 in all.
            dataSize += CodedOutputStreamMicro.computeStringSizeNoTag((String) iterator.next());
        }
        // One byte per element is right because the tags of fields 4, 5 and 15 (34, 42 and 120)
        // are below 128 and fit in one varint byte. A repeated field numbered 16 or above would
        // need two.
        size = (size + dataSize) + (getLabelList().size() * 1);
        // dataSize is reset before each repeated field so the bytes of one list are not counted
        // again with the next.
        dataSize = 0;
        iterator = getNoteList().iterator();
        while (iterator.hasNext()) {
            dataSize += CodedOutputStreamMicro.computeStringSizeNoTag((String) iterator.next());
        }
        size = (size + dataSize) + (getNoteList().size() * 1);
        if (hasTitle()) {
            size += CodedOutputStreamMicro.computeStringSize(6, getTitle());
        }
        if (hasSubtitle()) {
            size += CodedOutputStreamMicro.computeStringSize(7, getSubtitle());
        }
        if (hasAuthor()) {
            size += CodedOutputStreamMicro.computeStringSize(8, getAuthor());
        }
        if (hasUrl()) {
            size += CodedOutputStreamMicro.computeStringSize(9, getUrl());
        }
        if (hasVersion()) {
            size += CodedOutputStreamMicro.computeStringSize(10, getVersion());
        }
        if (hasSummary()) {
            size += CodedOutputStreamMicro.computeStringSize(11, getSummary());
        }
        if (hasRank()) {
            size += CodedOutputStreamMicro.computeInt32Size(12, getRank());
        }
        if (hasCode()) {
            size += CodedOutputStreamMicro.computeStringSize(13, getCode());
        }
        if (hasReason()) {
            size += CodedOutputStreamMicro.computeStringSize(14, getReason());
        }
        dataSize = 0;
        iterator = getTimestampList().iterator();
        while (iterator.hasNext()) {
            // computeRawVarint64Size gives the bare varint length: 1 byte for 0 to 127, 2 for 300
            // and 10 for any negative value. With one tag byte per element, timestamps [5, 300]
            // cost (1 + 2) + 2 = 5 bytes.
            dataSize += CodedOutputStreamMicro.computeRawVarint64Size(((Long) iterator.next()).longValue());
        }
        size = (size + dataSize) + (getTimestampList().size() * 1);
        if (hasStartTime()) {
            // computeInt64Size includes the two-byte tag here, so startTime 1 costs 3 bytes.
            size += CodedOutputStreamMicro.computeInt64Size(16, getStartTime());
        }
        if (hasEndTime()) {
            size += CodedOutputStreamMicro.computeInt64Size(17, getEndTime());
        }
        cachedSize = size;
        return size;
    }

    public DetailedRecord mergeFromStream(CodedInputStreamMicro input) {
        while (true) {
            // readTag returns 0 at the end of input, which returns the record through case 0.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    setPrimaryName(input.readString());
                    break;
                case 18:
                    setSecondaryName(input.readString());
                    break;
                case 26:
                    setDescription(input.readString());
                    break;
                // Tags 34, 42 and 120 append rather than set, so parsing into a record that
                // already has labels, notes or timestamps adds to them. A repeated singular tag
                // such as 10 keeps only the last value.
                case 34:
                    addLabel(input.readString());
                    break;
                case 42:
                    addNote(input.readString());
                    break;
                case 50:
                    setTitle(input.readString());
                    break;
                case 58:
                    setSubtitle(input.readString());
                    break;
                case 66:
                    setAuthor(input.readString());
                    break;
                case 74:
                    setUrl(input.readString());
                    break;
                case 82:
                    setVersion(input.readString());
                    break;
                case 90:
                    setSummary(input.readString());
                    break;
                // 96 = (12 << 3) | 0 is rank as a varint. 120, 128 and 136 are likewise the varint
                // tags of fields 15, 16 and 17.
                case 96:
                    setRank(input.readInt32());
                    break;
                case 106:
                    setCode(input.readString());
                    break;
                case 114:
                    setReason(input.readString());
                    break;
                case 120:
                    addTimestamp(input.readInt64());
                    break;
                // 128 = (16 << 3) | 0 is two bytes on the wire, but readTag decodes it to a single
                // int, so it still matches this case.
                case 128:
                    setStartTime(input.readInt64());
                    break;
                case 136:
                    setEndTime(input.readInt64());
                    break;
                default:
                    // Unmatched tags go to parseUnknownField. When it returns false, parsing ends
                    // and the partly filled record is returned.
                    if (!parseUnknownField(input, i)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }

    /**
     * The inherited mergeFrom(byte[]) parses into a fresh record through the mergeFrom override
     * above. Its declared result is MessageMicro, hence the cast.
     */
    public static DetailedRecord parseFrom(byte[] data) {
        return (DetailedRecord) new DetailedRecord().mergeFrom(data);
    }
}
