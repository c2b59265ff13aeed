package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;

import java.io.IOException;

/**
 * Topic list request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 pageSize, 4 startIndex.
 */
public final class CrackStatus
  extends b
{
  private boolean hasBody;
  private boolean hasCode;
  private boolean hasCount;
  private boolean hasHeader;
  /**
   * A negative value means no size is stored yet. a() fills it from b() once and then returns it.
   */
  private int cachedSize = -1;
  private int code = 0;
  private int count = 0;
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
    // Only set fields are written, so setPageSize(0) still puts field 3 out while an unset code does
    // not.
    if (hasPageSize()) {
      output.a(3, getPageSize());
    }
    if (hasStartIndex()) {
      output.a(4, getStartIndex());
    }
  }
  
  @Override
  public int b()
  {
    int i = 0;
    if (hasDeviceInfo()) {
      i = 0 + CodedOutputStreamMicro.b(1, getDeviceInfo());
    }
    // i and j take turns as the running total. Each step must start from the other's latest value,
    // or a field's size is dropped.
    int j = i;
    if (hasAppInfo()) {
      j = i + CodedOutputStreamMicro.b(2, getAppInfo());
    }
    i = j;
    if (hasPageSize()) {
      i = j + CodedOutputStreamMicro.b(3, getPageSize());
    }
    j = i;
    if (hasStartIndex()) {
      j = i + CodedOutputStreamMicro.b(4, getStartIndex());
    }
    this.cachedSize = j;
    return j;
  }
  
  public Entry getAppInfo()
  {
    return this.body;
  }
  
  public int getPageSize()
  {
    return this.code;
  }
  
  public int getStartIndex()
  {
    return this.count;
  }
  
  public AppHeader getDeviceInfo()
  {
    return this.header;
  }
  
  public boolean hasAppInfo()
  {
    return this.hasBody;
  }
  
  public boolean hasPageSize()
  {
    return this.hasCode;
  }
  
  public boolean hasStartIndex()
  {
    return this.hasCount;
  }
  
  public boolean hasDeviceInfo()
  {
    return this.hasHeader;
  }
  
  public CrackStatus mergeFrom(a input)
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
        // Tag 24 is field 3 as a varint: 3 * 8 + 0.
        setPageSize(input.e());
        break;
      case 32: 
        // This is the last case, so a case added below needs a break here.
        setStartIndex(input.e());
      }
    }
  }
  
  public CrackStatus setAppInfo(Entry body)
  {
    if (body == null) {
      throw new NullPointerException();
    }
    this.hasBody = true;
    this.body = body;
    return this;
  }
  
  public CrackStatus setPageSize(int code)
  {
    this.hasCode = true;
    this.code = code;
    return this;
  }
  
  public CrackStatus setStartIndex(int count)
  {
    this.hasCount = true;
    this.count = count;
    return this;
  }
  
  public CrackStatus setDeviceInfo(AppHeader header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasHeader = true;
    this.header = header;
    return this;
  }
}
