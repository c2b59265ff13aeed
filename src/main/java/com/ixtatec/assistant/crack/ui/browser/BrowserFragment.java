/*
 * Reusable WebView fragment configured from its arguments bundle: start URL, progress bar
 * visibility, page location, horizontal scrolling, game info and download extras. onCreateView
 * reads the arguments, inflates the layout and configures the WebView with an extended user agent,
 * JavaScript, two script interfaces and the helper clients, then loads the start URL. A
 * connectivity receiver is registered in onAttach and removed in onDetach. The package and
 * download receivers created in configureWebView are removed in onDestroyView. Navigation is
 * routed through handleUrl, which keeps http and https in the WebView and hands other schemes to
 * other apps.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.util.SystemInfo;
import com.ixtatec.assistant.crack.widgets.ExtendWebView;
import com.ixtatec.assistant.crack.widgets.ToastHelper;
import com.ixtatec.assistant.plugin.GameDownloadInfo;

import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * 可以复用的浏览器Fragment
 */
public class BrowserFragment extends Fragment {
    public static final String LOG_TAG = BrowserFragment.class.getSimpleName();
    /**
     * Read from the arguments; the web view client checks it before toggling the bar at page start
     * and finish.
     */
    boolean showProgress = true;
    String indexUrl;
    ProgressBar progressBar;
    ExtendWebView webView;
    /**
     * URL of the last finished page, set by the web view client; handleUrl sends it, with its
     * cookies, on the next http or https load.
     */
    String referer;
    GameDownloadInfo gameInfo;
    String downloadExtras;
    private View rootView;
    /**
     * Created in configureWebView; its receivers are registered immediately and must be released
     * in onDestroyView.
     */
    private DownloadReceiverManager downloadReceiverManager;
    private PageLocation pageLocation = PageLocation.UNKNOWN;
    private boolean canScrollHorizontally = true;
    /**
     * Forwards download and package status changes into the page's JavaScript.
     */
    private DownloadStatusCallback callback = new JsDownloadCallback(this);
    /**
     * Registered on the activity in onAttach and unregistered in onDetach; these two calls must
     * stay paired.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    private Button retryButton;
    /**
     * Package-private so the web view client can load the error image into it.
     */
    ImageView errorIcon;
    private TextView errorText;
    /**
     * Shown by the web view client on a load error and hidden again by the retry listener.
     */
    View errorView;


