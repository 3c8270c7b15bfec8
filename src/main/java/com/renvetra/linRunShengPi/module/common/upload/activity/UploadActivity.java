/*
 * Shows picked photos in a four-column grid that ends with an add tile, with the same selection
 * controls as Upload2Activity but no service binding. Tapping the add tile opens PhotoPicker, and
 * its result adds one item per path before the add tile. Tapping a photo hands its position to the
 * adapter's reUpload. A menu toggle or a long press enters check mode, where a checkbox flips an
 * item's checked flag and the bar offers check-all and invert.
 */
package com.renvetra.linRunShengPi.module.common.upload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.common.upload.adapter.UploadAdapter;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * @title 附件上传
 * @describe 用户通过此页上传照片
 */
public class UploadActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvCheckAll)
    TextView tvCheckAll;
    @BindView(R.id.tvInvert)
    TextView tvInvert;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.llytCheckOp)
    LinearLayout llytCheckOp;

    /**
     * The add tile stays the last item because picked photos are inserted at getItemCount() - 1.
     */
    private UploadAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        // The same layout as Upload2Activity, so the grid and check bar ids match.
        return R.layout.activity_upload;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        toolbar.inflateMenu(R.menu.menu_upload);//加载菜单

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        mAdapter = new UploadAdapter(this);
        mAdapter.bindToRecyclerView(recyclerView);

        //recyclerView分割线
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                //设置分割线颜色
                int lineColor = getResources().getColor(R.color.divider);
                //设置分割线尺寸//在哪个方向显示分割线
                return new Y_DividerBuilder()
                        .setLeftSideLine(true, lineColor, 1f, 0, 0)
                        .setRightSideLine(true, lineColor, 1f, 0, 0)
                        .setTopSideLine(true, lineColor, 1f, 0, 0)
                        .setBottomSideLine(true, lineColor, 1f, 0, 0)
                        .create();
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // The menu item's checked state is the one check-mode flag: the title, the
                    // operation bar and the adapter's check mode all follow it.
                    case R.id.select:
                        item.setChecked(!item.isChecked());
                        if (item.isChecked()) {
                            item.setTitle("取消");
                            llytCheckOp.setVisibility(View.VISIBLE);
                            mAdapter.setCheckable(true);
                        } else {
                            item.setTitle("选择");
                            llytCheckOp.setVisibility(View.GONE);
                            mAdapter.setCheckable(false);

                        }
                        break;
                }

                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 1 is the add tile, and view type 2 is a photo item.
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        // Allows up to 9 photos per pick, with the camera shown and preview off;
                        // 233 is the request code that onActivityResult checks.
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(UploadActivity.this, 233);
                        break;
                    case 2:
                        // The clicked position goes straight to the adapter's reUpload with no
                        // status check here, unlike Upload2Activity.
                        mAdapter.reUpload(position);
                        break;
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(0) is taken as the select entry; a long press enters check mode only
                // when it is off, and returns true to consume the press.
                MenuItem item = toolbar.getMenu().getItem(0);
                if (!item.isChecked()) {
                    mAdapter.setCheckable(true);
                    llytCheckOp.setVisibility(View.VISIBLE);
                    item.setChecked(true);
                    item.setTitle("取消");
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Only the entity's checked flag is flipped; no adapter notify call
                        // follows.
                        mAdapter.getItem(position).checked = !mAdapter.getItem(position).checked;
                        break;
                }
            }
        });

        //全选
        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setChecked(true);
            }
        });

        //反选
        tvInvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.invert();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing is set up beyond the base class, and unlike Upload2Activity no opFlag extra is
        // required.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 233 that carries data adds items.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                if (data != null) {
                    //获取选择的图片的ArrayList
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");

                    //把选择后的图片列表添加到adapter中，插在添加按钮之前，保证添加按钮位于最后一项
                    List<UploadItemEntity> datas = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        UploadItemEntity entity = new UploadItemEntity();
                        // The id is the index within this batch; for example, a second pick of 2
                        // photos again gets ids 0 and 1.
                        entity.id = i + "";
                        entity.path = photos.get(i);
                        // itemType 2 matches the photo view type in onItemClick, and no status is
                        // set, so each entity keeps its default.
                        entity.itemType = 2;
                        datas.add(entity);
                    }
                    // The batch goes in before the add tile, and nothing in this activity starts
                    // an upload for it.
                    mAdapter.addData(mAdapter.getItemCount() - 1, datas);
                }
            }
        }
    }
}
