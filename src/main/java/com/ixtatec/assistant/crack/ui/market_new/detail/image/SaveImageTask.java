/*
 * Downloads the current preview image and writes it to the public Pictures folder. onPreExecute
 * disables the action bar's right button on the main thread. doInBackground fetches the URL with a
 * blocking OkHttp call and writes the bytes under a time-based name. onPostExecute shows the
 * resulting message as a toast and enables the button again.
 */
package com.ixtatec.assistant.crack.ui.market_new.detail.image;

import android.content.ContentValues;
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

public class SaveImageTask extends AsyncTask<String, Integer, String> {
    final ImagePreviewActivity activity;


    public SaveImageTask(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(String s) {
        showResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.actionBar.getRightButton().setEnabled(false);
    }

    protected String saveImage(String... params) {
        String message = null;
        FileOutputStream outputStream = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
            // The name resolves only to the second, and FileOutputStream replaces any existing
            // file with that name.
            String filename = dateFormat.format(new Date()) + ".jpg";
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File target = new File(storageDir, filename);
            // mkdir creates only the last directory level; if the folder is still missing, opening
            // the file below throws and the message reports a failure.
            if (!target.getParentFile().exists())
                target.getParentFile().mkdir();
            // The index is read when the background work runs, not when the task was started.
            ContentValues contentValues = (ContentValues) activity.imageList.get(activity.currentIndex);
            String Surl = contentValues.getAsString("imageUrl");

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Surl)
                    .build();
            Response response = client.newCall(request).execute();
            // A status outside 2xx skips the write and falls to the outer catch, which sets a
            // failure message.
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

            InputStream inputStream = null;
            try {
                outputStream = new FileOutputStream(target);
                // bytes() loads the whole image into memory before it is written.
                outputStream.write(response.body().bytes());
                message = "图片已保存至：" + target.getAbsolutePath();
            } catch (Exception e) {
                // A null exception message makes the text end in "null".
                message = "保存失败！" + e.getLocalizedMessage();
            } finally {

                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            message = "保存失败！" + e.getLocalizedMessage();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {

            }

        }
        return message;

    }

    protected void showResult(String result) {
        ToastHelper.show(result, true);
        // Runs after success and after failure alike, so the save button is usable again once the
        // toast appears.
        activity.actionBar.getRightButton().setEnabled(true);
    }
}
