/*
 * Protocol buffer micro message built with chained setters and read back with mergeFrom. Every
 * setter stores its value and raises a presence flag. writeTo and getSerializedSize read the same
 * flags in the same field order, so the number of bytes counted matches the bytes written.
 * mergeFrom loops over tags, rebuilding nested AppHeader and Entry messages through readMessage
 * and routing scalars to their setters, until tag 0 or a field that parseUnknownField leaves
 * unconsumed.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Developer games request. Fields: 1 deviceInfo (AppHeader), 2 appInfo (Entry), 3 label (the developer),
 * 4 count (the start index), 5 rank (the page size), 6 score. Each is written only when its has flag is
 * set, even if the value equals the default.
 */
public final class RecordDetail extends com.google.protobuf.micro.MessageMicro
{
  private boolean hasDeviceInfo;
  private AppHeader deviceInfo = null;
  private boolean hasAppInfo;
  private Entry appInfo = null;
  private boolean hasLabel;
  /**
   * The empty default is sent only after setLabel flags it present.
   */
  private String label_ = "";
  private boolean hasCount;
  private int count_ = 0;
  
  private boolean hasRank;
  private int rank_ = 0;
  
  private boolean hasScore;
  private int score_ = 0;
  
  /**
   * -1 means unset. Only getSerializedSize() refreshes this cache, and the setters below leave it alone.
   */
  private int cachedSize = -1;
  
  public boolean hasDeviceInfo() {
    return hasDeviceInfo;
  }
  public AppHeader getDeviceInfo() {
    return deviceInfo;
  }
  public RecordDetail setDeviceInfo(AppHeader appHeader) {
    if (appHeader == null)
      throw new NullPointerException();
    hasDeviceInfo = true;
    deviceInfo = appHeader;
    return this;
  }
  
  
  public boolean hasAppInfo() {
    return hasAppInfo;
  }
  public Entry getAppInfo() {
    return appInfo;
  }
  public RecordDetail setAppInfo(Entry entry) {
    if (entry == null)
      throw new NullPointerException();
    hasAppInfo = true;
    appInfo = entry;
    return this;
  }
  
  
  public String getLabel() {
    return label_;
  }
  public boolean hasLabel() {
    return hasLabel;
  }
  /**
   * Chained setters return this, so a request can be built in one expression such as new
   * RecordDetail().setLabel(x).setCount(0).setRank(20).
   */
  public RecordDetail setLabel(String label) {
    hasLabel = true;
    label_ = label;
    return this;
  }
  
  
  public int getCount() {
    return count_;
  }
  public boolean hasCount() {
    return hasCount;
  }
  public RecordDetail setCount(int count) {
    hasCount = true;
    count_ = count;
    return this;
  }
  
  
  public int getRank() {
    return rank_;
  }
  public boolean hasRank() {
    return hasRank;
  }
  public RecordDetail setRank(int rank) {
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
  public RecordDetail setScore(int score) {
    hasScore = true;
    score_ = score;
    return this;
  }
  

  @Override
  public void writeTo(CodedOutputStreamMicro output) throws IOException
  {
    if (hasDeviceInfo())
      output.writeMessage(1, getDeviceInfo());
    if (hasAppInfo())
      output.writeMessage(2, getAppInfo());
    if (hasLabel())
      output.writeString(3, getLabel());
    // A count of 0 set through setCount is still written, costing 2 bytes at field 4: one tag byte
    // and one varint byte.
    if (hasCount())
      output.writeInt32(4, getCount());
    if (hasRank())
      output.writeInt32(5, getRank());
    if (hasScore())
      output.writeInt32(6, getScore());
  }

  /**
   * Falls back to getSerializedSize only while the cache holds -1, then returns the value that
   * call stored.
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
    if (hasDeviceInfo())
      i += CodedOutputStreamMicro.computeMessageSize(1, getDeviceInfo());
    if (hasAppInfo())
      i += CodedOutputStreamMicro.computeMessageSize(2, getAppInfo());
    // Label cost is the tag, the varint length and the UTF-8 bytes, so an ASCII label of 10
    // characters at field 3 adds 1 + 1 + 10 = 12 bytes.
    if (hasLabel())
      i += CodedOutputStreamMicro.computeStringSize(3, getLabel());
    if (hasCount())
      i += CodedOutputStreamMicro.computeInt32Size(4, getCount());
    if (hasRank())
      i += CodedOutputStreamMicro.computeInt32Size(5, getRank());
    if (hasScore())
      i += CodedOutputStreamMicro.computeInt32Size(6, getScore());
    cachedSize = i;
    return i;
  }

  @Override
  public RecordDetail mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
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
      // Each nested message is built fresh and filled by readMessage, which reads the length
      // prefix and decodes only that many bytes into it. A repeated tag 10 replaces the earlier
      // device info.
      case 10:
        AppHeader appHeader = new AppHeader();
        input.readMessage(appHeader);
        setDeviceInfo(appHeader);
        break;
      case 18:
        Entry entry = new Entry();
        input.readMessage(entry);
        setAppInfo(entry);
        break;
      // Tag 26 is field 3, length-delimited. Tags 32, 40 and 48 are fields 4, 5 and 6 as varints.
      case 26:
        setLabel(input.readString());
        break;
      case 32:
        setCount(input.readInt32());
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
