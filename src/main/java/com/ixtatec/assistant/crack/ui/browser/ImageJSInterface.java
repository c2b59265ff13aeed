/*
 * Object exposed to page script for image galleries. The page first passes a comma-separated list
 * of image URLs, then reports a click by index. A click opens a gallery with those URLs, the
 * clicked index and the page title.
 */
package com.ixtatec.assistant.crack.ui.browser;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ixtatec.assistant.crack.ui.market.gallery.PositionData;
import com.ixtatec.assistant.crack.util.PackageUtils;

import java.util.ArrayList;

public class ImageJSInterface {
    private Context context;
    private String[] url;
    private String title;

    public ImageJSInterface(Context context) {
        this.context = context;
    }

    /**
     * 将图片对象进行初始化
     */
    @JavascriptInterface
    public void initList(String num) {
        // For example, "a.jpg,b.jpg" gives two entries. This must be called before imageClick, or
        // url is still null when the gallery list is built.
        url = num.split(",");
    }

    /**
     * 点击图片放大
     */
    @JavascriptInterface
    public void imageClick(String ops) {
        clickImage(ops);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void clickImage(String ops) {
        // The index is parsed from trimmed text, so " 1 " selects the second image; non-numeric
        // text throws NumberFormatException.
        int i = Integer.parseInt(ops.trim());
        final ArrayList<PositionData> data = getPositionDataList(url);
        PackageUtils.launchGalleryActivity(context, data, i, title);
    }

    private ArrayList<PositionData> getPositionDataList(String[] data) {
        ArrayList<PositionData> positionDatas = new ArrayList<PositionData>(data.length);
        for (String url : data) {
            PositionData position = new PositionData();
            position.setImageUrl(url);
            positionDatas.add(position);
        }
        return positionDatas;
    }
}
