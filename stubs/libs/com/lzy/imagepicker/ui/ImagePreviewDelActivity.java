// Stand-in for lzy ImagePicker's ImagePreviewDelActivity: pages through EXTRA_IMAGE_ITEMS (or the
// DataHolder's folder list when EXTRA_FROM_ITEMS is false) from EXTRA_SELECTED_IMAGE_POSITION,
// built in code; "删除" removes the shown image, and leaving returns the remaining list under
// EXTRA_IMAGE_ITEMS with RESULT_OK.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.DataHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> mImageItems;
    private int mCurrentPosition;
    private TextView mTitleCount;
    private ImagePageAdapter mAdapter;
    private View topBar;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        if (getIntent().getBooleanExtra(ImagePicker.EXTRA_FROM_ITEMS, false)) {
            mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        } else {
            mImageItems = (ArrayList<ImageItem>) DataHolder.getInstance().retrieve(DataHolder.DH_CURRENT_IMAGE_FOLDER_ITEMS);
        }
        if (mImageItems == null) mImageItems = new ArrayList<>();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPagerFixed viewPager = new ViewPagerFixed(this);
        mAdapter = new ImagePageAdapter(this, mImageItems);
        mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
                topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mCurrentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
            }
        });
        root.addView(viewPager);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleCount = new TextView(this);
        mTitleCount.setTextColor(Color.WHITE);
        mTitleCount.setGravity(Gravity.CENTER);
        Button del = new Button(this);
        del.setText("删除");
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        bar.addView(back);
        bar.addView(mTitleCount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(del);
        topBar = bar;
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
        updateTitle();
    }

    private void updateTitle() {
        mTitleCount.setText((mImageItems.isEmpty() ? 0 : mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    private void showDeleteDialog() {
        if (mImageItems.isEmpty()) return;
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    mImageItems.remove(mCurrentPosition);
                    if (mImageItems.isEmpty()) {
                        onBackPressed();
                        return;
                    }
                    if (mCurrentPosition >= mImageItems.size()) mCurrentPosition = mImageItems.size() - 1;
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    updateTitle();
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        // Returns RESULT_OK, whereas the library's own screen sets ImagePicker.RESULT_CODE_BACK
        // when leaving, so callers that test the result code see different values from the two.
        setResult(RESULT_OK, intent);
        finish();
    }
}
