package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;

import java.io.IOException;

/**
 * Resource vote request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 tid (long), 4 addLikeCnt,
 * 5 addDisLikeCnt.
 */
public final class CrackTimedResult
  extends b
{
  private boolean hasBody;
  private boolean hasCode;
  private boolean hasCount;
  private boolean hasHeader;
  private boolean hasTimestamp;
  /**
   * A negative value means no size is stored yet. a() fills it from b() once.
   */
  private int cachedSize = -1;
  private int code = 0;
  private int count = 0;
  private long timestamp = 0L;
  private Entry body = null;
  private AppHeader header = null;
  
  @Override
  public b a(a input)
  {
    return mergeFrom(input);
  }
  
  @Override
  public int a()
  {
    if (this.cachedSize < 0) {
      b();
    }
    return this.cachedSize;
  }
  
  @Override
  public void a(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasDeviceInfo()) {
      output.a(1, getDeviceInfo());
    }
    if (hasAppInfo()) {
      output.a(2, getAppInfo());
    }
    // Fields are written in field-number order. A new field goes in the matching spot here, in b()
    // and in mergeFrom.
    if (hasTid()) {
      output.a(3, getTid());
    }
    if (hasAddLikeCnt()) {
      output.a(4, getAddLikeCnt());
    }
    if (hasAddDisLikeCnt()) {
      output.a(5, getAddDisLikeCnt());
    }
  }
  
  @Override
  public int b()
  {
    // i and j alternate as the running total. The final step lands in i, so i is what gets stored.
    int i = 0;
    if (hasDeviceInfo()) {
      i = 0 + CodedOutputStreamMicro.b(1, getDeviceInfo());
    }
    int j = i;
    if (hasAppInfo()) {
      j = i + CodedOutputStreamMicro.b(2, getAppInfo());
    }
    i = j;
    if (hasTid()) {
      i = j + CodedOutputStreamMicro.b(3, getTid());
    }
    j = i;
    if (hasAddLikeCnt()) {
      j = i + CodedOutputStreamMicro.b(4, getAddLikeCnt());
    }
    i = j;
    if (hasAddDisLikeCnt()) {
      i = j + CodedOutputStreamMicro.b(5, getAddDisLikeCnt());
    }
    this.cachedSize = i;
    return i;
  }
  
  public Entry getAppInfo()
  {
    return this.body;
  }
  
  public int getAddLikeCnt()
  {
    return this.code;
  }
  
  public int getAddDisLikeCnt()
  {
    return this.count;
  }
  
  public AppHeader getDeviceInfo()
  {
    return this.header;
  }
  
  public long getTid()
  {
    return this.timestamp;
  }
  
  public boolean hasAppInfo()
  {
    return this.hasBody;
  }
  
  public boolean hasAddLikeCnt()
  {
    return this.hasCode;
  }
  
  public boolean hasAddDisLikeCnt()
  {
    return this.hasCount;
  }
  
  public boolean hasDeviceInfo()
  {
    return this.hasHeader;
  }
  
  public boolean hasTid()
  {
    return this.hasTimestamp;
  }
  
  public CrackTimedResult mergeFrom(a input)
  {
    while (true)
    {
      int i = input.a();
      switch (i)
      {
      default: 
        // unrecognized tag: stop when it cannot be skipped
        if (!a(input, i)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 10: 
        AppHeader appHeader = new AppHeader();
        input.a(appHeader);
        setDeviceInfo(appHeader);
        break;
      case 18: 
        Entry entry = new Entry();
        input.a(entry);
        setAppInfo(entry);
        break;
      case 24: 
        // Tag 24 is field 3 as a varint: 3 * 8 + 0. The timestamp is read into a long.
        setTid(input.d());
        break;
      case 32: 
        setAddLikeCnt(input.e());
        break;
      case 40: 
        // Tag 40 is field 5 as a varint: 5 * 8 + 0. This is the last case, so a case added below
        // needs a break.
        setAddDisLikeCnt(input.e());
      }
    }
  }
  
  public CrackTimedResult setAppInfo(Entry body)
  {
    if (body == null) {
      throw new NullPointerException();
    }
    this.hasBody = true;
    this.body = body;
    return this;
  }
  
  public CrackTimedResult setAddLikeCnt(int code)
  {
    this.hasCode = true;
    this.code = code;
    return this;
  }
  
  public CrackTimedResult setAddDisLikeCnt(int count)
  {
    this.hasCount = true;
    this.count = count;
    return this;
  }
  
  public CrackTimedResult setDeviceInfo(AppHeader header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasHeader = true;
    this.header = header;
    return this;
  }
  
  public CrackTimedResult setTid(long timestamp)
  {
    this.hasTimestamp = true;
    this.timestamp = timestamp;
    return this;
  }
}
