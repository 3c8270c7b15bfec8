/*
 * Lets the user add photos by camera or album, uploads each one through a bound UploadService, and
 * then assigns checked photos to a category tag or deletes them. The service holds the lists: the
 * untagged list under the key "once_up_img" and per-tag lists keyed by tag id. The grid shows the
 * untagged list followed by service.getAllImageList(). The service is bound in onStart and unbound
 * in onStop; the first connection builds the lists, the tag choices and the presenter, and every
 * connection registers mHandler so upload progress, completion, failure and cancel messages reach
 * the adapter. Tagging and server-side deletion go through the presenter, which calls back
 * notifyTagList and notifyDeletList, and both rebuild the displayed list from the service.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.module.common.lookbigimage.ImagePreviewDelActivity;
import com.renvetra.linRunShengPi.module.common.upload.activity.PhotoXActivity;
import com.renvetra.linRunShengPi.module.familytask.adapter.OnceUpAdapter;
import com.renvetra.linRunShengPi.module.familytask.contract.OnceUpImageContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.OnceUpImagePresenter;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.module.familytask.view.CustomDialog;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.renvetra.linRunShengPi.util.customview.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;

public class OnceUpImageActivity extends BaseActivity implements OnceUpImageContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String title;
    private OnceUpAdapter mAdapter;
    /**
     * Order matters: index 0 of the chooser ("take photo") launches PhotoXActivity with request
     * 100, and index 1 ("choose from album") calls getImageOne.
     */
    private String[] itemDialog = {"拍照", "从手机相册选择"};
    /**
     * A new connection object is created on every onStart, and onStop unbinds that latest
     * instance, so binds and unbinds stay paired.
     */
    private MyServiceConn myServiceConn;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected; the click
     * handlers and presenter callbacks dereference it without a check, so they depend on the
     * service being bound.
     */
    private UploadService service;
    /**
     * Read from the launching intent; passed to every uploadOnlyAli call and used as the key under
     * which mHandler is registered with the service.
     */
    private String photoType;
    /**
     * Assigned only through setPresenter; this class itself constructs OnceUpImagePresenter with
     * this view on the first service connection.
     */
    OnceUpImageContract.Presenter presenter;

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvSelectTag)
    TextView tvSelectTag;
    @BindView(R.id.rlSelectTag)
    RelativeLayout rlSelectTag;
    @BindView(R.id.rlDelet)
    RelativeLayout rlDelet;
    @BindView(R.id.include_tag)
    LinearLayout includeTag;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    @BindView(R.id.tvFanSelect)
    TextView tvFanSelect;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.rlDeletTag)
    RelativeLayout rlDeletTag;
    @BindView(R.id.rlCancleTag)
    RelativeLayout rlCancleTag;
    @BindView(R.id.rlSelectTagUp)
    RelativeLayout rlSelectTagUp;
    /**
     * Stays 0 until the first service connection finishes its one-time setup; reconnections after
     * a later onStop/onStart skip that setup and keep the existing lists and tags.
     */
    int firstInActivity = 0;

    /**
     * The same list instance as the service map entry "once_up_img", so adding to or removing from
     * it here changes the service's untagged list directly.
     */
    public ArrayList<UploadItemEntity> onceUpImageList;
    /**
     * Backing list for the grid: the untagged list followed by service.getAllImageList(). It is
     * rebuilt from the service after tagging, after deleting and on a RESULT_LIST result. Its
     * checked flags drive the tag, delete and cancel actions.
     */
    public ArrayList<UploadItemEntity> selImageList;
    /**
     * Checked photos gathered for the current tag request.
     */
    ArrayList<UploadItemEntity> list;
    /**
     * Tag choices for the tag dialog, built once from the service's "ALL_IMAGE" entries that are
     * not read-only; tapping a tag restyles these objects in place.
     */
    ArrayList<Tag> tags = new ArrayList<>();
    /**
     * The last tag tapped in the dialog. Because it is a field, it stays set when the tag dialog
     * is opened again later.
     */
    Tag selectTag;
    CustomPopWindow popWindow;
    /**
     * The tag dialog. notifyTagList dismisses it, so that callback expects the dialog to have been
     * built and shown first.
     */
    private CustomDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_once_up_image;
    }

    @Override
    protected void initViews() {
        super.initViews();
        title = getIntent().getStringExtra("Title");
        photoType = getIntent().getStringExtra("photoType");
        setupToolBar(true, title);
        rlSelectTag.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        // The submit button is hidden, and its click only shows a toast.
        tvRight.setVisibility(View.GONE);
        // Four-column grid. The adapter is bound here, but it gets its data only once the service
        // connects.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new OnceUpAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        initImagePicker();
    }

    private void initService() {
        myServiceConn = new MyServiceConn();
        Intent intent = new Intent();
        intent.setClass(OnceUpImageActivity.this, UploadService.class);
        Intent intent2 = new Intent(OnceUpImageActivity.this, UploadService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binding result arrives
        // asynchronously in MyServiceConn.onServiceConnected.
        bindService(intent2, myServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding on every start pairs with the unbind in onStop, so mHandler is registered again
        // each time the activity becomes visible.
        initService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the binding made in onStart. The service field is not cleared here; only
        // onServiceDisconnected sets it to null.
        unbindService(myServiceConn);
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Binds the @BindView fields. initViews and setListeners use them, so this has to run
        // before both.
        ButterKnife.bind(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Enters selection mode: shows the tag/delete panel and lets grid items show checkboxes.
        rlSelectTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                includeTag.setVisibility(View.VISIBLE);
                rlSelectTag.setVisibility(View.GONE);
                mAdapter.setCheckable(true);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(OnceUpImageActivity.this, "提交", Toast.LENGTH_SHORT).show();
            }
        });
        // Position 0 opens the add-photo chooser. Any other position opens the preview, but only
        // after every untagged photo has finished uploading.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        AlertDialog.Builder builder = new AlertDialog.Builder(OnceUpImageActivity.this);
                        builder.setTitle("请选择");

                        builder.setItems(itemDialog, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:

                                        Intent intent = new Intent(OnceUpImageActivity.this, PhotoXActivity.class);
                                        startActivityForResult(intent, 100);
                                        break;
                                    case 1:
                                        getImageOne(OnceUpImageActivity.this);
                                        break;
                                }
                            }
                        })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        break;
                    default:
                        // Looks up the untagged list in the service map; any entry not yet in
                        // STATUS_PHOTO_FINSH_ALI blocks the preview with a "please wait for
                        // upload" toast.
                        ArrayList<UploadItemEntity> onceList = (ArrayList) service.getHashMap().get("once_up_img");
                        for (int i = 0; i < onceList.size(); i++) {
                            if (onceList.get(i).status != UploadItemEntity.STATUS_PHOTO_FINSH_ALI) {
                                Toast.makeText(OnceUpImageActivity.this, "请等待图片上传完成", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Copies every displayed photo, tagged ones included, into ImageItem
                        // objects for the preview screen.
                        ArrayList<ImageItem> objects = new ArrayList<>();
                        for (int i = 0; i < selImageList.size(); i++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = selImageList.get(i).path;
                            imageItem.isShow = 1;
                            imageItem.tag = selImageList.get(i).tag;
                            imageItem.tagID = selImageList.get(i).tagID;
                            imageItem.name = selImageList.get(i).name;
                            imageItem.url = selImageList.get(i).url;
                            objects.add(imageItem);
                        }

                        Intent intentPreview = new Intent(OnceUpImageActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", objects);
                        // Position 0 is the add entry, so the preview index is the position minus
                        // one; tapping position 3 opens the preview at index 2.
                        intentPreview.putExtra("selected_image_position", position - 1);
                        intentPreview.putExtra("extra_from_items", true);
                        // Request 1003. If the preview returns the result code RESULT_LIST,
                        // onActivityResult rebuilds the grid from the service.
                        startActivityForResult(intentPreview, 1003);

                        break;
                }

            }
        });
        // Goes on to the confirmation dialog only when at least one photo is checked; the names
        // collected here serve only for that count.
        rlDeletTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray deletFileID = new JSONArray();

                for (int i = 0; i < selImageList.size(); i++) {
                    if (selImageList.get(i).checked) {
                        deletFileID.put(selImageList.get(i).name);
                    }
                }
                if (deletFileID.length() == 0) {
                    ToastUtilStance.getToastUtil().showToast(OnceUpImageActivity.this, "请选择要删除的照片");
                } else {
                    showDeletDialog();
                }
            }
        });
        // Leaves selection mode: hides the panel and clears every checked flag, so a later
        // selection starts empty.
        rlCancleTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                includeTag.setVisibility(View.GONE);
                rlSelectTag.setVisibility(View.VISIBLE);
                for (int i = 0; i < selImageList.size(); i++) {
                    selImageList.get(i).checked = false;

                }
                mAdapter.setCheckable(false);
            }
        });

        // Before opening the tag dialog, scans the whole list, checked or not, and refuses if any
        // photo has STATUS_PHOTO_FAIL_ALI; the scan stops at the first such photo.
        rlSelectTagUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray deletFileID = new JSONArray();
                boolean isUpError = false;
                for (int i = 0; i < selImageList.size(); i++) {
                    if (selImageList.get(i).checked) {
                        deletFileID.put(selImageList.get(i).name);
                    }
                    if (selImageList.get(i).status == UploadItemEntity.STATUS_PHOTO_FAIL_ALI) {
                        isUpError = true;
                        break;
                    }
                }
                if (isUpError) {
                    ToastUtilStance.getToastUtil().showToast(OnceUpImageActivity.this, "选择的图片含有未上传成功的,请检查");
                } else {
                    // With no failed upload found, at least one photo must be checked before the
                    // dialog is built.
                    if (deletFileID.length() == 0) {
                        ToastUtilStance.getToastUtil().showToast(OnceUpImageActivity.this, "请选择要打标签的图片");
                    } else {
                        // A fresh dialog view is inflated each time, but the shared tags list is
                        // added to it, so the highlight from an earlier selection carries over.
                        final View inflate = LayoutInflater.from(OnceUpImageActivity.this).inflate(R.layout.dialog_selecttype, null);
                        final TagView tagGroup = (TagView) inflate.findViewById(R.id.tag_group);
                        ImageView ivTagDelet = (ImageView) inflate.findViewById(R.id.ivTagDelet);
                        TextView tvAddTag = (TextView) inflate.findViewById(R.id.tvAddTag);
                        ivTagDelet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvAddTag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Requires a tapped tag. The checked photos are then gathered in
                                // display order and sent with the tag id, and the outcome comes
                                // back through notifyTagList.
                                if (selectTag == null) {
                                    Toast.makeText(OnceUpImageActivity.this, "请选择标签", Toast.LENGTH_SHORT).show();
                                } else {
                                    list = new ArrayList<UploadItemEntity>();
                                    list.clear();
                                    for (int i = 0; i < selImageList.size(); i++) {
                                        if (selImageList.get(i).checked) {
                                            list.add(selImageList.get(i));
                                        }
                                    }
                                    // The tag id goes as a string, the same form notifyTagList
                                    // uses as the service map key.
                                    presenter.upImage(true, service.work_id, list, selectTag.id + "");
                                }

                            }
                        });
                        // Tapping a tag records it and restyles every tag: the tapped position
                        // gets the green background with white text, and the rest get the grey
                        // border with dark text. The tags are then re-added so the view redraws.
                        tagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
                            @Override
                            public void onTagClick(Tag tag, int position) {
                                selectTag = tag;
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
                                tagGroup.addTags(tags);
                            }
                        });
                        tagGroup.addTags(tags);
                        CustomDialog.Builder builder = new CustomDialog.Builder(OnceUpImageActivity.this);
                        dialog = builder.style(R.style.myDialog)
                                .heightDimenRes(R.dimen.y900)
                                .widthDimenRes(R.dimen.x670)
                                .cancelTouchout(false)
                                .view(inflate)
                                .build();
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });

                        dialog.show();
                    }
                }


            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Flips the checked flag of the tapped item. The tag, delete and cancel
                        // handlers read these flags from selImageList.
                        mAdapter.getItem(position).checked = !mAdapter.getItem(position).checked;
                        break;
                }


            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, final int position) {

                // Position 0 is not handled, so the long click is not consumed there.
                if (position == 0) {
                    return false;
                } else {
                    // Reads the entity from the adapter data at the tapped position.
                    final UploadItemEntity uploadItemEntity = mAdapter.getData().get(position);
                    View inflate = LayoutInflater.from(OnceUpImageActivity.this).inflate(R.layout.pop_layout, null);
                    TextView tvR = (TextView) inflate.findViewById(R.id.tvR);

                    popWindow = new CustomPopWindow.PopupWindowBuilder(OnceUpImageActivity.this)
                            .setView(inflate)
                            .create();
                    // Only failed uploads offer a retry popup
                    if (uploadItemEntity.status == UploadItemEntity.STATUS_PHOTO_FAIL_ALI) {


                        //显示PopupWindow
                        int xoff = 0;
                        // showAsDropDown places the popup's top at the anchor's bottom, and the
                        // offset moves it up. For a 200 px item and an 80 px popup, the offset is
                        // -(100 + 40) = -140, so the popup spans 60 to 140 px of the item and is
                        // centred on it vertically.
                        popWindow.showAsDropDown(view, xoff, -(view.getHeight() / 2 + popWindow.getHeight() / 2));

                        tvR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resetting to STATUS_PHOTO_NOT_START makes startUpload pick this
                                // item up again, since it only sends items in that state.
                                uploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_NOT_START;
                                mAdapter.notifyDataSetChanged();
                                startUpload();
                                if (popWindow != null) {
                                    popWindow.dissmiss();
                                }
                            }
                        });
                    }

                    // Returns true for every non-zero position, even when no popup is shown, so
                    // the long click is always consumed there.
                    return true;
                }
            }
        });


    }


    private void initImagePicker() {
        // The picker comes from getInstance, so these settings apply to that shared instance and
        // not to this screen alone.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(99);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker .setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker .setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Result code meaning the service's lists changed and the grid must be rebuilt from them.
     */
    public static final int RESULT_LIST = 10098;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 (PhotoXActivity) turns into new uploads. setIsCanClck still runs for
        // any result carrying ImagePicker.RESULT_CODE_ITEMS, which ends selection mode.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> item = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ArrayList<UploadItemEntity> images = new ArrayList<>();
                for (int i = 0; i < item.size(); i++) {
                    UploadItemEntity updata = new UploadItemEntity();
                    updata.itemType = 2;
                    updata.path = item.get(i).path;
                    updata.status = UploadItemEntity.STATUS_PHOTO_NOT_START;
                    // Each photo gets a random unique name, the MD5 of a UUID with its dashes
                    // removed. This name is the upload key given to the service and the identity
                    // used later when tagging or deleting.
                    updata.name = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    images.add(updata);
                }

                if (images.size() != 0) {
                    // New photos go to the front of both lists; because onceUpImageList is the
                    // service's own list, the service sees them too.
                    onceUpImageList.addAll(0, images);
                    selImageList.addAll(0, images);
                    mAdapter.notifyList(selImageList);


                    // Runs only after the adapter has the new items, because startUpload scans the
                    // adapter and not selImageList.
                    startUpload();
                }
            }
            setIsCanClck();
        }
        // Replaces the grid contents with the service's current lists, untagged photos first.
        if (resultCode == RESULT_LIST) {
            selImageList.clear();
            selImageList.addAll(service.getHashMap().get("once_up_img"));
            selImageList.addAll(service.getAllImageList());
            mAdapter.notifyList(selImageList);

        }

    }

    /**
     * Walks adapter positions 1 to itemCount - 1, skipping position 0, and starts an upload for
     * each item still in STATUS_PHOTO_NOT_START. The status is set to uploading before the call,
     * so running this again, as the retry popup does, does not send the same item twice.
     */
    private void startUpload() {
        Logger.i("convert——size", mAdapter.getItemCount());
        // 上传
        for (int i = 1; i <= mAdapter.getItemCount() - 1; i++) {
            UploadItemEntity item = mAdapter.getItem(i);
            if (item.status == UploadItemEntity.STATUS_PHOTO_NOT_START) {
                Logger.i("convert——status", item.status + "," + i + "," + item.path);
                item.status = UploadItemEntity.STATUS_PHOTO_UPLOADING;
                service.uploadOnlyAli(new File(item.path), item.name, photoType);

            }
        }


    }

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
     * Moves each checked photo into the chosen tag's list in the service map. A photo that already
     * had a tag is removed from its old tag list, and an untagged one from onceUpImageList. Each
     * is then relabelled with selectTag, marked STATUS_PHOTO_FINSH_MYCOMPILY and put at the front
     * of the new list. The service map must already hold a list for every tag id involved.
     */
    @Override
    public void notifyTagList(ArrayList<UploadItemEntity> list) {
        for (int i = 0; i < selImageList.size(); i++) {
            if (selImageList.get(i).checked) {
                if (!TextUtils.isEmpty(selImageList.get(i).tag)) {
                    // The old tag list, found under the photo's previous tag id.
                    ArrayList<UploadItemEntity> ortherList = service.getHashMap().get(selImageList.get(i).tagID + "");
                    for (int x = 0; x < ortherList.size(); x++) {
                        // Names are compared with ==, so a match needs the same String instance in
                        // both lists, as when the same entity object sits in both.
                        if (selImageList.get(i).name == ortherList.get(x).name) {
                            ortherList.remove(x);
                            break;
                        }
                    }
                } else {
                    for (int x = 0; x < onceUpImageList.size(); x++) {
                        if (selImageList.get(i).name == onceUpImageList.get(x).name) {
                            onceUpImageList.remove(x);
                            break;
                        }
                    }
                }
                selImageList.get(i).tag = selectTag.text;
                selImageList.get(i).tagID = selectTag.id + "";
                selImageList.get(i).status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
                // The map key is the id string of the tag last tapped in the dialog.
                service.getHashMap().get(selectTag.id + "").add(0, selImageList.get(i));
            }
        }
        // Clears the checks before rebuilding, so the next selection starts empty; the entities
        // themselves live on in the service lists.
        for (int i = 0; i < selImageList.size(); i++) {
            selImageList.get(i).checked = false;
        }
        selImageList.clear();
        selImageList.addAll(service.getHashMap().get("once_up_img"));
        selImageList.addAll(service.getAllImageList());
        mAdapter.notifyList(selImageList);
        dialog.dismiss();
    }

    /**
     * Runs after the server delete. It removes each checked photo from the service list under its
     * tagID and from selImageList, then updates the panel state and rebuilds the grid from the
     * service lists.
     */
    @Override
    public void notifyDeletList() {
        Iterator<UploadItemEntity> iterator = selImageList.iterator();
        // 1. 拿到迭代器
        while (iterator.hasNext()) { // 2. 通过迭代器遍历数据
            UploadItemEntity entity = iterator.next(); // 3. 指向下一个元素
            if (entity.checked) {
                //获取其他标签的数据
                ArrayList<UploadItemEntity> list = service.getHashMap().get(entity.tagID);
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).name==entity.name){
                        list.remove(i);
                        break;
                    }
                }
                iterator.remove();
            }   // 4. 删除当前元素

        }

        // Runs before the rebuild; while photos remain, the panel stays in selection mode.
        setPhotoChangeStatue();
        selImageList.clear();
        selImageList.addAll(service.getHashMap().get("once_up_img"));
        selImageList.addAll(service.getAllImageList());
        mAdapter.notifyList(selImageList);

    }
    /**
     * Returns the screen to non-selection mode. An empty list greys out the select button and
     * makes it unclickable; otherwise the button is shown as active. In both cases the panel is
     * hidden, all checks are cleared and the adapter stops showing checkboxes.
     */
    private  void  setIsCanClck(){
        Log.i("setIsCanClck", "" + selImageList.size());
        if (selImageList.size() == 0) {
            tvSelectTag.setText("选择照片");
            tvSelectTag.setTextColor(Color.parseColor("#999999"));
            ivIcon.setBackground(getResources().getDrawable(R.drawable.unclicktag));

            rlSelectTag.setClickable(false);
            rlSelectTag.setVisibility(View.VISIBLE);
            includeTag.setVisibility(View.GONE);
        } else {
            tvSelectTag.setText("选择照片");
            tvSelectTag.setTextColor(Color.parseColor("#333333"));
            ivIcon.setBackground(getResources().getDrawable(R.drawable.add_danbao));
            rlSelectTag.setClickable(true);
            rlSelectTag.setVisibility(View.VISIBLE);
            includeTag.setVisibility(View.GONE);

        }

        for (int i = 0; i < selImageList.size(); i++) {
            selImageList.get(i).checked = false;

        }


        mAdapter.setCheckable(false);
    }
    /**
     * After a deletion, an empty list falls back to setIsCanClck. Otherwise selection mode stays
     * open and the checked flags are kept, which DeletData relies on to find the photos still to
     * delete on the server.
     */
    private void setPhotoChangeStatue() {
        Log.i("setIsCanClck", "" + selImageList.size());
        if (selImageList.size() == 0) {

            setIsCanClck();
        } else {

            rlSelectTag.setVisibility(View.GONE);
            includeTag.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Receives the bound UploadService. Every connection registers mHandler under photoType, but
     * only the first one builds the lists, the tags and the presenter.
     */
    public class MyServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.i("ContentService", "????----");
            service = ((UploadService.LocalBinder) binder).getService();
            service.setHandler(photoType + "", mHandler);
            Log.i("fgfg", "onServiceDisconnected1");
            if (firstInActivity == 0) {
                // Reuses the service's untagged list if there is one; otherwise creates a list and
                // stores it in the map, so both sides share the same instance.
                onceUpImageList = service.getHashMap().get("once_up_img");
                selImageList = new ArrayList<UploadItemEntity>();
                firstInActivity = 1;
                if (onceUpImageList == null) {
                    onceUpImageList = new ArrayList<UploadItemEntity>();
                    service.getHashMap().put("once_up_img", onceUpImageList);
                }
                selImageList.addAll(onceUpImageList);
                selImageList.addAll(service.getAllImageList());
                // addData is used only here, on first connection; later refreshes go through
                // notifyList.
                mAdapter.addData(selImageList);
                Log.i("onServiceConnected", "");
                ArrayList<PhotoTypeBean> allDataHashMap = service.getAllDataHashMap("ALL_IMAGE");
                // Without any photo categories from the service there are no tags to offer, so the
                // screen closes.
                if (allDataHashMap == null || allDataHashMap.size() == 0) {
                    finish();
                    return;
                }
                for (int i = 0; i < allDataHashMap.size(); i++) {
                    // Read-only categories are left out of the tag choices. The id string must
                    // parse as an int, or parseInt throws.
                    if (!allDataHashMap.get(i).getReadonly().equals("1")) {
                        Tag tag = new Tag(allDataHashMap.get(i).file_name, Integer.parseInt(allDataHashMap.get(i).getId()));
                        tag.background = getResources().getDrawable(R.drawable.shape_hui_tag_kuang);
                        tag.tagTextColor = Color.parseColor("#333333");
                        tag.layoutColor = Color.parseColor("#ffffff");
                        tag.isDeletable = false;
                        tags.add(tag);
                    }
                }
                // The presenter is created with this view only after the tags exist.
                new OnceUpImagePresenter(OnceUpImageActivity.this, OnceUpImageActivity.this);
            }
            // Runs on every connection, so binding again also ends selection mode.
            setIsCanClck();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            // The system calls this when the service is lost, not on unbindService, so this is the
            // only place the field becomes null.
            service = null;

        }

    }

    // Upload callbacks from the service: 0 progress, 1 finished, 2 failed, 3 canceled
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler is built with the activity on the main thread, so these adapter updates
            // run on the UI thread. The service finds it under the photoType key.
            switch (msg.what) {
                case 0:
                    Bundle bundleProgress = msg.getData();
                    int progress = bundleProgress.getInt("progress");
                    String tagProgress = bundleProgress.getString("tag");
                    // Progress is matched to an item by its tag string, not by position.
                    mAdapter.updateItemWhenUploading(progress, tagProgress);

                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    int position = bundle.getInt("position");
                    String tag = bundle.getString("tag");

                    mAdapter.updateItemWhenFinished(position, tag);
                    break;
                case 2:
                    Bundle bundlec = msg.getData();
                    int pos = bundlec.getInt("position");
                    String tagc = bundlec.getString("tag");
                    mAdapter.updateItemWhenFailed(tagc);
                    // The failure update works by tag, while the log reads the adapter data at the
                    // reported position.
                    Logger.i("convert_handle", mAdapter.getData().get(pos).name);

                    break;
                case 3:
                    Bundle bundleCancel = msg.getData();
                    int posCancel = bundleCancel.getInt("position");
                    String tagCancel = bundleCancel.getString("tag");
                    mAdapter.updateItemWhenCanceled(posCancel, tagCancel);

                    break;
            }
            // Every message counts as handled, including what values not listed here.
            return true;
        }
    });


    /**
     * Asks for confirmation; only the positive button goes on to DeletData, and cancel does
     * nothing.
     */
    public void showDeletDialog() {

        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);   //先得到构造器
        builder2.setTitle("确认删除吗？");
        builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() { //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {

                DeletData();


            }
        });

        AlertDialog dialog = builder2.create(); //创建AlertDialog对象
        dialog.show(); //显示对话框

    }

    /**
     * Deletes in two stages. Checked photos still in the upload flow (STATUS_PHOTO_UPLOADING,
     * NOT_START, FINSH_ALI or FAIL_ALI) are removed at once from the grid list and the service's
     * untagged list. Checked photos in any other status stay and are sent to the server by name,
     * and notifyDeletList finishes their removal.
     */
    public void DeletData() {


        Iterator<UploadItemEntity> iterator = selImageList.iterator();
        // 1. 拿到迭代器
        while (iterator.hasNext()) { // 2. 通过迭代器遍历数据
            UploadItemEntity entity = iterator.next(); // 3. 指向下一个元素
            if (entity.checked && (entity.status == UploadItemEntity.STATUS_PHOTO_UPLOADING || entity.status == UploadItemEntity.STATUS_PHOTO_NOT_START || entity.status
                    == UploadItemEntity.STATUS_PHOTO_FINSH_ALI || entity.status == UploadItemEntity.STATUS_PHOTO_FAIL_ALI)) {
                iterator.remove();
            }   // 4. 删除当前元素

        }
        Iterator<UploadItemEntity> iterator2 = onceUpImageList.iterator();
        // 1. 拿到迭代器
        while (iterator2.hasNext()) { // 2. 通过迭代器遍历数据
            UploadItemEntity entity = iterator2.next(); // 3. 指向下一个元素
            if (entity.checked && (entity.status == UploadItemEntity.STATUS_PHOTO_UPLOADING || entity.status == UploadItemEntity.STATUS_PHOTO_NOT_START || entity.status
                    == UploadItemEntity.STATUS_PHOTO_FINSH_ALI || entity.status == UploadItemEntity.STATUS_PHOTO_FAIL_ALI)) {
                iterator2.remove();
            }   // 4. 删除当前元素

        }
        // Must run before the remaining names are collected: with photos left it keeps the checked
        // flags, whereas setIsCanClck would clear them and the server delete would be skipped.
        setPhotoChangeStatue();
        mAdapter.notifyList(selImageList);


        JSONArray deletFileID = new JSONArray();

        for (int i = 0; i < selImageList.size(); i++) {
            if (selImageList.get(i).checked) {
                deletFileID.put(selImageList.get(i).name);
            }
        }
        // The server is called only when checked photos remain; if every checked photo was removed
        // locally, the grid is already up to date.
        if (deletFileID.length() != 0) {
            //这里去调用服务器删除指定图片接口,回调去更新列表
            presenter.deletImage(true, service.work_id, deletFileID);
        }


    }


}
