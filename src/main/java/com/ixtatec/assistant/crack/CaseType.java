/*
 * Defines two fixed case-format constants, upper and lower, each holding a name string; the
 * constructor is protected, so only this package or subclasses can create others.
 */
package com.ixtatec.assistant.crack;

/**
 * 汉语拼音的大小写格式。
 *
 * @see PinyinOutputFormat
 */
public class CaseType {
    protected void setName(String name) {
        this.name = name;
    }

    protected String name;

    /**
     * 大写拼音格式。
     */
    public final static CaseType upperCase = new CaseType("UPPERCASE");

    /**
     * 小写拼音格式。
     */
    public final static CaseType lowerCase = new CaseType("LOWERCASE");

    protected CaseType(String name) {
        setName(name);
    }
}
