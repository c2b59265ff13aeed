/*
 * Shows a market page, built from a server JSON response, under a collapsible filter header.
 * onCreateView stacks the header, an arrow toggle and a progress bar, then starts loader 0. The
 * loader callbacks read pageType and selectedFilterIds through buildRequest and answer with
 * showPage or showStatus. A filter change from the header rewrites those fields, puts the progress
 * bar back and restarts the loader. After the first page arrives, the toggle is clicked in code,
 * so the header collapses once.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.LocalGameDao;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.plugin.PluginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MarketDetailFragment extends Fragment implements GameFilterCallback {
    /**
     * Arrow below the header. BackgroundAlphaListener also fades its background during the filter
     * animation.
     */
    ImageView toggleButton;
    GameFilterHeader filterHeader;

    /**
     * Integer tag ids sent as the pa parameter. The list is cleared and rebuilt on every tag
     * change.
     */
    private ArrayList selectedFilterIds;

    private LinearLayout contentLayout;

    private ProgressBar progressBar;
    /**
     * Stays null until a page has been built. Once set it is never cleared, so later filter
     * changes always take the progress-bar swap path.
     */
    private View pageView;

    /**
     * Inflated once and reused for every status. It is attached to the layout only while a status
     * is shown.
     */
    private View messageView;

    /**
     * Full measured header height. It is captured just before collapsing and reused as the target
     * height when expanding.
     */
    private int headerHeight;

    /**
     * True while the header is expanded. animateFilters reads it for direction, and
     * FilterToggleListener flips it after animating.
     */
    boolean filtersExpanded;

    /**
     * Value 2 selects page id 7001 in buildRequest; any other value selects 7002.
     */
    private int pageType;

    /**
     * Cleared after the first successful page, so the automatic collapse happens only once per
     * view creation.
     */
    private boolean firstLoad;

    private View.OnClickListener retryListener = new RetryClickListener(this);
    /**
     * Shared with RetryClickListener, so retries go through the same result handling and request
     * building.
     */
    final LoaderManager.LoaderCallbacks loaderCallbacks = new DetailLoaderCallbacks2(this);

    /**
     * These static bridges let the package-level loader callbacks reach the private showStatus and
     * showPage.
     */
    static void showStatusFor(MarketDetailFragment fragment, int status) {
        fragment.showStatus(status);
    }

    static void showPageFor(MarketDetailFragment fragment, JSONObject jsonPage) {
        fragment.showPage(jsonPage);
    }

    public static MarketDetailFragment newInstance(Bundle args) {
        MarketDetailFragment fragment = new MarketDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // Must run before filterHeader is added, because it is what creates the header.
        initFilters();
        contentLayout.addView(filterHeader);

        toggleButton = new ImageView(getActivity());
        toggleButton.setImageResource(R.drawable.ic_arrow_up);
        toggleButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        toggleButton.setPadding(0, 4, 0, 4);
        // Starts expanded. The programmatic click in showPage then collapses the header after the
        // first page.
        filtersExpanded = true;
        firstLoad = true;
        contentLayout.addView(toggleButton);
        toggleButton.setOnClickListener(new FilterToggleListener(this));

        // placeholder progressbar
        progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams progressLParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressLParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressLParams);
        contentLayout.addView(progressBar);

        // message view status
        messageView = LayoutInflater.from(getActivity()).inflate(R.layout.view_blank_page, null);

        // restartLoader rather than initLoader, so recreating the view always fetches again with
        // the current filters instead of reusing an old result.
        getLoaderManager().restartLoader(0, null, loaderCallbacks);
        return contentLayout;
    }

    /**
     * Reads the "extra_color_label" argument. A missing or non-numeric value leaves the label at
     * -1. For example, "5" preselects id 5 in both the list and the header. "0" adds no tag
     * filter, but the header still receives 0.
     */
    private void initFilters() {
        // The first request therefore targets page 7001.
        pageType = 2;

        selectedFilterIds = new ArrayList();
        Bundle args = getArguments();
        int label = -1;
        if (args != null) {
            try {
                label = Integer.parseInt(args.getString("extra_color_label"));
            } catch (Exception ignored) {
            }
        }
        if (label != -1 && label != 0) {
            selectedFilterIds.add(label);
        }
        filterHeader = new GameFilterHeader(getActivity(), label, this);
    }

    /**
     * Does not refresh headerHeight. The expand animation relies on the height recorded by an
     * earlier showFilters call.
     */
    final void hideFilters() {
        animateFilters();
    }

    final void showFilters() {
        // Measured while the header is still at full size, before the collapse shrinks it.
        headerHeight = filterHeader.getMeasuredHeight();
        animateFilters();
    }

    /**
     * Chooses direction from filtersExpanded before FilterToggleListener flips it. Collapsing
     * animates the height from headerHeight to the selected-filters area and fades the toggle
     * background from 0 to 0xFF. Expanding reverses both. The two animations run together over 300
     * ms.
     */
    private void animateFilters() {
        ValueAnimator backgroundValueAnim;
        ValueAnimator heightValueAnim;
        if (filtersExpanded) {
            // animate to collapse
            backgroundValueAnim = ValueAnimator.ofInt(0, 0xFF);
            heightValueAnim = ValueAnimator.ofInt(headerHeight,
                    filterHeader.getSelectedFiltersAreaHeight());
        } else {
            // animate to expand
            backgroundValueAnim = ValueAnimator.ofInt(0xFF, 0);
            heightValueAnim = ValueAnimator.ofInt(filterHeader.getSelectedFiltersAreaHeight(),
                    headerHeight);
        }
        heightValueAnim.addUpdateListener(new HeaderHeightAnimListener(this));
        backgroundValueAnim.addUpdateListener(new BackgroundAlphaListener(this));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(heightValueAnim, backgroundValueAnim);
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    @Override
    public void onTagFiltersChanged(List oldTagFilters, List newTagFilters) {
        // Rebuilds the selection from oldTagFilters, parsing each entry as an integer. Entries
        // that are not numbers are logged and skipped.
        selectedFilterIds.clear();
        for (int i = 0; i < oldTagFilters.size(); i++) {
            try {
                selectedFilterIds.add(Integer.parseInt((String) oldTagFilters.get(i)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Removing the progress bar before adding it avoids adding a view that already has a
        // parent. This also places it at the end, below the toggle.
        if (pageView != null) {
            contentLayout.removeView(pageView);
            contentLayout.removeView(progressBar);
            contentLayout.addView(progressBar);
        }
        if (messageView != null) {
            contentLayout.removeView(messageView);
        }
        // The restarted loader builds a new request from the updated pageType and
        // selectedFilterIds.
        getLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    @Override
    public void onOrderFilterChanged(String oldFilter, List oldTagFilters, List newTagFilters) {
        try {
            pageType = Integer.parseInt(oldFilter);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        onTagFiltersChanged(oldTagFilters, newTagFilters);
    }

    /**
     * Status 0 with connectivity shows a loading error with retry. Status 1 shows "no result"
     * without retry. Everything else, including status 0 with no connectivity, shows a network
     * error with retry.
     */
    private void showStatus(int status) {
        if ((status == 0) && (SystemInfo.checkConnectivity(IPlayApplication.getApplication()))) {
            fillMessageView(messageView,
                    getResources().getString(R.string.tip_loading_error),
                    R.mipmap.ic_load_error, retryListener, true);
        } else if (status == 1) {
            fillMessageView(messageView, getResources().getString(R.string.tip_no_result),
                    R.mipmap.ic_load_error, null, false);
        } else {
            fillMessageView(messageView, getResources().getString(R.string.tip_network_error),
                    R.mipmap.ic_load_error, retryListener, true);
        }
        contentLayout.removeView(progressBar);
        // A retry leaves the message view attached, so it is removed before it is added again.
        contentLayout.removeView(messageView);
        contentLayout.addView(messageView);
    }

    /**
     * Resets every part of the reused message view, because the previous status may have hidden
     * the retry button. A null listener clears the old click handler.
     */
    private void fillMessageView(View messageView, String message, int imgRes,
                                 View.OnClickListener listener, boolean showRetryButton) {
        TextView messageTextView = (TextView) messageView.findViewById(R.id.blank_page_text);
        ImageView messageImageView = (ImageView) messageView.findViewById(R.id.blank_page_image);
        Button retryButton = (Button) messageView.findViewById(R.id.blank_page_button);
        messageTextView.setText(message);
        ImageUtils.asyncLoadImage(imgRes, messageImageView);
        retryButton.setOnClickListener(listener);
        retryButton.setText(R.string.retry);
        messageTextView.setVisibility(View.VISIBLE);
        messageImageView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(showRetryButton ? View.VISIBLE : View.GONE);
    }

    /**
     * For example, pageType 2 with ids [3, 7] gives "/view/v1/page?id=7001&pa=3,7".
     */
    final Request buildRequest() {
        Request param = new Request(0);
        int targetPageId;
        if (this.pageType == 2) {
            targetPageId = 7001;
        } else {
            targetPageId = 7002;
        }
        param.addParam("requestUrl", "/view/v1/page?id=" + targetPageId + "&pa=" + buildFilterParam());
        return param;
    }

    /**
     * Joins ids with commas, then drops the trailing comma. [3, 7] builds "3,7," and becomes
     * "3,7". A single id such as 5 gives "5," and becomes "5". An empty list leaves pa empty.
     */
    private String buildFilterParam() {
        String filterLabels = "";
        Iterator iterator = selectedFilterIds.iterator();

        while (iterator.hasNext()) {
            Integer gameColor = (Integer) iterator.next();
            filterLabels = filterLabels + gameColor + ",";
        }
        if (filterLabels.length() > 1) {
            filterLabels = filterLabels.substring(0, filterLabels.length() - 1);
        }
        return filterLabels;
    }

    /**
     * Merges the locally downloaded games into the page object before the plugin builds a view
     * from it. Any failure, including a missing "page" key, falls back to status 0.
     */
    private void showPage(JSONObject jsonPage) {
        try {
            JSONObject pageObj = jsonPage.getJSONObject("page");
            pageObj.put("downloadedGames", LocalGameDao.getInstance(getActivity()).getAllGamesJson());
            pageView = PluginManager.getInstance().createView(pageObj);
            contentLayout.removeView(progressBar);
            contentLayout.removeView(messageView);
            contentLayout.addView(pageView);

            // performClick goes through FilterToggleListener, so the header collapses with its
            // animation right after the first page appears.
            if (firstLoad) {
                toggleButton.performClick();
                firstLoad = false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            showStatus(0);
        }
    }
}
