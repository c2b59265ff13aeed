/*
 * A container whose inner view is a ListView built in code with the card divider style; adapter
 * calls pass straight through to it. With expand mode on, it records at most one row as a
 * (position, expanded) Pair. It toggles the expand views of visible ListItemEx children so that
 * opening one row closes the previously open one. Static helpers apply card or normal list styling
 * to any ListView.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixtatec.assistant.R;

public class ListViewEx extends AbsListViewContainer {
    /**
     * All expand methods do nothing, and isItemExpanded returns false, unless this is set.
     */
    private boolean mExpandMode = false;
    /**
     * A raw Pair of an Integer adapter position and a Boolean expanded flag; null means nothing is
     * recorded.
     */
    private Pair expandState;

    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected ListView inflateInnerView(LayoutInflater inflater) {
        // ListView attributes
        ListView listView = new ListView(mContext);
        listView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
        listView.setVerticalFadingEdgeEnabled(false);
        TypedArray a = mContext.obtainStyledAttributes(R.style.ListView_Card,new int[] {
                android.R.attr.divider,
                android.R.attr.dividerHeight  });
                
        Drawable divider = a.getDrawable(0);
        int dividerHeight =a.getDimensionPixelSize(1, 0);
        a.recycle();
        
        listView.setDivider(divider);
        listView.setDividerHeight(dividerHeight);
        return listView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    
    public void setAdapter(ListAdapter adapter){
        getListView().setAdapter(adapter);
    }
    
    public ListAdapter getAdapter(){
        return getListView().getAdapter();
    }
    
    public void setExpandMode(boolean isExpandMode) {
        this.mExpandMode = isExpandMode;
    }
    
    public boolean isItemExpanded(int position){
        // True only for the recorded position when its flag is true.
        if(mExpandMode && expandState!=null && (Integer)expandState.first == position)
            return (boolean) (Boolean)expandState.second;
        else
            return false;
    }
    
    public void clearExpandState(){
        if(mExpandMode && expandState!=null && getListView()!=null) {
            expandState=null;
            ListAdapter adapter = getListView().getAdapter();
            // Only a BaseAdapter is told to rebind, so its rows can redraw collapsed; other
            // adapter types get no notification.
            if (adapter != null && adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
        
    }
    
    public void toggleExpand(int targetIndex) {
        if (mExpandMode && getListView() != null) {
            
            // For example, with row 3 open, toggleExpand(5) sets closeIndex to 3, collapses row 3,
            // then expands row 5 and records (5, true).
            int closeIndex = -1;
            if(expandState!=null && (Boolean)expandState.second)
                closeIndex = (Integer) expandState.first;
            
            expandState = null; // reset expand state
            // Only on-screen children are visited. If neither the open nor the target row is
            // visible, the state stays null.
            for (int i = 0; i < getListView().getChildCount(); i++) {
                View child = getListView().getChildAt(i);
                if (child instanceof ListItemEx) {
                    int idx = getListView().getPositionForView(child);
                    // Closing is checked first, so toggling the open row collapses it and records
                    // (idx, false).
                    if(idx == closeIndex) {
                        ((ListItemEx) child).showExpandView(false);
                        // Keeps a target already recorded earlier in the loop. For example, with
                        // row 3 open and a target of 2, row 2 is visited first and its (2, true)
                        // survives.
                        if(expandState==null){
                            expandState = new Pair<Integer, Boolean>(idx, false);
                        }
                    } else if (idx == targetIndex) {
                        ((ListItemEx) child).showExpandView(true);
                        expandState = new Pair<Integer, Boolean>(idx, true);
                    }
                }
            }
        }
    }
    
    /**
     * Same divider setup as the inner list, plus a transparent selector so pressed rows show no
     * highlight.
     */
    public static void applyCardStyle(ListView listView){
        listView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
        listView.setVerticalFadingEdgeEnabled(false);
        TypedArray a = listView.getContext().obtainStyledAttributes(R.style.ListView_Card,new int[] {
                android.R.attr.divider,
                android.R.attr.dividerHeight  });
                
        Drawable divider = a.getDrawable(0);
        int dividerHeight =a.getDimensionPixelSize(1, 0);
        a.recycle();
        
        listView.setDivider(divider);
        listView.setDividerHeight(dividerHeight);
        
        listView.setSelector(R.color.transparent);
    }
    
    /**
     * Reads R.style.ListView instead of the card style and leaves the selector unchanged.
     */
    public static void applyNormalStyle(ListView listView){
        listView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
        listView.setVerticalFadingEdgeEnabled(false);
        TypedArray a = listView.getContext().obtainStyledAttributes(R.style.ListView,new int[] {
                android.R.attr.divider,
                android.R.attr.dividerHeight  });
                
        Drawable divider = a.getDrawable(0);
        int dividerHeight =a.getDimensionPixelSize(1, 0);
        a.recycle();
        
        listView.setDivider(divider);
        listView.setDividerHeight(dividerHeight);
    }

}
