/*
 * Shows one game's detail page: a header with icon, name, version, developer and this device's
 * compatibility, a tabbed pager inside a PullLayout, and a download button that reflects install
 * and download state. onCreate stacks the content, loading and error views in one FrameLayout and
 * then passes the launch intent to onNewIntent, which reads the game id and restarts two loaders
 * whose callbacks hold a reference to this activity. prepareDetailIntent, showErrorState and
 * showCompatibility are not called inside this class, so loaded results reach the screen only when
 * other code calls them. The download button's tag, set by updateDownloadButton, is the action
 * code that onClick later acts on.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantevik.service.PluginUtils;
import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.entity.GameCompatibility;
import com.ixtatec.assistant.crack.entity.GameDetail;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.crack.ui.browser.PageLocation;
import com.ixtatec.assistant.crack.ui.market.download.DownloadDispatcher;
import com.ixtatec.assistant.crack.ui.market.download.DownloadRepository;
import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;
import com.ixtatec.assistant.crack.util.DeviceUtils;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.util.NetworkUtils;
import com.ixtatec.assistant.crack.util.PackageUtils;
import com.ixtatec.assistant.crack.util.UtilLog;
import com.ixtatec.assistant.crack.widgets.LoadingView;
import com.astuetz.PagerSlidingTabStrip;
import com.ixtatec.assistant.plugin.GameDownloadInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One click handler serves both the download button and the developer name in the header; onClick
 * tells them apart by view identity and by id.
 */
