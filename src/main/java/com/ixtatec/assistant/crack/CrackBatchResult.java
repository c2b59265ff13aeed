/*
 * Holds one protobuf-micro message with a header message, a flag and three repeated lists, and
 * converts it to and from the wire format. Callers fill it through the chained set and add
 * methods, or through mergeFrom, which sends each decoded tag to those same setters and adders.
 * getSerializedSize visits the fields in the same sequence as writeTo and stores the total that
 * getCachedSize reuses. The presence flags, not the values, decide which singular fields are
 * written. The lists are written as one record per element.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CrackBatchResult
  extends MessageMicro
{
  /**
   * Presence flags are set to true only by the setters, and no shown code clears them. writeTo and
   * getSerializedSize test these flags rather than the stored values.
   */
  private boolean hasEnabled;
  private boolean hasHeader;
  /**
   * A negative value means no size is stored yet. getCachedSize() fills it from getSerializedSize() once.
   */
  private int cachedSize = -1;
  private boolean enabled = false;
  /**
   * Repeated fields start as the shared immutable empty list, and getters hand out whichever list
   * is current. A message that was never added to therefore returns a list that rejects add.
   */
  private List<ArticleInfo> extras = Collections.emptyList();
  private ProfileInfo header = null;
  private List<ItemEntry> items = Collections.emptyList();
  private List<ItemEntry> otherItems = Collections.emptyList();
  
  @Override
  public int getCachedSize()
  {
    if (this.cachedSize < 0) {
      getSerializedSize();
    }
    return this.cachedSize;
  }
  
  public CrackBatchResult addExtra(ArticleInfo extra)
  {
    if (extra == null) {
      throw new NullPointerException();
    }
    // Collections.emptyList() throws on add, so the first element swaps in a fresh ArrayList.
    // Later calls find a non-empty list and append to it.
    if (this.extras.isEmpty()) {
      this.extras = new ArrayList();
    }
    this.extras.add(extra);
    return this;
  }
  
  public CrackBatchResult addItem(ItemEntry item)
  {
    if (item == null) {
      throw new NullPointerException();
    }
    if (this.items.isEmpty()) {
      this.items = new ArrayList();
    }
    this.items.add(item);
    return this;
  }
  
  public CrackBatchResult addOtherItem(ItemEntry item)
  {
    if (item == null) {
      throw new NullPointerException();
    }
    if (this.otherItems.isEmpty()) {
      this.otherItems = new ArrayList();
    }
    this.otherItems.add(item);
    return this;
  }
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasHeader()) {
      output.writeMessage(1, getHeader());
    }
    // Each element becomes its own length-delimited field-2 record. Three items give three
    // records, in insertion order.
    Iterator iterator = getItems().iterator();
    while (iterator.hasNext()) {
      output.writeMessage(2, (ItemEntry)iterator.next());
    }
    if (hasEnabled()) {
      output.writeBool(3, getEnabled());
    }
    iterator = getOtherItems().iterator();
    while (iterator.hasNext()) {
      output.writeMessage(4, (ItemEntry)iterator.next());
    }
    iterator = getExtras().iterator();
    while (iterator.hasNext()) {
      output.writeMessage(5, (ArticleInfo)iterator.next());
    }
  }
  
  @Override
  public int getSerializedSize()
  {
    // The two locals alternate as the running total, and the last one written holds the sum.
    // Example: a header of body size 10 costs 1 tag byte + 1 length byte + 10 = 12, and
    // enabled=true adds 2 more, for 14.
    int i = 0;
    if (hasHeader()) {
      i = 0 + CodedOutputStreamMicro.computeMessageSize(1, getHeader());
    }
    Iterator iterator = getItems().iterator();
    int j = i;
    while (iterator.hasNext())
    {
      ItemEntry item = (ItemEntry)iterator.next();
      j = j + CodedOutputStreamMicro.computeMessageSize(2, item);
    }
    if (hasEnabled()) {
      j += CodedOutputStreamMicro.computeBoolSize(3, getEnabled());
    }
    iterator = getOtherItems().iterator();
    i = j;
    while (iterator.hasNext())
    {
      ItemEntry item = (ItemEntry)iterator.next();
      i += CodedOutputStreamMicro.computeMessageSize(4, item);
    }
    iterator = getExtras().iterator();
    j = i;
    while (iterator.hasNext())
    {
      ArticleInfo extra = (ArticleInfo)iterator.next();
      j += CodedOutputStreamMicro.computeMessageSize(5, extra);
    }
    this.cachedSize = j;
    return j;
  }
  
  public boolean getEnabled()
  {
    return this.enabled;
  }
  
  public List<ArticleInfo> getExtras()
  {
    return this.extras;
  }
  
  public ProfileInfo getHeader()
  {
    return this.header;
  }
  
  public List<ItemEntry> getItems()
  {
    return this.items;
  }
  
  public List<ItemEntry> getOtherItems()
  {
    return this.otherItems;
  }
  
  public boolean hasEnabled()
  {
    return this.hasEnabled;
  }
  
  public boolean hasHeader()
  {
    return this.hasHeader;
  }
  
  public CrackBatchResult mergeFrom(CodedInputStreamMicro input)
  {
    while (true)
    {
      // readTag returns 0 at the end of the input, and case 0 turns that into a normal return. A
      // tag is the field number times 8 plus the wire type. So 10 is field 1 length-delimited (1 *
      // 8 + 2), 24 is field 3 as a varint, and 42 is field 5 length-delimited.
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
        // A second field-1 record builds a new ProfileInfo and replaces the earlier header instead
        // of merging into it.
        setHeader(profile);
        break;
      case 18: 
        ItemEntry item = new ItemEntry();
        input.readMessage(item);
        // Repeated fields append, so merging the same bytes twice doubles each list.
        addItem(item);
        break;
      case 24: 
        setEnabled(input.readBool());
        break;
      case 34: 
        item = new ItemEntry();
        input.readMessage(item);
        addOtherItem(item);
        break;
      case 42: 
        ArticleInfo extra = new ArticleInfo();
        input.readMessage(extra);
        addExtra(extra);
      }
    }
  }
  
  /**
   * Setting false still marks the field present, so field 3 is then written with value 0.
   */
  public CrackBatchResult setEnabled(boolean enabled)
  {
    this.hasEnabled = true;
    this.enabled = enabled;
    return this;
  }
  
  /**
   * Null is rejected before either field changes, so a failed call leaves hasHeader and header as
   * they were.
   */
  public CrackBatchResult setHeader(ProfileInfo header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasHeader = true;
    this.header = header;
    return this;
  }
  
  public static CrackBatchResult parseFrom(byte[] data)
  {
    // The inherited byte-array mergeFrom parses the whole array into this fresh instance and
    // returns the base type, hence the cast.
    return (CrackBatchResult)new CrackBatchResult().mergeFrom(data);
  }
}
