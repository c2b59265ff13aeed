/*
 * Card showing a title, an optional more link and a vertical list of related entries. Each entry
 * is a JSON object whose title becomes a clickable single-line row. The JSON constructor takes its
 * context from DownloadManagerHub and parses title, more, action and the raw contents array.
 * inflateView turns that array into rows separated by dividers, and getJSONObject writes the same
 * keys back.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.crack.util.UtilWin;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.plugin.entity.Action;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRelativeInfo extends Card {

    public static final String STYLE_ID = "styleId";
    public static final String TITLE = "title";
    public static final String MORE = "more";
    public static final String ACTION = "action";
    public static final String CONTENTS = "contents";

    private int styleId;
    private GameRelativeViewHolder viewHolder;

    private String title;
    private String more;
    /**
     * Package-private; stays null when the JSON has no action object.
     */
    Action action;
    private Context context;
    /**
     * Contents are kept as raw JSON and are read only when rows are built in inflateView.
     */
    private JSONArray jsonArray;

    /**
     * Leaves context and viewHolder null, so inflateView needs them set first.
     */
    public GameRelativeInfo() {

    }

    public GameRelativeInfo(JSONObject json) {
        styleId = -1; // default will be -1
        context = DownloadManagerHub.context;
        layoutId = R.layout.card_game_relative_info;
        viewHolder = new GameRelativeViewHolder();
        parseJson(json);
    }

    @Override
    public GameRelativeInfo parseJson(JSONObject json) {
        super.parseJson(json);
        try {
            styleId = json.optInt(STYLE_ID, -1);
            this.title = json.optString(TITLE, null);
            this.more = json.optString(MORE, null);
            // action stays null unless "action" holds an object. getJSONObject then leaves
            // "action" out.
            if (!json.isNull(ACTION)) {
                JSONObject valueObject = json.optJSONObject(ACTION);
                if (valueObject != null) {
                    this.action = new Action(valueObject);
                }
            }
            jsonArray = json.optJSONArray(CONTENTS);
        } catch (Exception e) {
            // An exception makes parseJson return null instead of this; the constructor ignores
            // the return value.
            return null;
        }
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();

        try {
            // styleId is not written. A null title, more or contents is passed to put, which in
            // org.json removes the key, so those fields are simply absent.
            json.put("cardId", cardId);
            json.put(TITLE, title);
            json.put(MORE, more);
            json.put(ACTION, this.action == null ? null : this.action.getJSONObject());
            json.put(CONTENTS, jsonArray);
        } catch (Exception e) {

        }

        return json;
    }

    public String toString() {
        return getJSONObject().toString();
    }

    @Override
    public CardViewHolder getViewHolder() {
        return this.viewHolder;
    }

    @Override
    public void inflateView(int position, View view) {
        // The holder's field names are crossed here: subtitle holds the title view, and title
        // holds the more view.
        viewHolder.subtitle = (TextView) view.findViewById(R.id.title);
        viewHolder.container = (LinearLayout) view.findViewById(R.id.content_container);
        viewHolder.title = (TextView) view.findViewById(R.id.more);
        viewHolder.subtitle.setText(title);

        // The more view is made visible only when text exists; otherwise it keeps the visibility
        // set in the layout. Its click handler is attached in both cases.
        if (!TextUtils.isEmpty(more)) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(more);
        }

        viewHolder.title.setOnClickListener(new GameRelativeClick(this));


        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject valueObject = jsonArray.optJSONObject(i);
                TextView textView = new TextView(context);
                // Vertical padding only, from UtilWin.dip2px with 8.
                int padding = UtilWin.dip2px(DownloadManagerHub.context, 8);
                textView.setPadding(0, padding, 0, padding);
                textView.setText(valueObject.optString("title"));
                textView.setTextSize(15F);
                textView.setTextColor(context.getResources().getColor(R.color.card_text_color));
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.container.addView(textView);
                // Each row gets its own entry object, so a click on a row handles that entry
                // alone.
                textView.setOnClickListener(new GameRelativeActionClick(this, valueObject));
                // divider between entries, none after the last one
                if (i + 1 != jsonArray.length()) {
                    // Example: 3 entries give text, divider, text, divider, text, which is five
                    // children in all.
                    View line = new View(context);
                    line.setBackgroundColor(context.getResources().getColor(R.color.list_item_divider_color));
                    // Full width and one pixel high.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    line.setLayoutParams(layoutParams);
                    viewHolder.container.addView(line);
                }
            }
        }


    }

    @Override
    public void downloadStatusChanged(GameDownloadState downloadingInfo) {

    }

    @Override
    public void initADView(List pool) {

    }


}
