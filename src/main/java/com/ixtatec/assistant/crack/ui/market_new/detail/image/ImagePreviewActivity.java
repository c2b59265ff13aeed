/*
 * Shows a list of images full-screen in a pager, with an index, a title and a per-image
 * description. start packs a list of ContentValues, a start index and a title into the intent, and
 * onCreate reads them, attaches the pager and fills the header for the start page.
 * PageChangeListener keeps currentIndex and the header in step with swipes, and BarToggleCallback
 * hides or shows the bars on a tap. The action bar calls isAllowed, where position 16 saves the
 * current image. These helpers read and write imageList, currentIndex, barsHidden and actionBar
 * directly.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail.image;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.base.BaseActivity;
import com.ixtatec.assistant.crack.widgets.ActionBar;
import com.ixtatec.assistant.crack.widgets.IndexPredicate;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity implements IndexPredicate {
    @Override
    protected boolean isTintEnabled() {
        return false;
    }

    ArrayList imageList;
    int currentIndex;
    private int imageCount;
    private ViewPager viewPager;
    ActionBar actionBar;
    boolean barsHidden;
    private ImagePagerAdapter adapter;
    private TextView indexView, titleView, descView;
    private ScrollView scrollView;
    private String title;
    private boolean isDisplayed = false;
    /**
     * The callback reads activity fields only when a tap arrives, so it can be created before
     * onCreate runs.
     */
    private PhotoEventListener clickListener = new BarToggleCallback(this);

    /**
     * The extra keys, including the spelling "imagePositon", must match the reads in
     * setupTintManager, and every element must be a ContentValues because all readers cast to it.
     */
    public static void start(Context context, ArrayList imageUrls, int currentIndex, String title) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra("imageUrls", imageUrls);
        intent.putExtra("imagePositon", currentIndex);
        intent.putExtra("imageTitle", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_preview);
        barsHidden = false;
        // Must come after setContentView, since it looks up views in that layout.
        setupTintManager();
        initAds();
    }

    private void setupTintManager() {
        Intent intent = getIntent();

        // Falls back to the first page when the extra is missing.
        currentIndex = intent.getIntExtra("imagePositon", 0);
        title = intent.getStringExtra("imageTitle");
        imageList = getIntent().getParcelableArrayListExtra("imageUrls");
        imageCount = imageList.size();
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageList, clickListener);

        actionBar = (ActionBar) findViewById(R.id.image_actionbar);


        actionBar.setOnActionBarClickListerner(this);
        //back
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionBar.getLeftButton().getLayoutParams();
        // setMargins takes pixels, so the 12 is not scaled by screen density.
        layoutParams.setMargins(12, 0, 0, 0);

        descView = (TextView) findViewById(R.id.view_imagedesc);
        titleView = (TextView) findViewById(R.id.view_imgpreview_title);
        indexView = (TextView) findViewById(R.id.view_imgpreview_index);
        scrollView = (ScrollView) findViewById(R.id.view_scroll);
        // Called directly because the page listener is added only after setCurrentItem, so no
        // onPageSelected arrives for the first page.
        showPage(currentIndex);
        // showPage leaves the title untouched on the last page, so this line also covers that
        // case.
        titleView.setText(title);

        viewPager = (ViewPager) findViewById(R.id.vp_image);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * 根据传递的参数显示或隐藏底部栏和标题栏
     */
    void setTranslucentStatus(boolean on) {
        View view = findViewById(R.id.view_bottom_layout_holder);
        // INVISIBLE rather than GONE, so the layout keeps the bars' space while they are hidden.
        int visible = on ? View.INVISIBLE : View.VISIBLE;
        view.setVisibility(visible);
        visible = on ? View.INVISIBLE : View.VISIBLE;
        actionBar.setVisibility(visible);
    }

    final void showPage(int current) {
        scrollView.scrollTo(0, 0);
        // current + 1 is added before the string join: current 2 with imageCount 5 shows "3/5".
        indexView.setText(current + 1 + "/" + imageCount);
        descView.setText("");
        // On the last page, for example index 4 of 5 or index 0 of 1, only the index changes and
        // the description stays empty.
        if (current != imageCount - 1) {
            titleView.setText(title);
            descView.setText("");
            ContentValues contentValues = (ContentValues) imageList.get(current);
            String imageDesc = contentValues.getAsString("imageDesc");
            if (TextUtils.isEmpty(imageDesc)) {
                descView.setText(null);
            } else {
                // The description is read as HTML markup.
                descView.setText(Html.fromHtml(imageDesc));
            }
        }
    }

    private void initAds() {
    }

    private void openAd() {
    }

    @Override
    public boolean isAllowed(int position) {
        switch (position) {
            case 16:
                // Ad entries go to openAd instead of being saved; "imageAd" is unboxed, as in
                // BarToggleCallback.
                if (((ContentValues) imageList.get(currentIndex)).getAsBoolean("imageAd")) {
                    openAd();
                } else {
                    //save
                    // download image via task
                    new SaveImageTask(this).execute();
                }
                break;
            default:
        }
        // Returns true for every position, including ones not handled above.
        return true;
    }
}
