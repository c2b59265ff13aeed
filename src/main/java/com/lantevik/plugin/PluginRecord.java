package com.lantevik.plugin;

/**
 * The files of one registered plugin, under PluginRegistry's property names: name the plugin
 * folder, author its lib folder, description its files folder, version the copied 1.apk,
 * packageName the extracted 1.dex, path the 1.odex.
 */
public class PluginRecord {

    private String name;
    private String author;
    private String description;
    private String version;
    private String packageName;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
