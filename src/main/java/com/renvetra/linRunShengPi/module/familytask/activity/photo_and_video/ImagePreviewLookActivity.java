/*
 * Reads an image list and a start index from the launching intent and hands the list to the image
 * picker's page adapter. A page listener keeps mCurrentPosition and the title counter in step as
 * the user swipes.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Read-only big-image preview: pages through the "extra_image_items" list, starting at
 * "selected_image_position", with "n/total" in the toolbar. Nothing can be changed or deleted.
 */
public class ImagePreviewLookActivity extends BaseActivity {

    private ArrayList<ImageItem> mImageItems;
    private int mCurrentPosition = 0;
    private ViewPager mViewPager;
    private TextView mTitleCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_preview_look;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The start index defaults to 0 when the extra is missing.
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        // A missing extra becomes an empty list so the adapter and showCount never see null.
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }
        setupToolBar(true, "");
        mTitleCount = (TextView) findViewById(R.id.textView);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new ImagePageAdapter(this, mImageItems));
        // Passing false jumps straight to the page with no scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                showCount();
            }
        });
        // Called once here because the listener was added after setCurrentItem and only reports
        // later page changes.
        showCount();
    }

    private void showCount() {
        // Shows the one-based position over the list size: index 2 of 5 items gives "3/5", and an
        // empty list gives "0/0".
        mTitleCount.setText((mImageItems.isEmpty() ? 0 : mCurrentPosition + 1) + "/" + mImageItems.size());
    }
}
