/*
 * Protocol buffer micro message with an AppHeader at field 1, an Entry at field 2 and three
 * optional int32 values at fields 3 to 5. Presence flags set by the setters decide what writeTo
 * emits and what getSerializedSize counts. mergeFrom decodes a stream back through the same
 * setters, so a round trip keeps which fields were present.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class RankRecord extends com.google.protobuf.micro.MessageMicro
{
  private boolean hasInfo;
  private AppHeader info_ = null;
  private boolean hasOwner;
  private Entry owner_ = null;
  
  private boolean hasLevel;
  /**
   * Reads as 1 before any setLevel call, yet is not encoded until setLevel sets hasLevel.
   */
  private int level_ = 1;
  private boolean hasRank;
  private int rank_ = 0;
  
  private boolean hasScore;
  private int score_ = 0;
  /**
   * -1 means not computed. Only getSerializedSize() stores a size.
   */
  private int cachedSize = -1;
  
  public boolean hasInfo() {
    return hasInfo;
  }
  public AppHeader getInfo() {
    return info_;
  }
  public RankRecord setInfo(AppHeader appHeader) {
    if (appHeader == null)
      throw new NullPointerException();
    hasInfo = true;
    info_ = appHeader;
    return this;
  }
  
  
  public boolean hasOwner() {
    return hasOwner;
  }
  public Entry getOwner() {
    return owner_;
  }
  public RankRecord setOwner(Entry entry) {
    if (entry == null)
      throw new NullPointerException();
    hasOwner = true;
    owner_ = entry;
    return this;
  }
  
  
  
  public boolean hasLevel() {
    return hasLevel;
  }
  
  public int getLevel() {
    return level_;
  }
  
  public RankRecord setLevel(int level) {
    hasLevel = true;
    level_ = level;
    return this;
  }
  
  
  public int getRank() {
    return rank_;
  }
  
  public boolean hasRank() {
    return hasRank;
  }
  
  public RankRecord setRank(int rank) {
    hasRank = true;
    rank_ = rank;
    return this;
  }
  
  public int getScore() {
    return score_;
  }
  public boolean hasScore() {
    return hasScore;
  }
  public RankRecord setScore(int score) {
    hasScore = true;
    score_ = score;
    return this;
  }
  
  /**
   * Fields go out in ascending field number order, matching the order in which getSerializedSize
   * sums them.
   */
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasInfo())
      output.writeMessage(1, getInfo());
    if (hasOwner())
      output.writeMessage(2, getOwner());
    if (hasLevel())
      output.writeInt32(3, getLevel());
    if (hasRank())
      output.writeInt32(4, getRank());
    if (hasScore())
      output.writeInt32(5, getScore());
  }

  /**
   * Computes the size only when the cache still holds -1. A value stored earlier is returned even
   * if fields changed since.
   */
  @Override
  public int getCachedSize()
  {
    int i = cachedSize;
    if (i < 0) {
      getSerializedSize();
    }
    return cachedSize;
  }

  /**
   * Sums exactly the fields writeTo emits, so getCachedSize() reports the real encoded length.
   */
  @Override
  public int getSerializedSize()
  {
    int i = 0;
    if (hasInfo())
      i += CodedOutputStreamMicro.computeMessageSize(1, getInfo());
    if (hasOwner())
      i += CodedOutputStreamMicro.computeMessageSize(2, getOwner());
    // An int32 costs one tag byte plus its varint. A rank of 300 at field 4 takes 1 + 2 = 3 bytes,
    // and any negative value takes 1 + 10.
    if (hasLevel())
      i += CodedOutputStreamMicro.computeInt32Size(3, getLevel());
    if (hasRank())
      i += CodedOutputStreamMicro.computeInt32Size(4, getRank());
    if (hasScore())
      i += CodedOutputStreamMicro.computeInt32Size(5, getScore());
    cachedSize = i;
    return i;
  }

  @Override
  public RankRecord mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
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
        // Parsing ends when parseUnknownField does not skip the tag, and the fields read so far
        // are kept.
        return this;
      case 0:
        return this;
      case 10:
        AppHeader appHeader = new AppHeader();
        input.readMessage(appHeader);
        setInfo(appHeader);
        break;
      case 18:
        Entry entry = new Entry();
        input.readMessage(entry);
        setOwner(entry);
        break;
      // Tags 24, 32 and 40 are fields 3, 4 and 5 with wire type 0, the varint encoding of int32
      // values. For example, (3 << 3) | 0 is 24.
      case 24:
        setLevel(input.readInt32());
        break;
      case 32:
        setRank(input.readInt32());
        break;
      case 40:
        setScore(input.readInt32());
      }
    }
  }
}
