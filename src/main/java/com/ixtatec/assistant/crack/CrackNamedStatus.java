/*
 * A flat protobuf-micro message of two nested messages, a string and two int32 values, each
 * optional with its own presence flag. The setters mark a field present, and mergeFrom routes each
 * decoded tag to them, so parsed and hand-built messages take the same path. writeTo and
 * getSerializedSize both visit fields 1 to 5 in turn and skip any field whose flag is false.
 * getSerializedSize also stores the total that getCachedSize returns.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Game search request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 keyword, 4 startIndex,
 * 5 count.
 */
public final class CrackNamedStatus
  extends MessageMicro
{
  /**
   * The setters only ever set these flags to true. While a flag is false, its value keeps its
   * initial default.
   */
  private boolean hasAppInfo;
  private boolean hasStartIndex;
  private boolean hasCount;
  private boolean hasDeviceInfo;
  private boolean hasKeyword;
  /**
   * A negative value means no size is stored yet. getCachedSize() fills it from getSerializedSize() once.
   */
  private int cachedSize = -1;
  private int startIndex = 0;
  private int count = 0;
  private String keyword = "";
  private Entry appInfo = null;
  private AppHeader deviceInfo = null;
  
  @Override
  public int getCachedSize()
  {
    if (this.cachedSize < 0) {
      getSerializedSize();
    }
    return this.cachedSize;
  }
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasDeviceInfo()) {
      output.writeMessage(1, getDeviceInfo());
    }
    if (hasAppInfo()) {
      output.writeMessage(2, getAppInfo());
    }
    // Only hasKeyword is checked, so an explicitly set empty keyword is still written.
    if (hasKeyword()) {
      output.writeString(3, getKeyword());
    }
    if (hasStartIndex()) {
      output.writeInt32(4, getStartIndex());
    }
    if (hasCount()) {
      output.writeInt32(5, getCount());
    }
  }
  
  @Override
  public int getSerializedSize()
  {
    // i and j take turns as the running total. Example: keyword "abc" alone costs 1 tag + 1 length
    // + 3 bytes = 5, and startIndex 20 adds 2 more, for 7. A negative int32 costs 10 bytes after
    // its tag because it is sign-extended to 64 bits.
    int i = 0;
    if (hasDeviceInfo()) {
      i = 0 + CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
    }
    int j = i;
    if (hasAppInfo()) {
      j = i + CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
    }
    i = j;
    if (hasKeyword()) {
      i = j + CodedOutputStreamMicro.computeStringSize(3, getKeyword());
    }
    j = i;
    if (hasStartIndex()) {
      j = i + CodedOutputStreamMicro.computeInt32Size(4, getStartIndex());
    }
    i = j;
    if (hasCount()) {
      i = j + CodedOutputStreamMicro.computeInt32Size(5, getCount());
    }
    this.cachedSize = i;
    return i;
  }
  
  public Entry getAppInfo()
  {
    return this.appInfo;
  }
  
  public int getStartIndex()
  {
    return this.startIndex;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public AppHeader getDeviceInfo()
  {
    return this.deviceInfo;
  }
  
  public String getKeyword()
  {
    return this.keyword;
  }
  
  public boolean hasAppInfo()
  {
    return this.hasAppInfo;
  }
  
  public boolean hasStartIndex()
  {
    return this.hasStartIndex;
  }
  
  public boolean hasCount()
  {
    return this.hasCount;
  }
  
  public boolean hasDeviceInfo()
  {
    return this.hasDeviceInfo;
  }
  
  public boolean hasKeyword()
  {
    return this.hasKeyword;
  }
  
  public CrackNamedStatus mergeFrom(CodedInputStreamMicro input)
  {
    while (true)
    {
      // Tags 10 and 18 are fields 1 and 2 length-delimited, 26 is field 3 as a length-delimited
      // string, and 32 and 40 are fields 4 and 5 as varints.
      int i = input.readTag();
      switch (i)
      {
      default: 
        // unrecognized tag: stop when it cannot be skipped
        if (!parseUnknownField(input, i)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 10: 
        // Each field-1 record builds a new AppHeader, so a later one replaces the earlier header
        // instead of merging into it.
        AppHeader appHeader = new AppHeader();
        input.readMessage(appHeader);
        setDeviceInfo(appHeader);
        break;
      case 18: 
        Entry entry = new Entry();
        input.readMessage(entry);
        setAppInfo(entry);
        break;
      case 26: 
        setKeyword(input.readString());
        break;
      case 32: 
        setStartIndex(input.readInt32());
        break;
      case 40: 
        setCount(input.readInt32());
      }
    }
  }
  
  public CrackNamedStatus setAppInfo(Entry body)
  {
    if (body == null) {
      throw new NullPointerException();
    }
    this.hasAppInfo = true;
    this.appInfo = body;
    return this;
  }
  
  /**
   * Any int is accepted, including 0 and negatives, and each marks the field present so it is
   * written.
   */
  public CrackNamedStatus setStartIndex(int code)
  {
    this.hasStartIndex = true;
    this.startIndex = code;
    return this;
  }
  
  public CrackNamedStatus setCount(int count)
  {
    this.hasCount = true;
    this.count = count;
    return this;
  }
  
  public CrackNamedStatus setDeviceInfo(AppHeader header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasDeviceInfo = true;
    this.deviceInfo = header;
    return this;
  }
  
  /**
   * Takes the string as given and marks it present. The string sizing and writing calls
   * dereference it, so keep it non-null.
   */
  public CrackNamedStatus setKeyword(String name)
  {
    this.hasKeyword = true;
    this.keyword = name;
    return this;
  }
}
