/*
 * Base class for feed cards that are both JSON entities and click listeners. Subclasses fill
 * cardId through super.parseJson, set layoutId, and supply their view holder, view binding,
 * download-status handling and serialisation. A click on the card itself is forwarded to the
 * plugin callback with the card id and an empty JSON object.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.view.View;

import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public abstract class Card extends AbstractEntity implements View.OnClickListener {

    public static final String CARD_ID = "cardId";

    /**
     * -1 until parseJson reads "cardId"; it stays -1 when the key is missing.
     */
    protected int cardId = -1;
    protected int layoutId = -1;
    /**
     * Filled only by cards that track downloads; Carousel and CategoryLine leave it null.
     */
    protected List<GameDownloadState> downloadingInfos;
    protected WeakReference observer;

    public abstract CardViewHolder getViewHolder();

    public abstract void inflateView(int arrayIndex, View view);

    public abstract void downloadStatusChanged(GameDownloadState state);



    public void updateViewByDownloadStatus() {
    }

    public void updateViewByWantState() {

    }

    public abstract void initADView(List callback);

    public List<GameDownloadState> getDownloadingInfos() {
        return downloadingInfos;
    }

    public int getCardId() {
        return cardId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public Card parseJson(JSONObject jsonObject) {
        try {
            cardId = jsonObject.optInt(CARD_ID, -1);
        } catch (Exception ex) {
        }
        return this;
    }



    @Override
    public void onClick(View v) {
        // The payload is always an empty JSON object; the callback can tell cards apart only by
        // cardId.
        DownloadManagerHub.pluginCallback.onClick(cardId, new JSONObject());
    }

    @Override
    public abstract JSONObject getJSONObject();

    @Override
    public abstract String toString();
}
