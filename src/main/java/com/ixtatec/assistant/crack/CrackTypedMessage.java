package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;

import java.io.IOException;

/**
 * Resource vote reply. Fields: 1 header (ProfileInfo), 2 likeCnt, 3 disLikeCnt (the counts after the
 * vote).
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
    // An unset likeCnt and a likeCnt set to 0 both read back as 0 and differ only in hasLikeCnt, which
    // decides whether field 2 is written.
    if (hasLikeCnt()) {
      output.a(2, getLikeCnt());
    }
    if (hasDisLikeCnt()) {
      output.a(3, getDisLikeCnt());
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
    if (hasLikeCnt()) {
      j = i + CodedOutputStreamMicro.b(2, getLikeCnt());
    }
    // The running total moves back to i before disLikeCnt, and i is what gets stored.
    i = j;
    if (hasDisLikeCnt()) {
      i = j + CodedOutputStreamMicro.b(3, getDisLikeCnt());
    }
    this.cachedSize = i;
    return i;
  }
  
  public int getDisLikeCnt()
  {
    return this.flags;
  }
  
  public ProfileInfo getHeader()
  {
    return this.header;
  }
  
  public int getLikeCnt()
  {
    return this.kind;
  }
  
  public boolean hasDisLikeCnt()
  {
    return this.hasFlags;
  }
  
  public boolean hasHeader()
  {
    return this.hasHeader;
  }
  
  public boolean hasLikeCnt()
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
        setLikeCnt(input.e());
        break;
      case 24: 
        setDisLikeCnt(input.e());
      }
    }
  }
  
  public CrackTypedMessage setDisLikeCnt(int flags)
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
  
  public CrackTypedMessage setLikeCnt(int kind)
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
