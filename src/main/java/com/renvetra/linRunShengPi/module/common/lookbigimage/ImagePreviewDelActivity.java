/*
 * Shows a swipeable full-screen preview of images and lets the user move the current image into a
 * different tag group. Each onStart binds to UploadService. When the connection comes up, the tag
 * choices are built from the service's "ALL_IMAGE" data, and an OnceUpImagePresenter is
 * constructed with this activity as its view. Tapping the tag label opens a dialog of those tags.
 * Confirming sends the current image to presenter.upImage, and notifyTagList then moves the item
 * between the lists in the service's hash map. Leaving with back returns the image list, including
 * tag changes and deletions, to the caller.
 */
package com.renvetra.linRunShengPi.module.common.lookbigimage;

import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.OnceUpImageActivity;
import com.renvetra.linRunShengPi.module.familytask.contract.OnceUpImageContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.OnceUpImagePresenter;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.module.familytask.view.CustomDialog;
import com.lzy.imagepicker.DataHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.NavigationBarChangeListener;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends ImageBaseActivity implements View.OnClickListener, OnceUpImageContract.View {

    protected View content;
    protected View topBar;

    /**
     * Image on the current page. It is copied into the one-item upload list when a tag is
     * confirmed.
     */
    public ImageItem imageItemSelect;
    /**
     * Index into mImageItems of the shown page. The delete dialog also removes the image at this
     * index.
     */
    protected int mCurrentPosition = 0;

    protected TextView mTitleCount;

    protected ArrayList<ImageItem> mImageItems;
    protected ImagePageAdapter mAdapter;

    protected ImagePicker imagePicker;
    protected ViewPagerFixed mViewPager;
    protected ArrayList<ImageItem> selectedImages;

    /**
     * Chooses where the image list comes from in initViews: the intent when true, DataHolder
     * otherwise.
     */
    protected boolean isFromItems = false;


    /**
     * Set when the binding connects and set to null on disconnect. notifyTagList and the dialog's
     * confirm button read it directly, so they need the connection to be up.
     */
    private UploadService service;
    private MyServiceConn myServiceConn;
    /**
     * Page whose ImageItem gets the new tag in notifyTagList. It is set by the page listener in
     * initViews, apart from mCurrentPosition.
     */
    private int selectPosition;
    /**
     * Tag last clicked in the dialog. It stays null until the user picks one, which the confirm
     * button checks.
     */
    Tag selectTag;
    @Override
    protected void onStart() {
        super.onStart();
        // Binding on every start pairs with the unbind in onStop, so the connection exists only
        // while the activity is started.
        initService();
    }
    @Override
    protected void onStop() {
        super.onStop();
        unbindService(myServiceConn);
    }
    private void initService() {
        myServiceConn = new MyServiceConn();
        Intent intent = new Intent();
        intent.setClass(this, UploadService.class);
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later,
        // asynchronously, in MyServiceConn.
        bindService(new Intent(this, UploadService.class), myServiceConn, Service.BIND_AUTO_CREATE);
    }

    OnceUpImageContract.Presenter presenter;
    @Override
    public void setPresenter(OnceUpImageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    /**
     * Receives the bound UploadService, builds the tag choices from its data and only then creates
     * the presenter.
     */
    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("ContentService", "????----");
            ImagePreviewDelActivity.this.service = ((UploadService.LocalBinder) service).getService();
            ArrayList<PhotoTypeBean> data = ImagePreviewDelActivity.this.service.getAllDataHashMap("ALL_IMAGE");
            if (data==null){
                // With no type data there is nothing to tag with, so the preview closes.
                finish();
                return;
            }
            // Clearing first keeps a rebind on a later onStart from adding the same tags twice.
            tags.clear();
            for (int i = 0; i < data.size(); i++) {
                // Entries whose readonly flag is "1" are not offered as tag choices.
                if (!data.get(i).getReadonly().equals("1")) {
                    // The type id string becomes the tag's int id. It is later turned back into a
                    // string to key the service map, e.g. id "12" → tag id 12 → key "12".
                    Tag tag = new Tag(data.get(i).file_name, Integer.parseInt(data.get(i).getId()));
                    tag.background = getResources().getDrawable(R.drawable.shape_hui_tag_kuang);
                    tag.tagTextColor = Color.parseColor("#333333");
                    tag.layoutColor = Color.parseColor("#ffffff");
                    tag.isDeletable = false;
                    tags.add(tag);
                }
            }
            // The presenter is created only after the tags list is filled, so the dialog never
            // gets a presenter without choices.
            new OnceUpImagePresenter(ImagePreviewDelActivity.this, ImagePreviewDelActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            // Dropping the reference keeps callers from using a service that is no longer bound.
            ImagePreviewDelActivity.this.service = null;
        }
    }

    /**
     * Presenter callback that uses only list.get(0), so the list must be non-empty. It removes
     * that item, matched by name, from the group it was in. It then inserts the item at the front
     * of the group keyed by the selected tag's id.
     */
    @Override
    public void notifyTagList(ArrayList<UploadItemEntity> list) {
        Log.i("notifyTagList", selectTag.text + "---" + list.get(0).name);
        Log.i("notifyTagList", "\u56fe\u7247\u81ea\u5df1\u7684name---" + list.get(0).name);
        Log.i("notifyTagList", "\u56fe\u7247\u81ea\u5df1\u7684tagID---" + list.get(0).tagID);
        Log.i("notifyTagList", "\u8981\u8f6c\u79fb\u5230tagID---" + selectTag.id);
        // A tagged item is kept in the group keyed by its own tagID. An untagged one is kept in
        // the "once_up_img" group.
        if (!TextUtils.isEmpty(list.get(0).tag)) {//如果图片属性中有标签时
            ArrayList<UploadItemEntity> ortherList = service.getHashMap().get(list.get(0).tagID);
            Log.i("notifyTagList", ortherList.size() + "=-----size1");
            for (int x = 0; x < ortherList.size(); x++) {
                Log.i("notifyTagList", ortherList.get(x).name + "-------------------1");
                if (list.get(0).name.equals(ortherList.get(x).name)) {//清除它以前的分类，就是从列表中删除
                    // Only the first entry with the same name is removed. The break ends the scan
                    // there, before the shifted indices matter.
                    ortherList.remove(x);
                    Log.i("notifyTagList", ortherList.size() + "=-----size2");
                    break;
                }
            }
        } else {//当前在一般图片中时
            ArrayList<UploadItemEntity> onceList = service.getHashMap().get("once_up_img");
            Log.i("notifyTagList", onceList.size() + "????");
            for (int x = 0; x < onceList.size(); x++) {
                Log.i("notifyTagList", list.size() + "!!!!!");
                if (list.get(0).name.equals(onceList.get(x).name)) {
                    onceList.remove(x);
                    break;
                }
            }
        }
        // Updating the preview list too means the new tag is carried in the result returned by
        // onBackPressed.
        mImageItems.get(selectPosition).tag = selectTag.text;
        mImageItems.get(selectPosition).tagID = selectTag.id + "";
        UploadItemEntity mUploadItemEntity = list.get(0);
        mUploadItemEntity.tagID = selectTag.id + "";
        mUploadItemEntity.tag = selectTag.text;
        mUploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
        mUploadItemEntity.itemType = 2;
        // The group for the selected tag id must already exist in the map, because add is called
        // on it directly.
        ArrayList<UploadItemEntity> mOtherList = service.getHashMap().get(selectTag.id + "");
        // Index 0 puts the moved item first in its new group.
        mOtherList.add(0, mUploadItemEntity);
        // dialog is the one opened by initViewshowDialog, where selectTag was chosen.
        dialog.dismiss();
        tvTag.setText(selectTag.text);

        Toast.makeText(this, "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();

    }
    @Override
    public void notifyDeletList() {

    }

    /**
     * Label for the current page's tag. Tapping it opens the tag dialog, and it is refreshed on
     * page change and after a move.
     */
    public TextView tvTag;
    @Override
    protected void setListeners() {
        super.setListeners();
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initViewshowDialog();
            }
        });
    }
    private CustomDialog dialog;
    /**
     * Tag models shared by the dialog and the service callback. They are restyled in place on each
     * click, so the highlight carries over to the next opening.
     */
    ArrayList<Tag> tags = new ArrayList<>();
    /**
     * Builds a new dialog view and CustomDialog on every call and stores the dialog in dialog, so
     * close and notifyTagList can dismiss it.
     */
    public void initViewshowDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_selecttype, null);

        TagView tagGroup = (TagView) view.findViewById(R.id.tag_group);
        ImageView ivTagDelet = ((ImageView) view.findViewById(R.id.ivTagDelet));
        TextView tvAddTag = ((TextView) view.findViewById(R.id.tvAddTag));
        ivTagDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectTag == null) {
                    Toast.makeText(ImagePreviewDelActivity.this, "\u8bf7\u9009\u62e9\u6807\u7b7e", Toast.LENGTH_SHORT).show();
                } else {
                    // A fresh one-item list is built from the current page's ImageItem each time.
                    // notifyTagList later reads its first entry.
                    list = new ArrayList<>();
                    list.clear();
                    UploadItemEntity mUploadItemEntity = new UploadItemEntity();
                    mUploadItemEntity.tag = imageItemSelect.tag;
                    mUploadItemEntity.tagID = imageItemSelect.tagID;
                    mUploadItemEntity.path = imageItemSelect.path;
                    mUploadItemEntity.name = imageItemSelect.name;
                    mUploadItemEntity.url = imageItemSelect.url;
                    list.add(mUploadItemEntity);
                    // The selected tag's id is sent as a string, and work_id comes from the bound
                    // service.
                    presenter.upImage(true, ImagePreviewDelActivity.this.service.work_id, list, selectTag.id + "");
                }
            }
        });
        tagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                selectTag = tag;
                // Only the clicked position is styled green with isSelect 1. Every other tag is
                // reset to grey with isSelect 0.
                for (int i = 0; i < tags.size(); i++) {
                    if (i == position) {
                        tags.get(i).background = getResources().getDrawable(R.drawable.shape_green_tag_kuang);
                        tags.get(i).layoutColor = Color.parseColor("#29CCB6");
                        tags.get(i).tagTextColor = Color.parseColor("#ffffff");
                        tags.get(i).isSelect = 1;
                    } else {
                        tags.get(i).background = getResources().getDrawable(R.drawable.shape_hui_tag_kuang);
                        tags.get(i).tagTextColor = Color.parseColor("#333333");
                        tags.get(i).layoutColor = Color.parseColor("#ffffff");
                        tags.get(i).isSelect = 0;
                    }
                }
                // The restyled tags are pushed to the TagView again so the new highlight is drawn.
                tagGroup.addTags(tags);
            }
        });
        tagGroup.addTags(tags);
        dialog = new CustomDialog.Builder(this)
                .style(R.style.myDialog)
                .heightDimenRes(R.dimen.y900)
                .widthDimenRes(R.dimen.x670)
                .cancelTouchout(false)
                .view(view).build();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialog.show();
    }


    /**
     * Holds the item sent with the last tag confirmation.
     */
    ArrayList<UploadItemEntity> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView mBtnDel = (ImageView) findViewById(R.id.btn_del);
        mBtnDel.setOnClickListener(this);
        mBtnDel.setVisibility(View.GONE);

        // Back is routed through onClick so that leaving this way returns the image list via
        // onBackPressed.
        topBar.findViewById(R.id.btn_back).setOnClickListener(this);

        // The title shows a 1-based position, e.g. index 2 of 5 images is shown with 3 and 5.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            }
        });
        //注册一个监听器
        NavigationBarChangeListener.with(this, 2)
                .setListener(new NavigationBarChangeListener.OnSoftInputStateChangeListener() {
                    @Override
                    public void onNavigationBarShow(int orientation, int height) {
                        // Right padding equal to the navigation bar height keeps the top bar's
                        // controls clear of a bar shown at the side.
                        topBar.setPadding(0, 0, height, 0);
                    }

                    @Override
                    public void onNavigationBarHide(int orientation) {
                        topBar.setPadding(0, 0, 0, 0);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:             //返回
                onBackPressed();
                break;
            case R.id.btn_del:              //删除
                showDeleteDialog();
                break;
        }
    }

    /**
     * Confirming removes the current image, so the same index now holds the following one. E.g.
     * removing index 2 of 5 leaves 4 and shows 3 of 4. If none remain, the screen leaves with an
     * empty list as result.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage("\u8981\u5220\u9664\u8fd9\u5f20\u7167\u7247\u5417\uff1f");
        builder.setNegativeButton("\u53d6\u6d88", null);
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mImageItems.remove(mCurrentPosition);
                if (mImageItems.size() > 0) {
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                } else {
                    onBackPressed();
                }
            }
        });
        builder.show();
    }

    /**
     * The caller gets the current list under "extra_image_items" with
     * OnceUpImageActivity.RESULT_LIST, so it sees both deletions and tag changes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", mImageItems);
        setResult(OnceUpImageActivity.RESULT_LIST, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * A single tap toggles the top bar with a slide animation and switches the status bar tint to
     * match.
     */
    public void onImageSingleTap() {
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(Color.TRANSPARENT);//通知栏所需颜色
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.ip_color_primary_dark);//通知栏所需颜色
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // When the caller passes no position, the preview starts on the first image.
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        isFromItems = getIntent().getBooleanExtra("extra_from_items", false);
        if (isFromItems) {
            mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        } else {
            // Whichever source is used, the list must hold more than mCurrentPosition items, since
            // get(mCurrentPosition) runs below.
            mImageItems = (ArrayList<ImageItem>) DataHolder.getInstance().retrieve("dh_current_image_folder_items");
        }

        imagePicker = ImagePicker.getInstance();
        selectedImages = imagePicker.getSelectedImages();

        content = findViewById(R.id.content);
        topBar = findViewById(R.id.top_bar);
        //给头部加上状态栏高度的上边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            // The top bar is offset by the status bar height so it sits below the status bar.
            params.topMargin = Utils.getStatusHeight(this);
            topBar.setLayoutParams(params);
        }
        topBar.findViewById(R.id.btn_ok).setVisibility(View.GONE);
        topBar.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleCount = (TextView) findViewById(R.id.tv_des);
        mViewPager = (ViewPagerFixed) findViewById(R.id.viewpager);

        mAdapter = new ImagePageAdapter(this, mImageItems);
        mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
                onImageSingleTap();
            }
        });
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // selectPosition and imageItemSelect start on the opening page. The page listener below
        // keeps them current.
        selectPosition = mCurrentPosition;
        imageItemSelect = mImageItems.get(mCurrentPosition);
        Log.i("notifyTagList", "\u4e00\u8fdb\u6765\u65f6\u7684tagID---" + imageItemSelect.tagID);
        Log.i("notifyTagList", "\u4e00\u8fdb\u6765\u65f6\u7684tagID5---" + mCurrentPosition);
        Log.i("notifyTagList", "\u4e00\u8fdb\u6765\u65f6\u7684tagID1---" + imageItemSelect.url);
        Log.i("notifyTagList", "\u4e00\u6570\u91cf---" + mImageItems.size() + "<<" + mCurrentPosition);
        tvTag = (TextView) findViewById(R.id.tvTag);
        ImageItem mItem = mImageItems.get(mCurrentPosition);
        // The tag text is shown only when it is non-empty and isShow is 1. Otherwise the label
        // shows a fixed prompt string.
        if (!TextUtils.isEmpty(mItem.tag) && mItem.isShow == 1) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(mItem.tag);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("\u70b9\u51fb\u6dfb\u52a0\u6807\u7b7e");
        }
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
        // On each page change this updates the selected item and the tag label. The title counter
        // is updated by the listener added in onCreate.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

                selectPosition = i;
                imageItemSelect = mImageItems.get(i);

                if (!TextUtils.isEmpty(imageItemSelect.tag) && imageItemSelect.isShow == 1) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(imageItemSelect.tag);
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText("\u70b9\u51fb\u6dfb\u52a0\u6807\u7b7e");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The ImagePicker singleton's state is restored along with the activity's.
        ImagePicker.getInstance().restoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ImagePicker singleton's state is saved with the activity so it can be restored after
        // recreation.
        ImagePicker.getInstance().saveInstanceState(outState);
    }
}
