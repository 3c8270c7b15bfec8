/*
 * Shows picked photos in a four-column grid that ends with a footer cell, and lets the user add
 * photos, retry failed ones and select them. Tapping the footer opens the photo picker.
 * onActivityResult turns the returned paths into photo entries and inserts them ahead of the
 * footer, and UploadAdapter starts each upload when the row is bound. Tapping a photo asks the
 * adapter to retry it, and only failed uploads react. Selection mode is shared state between the
 * toolbar's first menu item, the check-operation bar and the adapter's checkable flag, and both
 * the menu handler and the long-press handler change all three together.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.activity;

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
import com.renvetra.linRunShengPi.module.upphotovideo.adapter.UploadAdapter;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class UploadActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llytCheckOp)
    LinearLayout llytCheckOp;
    @BindView(R.id.tvCheckAll)
    TextView tvCheckAll;
    @BindView(R.id.tvInvert)
    TextView tvInvert;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * Created in initViews; setListeners dereferences it, so it relies on initViews having run
     * first.
     */
    private UploadAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // The @BindView fields stay null until this call, so any use of them in later setup steps
        // depends on it having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // toolbar is inherited; the long-press handler fetches this menu's entry at index 0 as the
        // select item.
        toolbar.inflateMenu(R.menu.menu_upload);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new UploadAdapter(this);
        // Binding also hands the adapter this RecyclerView, which the adapter's handler searches
        // for rows by tag.
        mAdapter.bindToRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            // Called per item position but returns the same divider for every cell: a line of
            // thickness 1 on all four sides, in the divider colour.
            @Override
            public Y_Divider getDivider(int itemPosition) {
                int dividerColor = getResources().getColor(R.color.divider);
                Y_Divider divider;
                float dividerHeight = 1;
                Y_DividerBuilder builder = new Y_DividerBuilder()
                        .setLeftSideLine(true, dividerColor, dividerHeight, 0, 0)
                        .setRightSideLine(true, dividerColor, dividerHeight, 0, 0)
                        .setTopSideLine(true, dividerColor, dividerHeight, 0, 0)
                        .setBottomSideLine(true, dividerColor, dividerHeight, 0, 0);
                divider = builder.create();
                return divider;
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
                    case R.id.select:
                        // The checked flag records the mode: the first tap checks the item and
                        // enters selection mode, the next tap unchecks it and leaves. The title,
                        // the bar and the adapter flag all follow the new value.
                        item.setChecked(!item.isChecked());
                        if (item.isChecked()) {
                            item.setTitle("取消");

                            llytCheckOp.setVisibility(View.VISIBLE);

                            // setCheckable rebinds every row, so the checkboxes appear right away.
                            mAdapter.setCheckable(true);
                        } else {
                            item.setTitle("选择");

                            llytCheckOp.setVisibility(View.GONE);

                            mAdapter.setCheckable(false);
                        }
                        break;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 is the footer entry the adapter creates, and type 2 is a photo row.
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        // Allows up to 9 photos per pick, with a camera tile and GIFs and no
                        // preview. 233 is the request code that onActivityResult checks.
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(UploadActivity.this, 233);
                        break;

                    case 2:
                        // reUpload ignores rows whose upload has not failed, so tapping a running
                        // or finished photo does nothing.
                        mAdapter.reUpload(position);
                        break;
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Enters selection mode only when not already in it, and returns true only then,
                // which consumes the press. In selection mode it returns false and leaves the
                // press unhandled.
                boolean handled = false;
                MenuItem selectMenuItem = toolbar.getMenu().getItem(0);
                if (!selectMenuItem.isChecked()) {
                    mAdapter.setCheckable(true);

                    llytCheckOp.setVisibility(View.VISIBLE);

                    selectMenuItem.setChecked(true);
                    selectMenuItem.setTitle("取消");
                    handled = true;
                }
                return handled;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Flips only the entity's flag, with no rebind; tvCheckAll, tvInvert and
                        // later binds read this flag.
                        mAdapter.getItem(position).checked = !mAdapter.getItem(position).checked;
                        break;
                }
            }
        });

        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every entry as checked, the footer included, and rebinds.
                mAdapter.setChecked(true);
            }
        });
        tvInvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.invert();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);

        // Both the request code and RESULT_OK must match, so a cancelled pick leaves the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (imageData != null) {
                ArrayList<String> selectedPhotos = imageData.getStringArrayListExtra("SELECTED_PHOTOS");
                List<UploadItemEntity> datas = new ArrayList<>();
                // Ids are the index within this one pick. Three photos get "0", "1" and "2", so
                // ids repeat across separate picks.
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    UploadItemEntity uploadEntity = new UploadItemEntity<>();
                    uploadEntity.id = "" + i;
                    uploadEntity.path = selectedPhotos.get(i);
                    // Type 2 makes these photo rows. Their status stays at the entity default, and
                    // UploadAdapter.convert starts an upload for any entry still not started when
                    // its row is bound.
                    uploadEntity.itemType = 2;
                    datas.add(uploadEntity);
                }
                // insert before the footer item
                mAdapter.addData(mAdapter.getItemCount() - 1, datas);
            }
        }
    }
}
