/*
 * Manages a four-column grid of videos that are picked or recorded, optionally compressed with an
 * FFmpeg command line, and uploaded through a bound UploadService. Adapter position 0 opens the
 * add-video dialog, and positions from 1 onward hold the same UploadItemEntity objects as
 * mVedioItem, in the same order. UploadService does the cover, video and data uploads and reports
 * back through mHandler, which calls the adapter's update methods for each item tag. Long-pressing
 * a failed item retries the stage that failed. The delete bar drops checked items locally and asks
 * the server to delete only those that had finished.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.adapter.VideoAdapter;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.module.familytask.videocompress.CompressListener;
import com.renvetra.linRunShengPi.module.familytask.videocompress.Compressor;
import com.renvetra.linRunShengPi.module.familytask.videocompress.InitListener;
import com.renvetra.linRunShengPi.util.FileUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.UriConvertor;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Options of the first dialog shown from the add tile: index 0 starts VideoRecordingActivity
     * and index 1 calls getVideo().
     */
    private String[] videoDialog = new String[]{"录制", "选取"};
    /**
     * Options offered after a video is picked: index 0 compresses before uploading and index 1
     * uploads directly. Entry 1 is rebuilt with the file size appended on each pick.
     */
    private String[] videoDialogup = new String[]{"压缩", "直接上传"};
    /**
     * Local list of video items, kept in the same order as adapter positions 1 and up, which is
     * why click handlers index it with position - 1.
     */
    public ArrayList<UploadItemEntity> mVedioItem;
    public VideoAdapter vedioPickerAdapter;
    CustomPopWindow popWindow;
    String pathVideo = null;
    Double videoLength = 0.;
    /**
     * Path of the MP4 being written by the current compression. It is read again when compression
     * succeeds, so only one compression should run at a time.
     */
    private String currentOutputVideoPath = "";
    /**
     * True while a compression runs; item clicks are refused until the compressor reports success
     * or failure.
     */
    boolean isYaShuo;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rlDelet)
    RelativeLayout rlDelet;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    @BindView(R.id.tvFanSelect)
    TextView tvFanSelect;
    /**
     * Taken from the "photoType" intent extra. It keys the service's item map and the handler
     * registration, and is passed with every upload call.
     */
    private String vedioType;
    @BindView(R.id.pbLine)
    ProgressBar pbLine;
    /**
     * Receives upload progress from UploadService on the main thread. Each message carries the
     * item's "tag" string in its data bundle, and the adapter finds the row to update by that tag.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 marks the tagged item failed, 1 carries an int "progress" for it, and 3 marks
            // it finished; any other code is ignored.
            switch (msg.what) {
                case 0:
                    String itemIndex = msg.getData().getString("tag");
                    vedioPickerAdapter.updateItemWhenFailed(itemIndex);
                    break;
                case 1:
                    Bundle data = msg.getData();
                    int progress = data.getInt("progress");
                    String tagIndex = data.getString("tag");
                    Logger.i("popopop5555555", tagIndex);
                    vedioPickerAdapter.updateItemWhenUploading(progress, tagIndex);
                    break;
                case 3:
                    String index2 = msg.getData().getString("tag");
                    Logger.i("why3333", index2);
                    vedioPickerAdapter.updateItemWhenFinished(index2);
            }

            // Returning true tells Handler the message is fully handled, so no handleMessage
            // override runs after this callback.
            return true;

        }
    });

    /**
     * Links the activity to UploadService once bound. It registers mHandler under vedioType and,
     * on the first connection only, fills the grid with the items the service already holds for
     * that type.
     */
    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to UploadService.LocalBinder, so this connection works only for a
            // service running in the same process.
            VideoActivity.this.service = ((UploadService.LocalBinder) service).getService();
            VideoActivity.this.service.setHandler(vedioType + "", mHandler);
            Logger.i("vedioType", vedioType);
            ArrayList<UploadItemEntity> vedioItems = VideoActivity.this.service.getVedioHashMap().get(vedioType);
            // firstInActivity keeps later rebinds, such as each onStart, from appending the
            // service's list to the adapter a second time. A null list means the service has
            // nothing stored for this type yet.
            if (vedioItems != null && firstInActivity == 0) {
                firstInActivity = 1;
                // The activity adopts the service's list object as its own, so later changes to
                // mVedioItem act on that same list.
                mVedioItem = vedioItems;
                vedioPickerAdapter.addData(mVedioItem);
            }
        }

        @Override
        public void onServiceDisconnected(android.content.ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected");
            // Clearing the reference makes a later call through service before the next connection
            // fail fast instead of using a dead instance.
            service = null;
        }
    }

    private MyServiceConn myServiceConn;
    private UploadService service;
    private Compressor mCompressor;
    private String imageName;
    /**
     * 0 until the service's stored items have been loaded into the adapter, then 1 for the rest of
     * this activity's life.
     */
    int firstInActivity = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Binds each time the activity becomes visible, so the handler is registered again after a
        // return from a recording or playback screen.
        bindService(new Intent(this, UploadService.class), myServiceConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the bind in onStart; myServiceConn is created in initViews, which runs before
        // the activity is started.
        unbindService(myServiceConn);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("Title");
        setupToolBarWithMenu(true, title, R.menu.menu_photo_change);
        //加载压缩so库
        mCompressor = new Compressor(this);
        recyclerView.setVisibility(View.GONE);
        // The grid stays hidden until the compressor's binary has finished loading. Both outcomes
        // show it again, and a failure only warns that compression is not available, so direct
        // upload still works.
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFail(String reason) {
                recyclerView.setVisibility(View.VISIBLE);
                ToastUtilStance.getToastUtil().showToast(VideoActivity.this, "该机型不支持压缩，请准备好流量");
            }
        });
        mVedioItem = new ArrayList<UploadItemEntity>();
        vedioPickerAdapter = new VideoAdapter();
        // A grid of 4 columns. The divider below draws a 1-unit line in the divider colour on all
        // four sides of every cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        vedioPickerAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                int dividerColor = getResources().getColor(R.color.divider);
                return new Y_DividerBuilder()
                        .setLeftSideLine(true, dividerColor, 1f, 0, 0)
                        .setRightSideLine(true, dividerColor, 1f, 0, 0)
                        .setTopSideLine(true, dividerColor, 1f, 0, 0)
                        .setBottomSideLine(true, dividerColor, 1f, 0, 0)
                        .create();
            }
        });
        // vedioType is read before initService so that the connection callback can use it for the
        // handler key and the map lookup.
        vedioType = getIntent().getStringExtra("photoType");
        initService();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The menu item's title is its only state: the first title enters selection mode and shows
        // the delete bar, and the second title leaves it. Leaving clears every checked flag so
        // that a later delete starts with nothing selected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String tvRight = item.getTitle().toString();
                switch (tvRight) {
                    case "选择":
                        item.setTitle("取消");
                        rlDelet.setVisibility(View.VISIBLE);
                        vedioPickerAdapter.setCheckable(true);
                        break;
                    case "取消":
                        item.setTitle("选择");
                        vedioPickerAdapter.setCheckable(false);
                        for (int i = 0; i < mVedioItem.size(); i++) {
                            mVedioItem.get(i).checked = false;
                        }
                        rlDelet.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
        vedioPickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While compression runs, no dialog or player is opened, because the compression
                // callbacks rewrite item paths and start uploads.
                if (isYaShuo) {
                    ToastUtilStance.getToastUtil().showToast(VideoActivity.this, "正在压缩，请勿其他操作");
                } else {
                    switch (position) {
                        // Position 0 is the add tile. Choosing record returns through
                        // onActivityResult with request code 5230, and choosing pick goes through
                        // getVideo().
                        case 0:
                            AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
                            builder.setTitle("请选择");
                            builder.setItems(videoDialog, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            Intent loginAct = new Intent(VideoActivity.this, VideoRecordingActivity.class);
                                            startActivityForResult(loginAct, 5230);//录视频
                                            break;
                                        case 1:
                                            getVideo();
                                            break;
                                    }


                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            break;
                        default:
                            Logger.i("setOnItemClickListener", position + "");
                            // Any other position is a video. Subtracting 1 skips the add tile, so
                            // position 3 opens mVedioItem.get(2) with its video path and cover
                            // path.
                            Intent loginAct = new Intent(VideoActivity.this, VedioStartActivity.class)
                                    .putExtra("vedioPath", mVedioItem.get(position - 1).pathVideo)
                                    .putExtra("photoPath", mVedioItem.get(position - 1).path);
                            startActivity(loginAct);
                            break;
                    }
                }
            }
        });
        vedioPickerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                boolean status = false;
                // The add tile at position 0 is not consumed, so false is returned for it. Every
                // other position returns true, even when no retry popup is shown.
                if (position != 0) {

                    // This local variable shadows the list field. It is the tapped entity, which
                    // the retry listeners below change in place.
                    final UploadItemEntity mVedioItem = vedioPickerAdapter.getData().get(position);
                    View contentView = LayoutInflater.from(VideoActivity.this).inflate(R.layout.pop_layout, null);
                    final TextView tvR = (TextView) contentView.findViewById(R.id.tvR);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(VideoActivity.this)
                            .setView(contentView).create();
                    if (mVedioItem.status == UploadItemEntity.STATUS_VIDEO_FAIL_ALI_FACE) {
                        // Moves the popup up so it is centred on the tapped cell. Example: with a
                        // 200-pixel cell and a 60-pixel popup the offset is -(100 + 30) = -130.
                        // The popup's top then sits 70 pixels below the cell top, so its centre is
                        // at 100, the cell's middle.
                        popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                        tvR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A failed cover upload is set back to STATUS_VIDEO_NO_TSTART, so
                                // startUpload picks it up again and starts the whole chain over
                                // from the cover.
                                mVedioItem.status = UploadItemEntity.STATUS_VIDEO_NO_TSTART;
                                vedioPickerAdapter.notifyDataSetChanged();
                                startUpload();
                                if (popWindow != null) {
                                    popWindow.dissmiss();
                                }
                            }
                        });
                    }
                    if (mVedioItem.status == UploadItemEntity.STATUS_VIDEO_FAIL_ALL_VIDEO) {
                        popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));

                        tvR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A failed video upload is given the status that follows a
                                // finished cover, and only the video file is sent again.
                                mVedioItem.status = UploadItemEntity.STATUS_VIDEO_FINSH_ALI_FACE;
                                vedioPickerAdapter.notifyDataSetChanged();
                                service.uploadVideo(new File(mVedioItem.pathVideo), mVedioItem.name, vedioType);
                                if (popWindow != null) {
                                    popWindow.dissmiss();
                                }
                            }
                        });
                    }
                    if (mVedioItem.status == UploadItemEntity.STATUS_VIDEO_FAIL_MYCOMPILY) {
                        popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                        tvR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A failed final step is given the status that follows a finished
                                // video, and only the item's data is sent again to the service.
                                mVedioItem.status = UploadItemEntity.STATUS_VIDEO_FINSH_ALL_VIDEO;
                                vedioPickerAdapter.notifyDataSetChanged();
                                service.upVedioData(mVedioItem, vedioType);
                                if (popWindow != null) {
                                    popWindow.dissmiss();
                                }
                            }
                        });
                    }
                    status = true;
                }
                return status;
            }
        });
        vedioPickerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Flips the checked flag on the adapter's own entity, which is the same
                        // object held in mVedioItem. The delete button therefore sees the change
                        // without copying anything.
                        vedioPickerAdapter.getItem(position).checked = !vedioPickerAdapter.getItem(position).checked;
                        break;

                }
            }
        });
    }

    /**
     * 上传服务
     */
    private void initService() {
        myServiceConn = new MyServiceConn();
        final Intent intent = new Intent();
        intent.setClass(this, UploadService.class);
        // Binds with BIND_AUTO_CREATE, which starts UploadService if it is not running. Upload
        // state is kept there rather than in this activity.
        bindService(intent, myServiceConn, BIND_AUTO_CREATE);
    }

    /**
     * 视频录制成功回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a user who backs out of the picker or the recorder
        // gets no new item.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 444:
                    // Request 444 brings back a content Uri, which is turned into a file path. If
                    // that fails, a toast is shown and nothing is added.
                    Uri uri = data.getData();
                    try {
                        pathVideo = UriConvertor.getPath(this, uri);
                    } catch (Exception e) {
                        ToastUtilStance.getToastUtil().showToast(this, "数据不存在");
                        return;
                    }
                    // A final copy of the path is kept so the dialog callback uses the path picked
                    // now, even if pathVideo is replaced later.
                    final String pathVideoCopy = pathVideo;
                    // The item is added before the dialog opens. It therefore sits at list index 0
                    // and adapter position 1, which the cancel button relies on.
                    setVideoItem(pathVideo);
                    String size = StringUtil.getFileSize(pathVideo);
                    // Rebuilt from the base label each time, so the size text replaces the
                    // previous pick's size instead of piling up.
                    videoDialogup[1] = "直接上传" + size;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("请选择");
                    builder.setItems(videoDialogup, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    vediofl(pathVideoCopy);
                                    break;
                                case 1:
                                    startUpload();
                                    break;
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel removes the entry just added. Since setVideoItem put it
                            // first, the adapter removal targets position 1.
                            for (int i = 0; i < mVedioItem.size(); i++) {
                                if (mVedioItem.get(i).pathVideo == pathVideo) {
                                    mVedioItem.remove(i);
                                    vedioPickerAdapter.remove(1);
                                    break;
                                }
                            }
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    break;
                case 5230:
                    // Request 5230 returns the recorded file path in the "intent_extra_video_path"
                    // extra. Recordings skip the compress dialog and start uploading at once.
                    String path = data.getStringExtra("intent_extra_video_path");
                    setVideoItem(path);
                    UploadItemEntity mVedioItem = new UploadItemEntity();
                    mVedioItem.pathVideo = path;
                    startUpload();
                    break;
            }

        }
    }

    /**
     * 删除数据
     */
    public void DeletData() {
        Iterator iterator = mVedioItem.iterator();
        while (iterator.hasNext()) {
            UploadItemEntity uploadEntity = (UploadItemEntity) iterator.next();
            // Drops checked items only if they have not reached STATUS_VIDEO_FINSH_MYCOMPILY.
            // Items that finished stay checked, so they can be sent to the server for deletion
            // below.
            if (uploadEntity.checked && uploadEntity.status != UploadItemEntity.STATUS_VIDEO_FINSH_MYCOMPILY) {
                iterator.remove();
            }
        }
        // The adapter is rebuilt from scratch: a new itemType 3 entity goes at position 0 as the
        // add tile, followed by the remaining list, so position - 1 indexing still holds.
        UploadItemEntity uploadEntity = new UploadItemEntity();
        uploadEntity.itemType = 3;
        vedioPickerAdapter.getData().clear();
        vedioPickerAdapter.addData(0, uploadEntity);
        vedioPickerAdapter.addData(mVedioItem);
        JSONArray deletFileID = new JSONArray();
        // Only the finished items that survived the local pass are still checked here. Their names
        // form the server delete list, and no request is made when there are none.
        for (int i = 0; i < mVedioItem.size(); i++) {
            if (mVedioItem.get(i).checked) {
                deletFileID.put(mVedioItem.get(i).name);
            }
        }
        if (deletFileID.length() != 0) {
            // work_id is read from the bound service, so this needs service to be connected.
            deletImage(service.work_id, deletFileID);
        }

    }

    /**
     * 删除照片
     */
    public void deletImage(String work_id, JSONArray imgs) {
        // The loading dialog is hidden in onError or onComplete, whichever one the stream ends
        // with.
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserManager.getInstance().getTokenString());
            jsonObject.put("work_id", work_id);
            // The request body carries the user token, the work id, and the array of item names
            // under "imgs".
            jsonObject.put("imgs", imgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApplicationInfoRepositiory.getInstance().deletImage(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // After the server confirms, the checked items are removed and the adapter
                        // is rebuilt the same way as in DeletData, with the add tile first.
                        Iterator iterator = mVedioItem.iterator();
                        while (iterator.hasNext()) {
                            UploadItemEntity uploadEntity = (UploadItemEntity) iterator.next();
                            if (uploadEntity.checked) {
                                iterator.remove();
                            }
                        }
                        UploadItemEntity uploadEntity = new UploadItemEntity();
                        uploadEntity.itemType = 3;
                        vedioPickerAdapter.getData().clear();
                        vedioPickerAdapter.addData(0, uploadEntity);
                        vedioPickerAdapter.addData(mVedioItem);

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Shows the message returned for the failure. The list and adapter keep
                        // their state, so the finished items are still shown and checked.
                        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });

    }

    /**
     * 设置list内容
     *
     * @param pathVideo
     */
    private void setVideoItem(String pathVideo) {
       // Takes a mini thumbnail from the video to use as its cover image.
       Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(pathVideo, MediaStore.Video.Thumbnails.MINI_KIND);
        // The video name and the cover name each come from the MD5 of a separate random UUID with
        // dashes removed. The two names are not related, and the cover file is saved as the cover
        // name plus ".jpg".
        String nameVideo = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
        String nameFace = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
        String imagePath = nameFace + ".jpg";
        // The path returned by saveBitmap is kept as the item's path, and startUpload later sends
        // that file as the cover.
        String nameFacePath = FileUtils.saveBitmap(imagePath, bitmap);
        Logger.i("popopopnameFacePath", nameFacePath + "," + imagePath);
        UploadItemEntity mVedioItem = new UploadItemEntity();
        mVedioItem.pathVideo = pathVideo;
        mVedioItem.path = nameFacePath;
        mVedioItem.nameFace = nameFace;
        mVedioItem.name = nameVideo;
        mVedioItem.itemType = 2;
        // STATUS_VIDEO_NO_TSTART makes the item eligible for the next startUpload call.
        mVedioItem.status = UploadItemEntity.STATUS_VIDEO_NO_TSTART;
        // The item is inserted at list index 0 and adapter position 1, so the list stays aligned
        // with the adapter positions behind the add tile.
        this.mVedioItem.add(0, mVedioItem);
        vedioPickerAdapter.addData(1, mVedioItem);
    }

    /**
     * 调用fFMPG 压缩视频
     *
     * @param path
     */
    public void vediofl(String path) {
        // Set before the command starts, so clicks are blocked from now until either compression
        // callback clears it.
        isYaShuo = true;
        File file = new File(Environment.getExternalStorageDirectory() + "/videokit");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        // The output goes to a "videokit" folder on external storage, created if needed, with a
        // file name that is the MD5 of a random number.
        currentOutputVideoPath = file.getPath() + "/" + StringUtil.StringMD5("" + StringUtil.getRangeNumber()) + ".mp4";
        // FFmpeg arguments: -y overwrites, video is re-encoded as H.264 with the ultrafast preset
        // at CRF 24 and scaled to 640x480, and audio becomes AAC at 44100 Hz, two channels, 96
        // kbit/s.
        String command = "-y -i " + path + " -strict -2 -vcodec libx264 -preset ultrafast " +
                "-crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 640x480 " + currentOutputVideoPath;
        execCommand(command, path);
    }

    private void execCommand(String command, final String path) {
        //删除已存在的输出文件
        File mFile = new File(currentOutputVideoPath);
        if (mFile.exists()) {
            mFile.delete();
        }
        mCompressor.execCommand(command, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                isYaShuo = false;

                ToastUtilStance.getToastUtil().showToast(VideoActivity.this, "压缩成功");
                for (int i = 0; i < mVedioItem.size(); i++) {
                    UploadItemEntity imageItem = mVedioItem.get(i);
                    // Every item whose video is the source file is switched to the compressed
                    // output, so the upload started next sends the smaller file.
                    if (imageItem.pathVideo == path) {
                        imageItem.pathVideo = currentOutputVideoPath;
                    }
                }
                startUpload();

            }

            @Override
            public void onExecFail(String reason) {
                isYaShuo = false;
                // A failed compression still uploads, using the original file that is still set as
                // the item's video path.
                startUpload();
                ToastUtilStance.getToastUtil().showToast(VideoActivity.this, "压缩失败");
                Logger.i("onExecFail", reason);
            }

            @Override
            public void onExecProgress(String message) {
                // A toast is shown for each progress message the compressor reports.
                ToastUtilStance.getToastUtil().showToast(VideoActivity.this, "压缩中请稍后");

            }
        });
    }

    /**
     * 开始上传
     */
    public void startUpload() {
        // Walks adapter positions 1 to getItemCount() - 1, skipping the add tile. With the tile
        // and three videos the count is 4, so positions 1, 2 and 3 are checked.
        for (int i = 1; i <= vedioPickerAdapter.getItemCount() - 1; i++) {
            UploadItemEntity mVedioItem = vedioPickerAdapter.getItem(i);
            if (mVedioItem.status == UploadItemEntity.STATUS_VIDEO_NO_TSTART) {
                // The item is marked as uploading before the service call, so a second
                // startUpload, for example after another pick, does not start its cover again.
                mVedioItem.status = UploadItemEntity.STATUS_VIDEO_UPLOADING_FACE;
                // Only the cover is sent from here. The item's video name, cover name and
                // vedioType go with it, and the later stages use the retry statuses seen in the
                // long-click handler.
                service.uploadVideoFace(new File(mVedioItem.path), mVedioItem.name, mVedioItem.nameFace, vedioType);

            }

        }
    }

    @OnClick({R.id.tvDelete, R.id.tvAllSelect, R.id.tvFanSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                // The names are gathered only to find out whether anything is checked. The actual
                // deletion happens in DeletData after the user confirms.
                JSONArray deletFileID = new JSONArray();
                for (int i = 0; i < mVedioItem.size(); i++) {
                    if (mVedioItem.get(i).checked) {
                        deletFileID.put(mVedioItem.get(i).name);
                    }
                }
                if (deletFileID.length() == 0) {
                    ToastUtilStance.getToastUtil().showToast(this, "请选择要删除的照片");
                } else {
                    showDeletDialog(-1);
                }

                break;
            case R.id.tvAllSelect:
                // Select-all and invert are done by the adapter on its own items, which are the
                // same objects as in mVedioItem.
                vedioPickerAdapter.setChecked(true);
                break;
            case R.id.tvFanSelect:
                vedioPickerAdapter.invert();
                break;

        }
    }

    /***
     * 显示删除弹框
     * @param delet
     */
    public void showDeletDialog(int delet) {
        // Confirming runs DeletData. The negative button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeletData();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