    /**
     * 创建一个
     *
     * @param arguments 首页网址、显示进度条等参数
     */
    public static BrowserFragment newInstance(Bundle arguments) {
        // Arguments are attached before the fragment is added; onCreateView reads them using the
        // full key strings written there.
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity rather than the view, so it lives from attach to detach,
        // across view recreation.
        activity.registerReceiver(connectivityReceiver, filter);
        Log.i(LOG_TAG, "onAttach:" + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(LOG_TAG, "onCreate:" + this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back as follows: progress shown, location UNKNOWN, horizontal
            // scroll false. With no bundle at all, the field defaults apply instead, so scrolling
            // stays true.
            showProgress = args.getBoolean("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_SHOW_PROGRESS", true);
            indexUrl = args.getString("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_INDEX_URL");
            // The stored int goes through PageLocation.valueOf, so any unknown number becomes
            // UNKNOWN.
            pageLocation = PageLocation.valueOf(args.getInt("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_PAGE_LOCATION",
                    PageLocation.UNKNOWN.getValue()));
            canScrollHorizontally = args.getBoolean("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_CAN_SCROLL_HORIZONTALLY");
            gameInfo = (GameDownloadInfo) args.getSerializable("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_GAME_INFO");
            downloadExtras = args.getString("com.ixtatec.assistant.ui.app.BrowserFragment.EXTRA_DOWNLOAD_EXTRAS");
        }
        try {
            // If inflation throws, a toast is shown, the host activity is finished and null is
            // returned, so none of the views below are set.
            rootView = inflater.inflate(R.layout.fragment_browser, null);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(R.string.webview_load_failed, true);
            getActivity().finish();
            return null;
        }
        progressBar = (ProgressBar) rootView.findViewById(R.id.browser_progress);
        // Must follow the progressBar lookup, because setProgressVisible dereferences it.
        setProgressVisible(showProgress);
        webView = (ExtendWebView) rootView.findViewById(R.id.browser_web_view);
        // Configured before the first load, so the clients, interfaces and user agent already
        // apply to the start page.
        configureWebView(webView);
        if (!TextUtils.isEmpty(indexUrl)) {
            webView.loadUrl(indexUrl);
        }
        // This and the error-view wiring below depend on webView and rootView having been assigned
        // above.
        setHorizontalScrollEnabled(canScrollHorizontally);
        errorView = rootView.findViewById(R.id.browser_error_view);
        errorText = (TextView) rootView.findViewById(R.id.browser_error_text);
        retryButton = (Button) rootView.findViewById(R.id.browser_retry_button);
        errorIcon = (ImageView) rootView.findViewById(R.id.browser_error_icon);
        retryButton.setOnClickListener(new RetryClickListener(this));
        // Picks the error text from the connectivity state at the time the view is built.
        updateConnectivityText();
        Log.i(LOG_TAG, "onCreateView:" + this + "   saveInst:" + savedInstanceState);
        return rootView;
    }

    /**
     * 加载网址
     *
     * @param url 合理的网址
     */
    public void loadUrl(String url) {
        // Empty or null URLs are ignored. Otherwise the URL becomes the new index, so the retry
        // button reloads it. Only valid after onCreateView, since webView is assigned there.
        if (!TextUtils.isEmpty(url)) {
            indexUrl = url;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(LOG_TAG, "onActivityCreated:" + this + "   saveInst:" + savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null when onCreateView returned early after an inflation failure.
        if (downloadReceiverManager != null) {
            downloadReceiverManager.unregister();
        }
        Log.i(LOG_TAG, "onDestroyView:" + this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach; the activity is still available here because
        // super.onDetach does not clear it.
        getActivity().unregisterReceiver(connectivityReceiver);
        Log.i(LOG_TAG, "onDetach:" + this);
    }

    /**
     * 后退浏览器
     *
     * @return 如果浏览器后退成功了返回true
     */
    public boolean goBackIfPossible() {
        boolean success = false;
        // Returns false before the view exists or at the start of history, letting the caller
        // handle the back press itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            success = true;
        }
        return success;
    }

    public void setHorizontalScrollEnabled(boolean enabled) {
        // Requires webView to be set, so this must not be called before onCreateView.
        webView.setCanScrollHorizontally(enabled);
    }

    void setProgressVisible(boolean progressVisible) {
        if (progressVisible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void configureWebView(final ExtendWebView webView) {
        // Shared between page script, which sends it image lists and clicks, and the web view
        // client, which hands it the page title.
        ImageJSInterface imageinit = new ImageJSInterface(getActivity());
        webView.setPageLocation(pageLocation);
        WebSettings settings = webView.getSettings();
        // Appends a marker with the device manufacturer and model to the WebView's default user
        // agent, so pages can identify the device.
        String ua = settings.getUserAgentString() + " GGModel:" + Build.MANUFACTURER + "/" + Build.MODEL;
        settings.setUserAgentString(ua);
        settings.setDefaultTextEncodingName("UTF-8");
        CookieManager.getInstance().setAcceptCookie(true);
        settings.setJavaScriptEnabled(true);

        // Its package and download receivers are registered on the activity as soon as it is
        // constructed.
        downloadReceiverManager = new DownloadReceiverManager(getActivity(), callback);
        // Page script reaches these objects through the global names given here.
        webView.addJavascriptInterface(downloadReceiverManager, "gameassistdownload");
        webView.addJavascriptInterface(imageinit, "imagelist");
        webView.setWebViewClient(new BrowserWebViewClient(this, imageinit, webView));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
    }


    //处理协议跳转
    public boolean handleUrl(Context context, WebView webView, String url) {
        // http and https links load in this WebView. When a previous page is known, it is sent as
        // the Referer along with its cookies; the map holds at most these two headers.
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            HashMap<String, String> headers = new HashMap<String, String>(2);
            if (!TextUtils.isEmpty(referer)) {
                headers.put("Referer", referer);
                headers.put("Cookie", CookieManager.getInstance().getCookie(referer));
            }
            webView.loadUrl(url, headers);
        } else {
            try {
                // Other schemes are parsed as intent URIs. The component and selector are cleared
                // and the browsable category is added, so the link goes through normal resolution
                // among browsable activities and cannot name a fixed target.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // If the string is not a valid intent URI, this falls back to a plain VIEW intent
                // on the raw URL; a toast is shown when no app can handle it.
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse(url));
                try {
                    context.startActivity(in);
                } catch (ActivityNotFoundException e1) {
                    e.printStackTrace();
                    Toast.makeText(context, "找不到应用", Toast.LENGTH_SHORT).show();
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "找不到应用", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
        // Always reports the navigation as handled, so the WebView never loads a link on its own.
        return true;
    }

    public WebView getWebView() {
        return webView;
    }


    final void updateConnectivityText() {
        // Shows the load-failed text when a connection is available and the no-network text
        // otherwise.
        if (SystemInfo.checkConnectivity(getActivity())) {
            errorText.setText(getString(R.string.webview_load_failed));
        } else {
            errorText.setText(getString(R.string.webview_no_network));
        }
    }

}
