/*
 * Protocol buffer micro message carrying an optional ProfileInfo header, two repeated message
 * lists and an optional bool, at fields 1 to 4. Callers fill it with setHeader, addItem, addExtra
 * and setFlag. writeTo and getSerializedSize then emit and count exactly the fields that are
 * flagged or listed. mergeFrom reverses this by appending decoded ItemEntry and ArticleInfo
 * messages in stream order, and parseFrom wraps it for a byte array.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SyncRequest extends com.google.protobuf.micro.MessageMicro {
  private boolean hasHeader;
  private ProfileInfo header_ = null;
  /**
   * Holds the immutable empty list until addItem first runs. From then on it is an ArrayList owned
   * by this message.
   */
  private List<ItemEntry> items_ = Collections.emptyList();
  private List<ArticleInfo> extras_ = Collections.emptyList();
  private boolean hasFlag;
  private boolean flag_ = false;
  /**
   * -1 means no size has been computed yet. Only getSerializedSize() stores a new value, and no setter resets it.
   */
  private int cachedSize = -1;
  
  public boolean hasHeader() {
    return hasHeader;
  }
  public ProfileInfo getHeader() {
    return header_;
  }
  public SyncRequest setHeader(ProfileInfo profileInfo) {
    if (profileInfo == null)
      throw new NullPointerException();
    hasHeader = true;
    header_ = profileInfo;
    return this;
  }
  
  
  /**
   * Returns the live field. A list fetched before the first addItem stays the empty list, because
   * addItem swaps in a new ArrayList.
   */
  public List<ItemEntry> getItems() {
    return items_;
  }
  public SyncRequest addItem(ItemEntry itemEntry) {
    if (itemEntry == null)
      throw new NullPointerException();
    if (items_.isEmpty())
      items_ = new ArrayList<ItemEntry>();
    items_.add(itemEntry);
    return this;
  }
  
  public List<ArticleInfo> getExtras() {
    return extras_;
  }
  /**
   * Null is rejected before the list is touched, so a failed call leaves the extras unchanged.
   */
  public SyncRequest addExtra(ArticleInfo articleInfo) {
    if (articleInfo == null)
      throw new NullPointerException();
    if (extras_.isEmpty())
      extras_ = new ArrayList<ArticleInfo>();
    extras_.add(articleInfo);
    return this;
  }
  
  
  
  public boolean getFlag() {
    return flag_;
  }
  public boolean hasFlag() {
    return hasFlag;
  }
  public SyncRequest setFlag(boolean flag) {
    hasFlag = true;
    flag_ = flag;
    return this;
  }
  
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException {
    if (hasHeader())
      output.writeMessage(1, getHeader());
    // Items are written one by one as separate field 2 entries, the standard protobuf form of a
    // repeated message, and an empty list writes nothing.
    Iterator<ItemEntry> localIterator1 = getItems().iterator();
    while (localIterator1.hasNext()) {
      ItemEntry itemEntry = localIterator1.next();
      output.writeMessage(2, itemEntry);
    }
    
    Iterator<ArticleInfo> localIterator2 = getExtras().iterator();
    while (localIterator2.hasNext()) {
      ArticleInfo articleInfo = localIterator2.next();
      output.writeMessage(3, articleInfo);
    }
    
    if (hasFlag())
      output.writeBool(4, getFlag());
  }
  
  /**
   * Returns the cached size and computes it first only if none is stored. After changing fields,
   * call getSerializedSize() to get a current value.
   */
  @Override
  public int getCachedSize() { int i = cachedSize;
    if (i < 0)
    {
      getSerializedSize();
    }
    return cachedSize;
  }
  
  
  @Override
  public int getSerializedSize() {
    int i = 0;
    if (hasHeader())
      i += CodedOutputStreamMicro.computeMessageSize(1, getHeader());
    Iterator<ItemEntry> localIterator1 = getItems().iterator();
    while (localIterator1.hasNext()) {
      ItemEntry itemEntry = localIterator1.next();
      i += CodedOutputStreamMicro.computeMessageSize(2, itemEntry);
    }
    
    Iterator<ArticleInfo> localIterator2 = getExtras().iterator();
    while (localIterator2.hasNext()) {
      ArticleInfo articleInfo = localIterator2.next();
      i += CodedOutputStreamMicro.computeMessageSize(3, articleInfo);
    }
    
    // The flag adds 2 bytes when present: one tag byte for field 4 and one byte for the bool.
    if (hasFlag())
      i += CodedOutputStreamMicro.computeBoolSize(4, getFlag());
    cachedSize = i;
    return i;
  }
  
  
  @Override
  public SyncRequest mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
  {
    while (true) {
      int i = input.readTag();
      switch (i) {
      default: 
        if (parseUnknownField(input, i)) {
          continue;
        }
        // a field that cannot be skipped ends parsing, like the end tag
      case 0: 
        return this;
      // Tag 10 is field 1, length-delimited. A later tag 10 replaces the header with a newly
      // decoded ProfileInfo.
      case 10: 
        ProfileInfo profileInfo = new ProfileInfo();
        input.readMessage(profileInfo);
        setHeader(profileInfo);
        break;
      case 18: 
        ItemEntry itemEntry = new ItemEntry();
        input.readMessage(itemEntry);
        addItem(itemEntry);
        break;
      case 26: 
        ArticleInfo articleInfo = new ArticleInfo();
        input.readMessage(articleInfo);
        addExtra(articleInfo);
        break;
      // Tag 32 is field 4 with wire type 0, from (4 << 3) | 0.
      case 32: 
        setFlag(input.readBool());
      }
    }
  }
  /**
   * Returns a new request holding only what the bytes decode to.
   */
  public static SyncRequest parseFrom(byte[] data) {
    return (SyncRequest)new SyncRequest().mergeFrom(data);
  }
}
