/*
 * A protobuf-micro message with two optional nested messages, one int64 and two int32 values, as
 * fields 1 to 5, each tracked by a presence flag. Setters and mergeFrom share one path into the
 * fields, and writeTo emits only the present ones. getSerializedSize adds up the same fields and
 * stores the result for getCachedSize.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Resource vote request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 tid (long), 4 addLikeCnt,
 * 5 addDisLikeCnt.
 */
public final class CrackTimedResult
  extends MessageMicro
{
  private boolean hasAppInfo;
  private boolean hasAddLikeCnt;
  private boolean hasAddDisLikeCnt;
  private boolean hasDeviceInfo;
  /**
   * The setters only ever set these flags to true. While a flag is false, its value keeps its
   * initial default.
   */
  private boolean hasTid;
  /**
   * A negative value means no size is stored yet. getCachedSize() fills it from getSerializedSize() once.
   */
  private int cachedSize = -1;
  private int addLikeCnt = 0;
  private int addDisLikeCnt = 0;
  /**
   * Held as a long, so any 64-bit value fits the int64 field it is written to.
   */
  private long tid = 0L;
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
    // Fields are written in field-number order. A new field goes in the matching spot here, in getSerializedSize()
    // and in mergeFrom.
    if (hasTid()) {
      output.writeInt64(3, getTid());
    }
    if (hasAddLikeCnt()) {
      output.writeInt32(4, getAddLikeCnt());
    }
    if (hasAddDisLikeCnt()) {
      output.writeInt32(5, getAddDisLikeCnt());
    }
  }
  
  @Override
  public int getSerializedSize()
  {
    // i and j take turns as the running total. Example: tid 1,000,000 lies between 2^14 and 2^21,
    // so it needs 3 varint bytes plus 1 tag byte = 4. addLikeCnt 1 adds 2 more, for 6 with nothing
    // else set.
    int i = 0;
    if (hasDeviceInfo()) {
      i = 0 + CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
    }
    int j = i;
    if (hasAppInfo()) {
      j = i + CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
    }
    i = j;
    if (hasTid()) {
      i = j + CodedOutputStreamMicro.computeInt64Size(3, getTid());
    }
    j = i;
    if (hasAddLikeCnt()) {
      j = i + CodedOutputStreamMicro.computeInt32Size(4, getAddLikeCnt());
    }
    i = j;
    if (hasAddDisLikeCnt()) {
      i = j + CodedOutputStreamMicro.computeInt32Size(5, getAddDisLikeCnt());
    }
    this.cachedSize = i;
    return i;
  }
  
  public Entry getAppInfo()
  {
    return this.appInfo;
  }
  
  public int getAddLikeCnt()
  {
    return this.addLikeCnt;
  }
  
  public int getAddDisLikeCnt()
  {
    return this.addDisLikeCnt;
  }
  
  public AppHeader getDeviceInfo()
  {
    return this.deviceInfo;
  }
  
  public long getTid()
  {
    return this.tid;
  }
  
  public boolean hasAppInfo()
  {
    return this.hasAppInfo;
  }
  
  public boolean hasAddLikeCnt()
  {
    return this.hasAddLikeCnt;
  }
  
  public boolean hasAddDisLikeCnt()
  {
    return this.hasAddDisLikeCnt;
  }
  
  public boolean hasDeviceInfo()
  {
    return this.hasDeviceInfo;
  }
  
  public boolean hasTid()
  {
    return this.hasTid;
  }
  
  public CrackTimedResult mergeFrom(CodedInputStreamMicro input)
  {
    while (true)
    {
      // Tags 10 and 18 are fields 1 and 2 length-delimited, and 32 and 40 are fields 4 and 5 as
      // varints. A known field number with a different wire type falls through to default.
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
      case 24: 
        // Tag 24 is field 3 as a varint: 3 * 8 + 0. The tid is read into a long.
        setTid(input.readInt64());
        break;
      case 32: 
        setAddLikeCnt(input.readInt32());
        break;
      case 40: 
        setAddDisLikeCnt(input.readInt32());
      }
    }
  }
  
  public CrackTimedResult setAppInfo(Entry body)
  {
    if (body == null) {
      throw new NullPointerException();
    }
    this.hasAppInfo = true;
    this.appInfo = body;
    return this;
  }
  
  /**
   * Any int, including a negative one, is stored as given. A repeated call or field overwrites the
   * value rather than adding to it.
   */
  public CrackTimedResult setAddLikeCnt(int code)
  {
    this.hasAddLikeCnt = true;
    this.addLikeCnt = code;
    return this;
  }
  
  public CrackTimedResult setAddDisLikeCnt(int count)
  {
    this.hasAddDisLikeCnt = true;
    this.addDisLikeCnt = count;
    return this;
  }
  
  public CrackTimedResult setDeviceInfo(AppHeader header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasDeviceInfo = true;
    this.deviceInfo = header;
    return this;
  }
  
  /**
   * Marks tid present even for 0, so field 3 is then written. A negative tid costs 10 varint bytes
   * after the tag.
   */
  public CrackTimedResult setTid(long timestamp)
  {
    this.hasTid = true;
    this.tid = timestamp;
    return this;
  }
}
