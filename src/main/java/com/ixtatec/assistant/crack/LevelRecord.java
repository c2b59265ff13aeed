package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Optional info (1), owner (2), flag (3), level (4), rank (5) and score (6). Each is written only
 * when its has flag is set.
 */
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
   * Unset level reads as 1, not 0. For example, new LevelRecord().getLevel() returns 1 while
   * hasLevel() is false and nothing is written.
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
  public LevelRecord setInfo(AppHeader paramAppHeader) {
    if (paramAppHeader == null)
      throw new NullPointerException();
    hasInfo = true;
    info_ = paramAppHeader;
    return this;
  }
  
  
  public boolean hasOwner() {
    return hasOwner;
  }
  public Entry getOwner() {
    return owner_;
  }
  public LevelRecord setOwner(Entry paramEntry) {
    if (paramEntry == null)
      throw new NullPointerException();
    hasOwner = true;
    owner_ = paramEntry;
    return this;
  }
  
  public boolean getFlag() {
    return flag_;
  }
  public boolean hasFlag() {
    return hasFlag;
  }
  public LevelRecord setFlag(boolean paramBoolean) {
    hasFlag = true;
    flag_ = paramBoolean;
    return this;
  }
  
  
  public boolean hasLevel() {
    return hasLevel;
  }
  public int getLevel() {
    return level_;
  }
  public LevelRecord setLevel(int paramInt) {
    hasLevel = true;
    level_ = paramInt;
    return this;
  }
  
  public int getRank() {
    return rank_;
  }
  public boolean hasRank() {
    return hasRank;
  }
  public LevelRecord setRank(int paramInt) {
    hasRank = true;
    rank_ = paramInt;
    return this;
  }
  
  public int getScore() {
    return score_;
  }
  public boolean hasScore() {
    return hasScore;
  }
  public LevelRecord setScore(int paramInt) {
    hasScore = true;
    score_ = paramInt;
    return this;
  }
  
  @Override
  public void writeTo(CodedOutputStreamMicro paramCodedOutputStreamMicro)
    throws IOException
  {
    if (hasInfo())
      paramCodedOutputStreamMicro.writeMessage(1, getInfo());
    if (hasOwner())
      paramCodedOutputStreamMicro.writeMessage(2, getOwner());
    // Written only when explicitly set, so a flag set to false is still emitted.
    if (hasFlag())
      paramCodedOutputStreamMicro.writeBool(3, getFlag());
    if (hasLevel())
      paramCodedOutputStreamMicro.writeInt32(4, getLevel());
    if (hasRank())
      paramCodedOutputStreamMicro.writeInt32(5, getRank());
    if (hasScore())
      paramCodedOutputStreamMicro.writeInt32(6, getScore());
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

  /**
   * Sums the same present fields as writeTo, so the cached total equals the encoded length.
   */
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
  public LevelRecord mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro paramCodedInputStreamMicro)
  {
    while (true)
    {
      // 24 = 3<<3|0 is the boolean flag. 32, 40 and 48 are fields 4 to 6 as varints. 10 and 18 are
      // the two embedded messages.
      int i = paramCodedInputStreamMicro.readTag();
      switch (i)
      {
      default:
        // An unknown field that cannot be skipped ends parsing with what has been read.
        if (parseUnknownField(paramCodedInputStreamMicro, i)) {
          continue;
        }
        return this;
      case 0:
        return this;
      case 10:
        AppHeader localAppHeader = new AppHeader();
        paramCodedInputStreamMicro.readMessage(localAppHeader);
        // Repeated info or owner entries replace earlier ones rather than merging.
        setInfo(localAppHeader);
        break;
      case 18:
        Entry localEntry = new Entry();
        paramCodedInputStreamMicro.readMessage(localEntry);
        setOwner(localEntry);
        break;
      case 24:
        setFlag(paramCodedInputStreamMicro.readBool());
        break;
      case 32:
        setLevel(paramCodedInputStreamMicro.readInt32());
        break;
      case 40:
        setRank(paramCodedInputStreamMicro.readInt32());
        break;
      case 48:
        setScore(paramCodedInputStreamMicro.readInt32());
      }
    }
  }
}
