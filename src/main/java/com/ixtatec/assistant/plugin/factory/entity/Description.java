/*
 * Models a card that shows one block of HTML-formatted text. The JSON constructor picks the card
 * layout, creates the holder, then reads the "text" field, and inflateView binds that text into
 * the layout's text view. getJSONObject writes the card id and text back out, and toString reuses
 * it.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import java.util.List;

import org.json.JSONObject;

public class Description extends Card {

    public static final String TEXT = "text";

    private String text = null;

    private DescriptionHolder viewHolder;

    public Description() {

    }

    /**
     * Layout id and holder are set before parsing, so parseJson only has to fill the data fields.
     */
    public Description(JSONObject obj) {
        this.layoutId = R.layout.card_description;
        viewHolder = new DescriptionHolder(this);
        parseJson(obj);
    }

    @Override
    public Description parseJson(JSONObject obj) {
        super.parseJson(obj);

        try {
            // A missing key leaves text null, which inflateView treats like empty text.
            this.text = obj.optString(TEXT, null);
        } catch (Exception e) {
        }

        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("cardId", this.cardId);
            obj.put(TEXT, this.text);
        } catch (Exception e) {
        }

        return obj;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        return this.viewHolder;
    }

    @Override
    public void inflateView(int position, View view) {
        viewHolder.text = (TextView) view.findViewById(R.id.text);

        // The view is looked up again on each bind; with empty text or no such view in the layout,
        // whatever the view already showed stays.
        if (!TextUtils.isEmpty(getText()) && viewHolder.text != null) {
            viewHolder.text.setText(Html.fromHtml(getText()));
        }
    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {

    }

    public String getText() {
        return text;
    }

    @Override
    public void initADView(List list) {

    }

}
