/*
 * Protocol buffer micro message pairing an optional ProfileInfo at field 1 with an optional
 * DetailedRecord at field 2. Setters reject null and mark each field present. writeTo,
 * getSerializedSize and mergeFrom all use those two field numbers, and parseFrom decodes a byte
 * array into a new instance.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ScoreReport extends com.google.protobuf.micro.MessageMicro
{
  private boolean hasSessionInfo;
  private ProfileInfo session_ = null;
  private boolean hasScoreInfo;
  private DetailedRecord scoreInfo_ = null;
  /**
   * -1 until getSerializedSize() computes a size. Setters do not reset it.
   */
  private int cachedSize = -1;
  
  
  public boolean hasSession() {
    return hasSessionInfo;
  }
  
  public ProfileInfo getSession() {
    return session_;
  }
  public ScoreReport setSession(ProfileInfo profileInfo) {
    if (profileInfo == null)
      throw new NullPointerException();
    hasSessionInfo = true;
    session_ = profileInfo;
    return this;
  }
  
  
  /**
   * Reports whether a DetailedRecord has been set through setScoreInfo.
   */
  public boolean hasScore() {
    return hasScoreInfo;
  }
  
  public DetailedRecord getScoreInfo() {
    return scoreInfo_;
  }
  public ScoreReport setScoreInfo(DetailedRecord detailedRecord) {
    if (detailedRecord == null)
      throw new NullPointerException();
    hasScoreInfo = true;
    scoreInfo_ = detailedRecord;
    return this;
  }
  
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasSession())
      output.writeMessage(1, getSession());
    if (hasScore())
      output.writeMessage(2, getScoreInfo());
  }

  @Override
  public int getCachedSize()
  {
    int i = cachedSize;
    if (i < 0) {
      getSerializedSize();
    }
    return cachedSize;
  }

  @Override
  public int getSerializedSize()
  {
    int i = 0;
    if (hasSession())
      i += CodedOutputStreamMicro.computeMessageSize(1, getSession());
    // computeMessageSize counts the tag, a varint length and the nested message's own size, so a
    // 20-byte nested record at field 2 adds 1 + 1 + 20 = 22.
    if (hasScore())
      i += CodedOutputStreamMicro.computeMessageSize(2, getScoreInfo());
    cachedSize = i;
    return i;
  }

  @Override
  public ScoreReport mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
  {
    while (true)
    {
      int i = input.readTag();
      switch (i)
      {
      default:
        if (parseUnknownField(input, i)) {
          continue;
        }
        return this;
      case 0:
        return this;
      case 10:
        ProfileInfo profileInfo = new ProfileInfo();
        input.readMessage(profileInfo);
        setSession(profileInfo);
        break;
      case 18:
        // A second tag 18 in the stream replaces the stored record instead of merging into it,
        // because a new DetailedRecord is built each time.
        DetailedRecord detailedRecord = new DetailedRecord();
        input.readMessage(detailedRecord);
        setScoreInfo(detailedRecord);
      }
    }
  }
  
  /**
   * Starts from a new empty instance, so the result holds only what the bytes contain.
   */
  public static ScoreReport parseFrom(byte[] data) {
    return (ScoreReport)new ScoreReport().mergeFrom(data);
  }
}
