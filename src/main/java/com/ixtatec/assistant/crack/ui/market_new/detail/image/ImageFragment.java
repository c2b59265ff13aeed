package com.ixtatec.assistant.crack.ui.market_new.detail.image;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.ui.base.BaseFragment;
import com.ixtatec.assistant.crack.util.ImageUtils;
import com.ixtatec.assistant.crack.widgets.photoview.PhotoView;
import com.ixtatec.assistant.crack.widgets.photoview.PhotoViewInfo;

/**
 * 图片放大界面的Fragment
 */
public class ImageFragment extends BaseFragment {
    private PhotoView photoView;

    private PhotoViewInfo photoViewInfo;
    private String imageUrl;
    /**
     * This field is static, so each call to newInstance overwrites it. All pages share the
     * listener passed last. ImagePagerAdapter sets it too, so that fragments recreated from saved
     * state, which newInstance does not build, see the new activity's listener.
     */
    static PhotoEventListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        initView(view);
        return view;
    }

    private void initView(View fragmentView) {
        photoView = (PhotoView) fragmentView.findViewById(R.id.iv_image);
        photoView.enable();
        photoViewInfo = photoView.getInfo();
        // The arguments must hold a ContentValues under "imageInfo" that has "imageUrl", as
        // newInstance stores it.
        imageUrl = ((ContentValues) getArguments().getParcelable("imageInfo")).getAsString("imageUrl");
        ImageUtils.asyncLoadImage(imageUrl, photoView, getResources().getDrawable(R.drawable.game_cover_default));
        // Called once, when the view is created, and passes the fragment root.
        clickListener.onPhotoLongPress(fragmentView);
        photoView.setOnClickListener(new ImageFragmentClickListener(this));
    }

    /**
     * Keep the image data in the arguments so that it survives recreation of the fragment.
     */
    public static ImageFragment newInstance(ContentValues values, PhotoEventListener clickListener) {
        ImageFragment.clickListener = clickListener;
        Bundle bundle = new Bundle();
        bundle.putParcelable("imageInfo", values);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(bundle);
        return fragment;

    }
}
