package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One optional profile in field 1 and a repeated field 2 of ResourceInfo entries, written in list
 * order.
 */
public final class ProfileBundle extends com.google.protobuf.micro.b {

    private boolean hasProfile;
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
     * live list, and a(output) and b() cast every element to ResourceInfo.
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
        entries.add(value);
        return this;
    }

    @Override
    public void a(CodedOutputStreamMicro output) throws IOException {

        if (hasProfile()) {
            output.a(1, getProfile());
        }

        for (ResourceInfo element : (List<ResourceInfo>) getEntries()) {
            output.a(2, element);
        }
    }

    /**
     * -1 means not yet computed. addEntry and setProfile leave it as is.
     */
    private int cachedSize = -1;

    @Override
    public int a() {
        if (cachedSize < 0) {
            b();
        }
        return cachedSize;
    }

    @Override
    public int b() {
        int size = 0;

        if (hasProfile()) {
            size += CodedOutputStreamMicro.b(1, getProfile());
        }

        for (ResourceInfo element : (List<ResourceInfo>) getEntries()) {
            size += CodedOutputStreamMicro.b(2, element);
        }

        cachedSize = size;
        return size;
    }

    @Override
    public com.google.protobuf.micro.b a(com.google.protobuf.micro.a input) {
        return mergeFrom(input);
    }

    /**
     * Tag 10 replaces the profile, while tag 18 appends, so merging onto a filled bundle keeps the
     * earlier entries.
     */
    public ProfileBundle mergeFrom(com.google.protobuf.micro.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    ProfileInfo value = new ProfileInfo();
                    input.a(value);
                    setProfile(value);
                    break;
                }
                case 18: {
                    ResourceInfo value = new ResourceInfo();
                    input.a(value);
                    addEntry(value);
                    break;
                }
                default: {
                    if (!a(input, tag)) {

                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ProfileBundle parseFrom(byte[] data) {
        return (ProfileBundle) new ProfileBundle().a(data);
    }
}
