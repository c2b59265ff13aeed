/*
 * Protocol buffer micro message that carries up to three optional fields and encodes, sizes and
 * decodes them with the same field numbers. Setters record presence flags that drive writeTo and
 * getSerializedSize. mergeFrom feeds decoded values back through those setters, so a parsed
 * message reports has for each field it received.
 */
package com.ixtatec.assistant.crack;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Request about one game (forecast detail, compatibility). Fields: 1 deviceInfo (AppHeader), 2 appInfo
 * (Entry), 3 gameId. Each is written only when its has flag is set.
 */
public final class NamedRecord extends com.google.protobuf.micro.MessageMicro
{
  private boolean hasDeviceInfo;
  private AppHeader deviceInfo = null;
  private boolean hasAppInfo;
  private Entry appInfo = null;
  private boolean hasGameId;
  /**
   * Defaults to the empty string, but that default is never written unless setGameId marks the
   * field present.
   */
  private String gameId = "";
  private int cachedSize = -1;
  
  public boolean hasDeviceInfo() {
    return hasDeviceInfo;
  }
  public AppHeader getDeviceInfo() {
    return deviceInfo;
  }
  public NamedRecord setDeviceInfo(AppHeader appHeader) {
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
  public NamedRecord setAppInfo(Entry entry) {
    if (entry == null)
      throw new NullPointerException();
    hasAppInfo = true;
    appInfo = entry;
    return this;
  }
  
  
  public String getGameId() {
    return gameId;
  }
  public boolean hasGameId() {
    return hasGameId;
  }
  /**
   * Marks the game id present for any value passed, so writeTo will emit it.
   */
  public NamedRecord setGameId(String gameId) {
    hasGameId = true;
    this.gameId = gameId;
    return this;
  }
  
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasDeviceInfo())
      output.writeMessage(1, getDeviceInfo());
    if (hasAppInfo())
      output.writeMessage(2, getAppInfo());
    if (hasGameId())
      output.writeString(3, getGameId());
  }

  /**
   * Returns a stored size without recomputing. A size is computed only while the cache still holds
   * -1.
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
    // String size is the tag byte plus a varint byte length plus the UTF-8 bytes, so a 5-character
    // ASCII id at field 3 costs 1 + 1 + 5 = 7 bytes.
    if (hasGameId())
      i += CodedOutputStreamMicro.computeStringSize(3, getGameId());
    cachedSize = i;
    return i;
  }

  @Override
  public NamedRecord mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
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
        // A tag that parseUnknownField will not skip ends the loop the same way as tag 0, the end
        // of input.
        return this;
      case 0:
        return this;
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
      // Tag 26 is field 3 with wire type 2, from (3 << 3) | 2, the length-delimited encoding used
      // for strings.
      case 26:
        setGameId(input.readString());
      }
    }
  }
}
