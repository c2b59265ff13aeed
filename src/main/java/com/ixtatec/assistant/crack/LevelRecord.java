/*
 * Protocol buffer micro message with six optional fields: an AppHeader at 1, an Entry at 2, a bool
 * at 3 and three int32 values at 4 to 6. Each setter stores its value and sets a has flag. writeTo
 * and getSerializedSize emit or count a field only when that flag is set, in field number order.
 * mergeFrom reads tags from the stream, dispatches known ones to the setters, and stops at tag 0
 * or at a field that parseUnknownField will not skip.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class LevelRecord extends com.google.protobuf.micro.MessageMicro
{
  private boolean hasInfo;
  private AppHeader info_ = null;
  private boolean hasOwner;
  private Entry owner_ = null;
  
  private boolean hasFlag;
  private boolean flag_ = false;
  private boolean hasLevel;
  /**
   * The getter returns 1 before setLevel is called, but the field is still left out of the output
   * because hasLevel stays false.
   */
  private int level_ = 1;
  
  private boolean hasRank;
  private int rank_ = 0;
  private boolean hasScore;
  private int score_ = 0;
  /**
   * -1 until getSerializedSize() runs. Setters do not reset it.
   */
  private int cachedSize = -1;
  
  public boolean hasInfo() {
    return hasInfo;
  }
  public AppHeader getInfo() {
    return info_;
  }
  public LevelRecord setInfo(AppHeader appHeader) {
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
  public LevelRecord setOwner(Entry entry) {
    if (entry == null)
      throw new NullPointerException();
    hasOwner = true;
    owner_ = entry;
    return this;
  }
  
  public boolean getFlag() {
    return flag_;
  }
  public boolean hasFlag() {
    return hasFlag;
  }
  public LevelRecord setFlag(boolean flag) {
    hasFlag = true;
    flag_ = flag;
    return this;
  }
  
  
  public boolean hasLevel() {
    return hasLevel;
  }
  public int getLevel() {
    return level_;
  }
  public LevelRecord setLevel(int level) {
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
  public LevelRecord setRank(int rank) {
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
  public LevelRecord setScore(int score) {
    hasScore = true;
    score_ = score;
    return this;
  }
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasInfo())
      output.writeMessage(1, getInfo());
    if (hasOwner())
      output.writeMessage(2, getOwner());
    if (hasFlag())
      output.writeBool(3, getFlag());
    if (hasLevel())
      output.writeInt32(4, getLevel());
    if (hasRank())
      output.writeInt32(5, getRank());
    if (hasScore())
      output.writeInt32(6, getScore());
  }

  /**
   * A stored non-negative size is returned as is. Only a -1 makes it call getSerializedSize, which
   * fills the cache as a side effect.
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

  @Override
  public int getSerializedSize()
  {
    int i = 0;
    if (hasInfo())
      i += CodedOutputStreamMicro.computeMessageSize(1, getInfo());
    if (hasOwner())
      i += CodedOutputStreamMicro.computeMessageSize(2, getOwner());
    if (hasFlag())
      i += CodedOutputStreamMicro.computeBoolSize(3, getFlag());
    // computeInt32Size counts the tag plus the varint. A level of 1 at field 4 costs 2 bytes,
    // while a negative int32 is sign-extended to a 10-byte varint, 11 bytes with its tag.
    if (hasLevel())
      i += CodedOutputStreamMicro.computeInt32Size(4, getLevel());
    if (hasRank())
      i += CodedOutputStreamMicro.computeInt32Size(5, getRank());
    if (hasScore())
      i += CodedOutputStreamMicro.computeInt32Size(6, getScore());
    cachedSize = i;
    return i;
  }

  @Override
  public LevelRecord mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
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
        // Stops on a tag that parseUnknownField does not consume, returning whatever was merged so
        // far.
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
      // Tag 24 is field 3 as a varint, from (3 << 3) | 0. Tags 32, 40 and 48 follow for fields 4,
      // 5 and 6.
      case 24:
        setFlag(input.readBool());
        break;
      case 32:
        setLevel(input.readInt32());
        break;
      case 40:
        setRank(input.readInt32());
        break;
      case 48:
        setScore(input.readInt32());
      }
    }
  }
}
