/*
 * Resolves a download link by loading the given page in a JavaScript-enabled DownloadLayer web
 * view while a cancelable spinner dialog is shown. Each intent, whether it starts the activity or
 * arrives later, starts one fetch using the URL, title, script and ResultReceiver from its extras.
 * The callback and listener objects are handed this activity. Through it they can swap in a
 * captcha dialog with showVerifyDialog, open a link externally, or report the resolved URL,
 * cookie, user agent and referring page through sendResult.
 */
package com.lantevik.download.providers.downloads;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;

import java.util.HashMap;

public class DownloadProcessActivity extends FragmentActivity {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The launch intent goes through onNewIntent, so a first launch and a later relaunch take
        // the same path.
        onNewIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String downloadUrl = intent.getStringExtra("extra_download_url");
        String title = intent.getStringExtra("extra_title");
        // A missing extra yields null here; nothing is checked before the fetch starts.
        fetchDownloadUrl((ResultReceiver) intent.getParcelableExtra("extra_result_receiver"), intent.getStringExtra("extra_js_content"), title, downloadUrl);
    }

    /**
     * The dialog is shown before any loading begins. The web view is fully configured, and its
     * callback and client are set, before loadUrl, so nothing from the page load can arrive before
     * they are in place.
     */
    private void fetchDownloadUrl(final ResultReceiver resultReceiver, String jsContent, final String title, final String baseUrl) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(title);
        progressDialog.setMessage("正在获取下载地址");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new ProgressCancelListener(this, resultReceiver));
        // -2 is DialogInterface.BUTTON_NEGATIVE, the negative button slot.
        progressDialog.setButton(-2, "取消", new CancelButtonListener(this, progressDialog));
        // Touching outside leaves the dialog open. The back key still cancels it, because
        // setCancelable is true, and that runs ProgressCancelListener with the receiver.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        final DownloadLayer webView = new DownloadLayer(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        UserAgentHelper userAgentHelper = UserAgentHelper.get(this);
        String userAgent = userAgentHelper.getUserAgent();
        settings.setUserAgentString(userAgent);
        CookieManager.getInstance().setAcceptCookie(true);
        // The exact user-agent string set on the page is passed on, so a later result can report
        // the same agent the page saw.
        webView.setCallback(new UrlCallback(this, settings, resultReceiver, progressDialog, baseUrl, userAgent, title, webView));
        webView.setWebViewClient(new PageClient(this, webView, jsContent, baseUrl));
        webView.loadUrl(baseUrl);
    }

    final void showVerifyDialog(ResultReceiver resultReceiver, String jsContent, String title, DownloadLayer webView, String baseUrl, HashMap<String, String> headers) {
        View v = LayoutInflater.from(this).inflate(R.layout.download_verify_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(v).setCancelable(false).create();
        TextView label = (TextView) v.findViewById(R.id.verify_title);
        label.setText(getResources().getString(R.string.verify_title_format, new Object[]{title}));
        EditText editText = (EditText) v.findViewById(R.id.verify_input);
        TextView tips = (TextView) v.findViewById(R.id.verify_refresh);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.verify_progress);
        ImageView imageView = (ImageView) v.findViewById(R.id.verify_image);
        Button cancel = (Button) v.findViewById(R.id.verify_cancel);
        Button confirm = (Button) v.findViewById(R.id.verify_confirm);
        cancel.setOnClickListener(new ConfirmClickListener(this, dialog, resultReceiver));
        confirm.setEnabled(false);
        confirm.setOnClickListener(new SubmitClickListener(this, editText, webView));
        progressBar.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(null);
        WebSettings settings = webView.getSettings();
        // This replaces the callback set in fetchDownloadUrl. From here on, results from the same
        // web view go to the captcha callback.
        webView.setCallback(new CaptchaCallback(this, settings, resultReceiver, dialog, jsContent, headers, imageView, progressBar));
        editText.addTextChangedListener(new InputWatcher(this, confirm));
        tips.setOnClickListener(new RefreshClickListener(this, webView, imageView, progressBar));
        // A dialog shown for a finishing activity can fail to attach to a window, so both the
        // dialog and the image load are skipped then.
        if (!isFinishing()) {
            dialog.show();
            LoaderManager loaderManager = getSupportLoaderManager();
            // initLoader reuses an existing loader with id 1 if there is one. onContentChanged
            // forces a fresh load either way, so every call fetches a new image.
            loaderManager.initLoader(0x01, null,
                    new CaptchaLoaderCallbacks(this, this, baseUrl, headers, imageView, progressBar)).onContentChanged();
        }
    }

    final void openUrlInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The flag lets the viewer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The keys use HTTP header names, with Referer set to the page the link came from. Result code
     * -1 equals Activity.RESULT_OK.
     */
    final void sendResult(ResultReceiver resultReceiver, String RealityUrl, String cookie, String userAgent, String baseUrl) {
        Bundle resultData = new Bundle();
        resultData.putString("extra_reality_url", RealityUrl);
        resultData.putString("Cookie", cookie);
        resultData.putString("Referer", baseUrl);
        resultData.putString("User-Agent", userAgent);
        resultReceiver.send(-1,resultData);
    }
}
