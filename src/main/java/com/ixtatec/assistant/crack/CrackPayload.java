/*
 * A protobuf-micro message carrying an optional header, a repeated ItemEntry list, an optional
 * flag and a repeated ArticleInfo list, as fields 1 to 4. It matches CrackBatchResult except that
 * it lacks the second ItemEntry list and puts extras under field 4 instead of 5. Bytes from one
 * type are therefore not read the same way by the other. The builders and mergeFrom share the same
 * setters and adders, and writeTo emits fields in the order getSerializedSize adds them.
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

public final class CrackPayload
  extends MessageMicro
{
  private boolean hasEnabled;
  private boolean hasHeader;
  /**
   * A negative value means no size is stored yet. getCachedSize() fills it from getSerializedSize() once and then returns the
   * stored value.
   */
  private int cachedSize = -1;
  private boolean enabled = false;
  /**
   * Both lists begin as the immutable empty list and become ArrayLists on their first add.
   * getExtras and getItems return whichever list is current.
   */
  private List<ArticleInfo> extras = Collections.emptyList();
  private ProfileInfo header = null;
  private List<ItemEntry> items = Collections.emptyList();
  
  @Override
  public int getCachedSize()
  {
    if (this.cachedSize < 0) {
      getSerializedSize();
    }
    return this.cachedSize;
  }
  
  public CrackPayload addExtra(ArticleInfo extra)
  {
    if (extra == null) {
      throw new NullPointerException();
    }
    // The first add swaps in a growable list, because Collections.emptyList() throws on add.
    if (this.extras.isEmpty()) {
      this.extras = new ArrayList();
    }
    this.extras.add(extra);
    return this;
  }
  
  public CrackPayload addItem(ItemEntry item)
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
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasHeader()) {
      output.writeMessage(1, getHeader());
    }
    Iterator iterator = getItems().iterator();
    while (iterator.hasNext()) {
      output.writeMessage(2, (ItemEntry)iterator.next());
    }
    if (hasEnabled()) {
      output.writeBool(3, getEnabled());
    }
    // Extras are written last under field 4, one length-delimited record per entry, in list order.
    iterator = getExtras().iterator();
    while (iterator.hasNext()) {
      output.writeMessage(4, (ArticleInfo)iterator.next());
    }
  }
  
  @Override
  public int getSerializedSize()
  {
    // One running total, j, carries through the items, the flag and the extras. Example: one item
    // of body size 5 and one extra of body size 8, with no header or flag, give (1+1+5) + (1+1+8)
    // = 17.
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
    iterator = getExtras().iterator();
    while (iterator.hasNext())
    {
      ArticleInfo extra = (ArticleInfo)iterator.next();
      j += CodedOutputStreamMicro.computeMessageSize(4, extra);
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
  
  public boolean hasEnabled()
  {
    return this.hasEnabled;
  }
  
  public boolean hasHeader()
  {
    return this.hasHeader;
  }
  
  public CrackPayload mergeFrom(CodedInputStreamMicro input)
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
      case 18: 
        ItemEntry item = new ItemEntry();
        input.readMessage(item);
        addItem(item);
        break;
      case 24: 
        setEnabled(input.readBool());
        break;
      // Tag 34 is field 4 length-delimited (4 * 8 + 2), and here that field carries ArticleInfo
      // entries.
      case 34: 
        ArticleInfo extra = new ArticleInfo();
        input.readMessage(extra);
        addExtra(extra);
      }
    }
  }
  
  public CrackPayload setEnabled(boolean enabled)
  {
    this.hasEnabled = true;
    this.enabled = enabled;
    return this;
  }
  
  public CrackPayload setHeader(ProfileInfo header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasHeader = true;
    this.header = header;
    return this;
  }
  
  public static CrackPayload parseFrom(byte[] data)
  {
    // The inherited byte-array mergeFrom parses into the new instance and returns the base type,
    // hence the cast.
    return (CrackPayload)new CrackPayload().mergeFrom(data);
  }
}
