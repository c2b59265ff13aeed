/*
 * Wraps a ListView supplied by a subclass in a frame that can swap it for a loading panel, show a
 * placeholder while the list is empty, and show an optional strip along its top edge. Construction
 * builds a vertical container that holds the list, then layers the strip above it. The loading and
 * empty views are created on first use and reused after that. Each setter writes into one of two
 * config objects and then rebinds the view, so any field a call does not assign keeps its earlier
 * value.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixtatec.assistant.crack.R;

public abstract class AbsListViewContainer extends FrameLayout {

    private ListView mInnerView;
    protected LinearLayout mListContainer;
    protected View mShadowView;
    protected Context mContext;
    protected LayoutInflater mInflater;
    private EmptyView mEmptyView;
    private LoadingView2 mLoadingView;

    private ItemData mEmptyConfig;
    /**
     * For example, buttonText set by the four-argument setEmptyScreen is still set after a later
     * setEmptyScreen(msg), which assigns only text and drawable.
     */
    private ItemData mLoadingConfig;

    public AbsListViewContainer(Context context) {
        super(context);
        mListContainer = new LinearLayout(context);
        mShadowView = new View(context);
        initView();
    }

    public AbsListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListContainer = new LinearLayout(context, attrs);
        mShadowView = new View(context, attrs);
        initView();
    }

    public AbsListViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mListContainer = new LinearLayout(context, attrs);
        mShadowView = new View(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors must create mListContainer and mShadowView before calling this,
     * because both are added here as children. The strip is added second, so it draws above the
     * container, and its height of 9 is in pixels.
     */
    private void initView() {
        mListContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mListContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mShadowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 9));
        setTopShadow(false);
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        mEmptyConfig = new ItemData(this);
        mLoadingConfig = new ItemData(this);
        // This runs inside the superclass constructor, before the subclass's field initializers
        // and constructor body, so an implementation must not rely on its own fields.
        mInnerView = inflateInnerView(mInflater);
        mListContainer.addView(mInnerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract ListView inflateInnerView(LayoutInflater inflater);

    public ListView getListView() {
        return mInnerView;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mInnerView.setOnScrollListener(listener);
    }

    /**
     * Only a BaseAdapter is refreshed; any other ListAdapter, or no adapter at all, makes this a
     * no-op.
     */
    public void notifyDataSetChanged() {
        if (mInnerView != null) {
            ListAdapter adapter = mInnerView.getAdapter();
            if (adapter != null && adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    public void setLoadingScreen(int msg) {
        setLoadingScreen(mContext.getString(msg), null);
    }

    public void showLoadingScreen(CharSequence msg) {
        setLoadingScreen(msg, null);
    }

    public void showLoadingScreen(CharSequence msg, Drawable img) {
        setLoadingScreen(msg, img);
    }

    public void setLoadingScreen(CharSequence msg, Drawable img) {
        this.mLoadingConfig.text = msg;
        this.mLoadingConfig.drawable =  img;
        showLoadingScreen();
    }

    public void showLoadingScreen() {
        // showAnim is worked out before ensureLoadingView runs, so the first call, which creates
        // the panel, switches without a fade. Later calls fade only if the panel is not visible,
        // for example after hideLoadingScreen has set it to GONE.
        boolean showAnim = mLoadingView != null && mLoadingView.getView().getVisibility() != View.VISIBLE;
        ensureLoadingView();
        mLoadingView.getView().clearAnimation();
        mListContainer.clearAnimation();
        mLoadingView.getView().setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.GONE);
        if (showAnim) {
            mLoadingView.getView().startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
            mListContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
        }
    }

    public void hideLoadingScreen() {
        // Does nothing if the panel was never created or is already GONE; otherwise it always
        // fades both views.
        if (mLoadingView != null && mLoadingView.getView().getVisibility() != View.GONE) {
            mLoadingView.getView().clearAnimation();
            mListContainer.clearAnimation();
            mListContainer.setVisibility(View.VISIBLE);
            mLoadingView.getView().setVisibility(View.GONE);
            mListContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
            mLoadingView.getView().startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
        }
    }

    public void setEmptyText(int msg) {
        setEmptyScreen(mContext.getString(msg));
    }

    public void setEmptyScreen(CharSequence msg) {
        setEmptyScreen(msg, null);
    }

    public void setEmptyScreen(Drawable img) {
        setEmptyScreen(null, img);
    }

    /**
     * ListView.setEmptyView shows this view in place of the list while its adapter is empty.
     */
    public void setEmptyScreen(CharSequence msg, Drawable img) {
        mEmptyConfig.text = msg;
        mEmptyConfig.drawable = img;
        ensureEmptyView();
        mInnerView.setEmptyView(mEmptyView.getView());
    }

    /**
     * The image is set to a new BitmapDrawable with no bitmap, and the offset is passed to
     * setOffset top first, then left.
     */
    public void setEmptyText(int msg, int left, int top){
        mEmptyConfig.text = mContext.getString(msg);
        mEmptyConfig.drawable = new BitmapDrawable();
        ensureEmptyView();
        mEmptyView.setOffset(top, left);
        mInnerView.setEmptyView(mEmptyView.getView());
    }

    /**
     * Only text, image and listener change; buttonText keeps whatever an earlier call stored in
     * the config.
     */
    public void setEmptyScreen(String msg, Drawable img, View.OnClickListener listener) {
        mEmptyConfig.text = msg;
        mEmptyConfig.drawable = img;
        ensureEmptyView();
        mEmptyView.setButtonListener(listener);
        mInnerView.setEmptyView(mEmptyView.getView());
    }

    public void setEmptyScreen(String msg, Drawable img, String buttonText, View.OnClickListener listener) {
        mEmptyConfig.text = msg;
        mEmptyConfig.drawable = img;
        mEmptyConfig.buttonText = buttonText;
        mEmptyConfig.buttonListener = listener;
        ensureEmptyView();
        mInnerView.setEmptyView(mEmptyView.getView());
    }

    /**
     * The placeholder stays a child of mListContainer, and the next setEmptyScreen attaches it to
     * the list again.
     */
    public void clearEmptyScreen() {
        mInnerView.setEmptyView(null);
    }

    public void setTopShadow(boolean show){
        mShadowView.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isTopShadowShow() {
        return mShadowView.getVisibility() == VISIBLE;
    }

    /**
     * The panel is added to the frame after the container and the strip, so it draws above both.
     * The current loading config is bound on every call, not only on creation.
     */
    private void ensureLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView2(this, this.mInflater);
            addView(mLoadingView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mLoadingView.bind(mLoadingConfig);
    }

    /**
     * The empty view goes inside mListContainer below the list, so hiding the container for the
     * loading screen also hides the placeholder.
     */
    private void ensureEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(this, this.mInflater);
            mListContainer.addView(mEmptyView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyView.bind(mEmptyConfig);
    }

}
