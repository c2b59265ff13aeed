/*
 * View holder that keeps a reference to the CategoryLine card it belongs to.
 */
package com.ixtatec.assistant.plugin.factory.entity;

public class CategoryLineHolder extends CardViewHolder{
    final CategoryLine line;

    public CategoryLineHolder(CategoryLine line){
        this.line = line;
    }
}
