package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;

import java.io.IOException;

/**
 * Message with a ProfileInfo header at field 1 and int kind and flags at 2 and 3.
 */
public final class CrackTypedMessage
  extends b
{
  private boolean hasFlags;
  private boolean hasHeader;
  private boolean hasKind;
  /**
   * A negative value means no size is stored yet. a() fills it from b() once.
   */
  private int cachedSize = -1;
  private int flags = 0;
  private int kind = 0;
  private ProfileInfo header = null;
  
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
    // An unset kind and a kind set to 0 both read back as 0 and differ only in hasKind, which
    // decides whether field 2 is written.
    if (hasKind()) {
      output.a(2, getKind());
    }
    if (hasFlags()) {
      output.a(3, getFlags());
    }
  }
  
  @Override
  public int b()
  {
    int i = 0;
    if (hasHeader()) {
      i = 0 + CodedOutputStreamMicro.b(1, getHeader());
    }
    int j = i;
    if (hasKind()) {
      j = i + CodedOutputStreamMicro.b(2, getKind());
    }
    // The running total moves back to i before flags, and i is what gets stored.
    i = j;
    if (hasFlags()) {
      i = j + CodedOutputStreamMicro.b(3, getFlags());
    }
    this.cachedSize = i;
    return i;
  }
  
  public int getFlags()
  {
    return this.flags;
  }
  
  public ProfileInfo getHeader()
  {
    return this.header;
  }
  
  public int getKind()
  {
    return this.kind;
  }
  
  public boolean hasFlags()
  {
    return this.hasFlags;
  }
  
  public boolean hasHeader()
  {
    return this.hasHeader;
  }
  
  public boolean hasKind()
  {
    return this.hasKind;
  }
  
  public CrackTypedMessage mergeFrom(a input)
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
        ProfileInfo profile = new ProfileInfo();
        input.a(profile);
        setHeader(profile);
        break;
      case 16: 
        // Tag 16 is field 2 as a varint: 2 * 8 + 0.
        setKind(input.e());
        break;
      case 24: 
        setFlags(input.e());
      }
    }
  }
  
  public CrackTypedMessage setFlags(int flags)
  {
    this.hasFlags = true;
    this.flags = flags;
    return this;
  }
  
  public CrackTypedMessage setHeader(ProfileInfo header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasHeader = true;
    this.header = header;
    return this;
  }
  
  public CrackTypedMessage setKind(int kind)
  {
    this.hasKind = true;
    this.kind = kind;
    return this;
  }
  
  /**
   * Decodes into a fresh instance, so no earlier state is merged in.
   */
  public static CrackTypedMessage parseFrom(byte[] data)
  {
    return (CrackTypedMessage)new CrackTypedMessage().a(data);
  }
}
