/*
 * A recursive protobuf-micro tree node: an optional int64 id, string name and int32 count, plus
 * any number of child nodes of the same type as field 3. Sizing and writing both descend through
 * the children, and each child's bytes sit inside a length-delimited record. mergeFrom builds a
 * new child node for each field-3 record and parses into it recursively. Each pass therefore costs
 * work in proportion to the number of nodes, and recursion in proportion to the tree's depth.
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

public final class CrackNode
  extends MessageMicro
{
  private boolean hasCount;
  private boolean hasId;
  private boolean hasName;
  /**
   * A negative value means no size is stored yet. getCachedSize() fills it from getSerializedSize() once.
   */
  private int cachedSize = -1;
  private int count = 0;
  private long id = 0L;
  private String name = "";
  /**
   * Shared immutable empty list until addChild first runs. Children keep their insertion order on
   * the wire.
   */
  private List<CrackNode> children = Collections.emptyList();
  
  @Override
  public int getCachedSize()
  {
    if (this.cachedSize < 0) {
      getSerializedSize();
    }
    return this.cachedSize;
  }
  
  public CrackNode addChild(CrackNode child)
  {
    if (child == null) {
      throw new NullPointerException();
    }
    // The first child swaps in an ArrayList, because the initial Collections.emptyList() throws on
    // add.
    if (this.children.isEmpty()) {
      this.children = new ArrayList();
    }
    this.children.add(child);
    return this;
  }
  
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasId()) {
      output.writeInt64(1, getId());
    }
    if (hasName()) {
      output.writeString(2, getName());
    }
    // Children are written between name and count, in list order, the same sequence
    // getSerializedSize adds them in.
    Iterator iterator = getChildren().iterator();
    while (iterator.hasNext()) {
      output.writeMessage(3, (CrackNode)iterator.next());
    }
    if (hasCount()) {
      output.writeInt32(4, getCount());
    }
  }
  
  @Override
  public int getSerializedSize()
  {
    // Example: id 300 gives 1 tag + 2 varint bytes = 3, name "ab" gives 1 + 1 + 2 = 4, and one
    // child of size 3 gives 1 + 1 + 3 = 5, for a total of 12.
    int i = 0;
    if (hasId()) {
      i = 0 + CodedOutputStreamMicro.computeInt64Size(1, getId());
    }
    int j = i;
    if (hasName()) {
      j = i + CodedOutputStreamMicro.computeStringSize(2, getName());
    }
    Iterator iterator = getChildren().iterator();
    i = j;
    while (iterator.hasNext())
    {
      CrackNode child = (CrackNode)iterator.next();
      // computeMessageSize asks each child for its own serialized size. That call recurses through
      // the whole subtree and stores each descendant's size along the way.
      i += CodedOutputStreamMicro.computeMessageSize(3, child);
    }
    j = i;
    if (hasCount()) {
      j = i + CodedOutputStreamMicro.computeInt32Size(4, getCount());
    }
    this.cachedSize = j;
    return j;
  }
  
  public List<CrackNode> getChildren()
  {
    return this.children;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public long getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public boolean hasCount()
  {
    return this.hasCount;
  }
  
  public boolean hasId()
  {
    return this.hasId;
  }
  
  public boolean hasName()
  {
    return this.hasName;
  }
  
  public CrackNode mergeFrom(CodedInputStreamMicro input)
  {
    while (true)
    {
      // Tag 8 is field 1 as a varint (1 * 8 + 0), read as a 64-bit id. Tag 26 is field 3
      // length-delimited, one child per occurrence.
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
      case 8: 
        setId(input.readInt64());
        break;
      case 18: 
        setName(input.readString());
        break;
      case 26: 
        CrackNode child = new CrackNode();
        // readMessage bounds the nested parse by the record's length prefix, so the child's loop
        // sees tag 0 at that boundary and returns.
        input.readMessage(child);
        addChild(child);
        break;
      case 32: 
        setCount(input.readInt32());
      }
    }
  }
  
  public CrackNode setCount(int count)
  {
    this.hasCount = true;
    this.count = count;
    return this;
  }
  
  public CrackNode setId(long id)
  {
    this.hasId = true;
    this.id = id;
    return this;
  }
  
  public CrackNode setName(String name)
  {
    this.hasName = true;
    this.name = name;
    return this;
  }
}
