/*
 * A horizontal card row whose child views are held in a caller-built ListItemParts object. Most
 * setters skip any part that is null. Checkable is backed by the parts' check box: setChecked and
 * toggle apply only when autoCheckable is set, while the Manual variants ignore that flag. Check
 * box and content listeners are wrapped together with this row. Button and switch listeners are
 * attached directly after the row's tag is copied onto the button. An optional expand view lives
 * in the expand container and is opened or closed through an ExpandViewController tied to the
 * owning ListView.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.util.UtilWin;

public class ListItemEx extends CardViewLinearLayout implements Checkable{
    private static final int CB_HEIGHT_DP = 28;
    private static final int CB_WIDTH_DP = 28;
    private static final int ICON_NORMAL_HEIGHT_DP = 48;
    private static final int ICON_NORMAL_WIDTH_DP = 48;
    private static final int ICON_SMALL_HEIGHT_DP = 32;
    private static final int ICON_SMALL_WIDTH_DP = 32;
    private static final int ICON_TINY_HEIGHT_DP = 24;
    private static final int ICON_TINY_WIDTH_DP = 24;
    private static final int BTN_WIDTH_DP = 56;
    /**
     * Converted to pixels in the constructor to size compound-button drawables.
     */
    private static final int BTN_COMPOUND_DP = 20;
	/**
	 * Shared by every row; -1 means not yet resolved. The first context passed to getItemHeight
	 * fixes the value for all later calls.
	 */
	private static int minHeight=-1;
	/**
	 * Static, so each new row overwrites it using its own display density; 20 dp at density 2.0
	 * gives 40 px.
	 */
	private static int compundSize=0;
	ListItemParts parts;
	/**
	 * Only stores parts; it adds none of their views to this layout.
	 */
	protected ListItemEx(Context context, ListItemParts parts) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.parts = parts;
		compundSize = (int) (BTN_COMPOUND_DP *(context.getResources().getDisplayMetrics().density));
	}
	
	public TextView getTopLeftTextView(){
		return parts.topLeftView;
	}
	
	public TextView getTopRightTextView(){
		return parts.topRightView;
	}
	
	public TextView getBottomLeftTextView(){
		return parts.bottomLeftView;
	}
	
	/**
	 * The check box is handed out typed as TextView.
	 */
	public TextView getCheckButton(){
		return parts.checkBox;
	}
	
	public void setProgress(int progress,int max){
		if(parts.progressBar!=null){
			// The max is set before the progress so the progress is measured against the new max.
			parts.progressBar.setMax(max);
			parts.progressBar.setProgress(progress);
		}
	}
	
	public void setShowProgressBar(boolean show){
		if(parts.progressBar!=null){
			parts.progressBar.setVisibility(show?View.VISIBLE:View.GONE);
		}
	}
	
	public TextView getBottomRightTextView(){
		return parts.bottomRightView;
	}
	
	public View getExpandView(){
		return parts.expandView;
	}
	
	public ImageButton getImageButton(){
		return parts.imageButton;
	}
	
	public ImageButton getImageButton2(){
		return parts.imageButton2;
	}
	
	/**
	 * A null listener clears the box's listener; any other listener is wrapped together with this
	 * row in CheckedChangeWrapper.
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
		if(parts.checkBox!=null){
			if(listener==null){
				parts.checkBox.setOnCheckedChangeListener(null);
			}
			else{
				parts.checkBox.setOnCheckedChangeListener(new CheckedChangeWrapper(this, listener));
			}
		}
	}
	
	@Override
	public void setChecked(boolean checked) {
		// With autoCheckable off, framework calls such as ListView choice mode leave the box
		// untouched.
		if(parts.autoCheckable && parts.checkBox != null)
		    parts.checkBox.setChecked(checked);
	}
	
	/**
	 * 可以不用管autoCheckable值，手动使checkbox设置checked
	 * */
	public void setCheckedManual(boolean checked) {
        if(parts.checkBox != null)
            parts.checkBox.setChecked(checked);
    }
	
	@Override
	public boolean isChecked() {
		// A row without a check box always reports unchecked.
		return parts.checkBox != null ? parts.checkBox.isChecked() : false;
	}

	public void setSwitchOn(){
		if(parts.switchView !=null){
			parts.switchView.setChecked(true);
		}
	}
	public void setSwitchOff(){
		if(parts.switchView !=null){
			parts.switchView.setChecked(false);
		}
	}

	@Override
	public void toggle() {
		// Follows the same autoCheckable rule as setChecked.
		if(parts.autoCheckable && parts.checkBox != null){
			boolean checked =parts.checkBox.isChecked();
			parts.checkBox.setChecked(!checked);
		}
	}
	
	/**
	 * 手动使checkbox 切换Checked状态
	 * 可以不用管autoCheckable值
	 * */
	public void toggleManual(){
		if(parts.checkBox != null){
			boolean checked =parts.checkBox.isChecked();
			parts.checkBox.setChecked(!checked);
		}
	}
	
	public void setOnCompundButtonClickListener(View.OnClickListener listener){
	    if(parts.compoundButton!=null) {
	        // The row's tag is copied at call time, so set the row tag before attaching listeners;
	        // a later tag change is not seen by the button.
	        parts.compoundButton.setTag(this.getTag());
	        parts.compoundButton.setOnClickListener(listener);
        }
	}
	
	public void setOnImageButtonClickListener(View.OnClickListener listener){
	    if(parts.imageButton!=null) {
            parts.imageButton.setTag(this.getTag());
            parts.imageButton.setOnClickListener(listener);
        }
    }
	
	public void setOnImageButton2ClickListener(View.OnClickListener listener){
        if(parts.imageButton2!=null) {
            parts.imageButton2.setTag(this.getTag());
            parts.imageButton2.setOnClickListener(listener);
        }
    }
	
	public void setOnSwitchChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if(parts.switchView!=null) {
            parts.switchView.setTag(this.getTag());
            parts.switchView.setOnCheckedChangeListener(listener);
        }
    }
	
	/**
	 * A null listener clears it; otherwise the listener is wrapped together with this row.
	 */
	public void setOnContentClickedListener(View.OnClickListener listener){
		if(parts.contentView!=null){
			if(listener==null){
				parts.contentView.setOnClickListener(null);
			}
			else{
				parts.contentView.setOnClickListener(new ContentClickWrapper(this, listener));
			}
		}
	}
	public void setOnContentLongClickedListener(View.OnLongClickListener listener){
		if(parts.contentView!=null){
			if(listener==null){
				parts.contentView.setOnLongClickListener(null);
			}
			else{
				parts.contentView.setOnLongClickListener(new ContentLongClickWrapper(this, listener));
			}
		}
	}
	
	public void setCompundButtonGone() {
	    parts.compoundButton.setVisibility(View.GONE);
	}
	
	public void setCompundButtonShow(boolean show) {
        if(parts.compoundButton!=null)
            parts.compoundButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
	
	public void setImageButtonShow(boolean show) {
        if(parts.imageButton!=null)
            parts.imageButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
	
	public void setCompundButtonText(CharSequence text){
		if(parts.compoundButton!=null){
			parts.compoundButton.setText(text);
		}
	}
	
	public void setCompundButtonDrawable(int resId){
	    setCompundButtonDrawable(getContext().getResources().getDrawable(resId));
	}
	
	public Button getCompundButton(){
	    return parts.compoundButton;
	}
	
	/**
	 * A non-null drawable is wrapped in SizedDrawable at compundSize and switches the title to the
	 * drawable text style. A null drawable restores the plain title style and clears the drawable
	 * in the chosen slot.
	 */
	public void setCompundButtonDrawable(Drawable drawable){
        if(parts.compoundButton!=null){
            ImagePosition pos=parts.imagePosition; 
            SizedDrawable d=null; 
            if(drawable!=null){
                d = new SizedDrawable(drawable, compundSize);
                parts.compoundButton.setTextAppearance(getContext(), R.style.listitem2_button_drawable_title);
            }
            else
                parts.compoundButton.setTextAppearance(getContext(), R.style.listitem2_button_title);

            // A null position is treated as TOP, the same slot the else branch fills.
            if(pos!=null){
                if(pos==ImagePosition.LEFT){
                    parts.compoundButton.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if(pos == ImagePosition.TOP){
                    parts.compoundButton.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                }
                else if(pos == ImagePosition.RIGHT){
                    parts.compoundButton.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                }
                else if(pos == ImagePosition.BOTTOM){
                    parts.compoundButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null,  d);
                }
            }
            else{
                parts.compoundButton.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            }
        }
    }
	
	public void setImageButtonDrawable(Drawable drawable){
	    if(parts.imageButton!=null){
            parts.imageButton.setImageDrawable(drawable);
        }
	}
	
	public void setImageButtonDrawable(int resId){
        setImageButtonDrawable(getContext().getResources().getDrawable(resId));
    }

	
	public void setIconImageResource(int resId){
		if(parts.iconView!=null){
			parts.iconView.setImageResource(resId);
		}
	}
	public ImageView getIconImageView(){
		return parts.iconView;
	}
	
	public void setIconImageDrawable(Drawable drawable){
	    if(parts.iconView!=null) {
            parts.iconView.setImageDrawable(drawable);
        }
	}
	
	public void setCheckBoxResource(int resId){
		if(parts.checkBox!=null){
	        parts.checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
		}
	}
	
	public void setCheckBoxVisible(boolean visible) {
		if(visible) {
			parts.checkBox.setVisibility(VISIBLE);
		} else {
			// Hiding uses INVISIBLE so the row layout does not shift; setCheckBoxGone removes the
			// space.
			parts.checkBox.setVisibility(INVISIBLE);
		}
	}
	
	public void setCheckBoxGone() {
		parts.checkBox.setVisibility(GONE);
	}
	
	/**
	 * Clears the container and drops the old controller first. A null expandView leaves no
	 * controller, so later show, toggle and visibility calls do nothing. The initial state is set
	 * through the two-argument setExpanded with false.
	 */
	public void setExpandView(View expandView,ListView listView,boolean visible){
		if(parts.expandContainer!=null){
			parts.expandContainer.removeAllViews();
			parts.expandController =null;
			parts.expandView = expandView;
			if(parts.expandView!=null){
				parts.expandContainer.addView(parts.expandView,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				parts.expandController = new ExpandViewController(parts.expandView, listView);
				parts.expandController.setExpanded(visible, false);
			}
		}
	}
	
	public void removeExpandView(){
	    if(parts.expandContainer!=null){
	        parts.expandContainer.removeAllViews();
	        parts.expandController =null;
	        // Also empties whatever parent still holds the old expand view.
	        if(parts.expandView!=null && parts.expandView.getParent()!=null)
	            ((ViewGroup)parts.expandView.getParent()).removeAllViewsInLayout();
	        parts.expandView = null;
	    }
	}
	
	public void setExpandViewVisible(boolean visible){
		if(parts.expandContainer!=null && parts.expandController!=null){
			parts.expandController.setExpanded(visible, false);
		}
	}
	
	public void setAutoExpand(boolean autoExpand){
		parts.autoExpand = autoExpand;
		// The click listener is installed whatever the flag's value, so autoExpandTrigger must be
		// non-null.
		parts.autoExpandTrigger.setOnClickListener(new AutoExpandClickListener(this));
	}
	
	public void showExpandView(boolean visible){
		if(parts.expandContainer!=null && parts.expandController!=null){
			// Unlike setExpandViewVisible, this uses the one-argument setExpanded.
			parts.expandController.setExpanded(visible);
		}
	}
	
	public boolean toggleExpandView(){
		if(parts.expandContainer!=null && parts.expandController!=null){
			// Returns the controller's result; without a container or controller it returns false.
			return parts.expandController.toggle();
		}
		return false;
	}
	
	public static int getItemHeight(Context context,ItemStyle style){
		// Resolves the theme's listPreferredItemHeight to pixels once, with the default display's
		// metrics; for example, 64 dp at density 2.0 gives 128 px.
		if(minHeight<0){
			TypedValue value = new TypedValue();
			DisplayMetrics metrics = new DisplayMetrics();
			context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, value, true);
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			minHeight = (int) TypedValue.complexToDimension(value.data, metrics);
		}
		// Only Card adds UtilWin.dip2px(context, 8) on top of the cached height; Normal returns it
		// unchanged.
		if(style==ItemStyle.Card){
			return minHeight+UtilWin.dip2px(context, 8.0F);
		}
		else{
			return minHeight;
		}
	}
	
	public void setTopLineText(CharSequence text){
		// The top line is the top-left text view.
		if(parts.topLeftView!=null){
			parts.topLeftView.setText(text);
		}
	}
	
	public void setTopLineText(int resId){
		if(parts.topLeftView!=null){
			parts.topLeftView.setText(resId);
		}
	}
	
	public void setBottomLineText(int resId){
		// The bottom line is the bottom-left text view.
		if(parts.bottomLeftView!=null){
			parts.bottomLeftView.setText(resId);
		}
	}
	
	public void setBottomLineText(CharSequence text){
		if(parts.bottomLeftView!=null){
			parts.bottomLeftView.setText(text);
		}
	}

	public void setAutoCheckable(boolean autoCheckable){
		parts.autoCheckable = autoCheckable;
	}
	
	public boolean isAutoCheckable(){
		return parts.autoCheckable;
	}

	public enum IconSize {
		TINY(1),
		SMALL(2),
		NORMAL(3);
		
		private int iconSize;
		IconSize(int size){
			iconSize = size;
		}
	}

	public enum ImagePosition {
		LEFT(1),
		RIGHT(2),
		TOP(3),
		BOTTOM(4);
		
		private int position;
		ImagePosition(int pos){
			position = pos;
		}
	}

	public enum ItemStyle {
		Normal(1),
		Card(2);
		
		private int style;
		ItemStyle(int style){
			this.style = style;
		}
	}
	
}
