/*
 * A protobuf-micro message of two optional nested messages followed by two optional int32 values,
 * as fields 1 to 4. Each setter marks its field present, and mergeFrom decodes tags into those
 * same setters. writeTo and getSerializedSize walk the four fields in number order and skip absent
 * ones. getSerializedSize stores its total, which getCachedSize returns without walking the fields
 * again.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Topic list request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 pageSize, 4 startIndex.
 */
public final class CrackStatus
  extends MessageMicro
{
  /**
   * The setters only ever set these flags to true. While a flag is false, its value keeps its
   * initial default.
   */
  private boolean hasAppInfo;
  private boolean hasPageSize;
  private boolean hasStartIndex;
  private boolean hasDeviceInfo;
  /**
   * A negative value means no size is stored yet. getCachedSize() fills it from getSerializedSize() once and then returns it.
   */
  private int cachedSize = -1;
  private int pageSize = 0;
  private int startIndex = 0;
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
    // Only set fields are written, so setPageSize(0) still puts field 3 out while an unset page size does
    // not.
    if (hasPageSize()) {
      output.writeInt32(3, getPageSize());
    }
    if (hasStartIndex()) {
      output.writeInt32(4, getStartIndex());
    }
  }
  
  @Override
  public int getSerializedSize()
  {
    // i and j take turns as the running total. Example: pageSize 20 and startIndex 40 alone give 2
    // + 2 = 4 bytes. A startIndex of 200 needs a 2-byte varint, making 1 + 2 = 3 for that field.
    int i = 0;
    if (hasDeviceInfo()) {
      i = 0 + CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
    }
    int j = i;
    if (hasAppInfo()) {
      j = i + CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
    }
    i = j;
    if (hasPageSize()) {
      i = j + CodedOutputStreamMicro.computeInt32Size(3, getPageSize());
    }
    j = i;
    if (hasStartIndex()) {
      j = i + CodedOutputStreamMicro.computeInt32Size(4, getStartIndex());
    }
    this.cachedSize = j;
    return j;
  }
  
  public Entry getAppInfo()
  {
    return this.appInfo;
  }
  
  public int getPageSize()
  {
    return this.pageSize;
  }
  
  public int getStartIndex()
  {
    return this.startIndex;
  }
  
  public AppHeader getDeviceInfo()
  {
    return this.deviceInfo;
  }
  
  public boolean hasAppInfo()
  {
    return this.hasAppInfo;
  }
  
  public boolean hasPageSize()
  {
    return this.hasPageSize;
  }
  
  public boolean hasStartIndex()
  {
    return this.hasStartIndex;
  }
  
  public boolean hasDeviceInfo()
  {
    return this.hasDeviceInfo;
  }
  
  public CrackStatus mergeFrom(CodedInputStreamMicro input)
  {
    while (true)
    {
      // Tags 10 and 18 are fields 1 and 2 length-delimited, and 24 and 32 are fields 3 and 4 as
      // varints. A field repeated in the input keeps its last value.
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
        // A fresh AppHeader per occurrence means a later field 1 replaces the earlier header.
        AppHeader appHeader = new AppHeader();
        input.readMessage(appHeader);
        setDeviceInfo(appHeader);
        break;
      case 18: 
        Entry entry = new Entry();
        input.readMessage(entry);
        setAppInfo(entry);
        break;
      case 24: 
        setPageSize(input.readInt32());
        break;
      case 32: 
        setStartIndex(input.readInt32());
      }
    }
  }
  
  public CrackStatus setAppInfo(Entry body)
  {
    if (body == null) {
      throw new NullPointerException();
    }
    this.hasAppInfo = true;
    this.appInfo = body;
    return this;
  }
  
  /**
   * Accepts any int. A negative value costs 10 bytes after its tag, because int32 varints are
   * sign-extended to 64 bits.
   */
  public CrackStatus setPageSize(int code)
  {
    this.hasPageSize = true;
    this.pageSize = code;
    return this;
  }
  
  public CrackStatus setStartIndex(int count)
  {
    this.hasStartIndex = true;
    this.startIndex = count;
    return this;
  }
  
  /**
   * Null is rejected before any state changes, so a failed call leaves the presence flag and the
   * old value intact.
   */
  public CrackStatus setDeviceInfo(AppHeader header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasDeviceInfo = true;
    this.deviceInfo = header;
    return this;
  }
}
