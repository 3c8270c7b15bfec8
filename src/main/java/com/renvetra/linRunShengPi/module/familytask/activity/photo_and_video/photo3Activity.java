/*
 * Shows a grid of already chosen images passed in the "list" extra and lets the user delete
 * entries or open them in ImagePreviewLookActivity. initViews reads the "Title" and optional
 * "content" extras, and initWidget builds selImageList and the 4-column ImagePicker2Adapter that
 * displays it. Clicks come back through onItemClick, which edits selImageList and hands it to the
 * adapter again. Deletions stay in this activity and are not returned to the caller.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.familytask.adapter.photoandvideo.ImagePicker2Adapter;
import com.renvetra.linRunShengPi.module.familytask.adapter.photoandvideo.ImagePickerAdapter;
import com.renvetra.linRunShengPi.util.Logger;
import com.lzy.imagepicker.bean.ImageItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class photo3Activity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, ImagePicker2Adapter.OnRecyclerViewItemClickListener {

    /**
     * The list shown by the adapter; every add or remove here is followed by adapter.setImages.
     */
    public ArrayList<UploadItemEntity> selImageList; //当前选择的所有图片
    private ImagePicker2Adapter adapter;
    ArrayList<UploadItemEntity> sfz_list = null;
    ArrayList<ImageItem> images = null;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvFanSelect)
    TextView tvFanSelect;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.rlDelet)
    RelativeLayout rlDelet;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvContent)
    TextView tvContent;
    private String title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wxdemo;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        title = getIntent().getStringExtra("Title");
        setupToolBar(true, title);
        initWidget();
        // This must come after initWidget, which creates selImageList and adapter; before it both
        // are null. A missing extra leaves the grid empty.
        ArrayList<UploadItemEntity> list = (ArrayList<UploadItemEntity>) getIntent().getSerializableExtra("list");

        if (null != list) {
            selImageList.addAll(list);
            adapter.setImages(selImageList);
        }
        String content = getIntent().getStringExtra("content");
        // Without a "content" extra the text row is hidden entirely.
        if (content != null) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePicker2Adapter(this, selImageList, 99);
        adapter.setOnItemClickListener(this);
        // Four cells per row; setHasFixedSize tells RecyclerView that item changes do not resize
        // the list view itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                sizeResId(R.dimen.half_dpi).color(getResources().getColor(R.color.main_color_bg)).build());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is ignored; any other position indexes selImageList.
        switch (position) {
            case -1:
                break;
            default:
                switch (view.getId()) {
                    // The delete icon removes that entry by position; e.g. tapping it on the third
                    // cell removes index 2, and resending the list shifts later cells down.
                    case R.id.ivDedele:
                        Logger.i("RESULTxx", selImageList.get(position).path);
                        selImageList.remove(position);
                        adapter.setImages(selImageList);

                        break;
                    default:
                        //打开预览
                        ArrayList<ImageItem> imageItems1 = new ArrayList<>();
                        // Only the paths are copied, into new ImageItem objects, and these are all
                        // the preview receives.
                        for (int i = 0; i < selImageList.size(); i++) {
                            ImageItem i1 = new ImageItem();
                            i1.path = selImageList.get(i).path;
                            Log.i("打开预览", selImageList.get(i).path);
                            imageItems1.add(i1);
                        }
                        Intent intentPreview1 = new Intent(this, ImagePreviewLookActivity.class);
                        intentPreview1.putExtra("extra_image_items", imageItems1);
                        // The preview opens at the tapped cell, and its result comes back under
                        // request code 1003.
                        intentPreview1.putExtra("selected_image_position", position);
                        intentPreview1.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview1, 1003);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
