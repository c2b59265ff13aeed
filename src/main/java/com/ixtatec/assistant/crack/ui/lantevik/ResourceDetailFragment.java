/*
 * Shows one resource's detail page. onCreateView reads the ResourceItem and game package name from
 * the activity's intent, starts loader 1 to fetch the download status, and binds name, size, date,
 * votes and description. The bottom action is driven by the integer actionState:
 * computeActionState derives it from item flags and downloadStatus, applyActionState maps it onto
 * the action button and progress bar, and onClick acts on it for the download button. Likes and
 * dislikes are stored per resource id in the "config" preferences, adjusted locally and sent to
 * the server as deltas. A broadcast receiver, registered from onAttach to onDetach, sets
 * actionState when a plugin is enabled or disabled.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lantevik.service.LanteVikService;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.provider.resource.ResourceStore;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.request.RequestManager;
import com.ixtatec.assistant.crack.ui.market.download.DownloadHelper;
import com.tendcloud.tenddata.TCAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class ResourceDetailFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = ResourceDetailFragment.class.getSimpleName();

    // content view
    private View rootView;
    private TextView nameView;
    private TextView sizeView;
    private TextView downloadCountView;
    private TextView versionView;
    private TextView dateView;
    /**
     * Package-private, like dislikeButton and both feedback views, because
     * ButtonToggleAnimationListener and the hide runnables reach them directly.
     */
    View likeButton;
    private ImageView likeIcon;
    private TextView likeCountView;
    TextView likeFeedbackView;
    View dislikeButton;
    private ImageView dislikeIcon;
    private TextView dislikeCountView;
    TextView dislikeFeedbackView;
    // content view
    private TextView descriptionView;
    // bottom layout.
    private Button actionButton;
    private ProgressBar progressBar;
    private View progressContainer;

    /**
     * One animation instance is shared by both feedback views; its listener disables both vote
     * buttons for as long as it runs.
     */
    private Animation feedbackAnimation;
    // data
    ResourceItem resourceItem;
    /**
     * Game package from the intent's extra_pkgname; when it is null, computeActionState settles on
     * state 3 before checking anything else.
     */
    private String packageName;
    /**
     * Displayed vote totals, seeded from the item's detail and then changed locally on each vote
     * without waiting for a server reply.
     */
    private int likeCount;
    private int dislikeCount;
    // state code of the bottom action; applyActionState() shows how each value is displayed
    int actionState = 12;
    /**
     * Latest status from ResourceStatusLoaderCallbacks. It stays null until a download record is
     * found and goes back to null when the loader resets. States 8, 9 and 11 read its fields.
     */
    DownloadStatus downloadStatus;

    private BroadcastReceiver pluginReceiver;
    private final LoaderManager.LoaderCallbacks loaderCallbacks;

    /**
     * Both helpers are built in the constructor, so the receiver exists before onAttach registers
     * it and the callbacks exist before onCreateView starts the loader.
     */
    public ResourceDetailFragment() {
        loaderCallbacks = new ResourceStatusLoaderCallbacks(this);
        pluginReceiver = new PluginStateReceiver(this);
    }

    public static ResourceDetailFragment newInstance() {
        return new ResourceDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout_* attributes are not resolved
        // against container.
        rootView = inflater.inflate(R.layout.fragment_lantevik_detail_sub1, null);
        nameView = (TextView) rootView.findViewById(R.id.name);
        sizeView = (TextView) rootView.findViewById(R.id.size);
        downloadCountView = (TextView) rootView.findViewById(R.id.detail_download_count);
        versionView = (TextView) rootView.findViewById(R.id.version);
        dateView = (TextView) rootView.findViewById(R.id.update_date);
        likeButton = rootView.findViewById(R.id.like_button);
        likeButton.setOnClickListener(this);
        likeIcon = (ImageView) rootView.findViewById(R.id.like_icon);
        likeCountView = (TextView) rootView.findViewById(R.id.like_count);
        likeFeedbackView = (TextView) rootView.findViewById(R.id.like_feedback);
        dislikeButton = rootView.findViewById(R.id.dislike_button);
        dislikeButton.setOnClickListener(this);
        dislikeIcon = (ImageView) rootView.findViewById(R.id.dislike_icon);
        dislikeCountView = (TextView) rootView.findViewById(R.id.dislike_count);
        dislikeFeedbackView = (TextView) rootView.findViewById(R.id.dislike_feedback);
        descriptionView = (TextView) rootView.findViewById(R.id.description);
        progressContainer = rootView.findViewById(R.id.progress_container);
        actionButton = (Button) rootView.findViewById(R.id.download_btn);
        actionButton.setOnClickListener(this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.download_progressbar);

        // Loaded once per view creation and reused by every later vote click.
        feedbackAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.list_add_to_bottom);
        feedbackAnimation.setAnimationListener(new ButtonToggleAnimationListener(this));

        // The activity's showLoading runs before any data is bound; applyActionState later decides
        // whether hideLoading follows.
        showLoading();

        // Get data.
        resourceItem = getActivity().getIntent().getParcelableExtra("extra_resource");
        packageName = getActivity().getIntent().getStringExtra("extra_pkgname");

        // resourceItem has to be assigned before this call, because the callbacks' onCreateLoader
        // reads its detail id to build the ResourceStatusLoader. onDestroy destroys loader id 1
        // again.
        getLoaderManager().initLoader(1, null, loaderCallbacks);

        // bindData runs at once with no download status yet; when the loader delivers one,
        // updateState recomputes the action and redraws it.
        bindData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops loader 1 so it stops delivering results to this fragment.
        getLoaderManager().destroyLoader(1);
    }

    /**
     * Reads the saved vote from the private "config" preferences, keyed by the id as a decimal
     * string. It is 0 when absent, and onClick writes 1 after a like and 2 after a dislike.
     */
    private int getVoteState(long rid) {
        SharedPreferences config = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        return config.getInt(Long.toString(rid), 0);
    }

    private void saveVoteState(long rid, int state) {
        // commit writes to storage synchronously on the calling thread.
        getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt(Long.toString(rid), state).commit();
    }

    private void bindData() {
        likeCount = resourceItem.getDetail().getLikeCount();
        dislikeCount = resourceItem.getDetail().getDislikeCount();

        // If the user's saved vote exists but the server total is still 0, the matching count is
        // raised to 1 so the user's own vote is visible. Example: likeCount 0 with saved state 1
        // displays 1, while likeCount 7 stays 7.
        switch (getVoteState(resourceItem.getDetail().getId())) {
            case 1:
                likeCount = likeCount > 0 ? likeCount : 1;
                break;
            case 2:
                dislikeCount = dislikeCount > 0 ? dislikeCount : 1;
                break;
        }

        updateState();

        nameView.setText(resourceItem.getDetail().getName());
        // formatShortFileSize renders the byte count in a short unit form, such as KB or MB, for
        // the current locale.
        sizeView.setText(Formatter.formatShortFileSize(getActivity(), resourceItem.getDetail().getSize()));
        downloadCountView.setText(resourceItem.getDetail().getDownloadCount() + "");
        versionView.setText(resourceItem.getDetail().getVersion());
        dateView.setText(formatDate(resourceItem.getDetail().getUpdateTime()));
        updateVoteViews();
        descriptionView.setText(resourceItem.getDetail().getDescription());
    }

    /**
     * Update action state and apply the computed state.
     */
    final void updateState() {
        // Compute then apply; PluginStateReceiver skips the compute step and applies a state it
        // assigns directly.
        computeActionState();
        applyActionState();
    }

    /**
     * Picks the state by priority. A null packageName or a selected item gives 3, and flag bit 1
     * gives 12. An item with status bits gives 4, 3, 6 or 5 from its update, ignored and favorite
     * checks. A remaining non-ignored item maps download status 2, 8, 4 or 16 to 8, 13, 9 or 11,
     * and any other status, or none, to 7. An ignored item with none of the earlier flags keeps
     * its previous actionState. Example: no flags, not ignored, status 4 gives 9.
     */
    private void computeActionState() {
        if (packageName == null) {
            actionState = 3;
        } else if (resourceItem.isSelected()) {
            actionState = 3;
        } else if (resourceItem.isFlagBit1Set()) {
            actionState = 12;
        } else if (resourceItem.hasStatusBits()) {
            if (resourceItem.hasUpdate()) {
                actionState = 4;
            } else if (resourceItem.isIgnored()) {
                actionState = 3;
            } else if (resourceItem.isFavorite()) {
                actionState = 6;
            } else {
                actionState = 5;
            }
        } else if (!resourceItem.isIgnored()) {
            if (null != downloadStatus) {
                if (downloadStatus.status == 2) {
                    actionState = 8;
                } else if (downloadStatus.status == 8) {
                    actionState = 13;
                } else if (downloadStatus.status == 4) {
                    actionState = 9;
                } else if (downloadStatus.status == 16) {
                    actionState = 11;
                } else {
                    actionState = 7;
                }
            } else {
                actionState = 7;
            }
        }
    }

    /**
     * Redraws the bottom area for the current actionState; a value with no case below, such as 0,
     * leaves every view as it was.
     */
    final void applyActionState() {
        switch (actionState) {
            // States 3, 10, 12 and 13 call showLoading and hide the progress container; 13 is
            // reached from download status 8.
            case 3:
            case 10:
            case 12:
            case 13:
                showLoading();
                progressContainer.setVisibility(View.GONE);
                break;
            // States 5 and 6, set for installed items or by PluginStateReceiver, call hideLoading
            // without changing the button label.
            case 5:
            case 6:
                hideLoading();
                progressContainer.setVisibility(View.GONE);
                break;
            // States 7 and 4 show the progress container with the download or upgrade label and
            // swap the bar's drawables; 7 calls showLoading, 4 calls hideLoading.
            case 7:
                showLoading();
                progressContainer.setVisibility(View.VISIBLE);
                actionButton.setText("下载辅助");
                progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.g_download_loading_bg));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.g_download_loading_bg));
                break;
            case 4:
                hideLoading();
                progressContainer.setVisibility(View.VISIBLE);
                actionButton.setText("升级");
                progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.g_download_update_bar));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.g_download_update_bar));
                break;
            case 8: {
                showLoading();
                progressContainer.setVisibility(View.VISIBLE);
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25. Because the division is in
                // double, a totalSize of 0 yields NaN or infinity instead of an
                // ArithmeticException, and the int cast turns these into 0 or Integer.MAX_VALUE.
                int progress = (int) ((double) downloadStatus.bytesSoFar / downloadStatus.totalSize * 100.0);
                actionButton.setText("暂停");
                actionButton.setBackgroundResource(android.R.color.transparent);
                actionButton.setTextAppearance(getActivity(), R.style.g_white_60_12sp_text);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                break;
            }
            case 9: {
                showLoading();
                progressContainer.setVisibility(View.VISIBLE);
                actionButton.setText("继续");
                // Same percentage formula as state 8, so the bar keeps the position reached when
                // the download paused.
                int progress = (int) ((double) downloadStatus.bytesSoFar / downloadStatus.totalSize * 100.0);
                actionButton.setBackgroundResource(android.R.color.transparent);
                actionButton.setTextAppearance(getActivity(), R.style.g_white_60_12sp_text);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                break;
            }
            case 11:
                showLoading();
                progressContainer.setVisibility(View.VISIBLE);
                actionButton.setText("重试");
                actionButton.setBackgroundResource(R.drawable.g_download_update_info_bg);
                break;
        }
    }

    private void updateVoteViews() {
        // Counts are written first, then the icons and text styles follow the saved vote: 1
        // highlights like, 2 highlights dislike, 0 highlights neither, and any other saved value
        // keeps the previous styles.
        likeCountView.setText(likeCount + "");
        dislikeCountView.setText(dislikeCount + "");
        switch (getVoteState(resourceItem.getDetail().getId())) {
            case 0:
                likeCountView.setTextAppearance(getActivity(), R.style.g_white_60_16sp_text);
                dislikeCountView.setTextAppearance(getActivity(), R.style.g_white_60_16sp_text);
                likeIcon.setImageResource(R.drawable.ic_lantevik_detail_like_unselected);
                dislikeIcon.setImageResource(R.drawable.ic_lantevik_detail_dislike_unselected);
                break;
            case 1:
                likeCountView.setTextAppearance(getActivity(), R.style.g_white_16sp_text);
                dislikeCountView.setTextAppearance(getActivity(), R.style.g_white_60_16sp_text);
                likeIcon.setImageResource(R.drawable.ic_lantevik_detail_like_selected);

                dislikeIcon.setImageResource(R.drawable.ic_lantevik_detail_dislike_unselected);
                break;
            case 2:
                likeCountView.setTextAppearance(getActivity(), R.style.g_white_60_16sp_text);
                dislikeCountView.setTextAppearance(getActivity(), R.style.g_white_16sp_text);
                likeIcon.setImageResource(R.drawable.ic_lantevik_detail_like_unselected);
                dislikeIcon.setImageResource(R.drawable.ic_lantevik_detail_dislike_selected);
                break;
        }
    }

    private void sendVoteRequest(int likeDelta, int dislikeDelta) {
        // The server receives deltas rather than totals, together with the detail's tid and id.
        // The request is skipped while RequestManager.isRunning reports it, and it is sent with no
        // result callback.
        Request request = RequestFactory.createVoteRequest();
        request.addParam("tid", resourceItem.getDetail().getTid());
        request.addParam("addLikeCnt", likeDelta);
        request.addParam("addDisLikeCnt", dislikeDelta);
        request.addParam("rid", resourceItem.getDetail().getId());
        if (!RequestManager.getInstance().isRunning(request)) {
            RequestManager.getInstance().send(request, null);
        }
    }

    /**
     * Acts only when hosted by ResourceDetailActivity; under any other activity both helpers do
     * nothing.
     */
    private void hideLoading() {
        if (getActivity() instanceof ResourceDetailActivity) {
            ((ResourceDetailActivity) getActivity()).hideLoading();
        }
    }

    private void showLoading() {
        if (getActivity() instanceof ResourceDetailActivity) {
            ((ResourceDetailActivity) getActivity()).showLoading();
        }
    }

    /**
     * java.sql.Date takes epoch milliseconds, and the pattern formats year-month-day in the
     * device's default time zone. SimpleDateFormat is not thread-safe, and a new one is created
     * for each call.
     */
    private String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // The resource id serves both as the download file name and as the key of the saved vote.
        long rid = resourceItem.getDetail().getId();
        switch (v.getId()) {
            case R.id.download_btn:
                String downpath = resourceItem.getDetail().getDownloadUrl();
                String filename = String.valueOf(rid);
                // Only states 4, 5, 7, 8, 9 and 11 act on a tap; any other state goes straight to
                // the recompute below.
                switch (actionState) {
                    case 4:
                    case 7:
                        // An empty download URL ends the click with a toast and returns before
                        // computeActionState runs.
                        if ("".equals(downpath)) {
                            Toast.makeText(getActivity(), "辅助不兼容" + downpath, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // After the download is queued, flag bit 6 is set and persisted, and
                        // actionState moves to 8 until the recompute below.
                        DownloadHelper.downloadResourceIfAbsent(downpath, resourceItem.getDetailLabel(), filename);
                        resourceItem.setFlagBit6(true);
                        resourceItem.saveFlag(getActivity());
                        actionState = 8;
                        break;
                    case 5:
                        // The plugin is enabled only when the service state is 2 or ResourceStore
                        // reports the assist ready for packageName; on success the activity
                        // finishes right after the toast.
                        if (LanteVikService.getInstance().getState() == 2
                                ||
                                ResourceStore.isAssistReady(getActivity(), packageName)) {
                            ResourceStore.togglePlugin(getActivity(), packageName, resourceItem.getPackageName(), true);
                            StringBuilder sb = new StringBuilder();
                            // The quoted name's suffix depends on the detail type: type 1 uses the
                            // assist word and any other type uses the save word.
                            sb.append("\"").append(resourceItem.getDetail().getDisplayName()).append(resourceItem.getDetail().getType() == 1 ? "辅助\"" : "存档\"").append("已使用");
                            Toast.makeText(getActivity(), sb, Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                            actionState = 6;
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.g_install_lantevik_first), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 8: {
                        // Queries the status afresh rather than trusting downloadStatus, and
                        // pauses only a pending (1) or downloading (2) entry.
                        int status = DownloadHelper.queryDownloadStatus(downloadStatus.downloadId);
                        boolean isPending = status == 1;
                        boolean isDownloading = status == 2;
                        if (isDownloading || isPending) {
                            DownloadHelper.getDownloadManager().pauseDownload(downloadStatus.downloadId);
                        }
                        break;
                    }
                    case 9:
                        // Resumes only when the fresh status is 4.
                        if (DownloadHelper.queryDownloadStatus(downloadStatus.downloadId) == 4) {
                            DownloadHelper.getDownloadManager().resumeDownload(downloadStatus.downloadId);
                        }
                        break;
                    case 11: {
                        // Restarts only a finished (8) or failed (16) download.
                        int status = DownloadHelper.queryDownloadStatus(downloadStatus.downloadId);
                        boolean finished = status == 8;
                        boolean failed = status == 16;
                        if (finished || failed) {
                            DownloadHelper.getDownloadManager().restartDownload(downloadStatus.downloadId);
                        }
                        break;
                    }
                }
                // Recomputes actionState from the item and the last downloadStatus, replacing the
                // value set in the switch in most branches. It does not call applyActionState, so
                // the views change only when updateState or applyActionState runs next.
                computeActionState();
                break;
            case R.id.like_button: {
                // Tapping like again withdraws it: saved state 1 returns to 0 and sends (-1, 0).
                // Otherwise a like is recorded, and a previous dislike is swapped in one request
                // (1, -1). Example: likes 4, dislikes 2 and saved 2 become likes 5, dislikes 1 and
                // saved 1.
                int voteState = getVoteState(rid);
                if (voteState == 1) {
                    saveVoteState(rid, 0);
                    likeCount--;
                    sendVoteRequest(-1, 0);
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("资源名称", resourceItem.getPackageName());
                    map.put("ResId", String.valueOf(resourceItem.getDetail().getId()));
                    TCAgent.onEvent(getActivity(), "资源详情页赞", "详情页", map);
                    if (voteState == 2) {
                        dislikeCount--;
                        sendVoteRequest(1, -1);
                    } else {
                        sendVoteRequest(1, 0);
                    }
                    likeCount++;
                    saveVoteState(rid, 1);
                    // The feedback text is shown and animated, then hidden by
                    // HideLikeFeedbackRunnable after 500 ms on a Handler bound to the current
                    // thread's looper.
                    likeFeedbackView.setVisibility(View.VISIBLE);
                    likeFeedbackView.startAnimation(feedbackAnimation);
                    new Handler().postDelayed(new HideLikeFeedbackRunnable(this), 500);
                }
                updateVoteViews();
                break;
            }
            case R.id.dislike_button: {
                // Mirrors the like branch with the roles swapped: saved 2 withdraws with (0, -1);
                // otherwise a prior like is swapped via (-1, 1) and the saved state becomes 2.
                int voteState = getVoteState(rid);
                if (voteState == 2) {
                    saveVoteState(rid, 0);
                    dislikeCount--;
                    sendVoteRequest(0, -1);
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("资源名称", resourceItem.getPackageName());
                    map.put("ResId", String.valueOf(resourceItem.getDetail().getId()));
                    TCAgent.onEvent(getActivity(), "资源详情页踩", "详情页", map);
                    if (voteState == 1) {
                        likeCount--;
                        sendVoteRequest(-1, 1);
                    } else {
                        sendVoteRequest(0, 1);
                    }
                    dislikeCount++;
                    saveVoteState(rid, 2);
                    dislikeFeedbackView.setVisibility(View.VISIBLE);
                    dislikeFeedbackView.startAnimation(feedbackAnimation);
                    new Handler().postDelayed(new HideDislikeFeedbackRunnable(this), 500);
                }
                updateVoteViews();
                break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This registration pairs with unregisterReceiver in onDetach; unregistering a receiver
        // that is not registered throws IllegalArgumentException, so the two calls must stay
        // balanced.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lantevik.plugin.enabled");
        getActivity().registerReceiver(pluginReceiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(pluginReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TCAgent.onPageStart(getActivity(), "资源详情页详情页面");
            TCAgent.onEvent(getActivity(), "资源详情页详情页面");
        } else {
            TCAgent.onPageEnd(getActivity(), "资源详情页详情页面");
        }
    }
}
