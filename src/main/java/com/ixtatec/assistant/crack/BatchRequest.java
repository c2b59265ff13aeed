package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Optional session (1), repeated file items (2) and optional flag (3).
 */
public final class BatchRequest extends com.google.protobuf.micro.MessageMicro
{
  private boolean hasSession;
  private ProfileInfo session_ = null;
  /**
   * Immutable empty list until addItem swaps in an ArrayList. Before that, adding via getItems()
   * throws UnsupportedOperationException.
   */
  private List<FileEntry> items_ = Collections.emptyList();
  private boolean hasFlag;
  private boolean flag_ = false;
  /**
   * -1 marks no size computed. Only getSerializedSize() updates it.
   */
  private int cachedSize = -1;
  
  public boolean hasSession() {
    return hasSession;
  }
  
  public ProfileInfo getSession() {
    return session_;
  }
  public BatchRequest setSession(ProfileInfo paramProfileInfo) {
    if (paramProfileInfo == null)
      throw new NullPointerException();
    hasSession = true;
    session_ = paramProfileInfo;
    return this;
  }
  
  
  public List<FileEntry> getItems() {
    return items_;
  }
  public BatchRequest addItem(FileEntry paramFileEntry) {
    if (paramFileEntry == null)
      throw new NullPointerException();
    if (items_.isEmpty())
      items_ = new ArrayList<FileEntry>();
    items_.add(paramFileEntry);
    return this;
  }
  
  
  
  public boolean getFlag() {
    return flag_;
  }
  public boolean hasFlag() {
    return hasFlag;
  }
  public BatchRequest setFlag(boolean paramBoolean) {
    hasFlag = true;
    flag_ = paramBoolean;
    return this;
  }
  
  
  @Override
  public void writeTo(CodedOutputStreamMicro paramCodedOutputStreamMicro)
    throws IOException
  {
    if (hasSession())
      paramCodedOutputStreamMicro.writeMessage(1, getSession());
    // One field-2 entry per item, in list order. An empty list adds nothing.
    Iterator<FileEntry> localIterator = getItems().iterator();
    while (localIterator.hasNext()) {
      FileEntry localFileEntry = (FileEntry)localIterator.next();
      paramCodedOutputStreamMicro.writeMessage(2, localFileEntry);
    }
    if (hasFlag())
      paramCodedOutputStreamMicro.writeBool(3, getFlag());
  }
  
  /**
   * Returns the stored size and computes it only when none exists yet.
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
   * Mirrors writeTo exactly, so the cached size matches the written bytes.
   */
  @Override
  public int getSerializedSize() {
    int i = 0;
    if (hasSession())
      i += CodedOutputStreamMicro.computeMessageSize(1, getSession());
    Iterator<FileEntry> localIterator1 = getItems().iterator();
    while (localIterator1.hasNext()) {
      FileEntry localFileEntry = (FileEntry)localIterator1.next();
      i += CodedOutputStreamMicro.computeMessageSize(2, localFileEntry);
    }
    if (hasFlag())
      i += CodedOutputStreamMicro.computeBoolSize(3, getFlag());
    cachedSize = i;
    return i;
  }
  
  @Override
  public BatchRequest mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro paramCodedInputStreamMicro)
  {
    while (true) {
      // 10 and 18 are fields 1 and 2 with wire type 2. 24 = 3<<3|0 is the varint flag.
      int i = paramCodedInputStreamMicro.readTag();
      switch (i) {
      default: 
        if (parseUnknownField(paramCodedInputStreamMicro, i)) {
          continue;
        }
        // a field that cannot be skipped ends parsing, like the end tag
      case 0: 
        return this;
      case 10: 
        ProfileInfo localProfileInfo = new ProfileInfo();
        paramCodedInputStreamMicro.readMessage(localProfileInfo);
        // A second session replaces the first, while items accumulate.
        setSession(localProfileInfo);
        break;
      case 18: 
        FileEntry localFileEntry = new FileEntry();
        paramCodedInputStreamMicro.readMessage(localFileEntry);
        addItem(localFileEntry);
        break;
      case 24: 
        setFlag(paramCodedInputStreamMicro.readBool());
      }
    }
  }
  public static BatchRequest parseFrom(byte[] paramArrayOfByte) {
    return (BatchRequest)new BatchRequest().mergeFrom(paramArrayOfByte);
  }
}
