/*
 * Shows a game's description tab: a horizontal screenshot gallery, an HTML or plain-text
 * description in a WebView, and up to four other games from the same developer. onCreateView
 * parses the DetailedRecord from the activity intent's "extra_blob" and finishes the activity on
 * failure; otherwise it starts the developer-games loader and fills the gallery and description.
 * GalleryAdapter reads imageUrls by position, and GalleryClickListener calls buildPositionData to
 * capture thumbnail screen bounds before opening the full gallery. DeveloperGamesLoaderCallbacks
 * reads forecast and calls back into showDeveloperGames with the result.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DetailedRecord;
import com.ixtatec.assistant.crack.ItemEntry;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.ui.market.gallery.PositionData;
import com.ixtatec.assistant.crack.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class DescriptionFragment extends Fragment implements Scrollable {
    private WebView webView;
    private ScrollView scrollView;
    private RecyclerView galleryView;

    private GalleryAdapter galleryAdapter;

    private Bundle arguments;
    private boolean ready = true;

    /**
     * Shared with GalleryAdapter, which reads its size and entries by position; it starts empty,
     * so the gallery has no items before updateImages.
     */
    List imageUrls = new ArrayList();

    /**
     * Stays null when parsing fails, and both the loader start and setupContent are skipped in
     * that case.
     */
    DetailedRecord forecast;

    private final LoaderManager.LoaderCallbacks developerLoaderCallbacks =
            new DeveloperGamesLoaderCallbacks(this);


    public static DescriptionFragment newInstance(Bundle b) {
        DescriptionFragment f = new DescriptionFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {


        // Kept for loadDescription and cleared in onDestroy; when it is null, the description
        // falls back to the escaped summary.
        arguments = getArguments();

        // The ScrollView is the root view itself, and isAtTop reads its scroll offset.
        scrollView = (ScrollView) inflater.inflate(R.layout.fragment_game_detail_description, null);

        galleryView = (RecyclerView) scrollView.findViewById(R.id.image_gallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryView.setLayoutManager(layoutManager);
        galleryAdapter = new GalleryAdapter(this, getActivity());
        galleryView.setAdapter(galleryAdapter);
        scrollView.findViewById(R.id.progress_bar).setVisibility(View.GONE);


        webView = (WebView) scrollView.findViewById(R.id.desc_webview);

        UIHelper.initWebview(webView);

        try {
            // A missing extra gives a null byte array, and any parse exception is caught below,
            // which finishes the activity.
            forecast = DetailedRecord.parseFrom(getActivity().getIntent().getByteArrayExtra("extra_blob"));

            if (forecast == null) {
                getActivity().finish();
            } else {
                // The developer-games loader reads forecast in onCreateLoader, so it is started
                // only once forecast is set, and restarted so that a new game's forecast is read.
                getLoaderManager().restartLoader(0, null, developerLoaderCallbacks);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().finish();
        }
        // After finish() the method still returns the view, so this guard keeps setupContent from
        // touching a null forecast.
        if (forecast != null) {
            setupContent();
        }
        return scrollView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        arguments = null;
    }

    private void setupContent() {
        updateImages();
        loadDescription();
    }


    private void loadDescription() {
        String htmlString = "";

        // The summary is HTML-escaped and each line break becomes <br>, e.g. "a<b\nc" becomes
        // "a&lt;b<br>c" inside a zero-margin body; "\r\n" counts as one break because it is tried
        // first.
        if (arguments == null) {

            htmlString = "<body style='margin:0;padding:0;'>" + TextUtils.htmlEncode(forecast.getSummary()).replaceAll("(\r\n|\r|\n|\n\r)", "<br>") + "</body>";

        } else if (arguments.getBoolean("extra_has_html_desc")) {

            // The extra_desc string is loaded unchanged, without escaping.
            htmlString = arguments.getString("extra_desc");

        } else {
            htmlString = "<body style='margin:0;padding:0;'>" + TextUtils.htmlEncode(forecast.getSummary()).replaceAll("(\r\n|\r|\n|\n\r)", "<br>") + "</body>";
        }

        webView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", "");
    }


    public void updateImages() {
        // Replaces the list reference, then notifies the adapter so it rebinds with the new count
        // and entries.
        imageUrls = forecast.getNoteList();
        galleryAdapter.notifyDataSetChanged();
    }

    // Visible thumbnails carry their on-screen bounds; the others only orientation and url.
    ArrayList buildPositionData(List urls) {
        ArrayList result;
        result = new ArrayList(urls.size());
        LongSparseArray<PositionData> pdList = new LongSparseArray<PositionData>(urls.size());
        // Only attached children are walked; getChildPosition maps each one to its adapter index,
        // which keys pdList so the second loop can look entries up by index.
        int visibleChildCount = galleryView.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View child = galleryView.getChildAt(i);
            int position = galleryView.getChildPosition(child);
            GalleryViewHolder holder = (GalleryViewHolder) galleryView.getChildViewHolder(child);
            PositionData positionData = new PositionData();
            positionData.setImageUrl((String) urls.get(position));
            fillPositionData(holder.imageView, positionData);
            pdList.put(position, positionData);
        }

        int size = urls.size();
        int orientation = getResources().getConfiguration().orientation;
        // Example: with 5 urls and thumbnails 1 and 2 on screen, entries 1 and 2 carry bounds and
        // entries 0, 3 and 4 do not; the result always has urls.size() entries in url order.
        for (int i = 0; i < size; i++) {
            PositionData pd = pdList.get(i);
            if (null == pd) {
                pd = new PositionData();
                pd.setOrientation(orientation);
                pd.setImageUrl((String) urls.get(i));
            }
            result.add(pd);
        }

        return result;
    }

    private void fillPositionData(ImageView view, PositionData positionData) {
        int orientation = getResources().getConfiguration().orientation;
        // getLocationOnScreen fills the top-left corner in screen coordinates; right and bottom
        // add the view's current width and height.
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        positionData.setOrientation(orientation);
        Rect bounds = new Rect();
        bounds.left = locations[0];
        bounds.top = locations[1];
        bounds.right = bounds.left + view.getWidth();
        bounds.bottom = bounds.top + view.getHeight();
        positionData.setBounds(bounds);
    }

    final void showDeveloperGames(List list) {
        // An empty list returns before sv_more_games is made visible.
        if (list.size() == 0) {
            return;
        }
        ///////////////////////////开发商更多游戏
        LinearLayout moreGamesRoot = (LinearLayout) scrollView.findViewById(R.id.components_layout);
        scrollView.findViewById(R.id.sv_more_games).setVisibility(View.VISIBLE);

        // All cells share one params instance with zero width and weight 1, so the four cells
        // split the row width equally.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1;
        DeveloperGamesItemLayout item;
        View view;
        int forNum = 0;
        // At most the first four games are shown, e.g. a list of 6 gives forNum 4 and a list of 2
        // gives 2.
        if(list.size() >= 4){
            forNum = 4;
        }else{
            forNum = list.size();
        }

        for (int i = 0; i < forNum; ++i) {
            // Each cell receives its game id, name, download count and icon URL through a Bundle
            // handed to DeveloperGamesItemLayout.
            Bundle b = new Bundle();
            ItemEntry item2 = (ItemEntry) list.get(i);
            b.putString("extra_gameid", item2.getGameInfo().getGameId());
            b.putString("extra_game_name", item2.getGameInfo().getGameName());
            b.putLong("extra_downloads", item2.getGameInfo().getDownloads());
            b.putString("extra_icon_url", item2.getGameInfo().getIconUrl());
            item = new DeveloperGamesItemLayout(getActivity(), b);
            item.setLayoutParams(itemParams);
            // Nothing is removed from components_layout first, so each call appends another four
            // cells.
            moreGamesRoot.addView(item);
        }
        // Pad the row to four columns with empty views
        for (int i = 0; i < 4 - forNum; ++i) {
            view = new View(getActivity());
            view.setLayoutParams(itemParams);
            moreGamesRoot.addView(view);
        }

        TextView otherGames = (TextView) scrollView.findViewById(R.id.tv_other_games);
        otherGames.setOnClickListener(new OtherGamesClickListener(this));
    }

    @Override
    public boolean isAtTop() {
        // False before onCreateView has set scrollView; otherwise true only at zero vertical
        // scroll.
        return scrollView != null && scrollView.getScrollY() == 0;
    }

    Request buildDeveloperRequest(String developer) {
        // DeveloperGamesLoaderCallbacks passes forecast.getReason() as the developer value sent
        // under EXTRA_DEVELOPER.
        Request r = RequestFactory.createDeveloperGamesRequest();
        r.addParam("EXTRA_DEVELOPER", developer);
        return r;
    }
}
