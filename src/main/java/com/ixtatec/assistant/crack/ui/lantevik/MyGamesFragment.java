/*
 * Fragment that lists the user's games and switches its screen between a loading view, the list
 * and an error layout. onCreateView builds the list with an import footer and click listeners,
 * shows the loading view and starts two loaders, ids -1 and -2. InstalledGamesLoaderCallbacks
 * reads installedGames and calls showStateOf to switch to an error or empty state. The error
 * button's tag decides whether a click retries loader -2 or opens the market screen, and
 * visibility changes are reported to analytics and passed through statState.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevik.service.PluginUtils;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.lantevik.internal.GameEntry;
import com.ixtatec.assistant.crack.ui.market_new.GGMarketActivity;
import com.ixtatec.assistant.crack.util.TalkingDataUtils;
import com.ixtatec.assistant.crack.widgets.ListViewEx;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyGamesFragment extends Fragment implements View.OnClickListener {
  AppListAdapter adapter;
  private ListViewEx listView;
  private View importButton;

  private View errorLayout;
  private TextView statusText;
  private ImageView statusIcon;
  private Button actionButton;
  private View loadingView;

  /**
   * Value passed to DownloadTaskManager on each visibility change and each pause; the value each
   * call returns replaces it.
   */
  private int statState;

  /**
   * Codes for showState; they also serve as case labels there, which is allowed because they are
   * constant variables.
   */
  private final int stateNetworkError = 0;
  private final int stateLoadFailed = 1;
  private final int stateEmpty = 2;

  public static MyGamesFragment newInstance(Bundle args) {
    MyGamesFragment f = new MyGamesFragment();
    f.setArguments(args);
    return f;
  }


  public MyGamesFragment() {
    this.statState = 0;
  }

  // Entry points for the loader callbacks in this package.
  static void showStateOf(MyGamesFragment fragment, int state) {
    fragment.showState(state);
  }

  static void countSourcesOf(MyGamesFragment fragment, List gameList) {
    fragment.countSources(gameList);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // onPause passes the same 49, and the page start and end events use one label so each visible
    // period is paired.
    this.statState = DownloadTaskManager.trackVisibility(this.statState, isVisibleToUser, 49);
    if (isVisibleToUser) {
      TCAgent.onPageStart(getActivity(), "我的游戏页");
      TCAgent.onEvent(getActivity(), "我的游戏页");
    } else {
      TCAgent.onPageEnd(getActivity(), "我的游戏页");
    }
  }

  @Override
  public void onPause() {
    this.statState = DownloadTaskManager.trackPause(this.statState, 49);
    super.onPause();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the layout's root parameters are not applied; the container
    // argument is not used.
    View result = LayoutInflater.from(getActivity()).inflate(R.layout.my_games_fragment_layout, null);
    adapter = new AppListAdapter(this);
    listView = (ListViewEx) result.findViewById(R.id.my_games_fragment_list);
    View footer = LayoutInflater.from(getActivity()).inflate(R.layout.my_game_import_header, null);
    // The footer is added before setAdapter because ListView requires that order on older platform
    // releases.
    listView.getListView().addFooterView(footer);
    listView.setAdapter(adapter);

    footer.setOnClickListener(new ImportClickListener(this));
    listView.getListView().setOnItemClickListener(new ItemClickListener(this));
    listView.getListView().setOnItemLongClickListener(new ItemLongClickListener(this));

    errorLayout = result.findViewById(R.id.download_page_error_layout);
    importButton = result.findViewById(R.id.import_local_app_layout);
    statusText = (TextView) result.findViewById(R.id.download_page_fail_text);
    statusIcon = (ImageView) result.findViewById(R.id.download_page_fail_icon);
    actionButton = (Button) result.findViewById(R.id.download_page_fail_refresh_btn);
    loadingView = result.findViewById(R.id.cur_page_loading_layout);

    importButton.setOnClickListener(this);
    actionButton.setOnClickListener(this);

    // The loading view is shown before the loaders start so that their results can replace it.
    showLoading();
    // The callbacks are fields declared further down; field initializers run when the fragment is
    // constructed, so these objects already exist here.
    getLoaderManager().initLoader(-1, null, gameLoaderCallbacks);
    getLoaderManager().initLoader(-2, null, installedLoaderCallbacks);
    IntentFilter filter = new IntentFilter();
    filter.addAction("loader_state_changed");
    return result;
  }

  /**
   * InstalledGamesLoaderCallbacks checks this list for emptiness before it shows an error or empty
   * state.
   */
  List installedGames = new ArrayList();
  private final LoaderManager.LoaderCallbacks installedLoaderCallbacks = new InstalledGamesLoaderCallbacks(this);

  /**
   * Passed to ImportLocalAppsActivity through an ArrayList cast, so it has to stay an ArrayList.
   */
  List localGames = new ArrayList();
  Map sourceCounts = new HashMap();
  private Map packageIndex = new HashMap();
  private final LoaderManager.LoaderCallbacks gameLoaderCallbacks = new AppListLoaderCallbacks(this);

  final void showList() {
    this.listView.setVisibility(View.VISIBLE);
    this.errorLayout.setVisibility(View.GONE);
    this.loadingView.setVisibility(View.GONE);
  }

  private void showLoading() {
    this.listView.setVisibility(View.GONE);
    this.errorLayout.setVisibility(View.GONE);
    this.loadingView.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the list and the loading view, then fills the error layout for the given code; an
   * unknown code shows the layout with its earlier texts and tag.
   */
  private void showState(int state) {
    this.listView.setVisibility(View.GONE);
    this.errorLayout.setVisibility(View.VISIBLE);
    this.loadingView.setVisibility(View.GONE);

    switch (state) {
      case stateNetworkError:
        statusText.setText(getString(R.string.network_error));
        statusIcon.setImageResource(R.drawable.exception_networkerror);
        actionButton.setText(getString(R.string.retry));
        // Tag 1 makes onClick restart loader -2 and show the loading view; tag 2, set only for the
        // empty state, opens the market screen.
        actionButton.setTag(1);
        break;
      case stateLoadFailed:
        statusText.setText(getString(R.string.load_game_failed));
        statusIcon.setImageResource(R.drawable.exception_networkerror);
        actionButton.setText(getString(R.string.retry));
        actionButton.setTag(1);
        break;
      case stateEmpty:
        statusText.setText(getString(R.string.empty_game_entry));
        statusIcon.setImageResource(R.drawable.exception_nocollect);
        actionButton.setText(getString(R.string.new_downloads));
        actionButton.setTag(2);
        break;
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.download_page_fail_refresh_btn:
        switch ((Integer) view.getTag()) {
          case 1:
            getLoaderManager().restartLoader(-2, null, this.installedLoaderCallbacks);
            showLoading();
            break;
          case 2:
            Intent intent = new Intent(getActivity(), GGMarketActivity.class);
            intent.putExtra("extra_come_from", 6);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // setFlags replaces any earlier flags, and the two addFlags calls add to it, so all
            // three flags end up set together with extra_come_from 6.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            break;
        }
        break;
      case R.id.import_local_app_layout:
        ImportLocalAppsActivity.start(getActivity(), (ArrayList) localGames);
        break;
      case R.id.open_game_button:
        GameEntry entry = (GameEntry) view.getTag();
        String pa = entry.gameId;
        // The page id is fixed and pa is the game id, or "custom" when the id is null or empty; an
        // empty id gives /view/v1/page?id=5007&pa=custom.
        String openIntentUri = String.format("/view/v1/page?id=5007&pa=%s", TextUtils.isEmpty(entry.gameId) ? "custom" : pa);
        PageRouter.route(getActivity(), openIntentUri);
        Map item = TalkingDataUtils.getTDDataMap(entry.label, entry.gameId, entry.packageInfo.packageName);
        TCAgent.onEvent(getActivity(), "我的游戏页列表点击打开", "打开游戏", item);
        // Routing and the analytics event run before the game itself is launched by its package
        // name.
        PluginUtils.startDummyActivity(getActivity(), entry.packageInfo.packageName);
        break;
      case R.id.game_download_button:
        openGameDetail((GameEntry) view.getTag());
        break;
    }
  }

  /**
   * Passes the package name, the entry's versionName under the apk id key and the label to
   * GameResourceActivity.
   */
  private void openGameDetail(GameEntry gameItem) {

    Intent intent = new Intent(getActivity(), GameResourceActivity.class);
    intent.putExtra("extra_pkgname", gameItem.packageInfo.packageName);
    intent.putExtra("extra_apkid", gameItem.versionName);
    intent.putExtra("extra_game_name", gameItem.label);
    startActivity(intent);
  }

  /**
   * Rebuilds sourceCounts from scratch, keyed by game id; a null or empty list leaves it empty.
   * The first entry for an id stores 1 if its summary equals "本地导入" and 0 otherwise, and each
   * later entry with the same id adds 1. For example, an entry with that summary followed by two
   * others with the same id gives 3.
   */
  private void countSources(List gameList) {
    sourceCounts.clear();
    if (gameList == null || gameList.size() <= 0) {
      return;
    }
    Iterator iterator = gameList.iterator();
    while (iterator.hasNext()) {
      GameEntry next = (GameEntry) iterator.next();
      if (sourceCounts.get(next.gameId) == null) {
        if ("本地导入".equals(next.summary)) {
          sourceCounts.put(next.gameId, 1);
        } else {
          sourceCounts.put(next.gameId, 0);
        }
      } else {
        int oldCount = (Integer) sourceCounts.get(next.gameId);
        sourceCounts.put(next.gameId, oldCount + 1);
      }
    }
  }

  /**
   * Maps each entry's package name to its position; when two entries share a package name, the
   * later position wins.
   */
  final void indexPackages(List entries) {
    packageIndex.clear();
    if (entries == null || entries.size() <= 0) {
      return;
    }

    for (int i = 0; i < entries.size(); i++) {
      packageIndex.put(((GameEntry) entries.get(i)).packageInfo.packageName, i);
    }
  }
}
