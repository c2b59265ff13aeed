/*
 * Protobuf-micro message with an optional header message, a repeated list of CrackItem entries and
 * an optional flag, as fields 1, 2 and 3. mergeFrom feeds each decoded tag into the same setters
 * and addItem that a caller uses. writeTo emits the fields in the order getSerializedSize counts
 * them, and getCachedSize reuses the last total that getSerializedSize stored.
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

public final class CrackItemList
  extends MessageMicro
{
  private boolean hasEnabled;
  private boolean hasHeader;
  /**
   * A negative value means no size is stored yet. getCachedSize() fills it from getSerializedSize() once.
   */
  private int cachedSize = -1;
  private boolean enabled = false;
  private ProfileInfo header = null;
  /**
   * Starts as the immutable empty list, and getItems returns this live list. An untouched message
   * therefore hands out a list that rejects add.
   */
  private List<CrackItem> items = Collections.emptyList();
  
  @Override
  public int getCachedSize()
  {
    if (this.cachedSize < 0) {
      getSerializedSize();
    }
    return this.cachedSize;
  }
  
  public CrackItemList addItem(CrackItem item)
  {
    if (item == null) {
      throw new NullPointerException();
    }
    // The first add fails on Collections.emptyList(), so a growable ArrayList replaces it here.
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
      output.writeMessage(2, (CrackItem)iterator.next());
    }
    if (hasEnabled()) {
      output.writeBool(3, getEnabled());
    }
  }
  
  @Override
  public int getSerializedSize()
  {
    // Example: no header, two items of body size 4 and 6, and enabled set give (1+1+4) + (1+1+6) +
    // 2 = 15 bytes.
    int i = 0;
    if (hasHeader()) {
      i = 0 + CodedOutputStreamMicro.computeMessageSize(1, getHeader());
    }
    Iterator iterator = getItems().iterator();
    int j = i;
    while (iterator.hasNext())
    {
      CrackItem item = (CrackItem)iterator.next();
      j = j + CodedOutputStreamMicro.computeMessageSize(2, item);
    }
    if (hasEnabled()) {
      j += CodedOutputStreamMicro.computeBoolSize(3, getEnabled());
    }
    this.cachedSize = j;
    return j;
  }
  
  public boolean getEnabled()
  {
    return this.enabled;
  }
  
  public ProfileInfo getHeader()
  {
    return this.header;
  }
  
  public List<CrackItem> getItems()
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
  
  public CrackItemList mergeFrom(CodedInputStreamMicro input)
  {
    while (true)
    {
      // Tag 18 is field 2 length-delimited (2 * 8 + 2). A known field number arriving with an
      // unexpected wire type, such as 26, misses every case and goes to default.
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
        CrackItem item = new CrackItem();
        input.readMessage(item);
        addItem(item);
        break;
      case 24: 
        // Repeated tag-24 values overwrite each other, so the last one read wins.
        setEnabled(input.readBool());
      }
    }
  }
  
  public CrackItemList setEnabled(boolean enabled)
  {
    this.hasEnabled = true;
    this.enabled = enabled;
    return this;
  }
  
  public CrackItemList setHeader(ProfileInfo header)
  {
    if (header == null) {
      throw new NullPointerException();
    }
    this.hasHeader = true;
    this.header = header;
    return this;
  }
  
  /**
   * The inherited byte-array mergeFrom fills the new instance and returns the base type, which the
   * cast narrows.
   */
  public static CrackItemList parseFrom(byte[] data)
  {
    return (CrackItemList)new CrackItemList().mergeFrom(data);
  }
}
