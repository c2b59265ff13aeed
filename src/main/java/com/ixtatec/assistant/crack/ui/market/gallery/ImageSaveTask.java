/*
 * Downloads the image at the activity's currentPosition with OkHttp on a background thread. The
 * bytes are written to a timestamp-named .jpg in the public Pictures directory. doInBackground
 * returns a message string in every case. onPostExecute then shows that string as a toast and
 * turns the save button back on.
 */
package com.ixtatec.assistant.crack.ui.market.gallery;

import android.os.AsyncTask;
import android.os.Environment;

import com.ixtatec.assistant.crack.widgets.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageSaveTask extends AsyncTask {
    final GalleryActivity activity;

    public ImageSaveTask(GalleryActivity activity2) {
        activity = activity2;
    }

    protected Object doInBackground(Object[] objects) {
        return saveImage((String[]) objects);
    }

    protected void onPostExecute(Object o) {
        showSaveResult((String) o);
    }

    /**
     * The URL comes from activity.images and currentPosition, not from params. A message string is
     * returned on success and on any exception.
     */
    protected String saveImage(String... params) {
        String message = "";
        FileOutputStream fos = null;
        InputStream input = null;
        try {
            // The file name uses second resolution, so the timestamp pattern yields one name per
            // second.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
            String fileName = sdf.format(new Date());
            File outFile = new File(Environment.getExternalStoragePublicDirectory("Pictures"), fileName + ".jpg");
            if (!outFile.getParentFile().exists()) {
                // mkdir creates only the last directory level; its result is not checked.
                outFile.getParentFile().mkdir();
            }
            Request request = new Request.Builder().url(activity.images.get(activity.currentPosition).getImageUrl()).build();
            Response response = new OkHttpClient().newCall(request).execute();
            // A non-2xx response is turned into an IOException, so it ends in the catch with the
            // response described in the message.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            fos = new FileOutputStream(outFile);
            fos.write(response.body().bytes());
            message = "图片已保存至：" + outFile.getAbsolutePath();
        } catch (Exception e) {
            // Every failure, whether network, HTTP status or file writing, gives a message with a
            // fixed prefix plus the exception's localized text.
            message = "保存失败！" + e.getLocalizedMessage();
        } finally {
            // Close errors are swallowed, so the message decided above is returned unchanged.
            try {
                if (input != null) {
                    input.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e2) {
            }
        }
        return message;
    }

    /**
     * This runs on the main thread after doInBackground. The button is re-enabled whatever the
     * result.
     */
    protected void showSaveResult(String result) {
        ToastHelper.showToast(result, true);
        activity.saveButton.setEnabled(true);
    }
}
