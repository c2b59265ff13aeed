/*
 * Holds one package to install: its path, an optional label, its length and three flags. The two
 * shorter constructors leave label null and set autoStart and silent to true, and the last one
 * sets verified to true.
 */
package com.ixtatec.assistant.crack.installer;

class PackageEntry {
    String path;
    String label;
    long length;
    boolean autoStart;
    boolean silent;
    boolean verified;

    PackageEntry(String path, long length) {
        this.path = path;
        this.length = length;
        this.autoStart = true;
        this.silent = true;
        this.verified = true;
    }

    PackageEntry(String path, long length, boolean verified) {
        this.path = path;
        this.length = length;
        this.silent = true;
        this.autoStart = true;
        this.verified = verified;
    }

    PackageEntry(String path, String label, long length, boolean autoStart, boolean silent) {
        this.path = path;
        this.label = label;
        this.length = length;
        this.autoStart = autoStart;
        this.silent = silent;
        this.verified = true;
    }
}
