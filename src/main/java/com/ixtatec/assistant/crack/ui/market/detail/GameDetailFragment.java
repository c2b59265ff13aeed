/*
 * Shows a game's detail page inside a ScrollView: horizontal screenshots, an editor comment, color
 * labels, a description with its source, and other games by the same developer. The whole
 * GameDetail arrives as a JSON string in the arguments; onCreateView finds every view, parses that
 * string, and binds content only when parsing produced a detail. The listeners and adapters in
 * this package read gameDetail and screenshotList directly, so both must be set before they run.
 * isAtTop lets a parent check whether the scroll view is at position 0.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.entity.DeveloperGame;
import com.ixtatec.assistant.crack.entity.EditorComment;
import com.ixtatec.assistant.crack.entity.GameDetail;
import com.ixtatec.assistant.crack.ui.market.gallery.PositionData;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.UIHelper;
import com.ixtatec.assistant.crack.widgets.ColorLabelTextView;
import com.ixtatec.assistant.crack.widgets.DisScrollListView;
import com.ixtatec.assistant.crack.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class GameDetailFragment extends Fragment implements Scrollable {
    private ScreenshotAdapter screenshotAdapter;
    private RecyclerView screenshotList;
    private ScrollView scrollView;

    private ResourceListAdapter otherGamesAdapter;
    private DisScrollListView otherGamesList;

    private TextView editorName;
    private WebView editorContentView;
    private ImageView editorAvatar;
    private FlowLayout colorLabelLayout;
    private TextView descLabel;
    private WebView descView;
    private TextView sourceView;
    /**
     * Set by parseGameDetail; stays null when parsing fails, and ScreenshotAdapter plus the
     * screenshot and developer click listeners read it directly.
     */
    GameDetail gameDetail;

    /**
     * The bundle must hold the detail JSON under extra_game_detail_blob; without it the layout is
     * shown with no content bound.
     */
    public static GameDetailFragment newInstance(Bundle params) {
        GameDetailFragment fragment = new GameDetailFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps fields such as gameDetail across activity recreation, while
        // onCreateView still rebuilds every view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = (ScrollView) inflater.inflate(R.layout.game_detail_from_list, null);
        screenshotList = (RecyclerView) scrollView.findViewById(R.id.screenshot_recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        screenshotList.setLayoutManager(llm);
        // The adapter reads gameDetail only when counting and binding, so it can be attached
        // before parsing; it reports zero items while gameDetail is null.
        screenshotAdapter = new ScreenshotAdapter(this, getActivity());
        screenshotList.setAdapter(screenshotAdapter);

        otherGamesList = (DisScrollListView) scrollView.findViewById(R.id.other_games);
        // Kept unfocusable so the inner list does not take focus from the surrounding scroll view.
        otherGamesList.setFocusable(false);
        // Starts with a null list, which getCount treats as zero rows.
        otherGamesAdapter = new ResourceListAdapter(this, getActivity(), null);
        otherGamesList.setAdapter(otherGamesAdapter);

        editorName = (TextView) scrollView.findViewById(R.id.editor_name);
        editorContentView = ((WebView) scrollView.findViewById(R.id.editor_content));
        // MoveTouchListener consumes move events, so drags on the editor comment do not scroll the
        // web view itself.
        editorContentView.setOnTouchListener(new MoveTouchListener(this));
        UIHelper.initWebview(editorContentView);
        editorAvatar = (ImageView) scrollView.findViewById(R.id.editor_avatar);

        colorLabelLayout = ((FlowLayout) scrollView.findViewById(R.id.color_label));
        descLabel = (TextView) scrollView.findViewById(R.id.description_label);
        descView = ((WebView) scrollView.findViewById(R.id.description_content));
        UIHelper.initWebview(descView);
        sourceView = ((TextView) scrollView.findViewById(R.id.source));
        // Parsing runs after every view lookup because bindContent writes into those views.
        parseGameDetail();
        if (gameDetail != null) {
            bindContent();
        }
        return scrollView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any exception, from missing arguments, a missing key or bad JSON, is swallowed and leaves
     * gameDetail as it was, which for a retained instance may be an earlier value.
     */
    private void parseGameDetail() {
        try {
            gameDetail = new GameDetail(new JSONObject(getArguments().getString("extra_game_detail_blob")));
        } catch (Exception e) {
        }
    }

    /**
     * Each step fills one section from gameDetail; the editor comment, color labels and developer
     * games handle their own empty cases.
     */
    private void bindContent() {
        bindEditorComment();
        refreshScreenshots();
        bindColorLabels();
        bindDescription();
        bindPlaceholder();
        bindDeveloperGames();

    }

    private void bindEditorComment() {
        // The section is made visible only when a comment exists with non-empty content; otherwise
        // it keeps the layout's visibility.
        if (gameDetail.getEditorComment() != null && !TextUtils.isEmpty(gameDetail.getEditorComment().getContent())) {
            final EditorComment comment = gameDetail.getEditorComment();
            scrollView.findViewById(R.id.editor_comment_section).setVisibility(View.VISIBLE);
            editorName.setText(comment.getName());
            editorContentView.loadDataWithBaseURL("", comment.getContent(), "text/html", "UTF-8", "");
            ImageUtils.asyncLoadImage(comment.getAvatar(), editorAvatar, getResources().getDrawable(R.drawable.pic_icon_150_default));
        }
    }

    /**
     * HTML descriptions are used as given and the plain label is hidden; plain text is wrapped in
     * a zero-margin body with line breaks turned into <br>. For example "a\r\nb" becomes "a<br>b",
     * because the two-character \r\n is tried before single \r or \n.
     */
    public void bindDescription() {
        String html = gameDetail.getDescHtml();
        if (!TextUtils.isEmpty(html)) {
            descLabel.setVisibility(View.GONE);
        } else {
            html = "<body style='margin:0;padding:0;'>" + gameDetail.getDesc().replaceAll("(\r\n|\r|\n|\n\r)", "<br>") + "</body>";
        }
        descView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        // The source string is rendered as HTML; with no source the line is hidden.
        if (!TextUtils.isEmpty(gameDetail.getSource())) {
            sourceView.setText(Html.fromHtml(gameDetail.getSource()));
        } else {
            sourceView.setVisibility(View.GONE);
        }
    }

    private void bindColorLabels() {
        // With no labels the title line is hidden and the label layout is left as it was.
        if (gameDetail.getColorLabels().size() == 0) {
            View labelLine = scrollView.findViewById(R.id.color_label_title_line);
            labelLine.setVisibility(View.GONE);
            return;
        }

        List<ColorLabelTextView> labelViews = new ArrayList();
        for (Integer label : gameDetail.getColorLabels()) {
            FragmentActivity activity = getActivity();
            // Labels are skipped while the fragment is detached, so the list may end up empty and
            // the layout is then only cleared.
            if (activity == null) continue;
            ColorLabelTextView labelView = new ColorLabelTextView(activity, label, 1);
            labelView.setOnClickListener(new ColorLabelClickListener(this, labelView));
            labelViews.add(labelView);
        }
        // Sorted by each view's sort value; Collections.sort is stable, so equal values keep the
        // order from getColorLabels.
        Collections.sort(labelViews, new ColorLabelComparator(this));

        // Cleared first so binding again does not add labels twice.
        colorLabelLayout.removeAllViews();
        for (ColorLabelTextView view : labelViews) {
            colorLabelLayout.addView(view);
        }
    }

    private void bindPlaceholder() {
    }

    private void bindDeveloperGames() {
        // With no other games the whole developer section is hidden.
        if (gameDetail.getDeveloperOtherGames().size() == 0) {
            scrollView.findViewById(R.id.developer_section).setVisibility(View.GONE);
            return;
        }

        final LinearLayout developersList = (LinearLayout) scrollView.findViewById(R.id.developer_list);
        scrollView.findViewById(R.id.developer_section).setVisibility(View.VISIBLE);

        // Width 0 with weight 1 gives every cell in the row an equal share of its width.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        developersList.removeAllViews();
        for (DeveloperGame item : gameDetail.getDeveloperOtherGames()) {
            final Bundle itemInfo = new Bundle();
            itemInfo.putString("extra_gameid", item.getGameId());
            itemInfo.putString("extra_game_name", item.getGameName());
            itemInfo.putLong("extra_downloads", item.getGameDownloadCount());
            itemInfo.putString("extra_icon_url", item.getIconUrl());
            itemInfo.putString("develop_name", gameDetail.getDeveloper());
            DeveloperGamesItemLayout itemLayout = new DeveloperGamesItemLayout(
                    getActivity(), itemInfo);
            itemLayout.setLayoutParams(params);
            developersList.addView(itemLayout);
        }

        // Pads the row with empty weighted views up to four cells, so 2 games plus 2 blanks keep
        // each game at a quarter of the width; with four or more games no padding is added.
        for (int i = 0; i < (4 - gameDetail.getDeveloperOtherGames()
                .size()); i++) {
            View itemView = new View(getActivity());
            itemView.setLayoutParams(params);
            developersList.addView(itemView);
        }

        ((TextView) scrollView.findViewById(R.id.developer_more)).setOnClickListener(new DeveloperMoreClickListener(this));
    }

    /**
     * Only asks the adapter to rebind, since it reads URLs straight from gameDetail.
     */
    public void refreshScreenshots() {
        if (gameDetail.getScreenshotUrls().size() != 0) {
            screenshotAdapter.notifyDataSetChanged();
        }
    }


    // Builds gallery position data; visible screenshots carry their on-screen bounds.
    ArrayList collectPositions(List<String> screenshotUrls) {
        // Result index i matches screenshot URL i, whether or not that item is on screen.
        ArrayList result = new ArrayList(screenshotUrls.size());
        LongSparseArray positionMap = new LongSparseArray(screenshotUrls.size());

        // Only attached children have screen bounds; each is stored under its adapter position so
        // the loop below can match it by URL index.
        int childCount = screenshotList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = screenshotList.getChildAt(i);
            int position = screenshotList.getChildPosition(child);
            ScreenshotViewHolder holder = (ScreenshotViewHolder) screenshotList.getChildViewHolder(child);
            PositionData data = new PositionData();
            data.setImageUrl(screenshotUrls.get(position));
            captureLocation(holder.imageView, data);
            positionMap.put(position, data);
        }

        // Every URL gets an entry in order; off-screen ones carry only orientation and URL,
        // without bounds. With 6 URLs and items 0 to 2 visible, entries 0 to 2 have bounds and 3
        // to 5 do not.
        int count = screenshotUrls.size();
        int orientation = getResources().getConfiguration().orientation;
        for (int i = 0; i < count; i++) {
            PositionData data = (PositionData) positionMap.get(i);
            if (data == null) {
                data = new PositionData();
                data.setOrientation(orientation);
                data.setImageUrl(screenshotUrls.get(i));
            }
            result.add(data);
        }
        return result;
    }

    /**
     * Bounds are in screen coordinates: the top-left from getLocationOnScreen plus the view's
     * current size. A 300x200 view at (40, 500) gives left 40, top 500, right 340, bottom 700.
     */
    private void captureLocation(ImageView imageView, PositionData data) {
        int orientation = getResources().getConfiguration().orientation;
        int[] lct = new int[2];
        imageView.getLocationOnScreen(lct);
        data.setOrientation(orientation);
        final Rect bounds = new Rect();
        bounds.left = lct[0];
        bounds.top = lct[1];
        bounds.right = bounds.left + imageView.getWidth();
        bounds.bottom = bounds.top + imageView.getHeight();
        data.setBounds(bounds);
    }

    @Override
    public boolean isAtTop() {
        // Before onCreateView the scroll view is null, which counts as not at top.
        if (scrollView != null && scrollView.getScrollY() == 0) {
            return true;
        }
        return false;
    }
}
