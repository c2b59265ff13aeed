package com.ixtatec.assistant.plugin.factory.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView showing HTML (with the extra tags of HtmlTagHandler). A tap on a link runs the link;
 * any other tap is left to the views below, such as the card.
 */
public class HtmlTextView extends TextView {

    /**
     * Set by ClickableLinkMovementMethod when a touch lands on a link.
     */
    public boolean mLinkHit;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * getter resolves the html's images when it is an Html.ImageGetter; otherwise images are left
     * out.
     */
    public void setHtmlFromString(String html, Object getter) {
        Html.ImageGetter imageGetter = getter instanceof Html.ImageGetter ? (Html.ImageGetter) getter : null;
        setText(Html.fromHtml(html, imageGetter, new HtmlTagHandler()));
        setMovementMethod(ClickableLinkMovementMethod.getInstance());
        setFocusable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mLinkHit = false;
        super.onTouchEvent(event);
        return mLinkHit;
    }
}
