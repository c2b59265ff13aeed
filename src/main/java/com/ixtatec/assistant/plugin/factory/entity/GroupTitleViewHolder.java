/*
 * View holder that only keeps a reference to the group title it shows.
 */
package com.ixtatec.assistant.plugin.factory.entity;

public class GroupTitleViewHolder
extends CardViewHolder
{
  final GroupTitle title;
  
  public GroupTitleViewHolder(GroupTitle title){
	  super();
	  this.title = title ;
  }
}
