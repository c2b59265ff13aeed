/*
 * Read-only holder pairing a name and path with a Counter; nothing in the class assigns its
 * fields, which start as null.
 */
package com.ixtatec.assistant.crack;

public class Record
{
    private String name;
    private String path;
    private Counter meta;

    public String getName()
    {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public Counter getMeta() {
        return this.meta;
    }
}