public class LabelDetailsActivity extends BaseActionBarActivity implements
		OnClickListener {
	/**
	 * Starts GONE so the loading view shows first; bindGameDetail makes it visible and
	 * showErrorState hides it again.
	 */
	private View contentView;

	/**
	 * Made visible again on every new intent and hidden by either prepareDetailIntent or
	 * showErrorState.
	 */
	View loadingView;

	private View errorView;

	/**
	 * Index of the tab to open first; setupViewPager reads it and uses 0 when it is absent.
	 */
	public static final String EXTRA_POSITION = "extra_position";
	/**
	 * The game id is required: onNewIntent finishes the activity when it is missing or empty, and
	 * it is passed to the JSON loader in its args bundle.
	 */
	static final String EXTRA_GAMEID = "extra_gameid";

	/**
	 * Its tag holds the action code written by updateDownloadButton and read back by onClick.
	 */
	FrameLayout downloadButton;
	private ProgressBar progressBar;
	private TextView downloadStatusView;
	private FrameLayout rootLayout;
	LinearLayout detailInfoLayout;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	/**
	 * Three tab titles, while tabTitleIds below has two and omits the assist tab.
	 */
	static final int[] tabTitleIdsCompat = { R.string.detail_tab_detail, R.string.detail_tab_assist,
			R.string.detail_tab_forum };
	static final int[] tabTitleIds = { R.string.detail_tab_detail, R.string.detail_tab_forum };
	/**
	 * Both loader ids are destroyed and initialised again on each new intent, so they must stay
	 * distinct.
	 */
	static final int GAME_DETAIL_LOADER = 1;
	static final int GAME_DETAIL_JSON_LOADER = 0;

	/**
	 * Static fields, so they are shared by every instance; each onCreate overwrites them with the
	 * current address and network type.
	 */
	static String localIp;
	static int networkType;

	static long requestStartTime;
	static long requestEndTime;
	private PullLayout pullLayout;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private DetailPagerAdapter pagerAdapter;

	/**
	 * Null means there is no download task; updateDownloadButton then shows the plain download
	 * state.
	 */
	DownloadTaskInfo downloadTask;
	/**
	 * Passed to DownloadRepository.startDownload when the button tag is 0.
	 */
	GameDownloadInfo downloadInfo;
	// header
	private ImageView iconView;
	private TextView nameView;
	private TextView versionView;
	private TextView developerView;
	private TextView updateTimeView;
	private Button actionButton;

	GameDetail gameDetail;
	String gameId;
	int fromType;
	private String developer;
	/**
	 * Set to 1 only when fromType is 6; bindGameDetail then never makes the download button
	 * visible.
	 */
	int fromTypeFlag = 0;
	private String fromInfo;
	private TextView developerLabelView;
	private TextView subTitleView;
	private LinearLayout compatibilityLayout;
	private TextView compatibilitySummary;
	private TextView compatibilityDetail;
	private ImageView compatibilityIcon;
	private TextView deviceModelView;
	private TextView gpuView;
	private TextView androidVersionView;
	ImageView infoIcon;

	/**
	 * Pager fragments keyed by page position; onKeyDown looks up the current page here to offer it
	 * the back key.
	 */
	SparseArray fragments = new SparseArray<>();
	/**
	 * Set in onResume; onPause subtracts it to get time on the page, so resuming at 10,000 ms and
	 * pausing at 13,500 ms reports 3,500.
	 */
	private long resumeTime;

	/**
	 * Used for GAME_DETAIL_LOADER, which is started with null args.
	 */
	private final LoaderManager.LoaderCallbacks detailLoaderCallbacks = new GameInfoLoaderCallbacks(
			this);

	/**
	 * Attached to the error view's button by bindHeaderItem in onCreate.
	 */
	private OnClickListener retryClickListener = new RetryLoadClickListener(
			this);
	/**
	 * The two fade listeners are attached to their animations only when setupViewPager runs.
	 */
	private AnimationListener fadeInListener = new ShowAnimationListener(
			this);
	private AnimationListener fadeOutListener = new HideAnimationListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent and kept hidden until data is bound, so only the loading view
		// shows at first.
		contentView = LayoutInflater.from(this).inflate(
				R.layout.mt_label_details_activity, null);
		contentView.setVisibility(View.GONE);

		downloadButton = (FrameLayout) contentView
				.findViewById(R.id.btn_download);
		progressBar = (ProgressBar) contentView.findViewById(R.id.task_progress);
		downloadStatusView = (TextView) contentView
				.findViewById(R.id.txt_download);
		downloadButton.setOnClickListener(this);
		LinearLayout contentLayout = (LinearLayout) contentView
				.findViewById(R.id.detail_scroll_content);

		// PullLayout
		pullLayout = new PullLayout(this, createTabView(), createHeaderView(),
				new BackPressDelegate(this));
		// createTabView and createHeaderView assign the pager, tab strip and header fields, so
		// they must run before onNewIntent or bindGameDetail touch those fields.
		contentLayout.addView(pullLayout);

		Intent intent = getIntent();
		fromType = intent.getIntExtra("extra_fromtype", 0);
		fromInfo = intent.getStringExtra("extra_frominfo");

		// Added above contentView in the FrameLayout and centred, so it overlays the still-hidden
		// content.
		loadingView = new LoadingView(this, 0);
		loadingView.setVisibility(View.VISIBLE);

		errorView = LayoutInflater.from(this).inflate(
				R.layout.mt_error_persistent, null);
		// The title reads go-back while bindHeaderItem labels the button retry; useButton true
		// makes the button visible.
		bindHeaderItem(errorView, getResources().getString(R.string.go_back),
				R.mipmap.ic_load_error, retryClickListener, true);

		// Root layout
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(Color.WHITE);
		rootLayout.addView(contentView);
		rootLayout.addView(loadingView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		// Added last, so it is drawn on top of both other layers when visible.
		rootLayout.addView(errorView);
		errorView.setVisibility(View.GONE);
		setContentView(rootLayout);
		fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.abc_fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.abc_fade_out);
		setActionBarTitle("乐玩盒子");

		// Captured once per creation, not on each new intent.
		localIp = NetworkUtils.getLocalIpAddress();
		networkType = NetworkUtils.getNetWorkType(this);
		// The first intent goes through onNewIntent so first launch and later relaunches share one
		// loading path; this must come after pullLayout and loadingView exist, because onNewIntent
		// uses both.
		onNewIntent(getIntent());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page code 8 is reported on enter here and on leave in onPause.
		DownloadTaskManager.trackPageEnter(8);
		resumeTime = System.currentTimeMillis();
		// Each page start here has a matching onPageEnd in onPause.
		TCAgent.onPageStart(this, "详情页");
		TCAgent.onEvent(this, "详情页");
		TCAgent.onPageStart(this, "详情页详情页面");
	}

	@Override
	public void onPause() {
		// Elapsed time is measured before super.onPause runs.
		long dis = System.currentTimeMillis() - resumeTime;
		DownloadTaskManager.trackPageLeave(8, dis);
		super.onPause();
		TCAgent.onPageEnd(this, "详情页详情页面");
		TCAgent.onPageEnd(this, "详情页评论页面");
		TCAgent.onPageEnd(this, "详情页");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean isActionBarEnabled() {
		return true;
	}

	private void shareToWeChat() {
		// Sharing needs both a game id and a name; without them the method returns silently.
		if (gameDetail == null || TextUtils.isEmpty(gameDetail.getGameId())
				|| TextUtils.isEmpty(gameDetail.getName())) {
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		// The shared page URL is the game id followed by ".html" under a fixed path.
		webpage.webpageUrl = "http://m.gamebox.example/game/detail/"
				+ gameDetail.getGameId() + ".html";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = gameDetail.getName();
		msg.description = "我在乐玩盒子发现了一款好玩的游戏 - "
				+ gameDetail.getName() + "一起来玩吧！快来下载～";
		// The decoded thumbnail is recycled inside toPngBytes because shouldRecycle is true, so it
		// must not be used after this call.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.ggzs_icon_share_call);
		msg.thumbData = toPngBytes(thumb, true);
		
		final SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is "webpage" followed by the current millisecond clock.
		req.transaction = buildTransactionId("webpage");
		req.message = msg;

		// A two-column grid of share targets is shown in a dialog; the prepared request is handed
		// to the item click listener.
		GridView v = new GridView(this);
		v.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		v.setNumColumns(2);
		FeatureGridAdapter adapter = new FeatureGridAdapter(this);
		v.setAdapter(adapter);

		v.setOnItemClickListener(new ShareItemClickListener(this, req));

		new AlertDialog.Builder(this).setTitle(R.string.share_title).setView(v)
				.create().show();
	}

	/**
	 * Collects the names of every installed package and then checks membership; a null package
	 * list yields false.
	 */
	boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
		List<String> packageNameList = new ArrayList<String>();
		if (packageInfoList != null) {
			for (int i = 0; i < packageInfoList.size(); i++) {
				String name = packageInfoList.get(i).packageName;
				packageNameList.add(name);
			}
		}
		return packageNameList.contains(packageName);
	}

	private String buildTransactionId(final String type) {
		// A null type yields only the timestamp digits; otherwise the type is used as a prefix.
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Until the detail with an id and a name has loaded, menu items go straight to the
		// superclass with no tracking event.
		if (gameDetail == null || TextUtils.isEmpty(gameDetail.getGameId())
				|| TextUtils.isEmpty(gameDetail.getName())) {
			return super.onOptionsItemSelected(item);
		}
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("游戏名称", gameDetail.getName());
		properties.put("GameId", gameDetail.getGameId());
		properties.put("PkgName", gameDetail.getPkgName());
		switch (item.getItemId()) {
		// Report falls through to the superclass call after launching the complaint screen, while
		// share returns true at once.
		case R.id.menu_report:
			TCAgent.onEvent(this, "详情页点击反馈", "详情页", properties);
			PackageUtils.launchComplaintActivity(this, gameDetail.getGameId(),
					gameDetail.getName(), gameDetail.getPkgName(), null);
			break;
		case R.id.menu_share:
			TCAgent.onEvent(this, "详情页点击分享", "详情页", properties);
			shareToWeChat();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Compresses to PNG, which is lossless, so the quality value 100 has no effect; with
	 * shouldRecycle true the caller's bitmap is recycled once its bytes are taken.
	 */
	public static byte[] toPngBytes(Bitmap bitmap, boolean shouldRecycle) {

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (shouldRecycle) {
			bitmap.recycle();
		}
		final byte[] bytes = baos.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect; any error is only printed.
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	@Override
	public void onClick(View v) {
		// Only acts once a detail with download links is loaded; otherwise it falls through to the
		// developer check.
		if (v == downloadButton && gameDetail != null
				&& gameDetail.getDownloadLinks() != null) {
			final Integer tag = (Integer) v.getTag();
			// A button that updateDownloadButton has not tagged yet ignores clicks.
			if (tag != null) {
				// Tag 7 means the package is installed and it is launched; tag 0 starts a new
				// download; any other tag goes to DownloadDispatcher with the current task.
				if (tag == 7) {
					PluginUtils.startDummyActivity(this, gameDetail.getPkgName());
				} else if (tag != 0) {
					DownloadDispatcher.dispatchAction(this, gameId, gameDetail.getPkgName(),
							downloadTask, tag);
				} else {
					TCAgent.onEvent(this, "详情页点击下载按钮");
					DownloadRepository
							.getInstance(this)
							.startDownload(downloadInfo);
				}
			}
		} else if (v.getId() == R.id.txt_developer && gameDetail != null) {
			// Tracks the developer name that bindGameDetail stored, then routes and opens the
			// developer's game list.
			Map<String, String> properties = new HashMap<String, String>();
			properties.put("厂商名称", developer);
			TCAgent.onEvent(getApplicationContext(), "详情页点击厂商", "详情页", properties);
			PageRouter.route(this, "/view/v1/page?id=5014");
			PackageUtils.launchDeveloperGamesActivity(this,
					gameDetail.getDeveloperId(), gameId);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets later getIntent calls, such as the tab position and the extras
		// in prepareDetailIntent, see this intent.
		setIntent(intent);
		loadingView.setVisibility(View.VISIBLE);
		gameId = intent.getStringExtra(EXTRA_GAMEID);
		UtilLog.e("------------------gameId------", gameId);
		if (TextUtils.isEmpty(gameId)) {
			// There is nothing to show without a game id.
			finish();
		} else {
			// Forcely set the pull layout to top
			pullLayout.scrollToTop();
			// After setIntent this is the same intent as the parameter, so it re-reads the source
			// extras that onCreate also read.
			final Intent uizIntent = getIntent();
			fromType = uizIntent.getIntExtra("extra_fromtype", 0);
			fromInfo = uizIntent.getStringExtra("extra_frominfo");
			// from-type 6 keeps the download button hidden
			fromTypeFlag = fromType == 6 ? 1 : 0;

			final LoaderManager loaderManager = getSupportLoaderManager();
			// initLoader reuses an existing loader with the same id and ignores new args, so
			// destroying them first forces a fresh load for the new game id.
			loaderManager.destroyLoader(GAME_DETAIL_JSON_LOADER);
			loaderManager.destroyLoader(GAME_DETAIL_LOADER);

			Bundle args = new Bundle();
			args.putString(EXTRA_GAMEID, gameId);
			loaderManager
					.initLoader(GAME_DETAIL_JSON_LOADER, args,
							gameDetailLoaderCallbacks);
			loaderManager.initLoader(GAME_DETAIL_LOADER, null,
					detailLoaderCallbacks);
		}
	}

	/**
	 * Instance field initialisers run before onCreate, so this is set when onCreate calls
	 * onNewIntent even though it is declared later.
	 */
	final LoaderManager.LoaderCallbacks gameDetailLoaderCallbacks = new GameDetailJsonLoaderCallbacks(
			this);

	/**
	 * Assigns the header view fields that bindGameDetail and showCompatibility write to later.
	 */
	private View createHeaderView() {
		LinearLayout header = new LinearLayout(this);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		View child = LayoutInflater.from(this).inflate(R.layout.detail_header,
				null);
		iconView = (ImageView) child.findViewById(R.id.img_icon);
		nameView = (TextView) child.findViewById(R.id.txt_game_name);
		versionView = (TextView) child.findViewById(R.id.txt_version_subTitle);
		developerLabelView = (TextView) child
				.findViewById(R.id.txt_developer_label);
		developerView = (TextView) child.findViewById(R.id.txt_developer);
		subTitleView = (TextView) child.findViewById(R.id.txt_android_version);
		developerView.setOnClickListener(this);
		updateTimeView = (TextView) child.findViewById(R.id.txt_update_time);
		actionButton = (Button) child.findViewById(R.id.btn_action);
		// The header action button is hidden here and is never shown in this class.
		actionButton.setVisibility(View.GONE);

		compatibilityLayout = (LinearLayout) child.findViewById(R.id.compatibility_layout);
		detailInfoLayout = (LinearLayout) child.findViewById(R.id.detail_info_layout);
		compatibilitySummary = (TextView) child.findViewById(R.id.compatibility_summary);
		compatibilityDetail = (TextView) child.findViewById(R.id.compatibility_detail);
		compatibilityIcon = (ImageView) child.findViewById(R.id.compatibility_icon);
		deviceModelView = (TextView) child.findViewById(R.id.device_model);
		gpuView = (TextView) child
				.findViewById(R.id.gpu_name);
		androidVersionView = (TextView) child
				.findViewById(R.id.android_version);
		infoIcon = (ImageView) child
				.findViewById(R.id.compatibility_info_icon);
		
		header.addView(child);
		return header;
	}

	private View createTabView() {
		View tabView = LayoutInflater.from(LabelDetailsActivity.this).inflate(
				R.layout.detail_pager, null);
		tabStrip = (PagerSlidingTabStrip) tabView
				.findViewById(R.id.detail_pager_tabs);

		viewPager = (ViewPager) tabView.findViewById(R.id.pager);
		// Keeps two pages on each side alive, so with three tabs every page stays created while
		// switching.
		viewPager.setOffscreenPageLimit(2);

		return tabView;
	}

	/**
	 * Attaches the fade listeners and builds a new adapter each time it is called.
	 */
	private void setupViewPager() {
		fadeInAnimation.setAnimationListener(fadeInListener);
		fadeOutAnimation.setAnimationListener(fadeOutListener);
		pagerAdapter = new DetailPagerAdapter(this,
				getSupportFragmentManager());
		if (viewPager != null) {
			viewPager.setAdapter(pagerAdapter);
			tabStrip.setViewPager(viewPager);
			tabStrip.setOnPageChangeListener(new DetailPageChangeListener(this));
			final Intent intent = getIntent();
			int position = intent.getIntExtra(EXTRA_POSITION, 0);
			viewPager.setCurrentItem(position);
		}
	}

	/**
	 * Writes the game id, package name and comment extras onto the current intent first, then
	 * builds the pager, binds the header and hides the loading view.
	 */
	final void prepareDetailIntent() {
		getIntent().putExtra(EXTRA_GAMEID, gameId);
		getIntent().putExtra("extra_come_from", 0);
		// The package name is only added when it is not empty; the comment URL and page location
		// need only a non-null detail.
		if (gameDetail != null && !TextUtils.isEmpty(gameDetail.getPkgName())) {
			getIntent().putExtra("extra_pkgname", gameDetail.getPkgName());
		}
		if (gameDetail != null) {
			getIntent().putExtra("extra_comment_url", gameDetail.getCommentUrl());
			getIntent().putExtra("extra_page_location",
					PageLocation.GAME_LABEL_DETAILS_COMMENT.getValue());
		}
		setupViewPager();
		bindGameDetail();
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Leaves only the error view visible; its retry button uses retryClickListener.
	 */
	final void showErrorState() {
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	private void bindHeaderItem(View itemView, String title, int drawableId,
			OnClickListener listener, boolean useButton) {
		TextView titleView = (TextView) itemView
				.findViewById(R.id.nav_text_view);
		ImageView iconView = (ImageView) itemView
				.findViewById(R.id.nav_icon_view);
		Button actionButton = (Button) itemView
				.findViewById(R.id.nav_action_btn);
		titleView.setText(title);
		// The icon is loaded asynchronously from a drawable id; the button text is always retry,
		// whatever title is passed.
		ImageUtils.asyncLoadImage(drawableId, iconView);
		actionButton.setOnClickListener(listener);
		actionButton.setText(R.string.retry);

		titleView.setVisibility(View.VISIBLE);
		iconView.setVisibility(View.VISIBLE);
		actionButton.setVisibility(useButton ? View.VISIBLE : View.GONE);
	}

	/**
	 * Even with a null detail, the error view is hidden and the content shown.
	 */
	private void bindGameDetail() {
		if (gameDetail != null) {
			ImageUtils.asyncLoadImage(gameDetail.getIconUrl(), iconView,
					getResources().getDrawable(R.drawable.ic_app_loading_s));
			nameView.setText(gameDetail.getName());
			versionView.setText(gameDetail.getVersionName());
			if (TextUtils.isEmpty(gameDetail.getSubTitle())) {
				subTitleView.setVisibility(View.GONE);
			} else {
				subTitleView.setText(gameDetail.getSubTitle());
			}
			developer = gameDetail.getDeveloper();
			// INVISIBLE, not GONE, keeps the developer row's space in the header.
			if (TextUtils.isEmpty(developer)) {
				developerLabelView.setVisibility(View.INVISIBLE);
				developerView.setVisibility(View.INVISIBLE);
			} else {
				developerView.setText(Html.fromHtml(developer));
				developerView.setVisibility(View.VISIBLE);
				developerLabelView.setVisibility(View.VISIBLE);
			}
			
			// The device model, GPU renderer and Android release are shown beside the
			// compatibility verdict.
			deviceModelView.setText(Build.MODEL);
			gpuView.setText(DeviceUtils.getGpuRendererString());
			androidVersionView.setText(Build.VERSION.RELEASE);
			compatibilityLayout.setOnClickListener(new ToggleVisibilityClickListener(this));
			String updateText = gameDetail.getUpdateTime();
			updateTimeView.setText(updateText);
			// Without download links the button is hidden; with them it gets its state, but stays
			// hidden when fromTypeFlag is 1.
			if (gameDetail.getDownloadLinks() != null) {
				updateDownloadButton(downloadTask);
				if (fromTypeFlag == 0) {
					downloadButton.setVisibility(View.VISIBLE);
				}
			} else {
				downloadButton.setVisibility(View.GONE);
			}
		}
		// error
		errorView.setVisibility(View.GONE);
		// show content
		contentView.setVisibility(View.VISIBLE);
	}

	void showCompatibility(GameCompatibility compatibility) {
		// Result 3, or a null compatibility, hides the whole section; result 0 gets the suitable
		// icon and any other shown result gets the unsuitable one.
		if (compatibility != null && compatibility.getResult() != 3) {
			compatibilitySummary.setText(Html.fromHtml(compatibility.getSummary()));
			compatibilityDetail.setText(compatibility.getDetail());
			compatibilityIcon.setImageResource(compatibility.getResult() == 0 ? R.drawable.icon_compatibility_suitable : R.drawable.icon_compatibility_unsuitable);
		} else {
			compatibilityLayout.setVisibility(View.GONE);
		}
	}

	void updateDownloadButton(DownloadTaskInfo taskInfo) {
		try {
			// throws when the game is not installed
			getPackageManager().getPackageInfo(gameDetail.getPkgName(), 0);
			// An installed game shows a full bar and the open label, with tag 7.
			progressBar.setProgress(100);
			downloadStatusView.setText(getString(R.string.game_open));
			downloadButton.setTag(7);
		} catch (Exception e) {
			// With no task the button offers a fresh download, with tag 0.
			if (taskInfo == null) {
				progressBar.setProgress(100);
				downloadStatusView.setText(getString(R.string.game_download));
				downloadButton.setTag(0);
			} else {
				// Status 1 or 2 gives tag 1, 8 gives tag 4, 4 gives tag 2 and 16 gives tag 3; any
				// other status leaves the button as it was.
				if (taskInfo.getStatus() == 2 || taskInfo.getStatus() == 1) {
					progressBar.setProgress(taskInfo.getDownloadType());
					downloadStatusView.setText(getString(R.string.game_pause));
					downloadButton.setTag(1);
				} else if (taskInfo.getStatus() == 8) {
					progressBar.setProgress(100);
					downloadStatusView.setText(getString(R.string.game_install));
					downloadButton.setTag(4);
				} else if (taskInfo.getStatus() == 4) {
					progressBar.setProgress(taskInfo.getDownloadType());
					downloadStatusView.setText(getString(R.string.game_resume));
					downloadButton.setTag(2);
				} else if (taskInfo.getStatus() == 16) {
					progressBar.setProgress(100);
					downloadStatusView.setText(getString(R.string.retry));
					downloadButton.setTag(3);
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Offers the back key to the current page's fragment first, and consumes the key only when
		// that fragment reports it handled it; a failed cast is caught and the default handling
		// runs.
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& viewPager != null
					&& viewPager.getAdapter() != null) {
				final Scrollable fragment = (Scrollable) fragments
						.get(viewPager.getCurrentItem());
				if (fragment != null) {
					if (fragment instanceof BackHandleable) {
						if (((BackHandleable) fragment).handleBackPressed()) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// Package
	final Request buildPageRequest(final String pageId) {
		// For pageId "42" the URL is "/view/v1/page?id=1100&pa=42", sent as a request of type 5.
		final StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("/view/v1/page?");
		urlBuilder.append("id=1100");
		urlBuilder.append("&pa=" + pageId);
		final Request request = new Request(5);
		request.putParam("requestUrl", urlBuilder.toString());
		return request;
	}

	final Bundle buildDetailBundle() {
		final Bundle bundle = new Bundle();
		// gameDetail must already be loaded here, because its string form is stored in the bundle.
		bundle.putString("extra_game_detail_blob", gameDetail.toString());
		return bundle;
	}
}
