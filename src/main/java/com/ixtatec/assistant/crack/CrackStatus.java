package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;

import java.io.IOException;

/**
 * Message with an AppHeader at field 1, an Entry body at 2, and int code and count at 3 and 4.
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
    if (hasHeader()) {
      output.a(1, getHeader());
    }
    if (hasBody()) {
      output.a(2, getBody());
    }
    // Only set fields are written, so setCode(0) still puts field 3 out while an unset code does
    // not.
    if (hasCode()) {
      output.a(3, getCode());
    }
    if (hasCount()) {
      output.a(4, getCount());
    }
  }
  
  @Override
  public int b()
  {
    int i = 0;
    if (hasHeader()) {
      i = 0 + CodedOutputStreamMicro.b(1, getHeader());
    }
    // i and j take turns as the running total. Each step must start from the other's latest value,
    // or a field's size is dropped.
    int j = i;
    if (hasBody()) {
      j = i + CodedOutputStreamMicro.b(2, getBody());
    }
    i = j;
    if (hasCode()) {
      i = j + CodedOutputStreamMicro.b(3, getCode());
    }
    j = i;
    if (hasCount()) {
      j = i + CodedOutputStreamMicro.b(4, getCount());
    }
    this.cachedSize = j;
    return j;
  }
  
  public Entry getBody()
  {
    return this.body;
  }
  
  public int getCode()
  {
    return this.code;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public AppHeader getHeader()
  {
    return this.header;
  }
  
  public boolean hasBody()
  {
    return this.hasBody;
  }
  
  public boolean hasCode()
  {
    return this.hasCode;
  }
  
  public boolean hasCount()
  {
    return this.hasCount;
  }
  
  public boolean hasHeader()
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
        setHeader(appHeader);
        break;
      case 18: 
        Entry entry = new Entry();
        input.a(entry);
        setBody(entry);
        break;
      case 24: 
        // Tag 24 is field 3 as a varint: 3 * 8 + 0.
        setCode(input.e());
        break;
      case 32: 
        // This is the last case, so a case added below needs a break here.
        setCount(input.e());
      }
    }
  }
  
  public CrackStatus setBody(Entry body)
  {
    if (body == null) {
      throw new NullPointerException();
    }
    this.hasBody = true;
    this.body = body;
    return this;
  }
  
  public CrackStatus setCode(int code)
  {
    this.hasCode = true;
    this.code = code;
    return this;
  }
  
  public CrackStatus setCount(int count)
  {
    this.hasCount = true;
    this.count = count;
    return this;
  }
  
  public CrackStatus setHeader(AppHeader header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasHeader = true;
    this.header = header;
    return this;
  }
}
