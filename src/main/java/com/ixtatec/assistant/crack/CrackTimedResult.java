package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;

import java.io.IOException;

/**
 * Message with an AppHeader at field 1, an Entry body at 2, a long timestamp at 3, and code and
 * count at 4 and 5. Code and count carry different field numbers than in CrackStatus.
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
    if (hasHeader()) {
      output.a(1, getHeader());
    }
    if (hasBody()) {
      output.a(2, getBody());
    }
    // Fields are written in field-number order. A new field goes in the matching spot here, in b()
    // and in mergeFrom.
    if (hasTimestamp()) {
      output.a(3, getTimestamp());
    }
    if (hasCode()) {
      output.a(4, getCode());
    }
    if (hasCount()) {
      output.a(5, getCount());
    }
  }
  
  @Override
  public int b()
  {
    // i and j alternate as the running total. The final step lands in i, so i is what gets stored.
    int i = 0;
    if (hasHeader()) {
      i = 0 + CodedOutputStreamMicro.b(1, getHeader());
    }
    int j = i;
    if (hasBody()) {
      j = i + CodedOutputStreamMicro.b(2, getBody());
    }
    i = j;
    if (hasTimestamp()) {
      i = j + CodedOutputStreamMicro.b(3, getTimestamp());
    }
    j = i;
    if (hasCode()) {
      j = i + CodedOutputStreamMicro.b(4, getCode());
    }
    i = j;
    if (hasCount()) {
      i = j + CodedOutputStreamMicro.b(5, getCount());
    }
    this.cachedSize = i;
    return i;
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
  
  public long getTimestamp()
  {
    return this.timestamp;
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
  
  public boolean hasTimestamp()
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
        setHeader(appHeader);
        break;
      case 18: 
        Entry entry = new Entry();
        input.a(entry);
        setBody(entry);
        break;
      case 24: 
        // Tag 24 is field 3 as a varint: 3 * 8 + 0. The timestamp is read into a long.
        setTimestamp(input.d());
        break;
      case 32: 
        setCode(input.e());
        break;
      case 40: 
        // Tag 40 is field 5 as a varint: 5 * 8 + 0. This is the last case, so a case added below
        // needs a break.
        setCount(input.e());
      }
    }
  }
  
  public CrackTimedResult setBody(Entry body)
  {
    if (body == null) {
      throw new NullPointerException();
    }
    this.hasBody = true;
    this.body = body;
    return this;
  }
  
  public CrackTimedResult setCode(int code)
  {
    this.hasCode = true;
    this.code = code;
    return this;
  }
  
  public CrackTimedResult setCount(int count)
  {
    this.hasCount = true;
    this.count = count;
    return this;
  }
  
  public CrackTimedResult setHeader(AppHeader header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasHeader = true;
    this.header = header;
    return this;
  }
  
  public CrackTimedResult setTimestamp(long timestamp)
  {
    this.hasTimestamp = true;
    this.timestamp = timestamp;
    return this;
  }
}
