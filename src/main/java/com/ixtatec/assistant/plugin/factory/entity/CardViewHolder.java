package com.ixtatec.assistant.plugin.factory.entity;

/**
 * Base of the cards' view holders, which keep the views a card binds.
 */
public class CardViewHolder {

    public CardViewHolder() {
    }
}
