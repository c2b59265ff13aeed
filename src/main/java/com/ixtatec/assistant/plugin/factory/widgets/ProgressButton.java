package com.ixtatec.assistant.plugin.factory.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixtatec.assistant.crack.R;

/**
 * Download button. In progress mode it shows the download's progress as a filled bar behind the
 * percentage; otherwise it is a plain button whose text and background the caller sets.
 */
public class ProgressButton extends Button {

    private boolean progressMode;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Out-of-range values are kept within 0 to 100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (progressMode) {
            setText(this.progress + "%");
        }
        invalidate();
    }

    public void setProgressMode(boolean progressMode) {
        this.progressMode = progressMode;
        if (progressMode) {
            setTextColor(getResources().getColor(R.color.progress_button_text));
            setText(progress + "%");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progressMode) {
            paint.setColor(getResources().getColor(R.color.progress_button_track));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(getResources().getColor(R.color.progress_button_bar));
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
