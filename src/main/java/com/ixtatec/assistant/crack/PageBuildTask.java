/*
 * Callable that builds a Page from JSON, cards and a style, so that DynamicPageView can construct
 * it on an executor thread and collect it through a Future.
 */
package com.ixtatec.assistant.crack;

import com.ixtatec.assistant.plugin.factory.entity.Page;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class PageBuildTask implements Callable {

    private JSONObject json;
    private List cards;
    private int style;
    final DynamicPageView owner;

    public PageBuildTask(DynamicPageView dynamicPageView, JSONObject json, List cards, int style) {
        owner = dynamicPageView;
        this.json = json;
        this.cards = cards;
        this.style = style;
    }

    @Override
    public Object call() {
        // Returns the Page as Object because the class implements raw Callable. The caller casts
        // it back.
        return createPage();
    }

    public Page createPage() {
        return new Page(json, cards, style);
    }
}
