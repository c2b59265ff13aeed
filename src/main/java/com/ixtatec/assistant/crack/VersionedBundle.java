/*
 * Protobuf-micro message holding an optional ProfileInfo head, six repeated message lists and an
 * optional signed 64-bit version, numbered 1 to 8 with the version at 7. Each list starts as the
 * immutable empty list and becomes an ArrayList on its first add. writeTo and getSerializedSize
 * walk the fields in number order. readFrom sends each tag to the matching setter or adder, so
 * lists keep wire order, and parseFrom turns a byte array into a new instance.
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

public final class VersionedBundle extends MessageMicro
{
    public boolean hasHead() { return this.hasHead; }

    private boolean hasHead = false;

    public ProfileInfo getHead() {
        return this.head;
    }

    public VersionedBundle setHead(ProfileInfo profileInfo) {
        if (profileInfo == null)
            throw new NullPointerException();
        this.hasHead = true;
        this.head = profileInfo;
        return this;
    }

    private ProfileInfo head = null;

    /**
     * Returns the stored list, not a copy. Until the first addGroup it is the immutable empty
     * list. The other list getters behave the same way.
     */
    public List getGroups() {
        return this.groups;
    }

    /**
     * Groups (field 2) and extras (field 6) both hold AppInfoMessage. Which adder is used decides
     * the field number the item gets on the wire.
     */
    public VersionedBundle addGroup(AppInfoMessage appInfoMessage)
    {
        if (appInfoMessage == null)
            throw new NullPointerException();
        if (this.groups.isEmpty())
            this.groups = new ArrayList();
        this.groups.add(appInfoMessage);
        return this;
    }

    private List groups = Collections.emptyList();

    public List getTags() {
        return this.tags;
    }

    /**
     * Tags and labels share the ArticleInfo type but go out as fields 3 and 4, so the choice of
     * adder fixes the field.
     */
    public VersionedBundle addTag(ArticleInfo articleInfo)
    {
        if (articleInfo == null)
            throw new NullPointerException();
        if (this.tags.isEmpty())
            this.tags = new ArrayList();
        this.tags.add(articleInfo);
        return this;
    }

    private List tags = Collections.emptyList();

    public List getLabels() {
        return this.labels;
    }

    public VersionedBundle addLabel(ArticleInfo articleInfo)
    {
        if (articleInfo == null)
            throw new NullPointerException();
        if (this.labels.isEmpty())
            this.labels = new ArrayList();
        this.labels.add(articleInfo);
        return this;
    }

    private List labels = Collections.emptyList();

    public List getNotes() {
        return this.notes;
    }

    /**
     * Null is rejected, and the first add replaces the immutable empty default with an ArrayList.
     */
    public VersionedBundle addNote(AppInfo appInfo)
    {
        if (appInfo == null)
            throw new NullPointerException();
        if (this.notes.isEmpty())
            this.notes = new ArrayList();
        this.notes.add(appInfo);
        return this;
    }

    private List notes = Collections.emptyList();

    public List getExtras() {
        return this.extras;
    }

    public VersionedBundle addExtra(AppInfoMessage appInfoMessage)
    {
        if (appInfoMessage == null)
            throw new NullPointerException();
        if (this.extras.isEmpty())
            this.extras = new ArrayList();
        this.extras.add(appInfoMessage);
        return this;
    }

    private List extras = Collections.emptyList();

    public long getVersion() {
        return this.version;
    }

    public boolean hasVersion() {
        return this.hasVersion;
    }

    /**
     * Any long is accepted. The flag alone decides whether field 7 is written, even for 0.
     */
    public VersionedBundle setVersion(long version) {
        this.hasVersion = true;
        this.version = version;
        return this;
    }

    private boolean hasVersion = false;

    private long version = 0L;

    public List getBlobs() {
        return this.blobs;
    }

    public VersionedBundle addBlob(Blob blob)
    {
        if (blob == null)
            throw new NullPointerException();
        if (this.blobs.isEmpty())
            this.blobs = new ArrayList();
        this.blobs.add(blob);
        return this;
    }

    private List blobs = Collections.emptyList();

    /**
     * -1 until getSerializedSize first runs. No setter or adder resets it, so getCachedSize can
     * return a size from before later changes.
     */
    private int cachedSize = -1;

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input)
    {
        return readFrom(input);
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {
        // Output follows field number: the head, then each list in full, the version, and the
        // blobs last. getSerializedSize must count exactly this set for a length prefix to match.
        if (hasHead())
            output.writeMessage(1, getHead());
        Iterator localIterator1 = getGroups().iterator();
        while (localIterator1.hasNext())
            output.writeMessage(2, (AppInfoMessage)localIterator1.next());
        Iterator localIterator2 = getTags().iterator();
        while (localIterator2.hasNext())
            output.writeMessage(3, (ArticleInfo)localIterator2.next());
        Iterator localIterator3 = getLabels().iterator();
        while (localIterator3.hasNext())
            output.writeMessage(4, (ArticleInfo)localIterator3.next());
        Iterator localIterator4 = getNotes().iterator();
        while (localIterator4.hasNext())
            output.writeMessage(5, (AppInfo)localIterator4.next());
        Iterator localIterator5 = getExtras().iterator();
        while (localIterator5.hasNext())
            output.writeMessage(6, (AppInfoMessage)localIterator5.next());
        // The version sits between the extras list and the blobs list because its field number is
        // 7.
        if (hasVersion())
            output.writeInt64(7, getVersion());
        Iterator localIterator6 = getBlobs().iterator();
        while (localIterator6.hasNext())
            output.writeMessage(8, (Blob)localIterator6.next());
    }

    @Override
    public int getCachedSize()
    {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize()
    {
        // Each list entry adds 1 tag byte, a length varint and its body. Example: one 3-byte group
        // and two 2-byte blobs add (1 + 1 + 3) + 2 × (1 + 1 + 2) = 13.
        int i = 0;
        if (hasHead())
            i += CodedOutputStreamMicro.computeMessageSize(1, getHead());
        Iterator localIterator1 = getGroups().iterator();
        while (localIterator1.hasNext())
        {
            AppInfoMessage appInfoMessage = (AppInfoMessage)localIterator1.next();
            i += CodedOutputStreamMicro.computeMessageSize(2, appInfoMessage);
        }
        Iterator localIterator2 = getTags().iterator();
        while (localIterator2.hasNext())
        {
            ArticleInfo localTag = (ArticleInfo)localIterator2.next();
            i += CodedOutputStreamMicro.computeMessageSize(3, localTag);
        }
        Iterator localIterator3 = getLabels().iterator();
        while (localIterator3.hasNext())
        {
            ArticleInfo localLabel = (ArticleInfo)localIterator3.next();
            i += CodedOutputStreamMicro.computeMessageSize(4, localLabel);
        }
        Iterator localIterator4 = getNotes().iterator();
        while (localIterator4.hasNext())
        {
            AppInfo localNote = (AppInfo)localIterator4.next();
            i += CodedOutputStreamMicro.computeMessageSize(5, localNote);
        }
        Iterator localIterator5 = getExtras().iterator();
        while (localIterator5.hasNext())
        {
            AppInfoMessage localAppInfoMessage2 = (AppInfoMessage)localIterator5.next();
            i += CodedOutputStreamMicro.computeMessageSize(6, localAppInfoMessage2);
        }
        // A version of 1 adds 2 bytes, and a negative version adds 11, since it is a 10-byte
        // varint after the tag.
        if (hasVersion())
            i += CodedOutputStreamMicro.computeInt64Size(7, getVersion());
        Iterator localIterator6 = getBlobs().iterator();
        while (localIterator6.hasNext())
        {
            Blob blob = (Blob)localIterator6.next();
            i += CodedOutputStreamMicro.computeMessageSize(8, blob);
        }
        this.cachedSize = i;
        return i;
    }

    public VersionedBundle readFrom(CodedInputStreamMicro input)
    {
        while (true)
        {
            int n = input.readTag();
            // tag 0 marks the end of the input
            switch (n)
            {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. A second head in the input replaces the
                // first rather than merging with it.
                case 10:
                    ProfileInfo localHead = new ProfileInfo();
                    input.readMessage(localHead);
                    setHead(localHead);
                    break;
                // Tags 18 and 50 both decode an AppInfoMessage; only the tag decides whether it
                // lands in groups or extras.
                case 18:
                    AppInfoMessage localAppInfoMessage1 = new AppInfoMessage();
                    input.readMessage(localAppInfoMessage1);
                    addGroup(localAppInfoMessage1);
                    break;
                case 26:
                    ArticleInfo localTag = new ArticleInfo();
                    input.readMessage(localTag);
                    addTag(localTag);
                    break;
                case 34:
                    ArticleInfo localLabel = new ArticleInfo();
                    input.readMessage(localLabel);
                    addLabel(localLabel);
                    break;
                case 42:
                    AppInfo localNote = new AppInfo();
                    input.readMessage(localNote);
                    addNote(localNote);
                    break;
                case 50:
                    AppInfoMessage localAppInfoMessage2 = new AppInfoMessage();
                    input.readMessage(localAppInfoMessage2);
                    addExtra(localAppInfoMessage2);
                    break;
                // Tag 56 is field 7 as a varint. A repeated one overwrites the earlier version.
                case 56:
                    setVersion(input.readInt64());
                    break;
                // Tag 66 is field 8, length-delimited. Each occurrence appends one Blob.
                case 66:
                    Blob blob = new Blob();
                    input.readMessage(blob);
                    addBlob(blob);
                    break;
                // If parseUnknownField returns false, the loop ends and the message built so far
                // is returned.
                default:
                    if (!parseUnknownField(input, n))
                        return this;
                    break;
            }
        }
    }

    /**
     * Decodes a full byte array into a new instance through the base class's byte-array mergeFrom,
     * casting the result back.
     */
    public static VersionedBundle parseFrom(byte[] data)
    {
        return(VersionedBundle)new VersionedBundle().mergeFrom(data);
    }
}
