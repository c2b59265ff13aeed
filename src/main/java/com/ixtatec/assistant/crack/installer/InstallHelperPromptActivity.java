package com.ixtatec.assistant.crack.installer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.widgets.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the unpacking of a gazip's data (extras apkPath, installData, gameName) and then its
 * result. InstallService waits on promptCondition until this screen is up; installData true means
 * the data alone was asked for, so the game's APK is not offered.
 */
public class InstallHelperPromptActivity extends Activity implements InstallListener {
    static ConditionVariable promptCondition = new ConditionVariable();
    static ConditionVariable installFinished = new ConditionVariable();

    AutoScrollViewPager guidePager;
    List guideEntries = new ArrayList();
    String apkPath;
    Drawable iconDrawable;
    Dialog dialog;
    ImageView iconView;
    TextView statusText;
    TextView nameText;
    TextView progressText;
    TextView resultText;
    View resultLayout;
    View resultView;
    View actionLayout;
    View progressLayout;
    String appName;
    long currentSize;
    long totalSize;
    int progress;
    String resultValue;
    private View installButton;
    private final PromptStatusHandler handler = new PromptStatusHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.install_prompt, null);
        guidePager = (AutoScrollViewPager) root.findViewById(R.id.prompt_pager);
        iconView = (ImageView) root.findViewById(R.id.prompt_icon);
        nameText = (TextView) root.findViewById(R.id.prompt_name);
        statusText = (TextView) root.findViewById(R.id.prompt_status);
        progressLayout = root.findViewById(R.id.prompt_progress_layout);
        progressText = (TextView) root.findViewById(R.id.prompt_progress);
        resultLayout = root.findViewById(R.id.prompt_result_layout);
        resultView = root.findViewById(R.id.prompt_result_view);
        resultText = (TextView) root.findViewById(R.id.prompt_result);
        actionLayout = root.findViewById(R.id.prompt_action_layout);
        installButton = root.findViewById(R.id.prompt_install);
        installButton.setOnClickListener(new PromptCancelInstallListener(this));
        root.findViewById(R.id.prompt_close).setOnClickListener(new PromptCloseListener(this));
        guidePager.setAdapter(new PromptPagerAdapter(this, guideEntries));

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.show();
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        readIntent(getIntent());
        InstallService.getInstance(this).addListener(this);
        promptCondition.open();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
        promptCondition.open();
    }

    private void readIntent(Intent intent) {
        apkPath = intent.getStringExtra("apkPath");
        appName = intent.getStringExtra("gameName");
        nameText.setText(appName);
        installButton.setVisibility(intent.getBooleanExtra("installData", false) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        InstallService.getInstance(this).removeListener(this);
        dialog.dismiss();
        super.onDestroy();
    }

    /** Called on the install thread for each step of the unpacking. */
    @Override
    public void onProgress(InstallConfig config, String output, long progress, long total, int percent) {
        if (iconDrawable == null && config.packageInfo != null) {
            config.packageInfo.applicationInfo.sourceDir = config.apkPath;
            config.packageInfo.applicationInfo.publicSourceDir = config.apkPath;
            iconDrawable = config.packageInfo.applicationInfo.loadIcon(getPackageManager());
        }
        if (TextUtils.isEmpty(appName)) {
            appName = config.label;
        }
        currentSize = progress;
        totalSize = total;
        this.progress = percent;
        handler.sendEmptyMessage(0);
    }

    /** The data is unpacked. */
    @Override
    public void onStatus(String status) {
        resultValue = getString(R.string.install_prompt_done);
        runOnUiThread(new PromptResultRunnable(this));
    }

    @Override
    public void onError(String error) {
        handler.sendEmptyMessage(1);
    }
}
