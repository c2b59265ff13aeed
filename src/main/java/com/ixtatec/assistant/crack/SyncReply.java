/*
 * Protocol buffer micro message with an optional ProfileInfo at field 1, repeated ItemEntry
 * messages at field 2, repeated ArticleInfo messages at field 3 and an optional bool at field 4.
 * addItem and addExtra append to lists that start as the shared empty list, while the setters
 * raise presence flags. writeTo and getSerializedSize walk the header, items, extras and flag in
 * that order. mergeFrom appends each repeated entry as it arrives, so list order follows stream
 * order.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SyncReply extends com.google.protobuf.micro.MessageMicro {
  private boolean hasHeader;
  private ProfileInfo header_ = null;
  /**
   * Both lists start as the immutable Collections.emptyList(). The add methods replace it with an
   * ArrayList before the first add, because adding to the empty list throws
   * UnsupportedOperationException.
   */
  private List<ItemEntry> items_ = Collections.emptyList();
  private List<ArticleInfo> extras_ = Collections.emptyList();
  private boolean hasFlag;
  private boolean flag_ = false;
  /**
   * -1 means not computed. getCachedSize() trusts any non-negative value, and setters never clear it.
   */
  private int cachedSize = -1;
  
  public boolean hasHeader() {
    return hasHeader;
  }
  public ProfileInfo getHeader() {
    return header_;
  }
  public SyncReply setHeader(ProfileInfo profileInfo) {
    if (profileInfo == null)
      throw new NullPointerException();
    hasHeader = true;
    header_ = profileInfo;
    return this;
  }
  
  
  /**
   * Returns the held list, not a copy, so it is the immutable empty list until the first addItem.
   */
  public List<ItemEntry> getItems() {
    return items_;
  }
  public SyncReply addItem(ItemEntry itemEntry) {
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
  public SyncReply addExtra(ArticleInfo articleInfo) {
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
  public SyncReply setFlag(boolean flag) {
    hasFlag = true;
    flag_ = flag;
    return this;
  }
  
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasHeader())
      output.writeMessage(1, getHeader());
    Iterator<ItemEntry> localIterator1 = getItems().iterator();
    while (localIterator1.hasNext())
    {
      ItemEntry itemEntry = localIterator1.next();
      output.writeMessage(2, itemEntry);
    }
    
    // Extras follow all items, so on the wire every field 2 entry comes before any field 3 entry.
    Iterator<ArticleInfo> localIterator2 = getExtras().iterator();
    while (localIterator2.hasNext())
    {
      ArticleInfo articleInfo = localIterator2.next();
      output.writeMessage(3, articleInfo);
    }
    
    // Only a flag set with setFlag is written. A false value set explicitly still takes 2 bytes:
    // one tag byte and one value byte.
    if (hasFlag())
      output.writeBool(4, getFlag());
  }
  
  /**
   * Lazily computes the size once. Later field changes are seen only after getSerializedSize() runs again.
   */
  @Override
  public int getCachedSize() { 
	  int i = cachedSize;
	  if (i < 0) {
		  getSerializedSize();
	  }
	  return cachedSize;
  }
  
  /**
   * Must stay in step with writeTo field by field, because the cached total is what getCachedSize() reports.
   */
  @Override
  public int getSerializedSize() {
    int i = 0;
    if (hasHeader())
      i += CodedOutputStreamMicro.computeMessageSize(1, getHeader());
    Iterator<ItemEntry> localIterator1 = getItems().iterator();
    while (localIterator1.hasNext()) {
      ItemEntry itemEntry = localIterator1.next();
      // Each item costs its tag, a length varint and its own size, so three items of 10 bytes each
      // add 3 × (1 + 1 + 10) = 36.
      i += CodedOutputStreamMicro.computeMessageSize(2, itemEntry);
    }
    
    Iterator<ArticleInfo> localIterator2 = getExtras().iterator();
    while (localIterator2.hasNext()) {
      ArticleInfo articleInfo = localIterator2.next();
      i += CodedOutputStreamMicro.computeMessageSize(3, articleInfo);
    }
    
    if (hasFlag())
      i += CodedOutputStreamMicro.computeBoolSize(4, getFlag());
    cachedSize = i;
    return i;
  }
  
  @Override
  public SyncReply mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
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
      case 10: 
        ProfileInfo profileInfo = new ProfileInfo();
        input.readMessage(profileInfo);
        setHeader(profileInfo);
        break;
      // Tag 18 is field 2 and tag 26 is field 3, both length-delimited. Tag 32 is field 4 as a
      // varint.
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
      case 32: 
        setFlag(input.readBool());
      }
    }
  }
  /**
   * Builds a new empty reply and merges the bytes into it.
   */
  public static SyncReply parseFrom(byte[] data) {
    return (SyncReply)new SyncReply().mergeFrom(data);
  }
}
