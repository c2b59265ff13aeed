/*
 * Wraps one item of GameDetail's combined media list. type tells whether the item carries a
 * GameVideo or a description ContentEntity, and GameDetail sets exactly one of the two to match.
 */
package com.ixtatec.assistant.crack.entity;

import com.ixtatec.assistant.crack.entity.GameDesc.ContentEntity;

import java.io.Serializable;

public class GameVidPic implements Serializable {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_PICTURE = 1;
    /**
     * A new instance counts as a picture until setType changes it.
     */
    private int type = TYPE_PICTURE;
    private GameVideo gameVideo;
    private ContentEntity contentEntity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GameVideo getGameVideo() {
        return gameVideo;
    }

    public void setGameVideo(GameVideo gameVideo) {
        this.gameVideo = gameVideo;
    }

    public ContentEntity getContentEntity() {
        return contentEntity;
    }

    public void setContentEntity(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }
}
