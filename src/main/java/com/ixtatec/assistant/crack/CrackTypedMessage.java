package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Resource vote reply. Fields: 1 header (ProfileInfo), 2 likeCnt, 3 disLikeCnt (the counts after the
 * vote).
 */
public final class CrackTypedMessage
  extends MessageMicro
{
  private boolean hasDisLikeCnt;
  private boolean hasHeader;
  private boolean hasLikeCnt;
  /**
   * A negative value means no size is stored yet. getCachedSize() fills it from getSerializedSize() once.
   */
  private int cachedSize = -1;
  private int disLikeCnt = 0;
  private int likeCnt = 0;
  private ProfileInfo header = null;
  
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
    if (hasHeader()) {
      output.writeMessage(1, getHeader());
    }
    // An unset likeCnt and a likeCnt set to 0 both read back as 0 and differ only in hasLikeCnt, which
    // decides whether field 2 is written.
    if (hasLikeCnt()) {
      output.writeInt32(2, getLikeCnt());
    }
    if (hasDisLikeCnt()) {
      output.writeInt32(3, getDisLikeCnt());
    }
  }
  
  @Override
  public int getSerializedSize()
  {
    int i = 0;
    if (hasHeader()) {
      i = 0 + CodedOutputStreamMicro.computeMessageSize(1, getHeader());
    }
    int j = i;
    if (hasLikeCnt()) {
      j = i + CodedOutputStreamMicro.computeInt32Size(2, getLikeCnt());
    }
    // The running total moves back to i before disLikeCnt, and i is what gets stored.
    i = j;
    if (hasDisLikeCnt()) {
      i = j + CodedOutputStreamMicro.computeInt32Size(3, getDisLikeCnt());
    }
    this.cachedSize = i;
    return i;
  }
  
  public int getDisLikeCnt()
  {
    return this.disLikeCnt;
  }
  
  public ProfileInfo getHeader()
  {
    return this.header;
  }
  
  public int getLikeCnt()
  {
    return this.likeCnt;
  }
  
  public boolean hasDisLikeCnt()
  {
    return this.hasDisLikeCnt;
  }
  
  public boolean hasHeader()
  {
    return this.hasHeader;
  }
  
  public boolean hasLikeCnt()
  {
    return this.hasLikeCnt;
  }
  
  public CrackTypedMessage mergeFrom(CodedInputStreamMicro input)
  {
    while (true)
    {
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
        ProfileInfo profile = new ProfileInfo();
        input.readMessage(profile);
        setHeader(profile);
        break;
      case 16: 
        // Tag 16 is field 2 as a varint: 2 * 8 + 0.
        setLikeCnt(input.readInt32());
        break;
      case 24: 
        setDisLikeCnt(input.readInt32());
      }
    }
  }
  
  public CrackTypedMessage setDisLikeCnt(int flags)
  {
    this.hasDisLikeCnt = true;
    this.disLikeCnt = flags;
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
    this.hasLikeCnt = true;
    this.likeCnt = kind;
    return this;
  }
  
  /**
   * Decodes into a fresh instance, so no earlier state is merged in.
   */
  public static CrackTypedMessage parseFrom(byte[] data)
  {
    return (CrackTypedMessage)new CrackTypedMessage().mergeFrom(data);
  }
}
