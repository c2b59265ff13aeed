/*
 * Builds a tabbed screen from a Page: a tab strip bound to a ViewPager whose pages are NormalPage
 * lists. At start, only the focused tab holds the page's own cards; the others begin empty and are
 * filled on first selection through requestData. Show and leave events go out through sendTCData
 * as an action of type 2014 carrying the event code and the tab title. The view registers as a
 * state listener in init, unregisters when detached from the window, and forwards state codes only
 * for its own page id.
 */
package com.ixtatec.assistant.plugin.factory.page;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixtatec.assistant.crack.util.UtilWin;
import com.ixtatec.assistant.crack.DownloadManagerHub;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.StateChangeListener;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.entity.ActionEvent;
import com.ixtatec.assistant.plugin.factory.entity.Page;
import com.ixtatec.assistant.plugin.factory.entity.Tab;
import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

public class TabbedPage extends FrameLayout implements StateChangeListener {

    public Page page;

    List tabItems;
    List titles;
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    private ViewPager mViewPager;
    private List viewsList;
    public TabPagerAdapter myViewPagerAdapter;
    /**
     * Index of the tab last reported as shown; TabPageChangeListener updates it on each selection.
     */
    int mCurrentPosition = 0;
    public final static int PAGE_START = 0;
    public final static int PAGE_END = 1;

    private ViewPager.OnPageChangeListener onPageChangeListener = new TabPageChangeListener(this);

    public TabbedPage(Context context) {
        super(context);
    }

    public TabbedPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 2018 reports that the current tab is left
        sendTCData(mCurrentPosition, 2018);
        if(DownloadManagerHub.stateChangeListeners != null){
            DownloadManagerHub.stateChangeListeners.remove(this);
        }
    }

    /**
     * Only this constructor calls init. Views made through the three layout constructors get no
     * page, tabs or listener registration.
     */
    public TabbedPage(Page page) {
        super(DownloadManagerHub.context);
        this.page = page;
        init();
    }

    @Override
    public void onStateChange(int pageId, int stateCode) {
        // Only events for the page this view was built from are forwarded, tagged with the current
        // tab.
        if (pageId == page.getPageId().intValue()) {
            sendTCData(mCurrentPosition, stateCode);
        }
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(DownloadManagerHub.context).inflate(R.layout.page_tabbed, this);
        Tab tab = page.getTabCard();
        tabItems = tab.getItems();
        titles = new ArrayList();
        // Titles keep the order of tabItems, so one index addresses both lists and the pager.
        for (Tab.TabItem item : (List<Tab.TabItem>) tabItems) {
            titles.add(item.getTitle());
        }
        // The focus index must lie within tabItems, because it indexes titles and picks which page
        // gets the cards.
        mCurrentPosition = tab.getFocusIndex();

        // 2016 reports that the tab is shown
        sendTCData(mCurrentPosition, 2016);

        // Example: with three tabs and focus index 1, the list becomes [empty, normalPage, empty],
        // so only tab 1 starts with the page's cards and load-more URL.
        NormalPage normalPage = new NormalPage(page.getCards(),page.getLoadMoreUrl(), true);
        viewsList = new ArrayList();
        for (int i = 0; i < tabItems.size(); i++) {
            if (i == mCurrentPosition) {
                viewsList.add(normalPage);
            } else {
                viewsList.add(new NormalPage(new ArrayList(),"", true));
            }
        }

        mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.title);
        int titleSize = UtilWin.dip2px(DownloadManagerHub.context, 14);
        mPagerSlidingTabStrip.setTextSize(titleSize);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps up to two pages on each side of the current one attached.
        mViewPager.setOffscreenPageLimit(2);
        myViewPagerAdapter = new TabPagerAdapter(this, viewsList);
        mViewPager.setAdapter(myViewPagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // The tab strip takes the listener and passes page changes on to it.
        mPagerSlidingTabStrip.setOnPageChangeListener(onPageChangeListener);
        mViewPager.setCurrentItem(mCurrentPosition);

        // Pairs with the removal in onDetachedFromWindow.
        DownloadManagerHub.stateChangeListeners.add(this);
    }

    /**
     * Builds {"event": code, "name": tab title} and wraps it in an Action of type 2014. The action
     * is sent only when a plugin callback is set and is otherwise dropped. A JSON error is
     * ignored, leaving the object partly filled.
     */
    final void sendTCData(int position, int event) {
        String tabName = (String) titles.get(position);
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("event", event);
            eventData.put("name", tabName);
        } catch (Exception e) {
        }
        Action action = new Action();
        action.setActionType(2014);
        action.setActionData(eventData);
        if (DownloadManagerHub.pluginCallback != null)
            DownloadManagerHub.pluginCallback.onClick(2014, action);
    }

    /**
     * The ActionEvent carries the tab's NormalPage as its Observer, so the response can reach that
     * page directly. Any exception, including one from a missing callback, is only printed.
     */
    final void requestData(int position, String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestUrl", url);
            ActionEvent actionEvent = new ActionEvent((Observer) viewsList.get(position), jsonObject);
            DownloadManagerHub.pluginCallback.onClick(-1, actionEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
