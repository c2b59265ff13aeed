package com.ixtatec.assistant.crack.ui.market.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.market_new.detail.image.ImageFragment;
import com.ixtatec.assistant.crack.ui.market_new.detail.image.ImagePreviewActivity;
import com.ixtatec.assistant.crack.util.PackageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.StandInServer;

/** The screenshot gallery and the image preview: paging, and saving the shown picture to Pictures. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void galleryPagesAndSavesTheShownScreenshot() throws Exception {
        ArrayList<PositionData> shots = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            PositionData shot = new PositionData();
            shot.setImageUrl(server.baseUrl() + "/files/shot_1001_" + i + ".png");
            shots.add(shot);
        }
        PackageUtils.launchGalleryActivity(app, shots, 1, "Star Miner");
        Activity gallery = start(shadowOf(app).getNextStartedActivity());
        TextView indicator = (TextView) gallery.findViewById(R.id.gallery_page_indicator);
        assertEquals("2/3", indicator.getText().toString());
        gallery.findViewById(R.id.gallery_save).performClick(); // at once: the picture shown first
        try (InputStream shot = new URL(server.baseUrl() + "/files/shot_1001_2.png").openStream()) {
            assertArrayEquals(shot.readAllBytes(), Files.readAllBytes(assertSaved().toPath()));
        }

        ((ViewPager) gallery.findViewById(R.id.gallery_pager)).setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());

        // a tap on the loaded picture zooms it out and closes the gallery
        GalleryActivity shown = (GalleryActivity) gallery;
        for (int i = 0; i < 100 && !shown.previewView.hasOnClickListeners(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        shown.previewView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aRotatedScreenshotLeavesItsSourceUsableForGlidesPool() {
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        new RotateBitmapTransformation(app, "shot").transform(BitmapResource.obtain(source, new LruBitmapPool(1 << 20)), 4, 2);
        // Glide puts the source back into its pool, which hands it out again to decode into
        assertFalse(source.isRecycled());
    }

    @Test
    public void previewPagesTogglesItsBarsAndSaves() throws Exception {
        ArrayList<ContentValues> images = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ContentValues image = new ContentValues();
            image.put("imageUrl", server.baseUrl() + "/files/shot_1002_" + i + ".png");
            image.put("imageDesc", "<b>shot " + i + "</b>");
            image.put("imageAd", false);
            images.add(image);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePreviewActivity.start(host, images, 0, "River Racer");
        Activity preview = start(shadowOf(host).getNextStartedActivity());
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.view_imgpreview_index)).getText().toString());
        assertEquals("shot 1", ((TextView) preview.findViewById(R.id.view_imagedesc)).getText().toString());

        preview.findViewById(R.id.iv_image).performClick();
        assertEquals(android.view.View.INVISIBLE, preview.findViewById(R.id.image_actionbar).getVisibility());
        preview.findViewById(R.id.iv_image).performClick();
        assertEquals(android.view.View.VISIBLE, preview.findViewById(R.id.image_actionbar).getVisibility());

        ((ViewPager) preview.findViewById(R.id.vp_image)).setCurrentItem(1);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.view_imgpreview_index)).getText().toString());
        ((com.ixtatec.assistant.crack.widgets.ActionBar) preview.findViewById(R.id.image_actionbar)).getRightButton().performClick();
        assertSaved();
        assertTrue(server.receivedOn("/files/shot_1002_2.png").size() > 0);
    }

    @Test
    public void previewRecreatedAfterProcessDeathStillTogglesItsBars() throws Exception {
        ContentValues image = new ContentValues();
        image.put("imageUrl", server.baseUrl() + "/files/shot_1002_1.png");
        image.put("imageAd", false);
        ArrayList<ContentValues> images = new ArrayList<>();
        images.add(image);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePreviewActivity.start(host, images, 0, "River Racer");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<ImagePreviewActivity> first = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup();
        Bundle state = new Bundle();
        first.pause().saveInstanceState(state).stop().destroy();

        // a new process has no listener from the first screen's pages
        Field listener = ImageFragment.class.getDeclaredField("clickListener");
        listener.setAccessible(true);
        listener.set(null, null);
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.iv_image).performClick();
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.image_actionbar).getVisibility());
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The save task writes a .jpg into Pictures off the main thread; returns it. */
    private static File assertSaved() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            File[] files = pictures.listFiles();
            if (files != null && files.length > 0 && files[0].length() > 0) {
                return files[0];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing saved in " + pictures);
    }
}
