/*
 * Lays out text labels in rows that wrap, with at most `column` labels per row. Labels are built
 * from strings with shared padding, background and text settings, and optional click routing
 * through LabelClickListener. onMeasure and onLayout walk the children with the same wrapping
 * rule, so the measured height matches the rows that are actually placed.
 */
package com.ixtatec.assistant.crack.ui.app;

import com.ixtatec.assistant.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class GameLabelLayout extends ViewGroup{
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mLabelPaddingLeft;
    private int mLabelPaddingTop;
    private int mLabelDefaultBgRes;
    /**
     * Sets the maximum labels per row. A row also wraps earlier when the next label would not fit
     * in the width.
     */
    private int column = 3;
    /**
     * Read by LabelClickListener when a label is tapped.
     */
    OnLabelClickListener mOnLabelClickListener;

    public GameLabelLayout(Context context) {
        super(context);
        initParam(context);
    }

    /**
     * This constructor skips initParam, so padding and the default background resource stay 0.
     */
    public GameLabelLayout(Context context, int horizontalSpacing, int verticalSpacing) {
        super(context);
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }

    public GameLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParam(context);
    }

    public GameLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParam(context);
    }

    private void initParam(Context context) {
        mHorizontalSpacing = (int) context.getResources().getDimension(R.dimen.label_horizontal_spacing);
        mVerticalSpacing = (int) context.getResources().getDimension(R.dimen.label_vertical_spacing);
        mLabelPaddingLeft = (int) context.getResources().getDimension(R.dimen.label_padding_left);
        mLabelPaddingTop=(int) context.getResources().getDimension(R.dimen.label_padding_top);
        mLabelDefaultBgRes = R.drawable.bg_tag;
    }

    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }
    
    public void setColumn(int column){
    	// Takes effect on the next measure and layout pass. No relayout is requested here.
    	this.column =column; 
    }

    /**
     * Only labels built after this call get a click handler, so set it before addLabel.
     */
    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        mOnLabelClickListener = onLabelClickListener;
    }

    /**
     * Replaces all current children with new labels that use the default background.
     */
    public void addLabel(List<String> strings) {
        removeAllViews();
        for (String string : strings) {
            addView(buildLabel(string, mLabelDefaultBgRes));
        }
    }

    /**
     * Appends to the existing children instead of clearing them, using the given background.
     */
    public void addLabel(List<String> strings, int labelBgRes) {
        for (String string : strings) {
            addView(buildLabel(string, labelBgRes));
        }
    }

    public TextView buildLabel(final String string, int labelBgRes) {
        TextView item = new TextView(getContext());
        item.setPadding(mLabelPaddingLeft, mLabelPaddingTop, mLabelPaddingLeft, mLabelPaddingTop);
        item.setText(string);
        item.setTextSize(15);
        item.setBackgroundResource(labelBgRes);
        item.setTextColor(getResources().getColor(R.color.deep_grey_text));
        if (mOnLabelClickListener != null) {
            item.setOnClickListener(new LabelClickListener(this, string));
        }
        return item;
    }

    /**
     * Compares by identity, so only the exact view instance counts as a match.
     */
    public boolean hasLabel(View view) {
        boolean hasLabel = false;
        for (int i = 0;i < getChildCount();i++) {
            if (getChildAt(i) == view) {
                hasLabel=true;
                break;
            }
        }
        return hasLabel;
    }

    public void removeAllLabels() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes straight from the parent spec. It is 0 when the parent leaves it
        // unspecified.
        int width = measure(widthMeasureSpec);
        int measuredDimension = getPaddingTop() + getPaddingBottom();
        final int count = getChildCount();
        int xpos = getPaddingLeft();
        int column = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each new row adds its child's height plus the vertical spacing, and the row height
            // is taken from the child that starts the row. Example: width 300, padding 10, 80-wide
            // labels, spacing 10, column 3. Labels go at x = 10, 100 and 190. The fourth label
            // wraps because the row already holds 3.
            child.measure(child.getMeasuredWidth(), child.getMeasuredHeight());
            // The first child always opens the first row.
            if (i == 0) {
                measuredDimension +=child.getMeasuredHeight()+ mVerticalSpacing;
            } else if (xpos + child.getMeasuredWidth() + getPaddingRight()
                    >= width || column ==this.column ) {//子控件需要布局到第二行的代码
                measuredDimension +=child.getMeasuredHeight()+mVerticalSpacing;
                xpos = getPaddingLeft();
                column=0;
            }
            xpos+=child.getMeasuredWidth()+ mHorizontalSpacing;
            column++;
        }

        // The spacing added after the last row is removed here, so the height is the padding plus
        // the row heights plus the gaps between rows.
        setMeasuredDimension(width, measuredDimension - mVerticalSpacing);//不需要最后一个spaceing;
    }

    /**
     * @param measureSpec A MeasureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measure(int measureSpec) {
        int result = 0;

        //Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // AT_MOST and EXACTLY both return the full available size. This view always takes the
        // whole width it is offered.
        switch(specMode){
            case MeasureSpec.UNSPECIFIED:
                //No bounds are specified: report a width of 0.
                result = 0;
                break;
            case MeasureSpec.AT_MOST:
                //As you want to fill the window, always use the maximum
                //available space.
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                //Use the width imposed by the layout parent.
                result = specSize;
                break;
        }

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int column = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);//轮训取出控件.
            // This is the same wrap test used in onMeasure, checked against the width chosen
            // there.
            if (xpos + child.getMeasuredWidth() + getPaddingRight()
                    >= getMeasuredWidth() || column ==this.column) {//子控件需要布局到第二行的代码
                // The row is moved down by the height of the child that starts the new row, the
                // same rule onMeasure uses when adding up the height.
                ypos += child.getMeasuredHeight()+ mVerticalSpacing;
                xpos = getPaddingLeft();
                column=0;
            }
            child.layout(xpos, ypos, xpos + child.getMeasuredWidth(),
                    ypos + child.getMeasuredHeight());
            xpos +=  child.getMeasuredWidth() + mHorizontalSpacing;
            column++;
        }
    }
}
