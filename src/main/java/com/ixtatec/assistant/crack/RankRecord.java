package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Optional info (1), owner (2), level (3), rank (4) and score (5). These field numbers differ from
 * LevelRecord's, where level is field 4.
 */
public final class RankRecord extends com.google.protobuf.micro.MessageMicro
{
  private boolean hasInfo;
  private AppHeader info_ = null;
  private boolean hasOwner;
  private Entry owner_ = null;
  
  private boolean hasLevel;
  /**
   * Unset level reads as 1. new RankRecord().getLevel() returns 1 with hasLevel() false, so
   * nothing is written.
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
  public RankRecord setInfo(AppHeader paramAppHeader) {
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
  public RankRecord setOwner(Entry paramEntry) {
    if (paramEntry == null)
      throw new NullPointerException();
    hasOwner = true;
    owner_ = paramEntry;
    return this;
  }
  
  
  
  public boolean hasLevel() {
    return hasLevel;
  }
  
  public int getLevel() {
    return level_;
  }
  
  public RankRecord setLevel(int paramInt) {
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
  
  public RankRecord setRank(int paramInt) {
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
  public RankRecord setScore(int paramInt) {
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
    // Written whenever set, including when set to the default 1.
    if (hasLevel())
      paramCodedOutputStreamMicro.writeInt32(3, getLevel());
    if (hasRank())
      paramCodedOutputStreamMicro.writeInt32(4, getRank());
    if (hasScore())
      paramCodedOutputStreamMicro.writeInt32(5, getScore());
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
  public RankRecord mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro paramCodedInputStreamMicro)
  {
    while (true)
    {
      // 24, 32 and 40 are fields 3, 4 and 5 as varints (n<<3|0). 10 and 18 are the embedded
      // messages.
      int i = paramCodedInputStreamMicro.readTag();
      switch (i)
      {
      default:
        // An unknown field that cannot be skipped stops parsing and keeps what was read.
        if (parseUnknownField(paramCodedInputStreamMicro, i)) {
          continue;
        }
        return this;
      case 0:
        return this;
      case 10:
        AppHeader localAppHeader = new AppHeader();
        paramCodedInputStreamMicro.readMessage(localAppHeader);
        // Repeated info or owner entries replace earlier values.
        setInfo(localAppHeader);
        break;
      case 18:
        Entry localEntry = new Entry();
        paramCodedInputStreamMicro.readMessage(localEntry);
        setOwner(localEntry);
        break;
      case 24:
        setLevel(paramCodedInputStreamMicro.readInt32());
        break;
      case 32:
        setRank(paramCodedInputStreamMicro.readInt32());
        break;
      case 40:
        setScore(paramCodedInputStreamMicro.readInt32());
      }
    }
  }
}
