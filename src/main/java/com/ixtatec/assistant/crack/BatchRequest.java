/*
 * Protocol buffer micro message holding an optional ProfileInfo at field 1, any number of
 * FileEntry messages at field 2 and an optional bool at field 3. Setters and addItem fill the
 * fields and set their has flags. writeTo and getSerializedSize walk the same fields in the same
 * order, so the encoded bytes and the computed size agree. mergeFrom reads tags until the end of
 * input and routes each known tag to the matching setter, and parseFrom wraps that for a byte
 * array.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BatchRequest extends com.google.protobuf.micro.MessageMicro
{
  private boolean hasSession;
  private ProfileInfo session_ = null;
  /**
   * Starts as the shared immutable empty list. addItem swaps in an ArrayList on the first add,
   * because adding to the empty list would throw UnsupportedOperationException.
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
  public BatchRequest setSession(ProfileInfo profileInfo) {
    if (profileInfo == null)
      throw new NullPointerException();
    hasSession = true;
    session_ = profileInfo;
    return this;
  }
  
  
  /**
   * Returns the field itself, not a copy, so callers see later additions once the ArrayList is in
   * place.
   */
  public List<FileEntry> getItems() {
    return items_;
  }
  public BatchRequest addItem(FileEntry fileEntry) {
    if (fileEntry == null)
      throw new NullPointerException();
    if (items_.isEmpty())
      items_ = new ArrayList<FileEntry>();
    items_.add(fileEntry);
    return this;
  }
  
  
  
  public boolean getFlag() {
    return flag_;
  }
  public boolean hasFlag() {
    return hasFlag;
  }
  public BatchRequest setFlag(boolean flag) {
    hasFlag = true;
    flag_ = flag;
    return this;
  }
  
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasSession())
      output.writeMessage(1, getSession());
    // Each item is written as its own field 2 entry, in list order, and an empty list writes
    // nothing.
    Iterator<FileEntry> iterator = getItems().iterator();
    while (iterator.hasNext()) {
      FileEntry fileEntry = iterator.next();
      output.writeMessage(2, fileEntry);
    }
    if (hasFlag())
      output.writeBool(3, getFlag());
  }
  
  @Override
  public int getCachedSize() {
    int i = cachedSize;
    if (i < 0) {
    	getSerializedSize();
    }
    return cachedSize;
  }
  
  
  @Override
  public int getSerializedSize() {
    int i = 0;
    if (hasSession())
      i += CodedOutputStreamMicro.computeMessageSize(1, getSession());
    Iterator<FileEntry> iterator = getItems().iterator();
    while (iterator.hasNext()) {
      FileEntry fileEntry = iterator.next();
      i += CodedOutputStreamMicro.computeMessageSize(2, fileEntry);
    }
    if (hasFlag())
      i += CodedOutputStreamMicro.computeBoolSize(3, getFlag());
    cachedSize = i;
    return i;
  }
  
  @Override
  public BatchRequest mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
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
      // Tag 10 is field 1 with wire type 2 (length-delimited), from (1 << 3) | 2. Likewise 18 is
      // field 2, and 24 is field 3 as a varint.
      case 10: 
        ProfileInfo profileInfo = new ProfileInfo();
        input.readMessage(profileInfo);
        setSession(profileInfo);
        break;
      case 18: 
        FileEntry fileEntry = new FileEntry();
        input.readMessage(fileEntry);
        addItem(fileEntry);
        break;
      case 24: 
        setFlag(input.readBool());
      }
    }
  }
  public static BatchRequest parseFrom(byte[] data) {
    return (BatchRequest)new BatchRequest().mergeFrom(data);
  }
}
