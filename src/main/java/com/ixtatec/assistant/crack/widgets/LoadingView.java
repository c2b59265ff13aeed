/*
 * A status panel inflated from a layout with a message, an image and a retry button.
 * setLoadingType switches it among loading, failed and empty states. Each state picks a string, an
 * image resource handed to ImageUtils.asyncLoadImage, and whether the retry button shows. Callers
 * hook the retry action through setRetryListener.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadingView extends LinearLayout{
    public static final int LOADING_TYPE_NORMAL=0;
    public static final int LOADING_TYPE_FAILED=1;
    public static final int LOADING_TYPE_EMPTY=2;
    /**
     * Read once during init; setLoadingType does not update it, so it keeps the constructor's
     * value.
     */
    private int type=LOADING_TYPE_NORMAL;
    private TextView loadingText;
    private ImageView gifImageView;
    private AssetManager assetManager;
    private Button retryButton;
    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context,int type){
        super(context);
        // Assigned before init() so the first setLoadingType call uses it.
        this.type=type;
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.loading_view,this);
        loadingText= (TextView)findViewById(R.id.loading_text);
        gifImageView=(ImageView) findViewById(R.id.loading_gif_image_view);
        retryButton=(Button) findViewById(R.id.retry_btn);
        // Used by getInputStream to open files from the app's assets.
        assetManager=getContext().getAssets();
        setLoadingType(type);
    }
    public void setLoadingType(int type ){
        // In the three known states both defaults are overwritten. An unknown type keeps the
        // loading text, passes -1 as the image, and leaves the retry button's visibility
        // unchanged.
        int resId=R.mipmap.loading_gif_frame_0;
        String text=getContext().getResources().getString(R.string.loading_data);
        switch (type){
            case LOADING_TYPE_NORMAL:
                text=getContext().getResources().getString(R.string.loading_data);
                resId=R.mipmap.loading_gif_frame_1;
                retryButton.setVisibility(View.GONE);
                break;
            case LOADING_TYPE_FAILED:
                text=getContext().getResources().getString(R.string.loading_data_failed);
                resId=R.mipmap.loading_gif_frame_0;
                retryButton.setVisibility(View.VISIBLE);
                break;
            case LOADING_TYPE_EMPTY:
                text=getContext().getResources().getString(R.string.empty_data);
                resId=R.mipmap.loading_gif_frame_0;
                retryButton.setVisibility(View.VISIBLE);
                break;
            default:
                resId=-1;
                break;
        }
        // Any exception is printed and swallowed; if the image load throws, the text is not
        // updated either.
        try {
            ImageUtils.asyncLoadImage(resId,gifImageView);
            loadingText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private InputStream getInputStream(String url){
        InputStream is=null;
        try {
            // Any failure to open the asset yields null instead of an exception.
            is=assetManager.open(url);
        } catch (Exception e) {
        }
        return is;
    }

    private byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        byte[] buffer=new byte[1024];
        int count=0;
        // Copies in 1024-byte chunks until read returns -1; the stream is not closed here, so the
        // caller owns it.
        while((count=is.read(buffer))!=-1){
            bos.write(buffer,0,count);
        }
        return bos.toByteArray();
    }
    public void setRetryListener(OnClickListener listener){
        // retryButton is found during init, so this can be called right after construction.
        retryButton.setOnClickListener(listener);
    }
}
