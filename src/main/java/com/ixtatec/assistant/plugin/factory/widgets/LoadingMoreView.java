package com.ixtatec.assistant.plugin.factory.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

/**
 * Footer of a paged list. Mode 1: loading the next page; 2: no more pages; 3: loading failed, a tap
 * goes to the listener set with setOnClickFailedLayoutListener.
 */
public class LoadingMoreView extends LinearLayout {

    public static final int MODE_LOADING = 1;
    public static final int MODE_END = 2;
    public static final int MODE_FAILED = 3;

    private ProgressBar progressBar;
    private TextView textView;
    private int displayMode;
    private View.OnClickListener failedListener;

    public LoadingMoreView(Context context) {
        super(context);
        init();
    }

    public LoadingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(getContext());
        textView.setId(R.id.loading_more_text);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView);
        setDisplayMode(MODE_LOADING);
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
        progressBar.setVisibility(mode == MODE_LOADING ? View.VISIBLE : View.GONE);
        switch (mode) {
            case MODE_LOADING:
                textView.setText(R.string.loading_more);
                break;
            case MODE_FAILED:
                textView.setText(R.string.loading_more_failed);
                break;
            default:
                textView.setText(R.string.loading_more_end);
                break;
        }
        setOnClickListener(mode == MODE_FAILED ? failedListener : null);
        setClickable(mode == MODE_FAILED && failedListener != null);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setOnClickFailedLayoutListener(View.OnClickListener listener) {
        failedListener = listener;
        if (displayMode == MODE_FAILED) {
            setOnClickListener(listener);
        }
    }
}
