// Stand-in for lzy ImagePicker's ImagePageAdapter: one full-screen image per page, drawn through
// the ImagePicker's ImageLoader (Glide when none is set); a tap is reported to the listener.
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);
    }

    private final Activity mActivity;
    private ArrayList<ImageItem> images;
    private PhotoViewClickListener listener;
    private float touchX, touchY;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.mActivity = activity;
        this.images = images != null ? images : new ArrayList<ImageItem>();
    }

    public void setData(ArrayList<ImageItem> images) {
        this.images = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A plain ImageView, so pages cannot be pinch-zoomed, unlike the library, which shows each
        // page in a zoomable PhotoView.
        ImageView imageView = new ImageView(mActivity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = images.get(position).path;
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(mActivity, path, imageView, dm.widthPixels, dm.heightPixels);
        } else {
            Glide.with(mActivity).load(path).into(imageView);
        }
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = event.getX();
                touchY = event.getY();
                return false;
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reports the last touch position in view pixels, whereas the library's
                // PhotoView tap gives the point as fractions of the image's width and height.
                if (listener != null) listener.OnPhotoTapListener(v, touchX, touchY);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are rebuilt after setData + notifyDataSetChanged (e.g. after a delete)
        return POSITION_NONE;
    }
}
