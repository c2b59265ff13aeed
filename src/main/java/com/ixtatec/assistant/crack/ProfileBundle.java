/*
 * Pairs an optional nested profile with a repeated list of nested resource entries, written as
 * fields 1 and 2. writeTo(output) writes the profile if flagged, then every entry in list order.
 * getSerializedSize() sums the same parts and caches the total. mergeFrom(input) rebuilds them
 * from tags 10 and 18 until tag 0.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProfileBundle extends com.google.protobuf.micro.MessageMicro {

    private boolean hasProfile;
    /**
     * Null until setProfile is called; the setter rejects null, so when hasProfile() is true
     * getProfile() is non-null.
     */
    private ProfileInfo profile = null;

    public boolean hasProfile() {
        return hasProfile;
    }

    public ProfileInfo getProfile() {
        return profile;
    }

    public ProfileBundle setProfile(ProfileInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasProfile = true;
        profile = value;
        return this;
    }

    /**
     * Shared immutable empty list until addEntry swaps in an ArrayList. getEntries returns the
     * live list, and writeTo(output) and getSerializedSize() cast every element to ResourceInfo.
     */
    private List entries = Collections.emptyList();

    public List getEntries() {
        return entries;
    }

    public ProfileBundle addEntry(ResourceInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (entries.isEmpty()) {
            entries = new ArrayList();
        }
        // Order and duplicates are kept, and each entry becomes a separate field-2 message.
        entries.add(value);
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {

        if (hasProfile()) {
            output.writeMessage(1, getProfile());
        }

        for (ResourceInfo element : (List<ResourceInfo>) getEntries()) {
            output.writeMessage(2, element);
        }
    }

    private int cachedSize = -1;

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            // Computes only while cachedSize is -1; entries added later are not counted until
            // getSerializedSize() runs again.
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;

        if (hasProfile()) {
            // Each nested message counts as key byte, length prefix and its own
            // getSerializedSize(), which also refreshes that message's cached size.
            size += CodedOutputStreamMicro.computeMessageSize(1, getProfile());
        }

        for (ResourceInfo element : (List<ResourceInfo>) getEntries()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, element);
        }

        cachedSize = size;
        return size;
    }

    public ProfileBundle mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    ProfileInfo value = new ProfileInfo();
                    input.readMessage(value);
                    setProfile(value);
                    break;
                }
                // 18 is field 2 with wire type 2; every occurrence adds a new entry, while a
                // repeated field 1 replaces the profile.
                case 18: {
                    ResourceInfo value = new ResourceInfo();
                    input.readMessage(value);
                    addEntry(value);
                    break;
                }
                default: {
                    if (!parseUnknownField(input, tag)) {

                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ProfileBundle parseFrom(byte[] data) {
        // Parses through the inherited byte-array mergeFrom into a new instance and casts the
        // result back.
        return (ProfileBundle) new ProfileBundle().mergeFrom(data);
    }
}
