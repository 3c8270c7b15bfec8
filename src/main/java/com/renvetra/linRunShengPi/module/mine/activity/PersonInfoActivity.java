/*
 * Shows a person's profile, either the logged-in user's or a subordinate's passed in the intent,
 * and on the own-profile screen lets the user replace the avatar. Choosing camera or gallery leads
 * through onActivityResult request codes 111 or 222 into a crop step, then 333, which compresses
 * the cropped file and uploads it to OSS on a background thread. The OSS success callback calls
 * upIconImageView, which posts the URL to the server and on success updates the cached User and
 * both avatar views. strHead and photoSuccess carry the outcome to onBackPressed, which returns it
 * to the caller with result code 7777. Tapping the small avatar zooms it into the full-screen
 * PhotoView, and mInfo records the start geometry so a tap or back can shrink it again.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.User;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.oss.OSSHelper;
import com.renvetra.linRunShengPi.oss.OSSParamsManager;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.ImageFactory;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.photoView.Info;
import com.renvetra.linRunShengPi.util.customview.photoView.PhotoView;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class PersonInfoActivity extends BaseActivity {



    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvJiaoShe)
    TextView tvJiaoShe;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlIcon)
    RelativeLayout rlIcon;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.photoview)
    PhotoView photoView;
    @BindView(R.id.main)
    RelativeLayout main;
    /**
     * Dialog options; index 0 runs takePhoto and index 1 runs pickPhoto, so the order must match
     * the switch in onViewClicked.
     */
    private String[] item = {"拍照", "从手机相册选择"};

    /**
     * Screen geometry of ivIcon captured when zooming in; animaTo uses it to shrink the PhotoView
     * back to the same spot.
     */
    private Info mInfo;
    /**
     * Absolute path of the compressed local file, set in uploadImg before the upload starts; this
     * local path, not the remote URL, is what is shown and returned to the caller.
     */
    private String strHead;
    /**
     * Set to 1 only after the server accepts the new avatar; onBackPressed needs it together with
     * a non-empty strHead before returning a result.
     */
    int photoSuccess;
    private String path_up;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personinfo;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        super.initViews();

        photoView.enable();

        // 11 shows the logged-in user, 22 shows a subordinate; any other value, including a
        // missing extra (default 0), leaves the fields empty and sets up no toolbar.
        int activity_type = getIntent().getIntExtra("activity_type", 0);
        switch (activity_type) {
            case 11:
                User mUser = UserManager.getInstance().getUser();
                String role = UserManager.getInstance().getUser().roleType;
                tvName.setText(mUser.name);
                tvJiaoShe.setText(role);
                tvPhone.setText(mUser.phoneNumber);
                tvLocation.setText(mUser.businessArea);
                GlideUtils.getGlideUtils().loadCircleTransform(this, mUser.headPortrait, R.mipmap.me2, ivIcon);

                GlideUtils.getGlideUtils().loadGlide(this, mUser.headPortrait, R.mipmap.me, photoView);
                setupToolBar(true, "个人资料");
                // Routes the toolbar arrow through onBackPressed so closing the zoom and returning
                // the photo result work the same as the hardware back key.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
                break;
            case 22:
                // The caller must put a SubordinatesBean under this key for type 22; without it
                // the cast yields null and the next line throws.
                SubordinatesBean subordinatesBean = (SubordinatesBean) getIntent().getSerializableExtra("SubordinatesBean");
                tvName.setText(subordinatesBean.getName());
                tvJiaoShe.setText(subordinatesBean.getRolename());
                tvPhone.setText(subordinatesBean.getAccount());
                tvLocation.setText(subordinatesBean.getVisit_location());

                GlideUtils.getGlideUtils().loadCircleTransform(this, subordinatesBean.getHead_portrait(), R.mipmap.me2, ivIcon);
                GlideUtils.getGlideUtils().loadGlide(this, subordinatesBean.getHead_portrait(), R.mipmap.me, photoView);

                setupToolBar(true, "下属详情");
                // Blocks the change-avatar dialog on a subordinate's profile; tapping ivIcon to
                // zoom still works.
                rlIcon.setClickable(false);
                break;
            default:
                break;
        }


    }


    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.i("ghghghgh", data);
        // 111 is the camera capture, 222 the gallery pick and 333 the crop result; a non-OK result
        // returns early, which also skips the media scan broadcast at the end.
        switch (requestCode) {
            case 111:
                // 用户没有进行有效的设置操作，返回
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Crop destination is a jpg with a random MD5 name in getDir(); cutUri is kept in
                // a field so case 333 can read the same file.
                File outputImage = new File(getDir(), StringUtil.StringMD5(StringUtil.getRangeNumber() + "") + ".jpg");
                cutUri = Uri.fromFile(outputImage);
                if (cutUri == null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        ToastUtilStance.getToastUtil().showToast(getApplicationContext(), getString(R.string.picture));
                        return;
                    }
                    Bitmap photo = (Bitmap) bundle.get("data");
                    cutUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null));
                }
                // Deletes and recreates the destination so the crop writes into a fresh empty
                // file; an IOException is only logged and the crop still starts.
                try {
                    if (outputImage.exists()) {
                        outputImage.delete();
                    }
                    outputImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.i("file_bitmap", "xxxxx");
                }
                // The crop source is imageUri, where the camera capture was written.
                startPhotoZoom(imageUri, cutUri);
                break;

            case 222:
                // 用户没有进行有效的设置操作，返回
                if (resultCode != RESULT_OK) {
                    return;
                }
                File curImage = new File(getDir(), StringUtil.StringMD5(StringUtil.getRangeNumber() + "") + ".jpg");
                cutUri = Uri.fromFile(curImage);

                // For a gallery pick the chosen image's Uri comes back in data.
                startPhotoZoom(data.getData(), cutUri);
                break;

            case 333:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Reads back the cropped image through the same cutUri set in case 111 or 222.
                File file = ImageFactory.getFileFromMediaUri(this, cutUri);
                String path = file.getPath();
                if (!TextUtils.isEmpty(path)) {
                    Bitmap bitmap = ImageFactory.getBitmap(path);
                    Logger.i("file_bitmap", path);
                    if (bitmap == null) {
                        // Decodes again up to ten more times, stopping at the first non-null
                        // bitmap; the bitmap only decides whether to continue, and compression
                        // works from the file.
                        for (int i = 0; i < 10; i++) {
                            Logger.i("file_bitmap", i + "");
                            bitmap = ImageFactory.getBitmap(path);
                            if (bitmap != null) {
                                break;
                            }
                        }
                    }

                    if (bitmap == null) {
                        ToastUtilStance.getToastUtil().showToast(getApplicationContext(), getString(R.string.picture));
                        return;
                    }
                    // Shrinks the crop to fit 720 by 960 as a JPEG at quality 100 under a random
                    // MD5 name in the public Pictures directory.
                    final File newFile = new CompressHelper.Builder(this)
                            .setMaxWidth(720)
                            .setMaxHeight(960)
                            .setQuality(100)
                            .setFileName(StringUtil.StringMD5(StringUtil.getRangeNumber() + "")) // 设置你需要修改的文件名
                            .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .build()
                            .compressToFile(file);
                    // The dialog opens on the main thread; it is closed by the OSS failure or
                    // cancel callbacks through runOnUiThread, or by the observer in
                    // upIconImageView.
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImg(newFile);
                        }
                    }).start();
                } else {
                    ToastUtilStance.getToastUtil().showToast(getApplicationContext(), getString(R.string.picture));
                }
                break;
        }
        // Also runs after each successful case and for any other request code, asking the media
        // scanner to index cutUri.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cutUri));
    }

    private void uploadImg(final File file) {
        strHead = file.getAbsolutePath();
        // Object key is the MD5 of a dash-free random UUID plus the local file's extension, so
        // ".../abc.jpg" contributes ".jpg".
        final String viewTag = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
        String objectname = viewTag + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        OSSHelper.getInstance(this).uploadFile(ApiServiceHelp.IMAGE_URL, objectname, file, new OSSHelper.Callback() {

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String url) {
                // Runs on the OSS callback thread; upIconImageView observes on the main thread, so
                // its UI updates still happen there.
                upIconImageView(url, viewTag);
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onCancel() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        });

    }


    @OnClick({R.id.rlIcon, 2131231869, R.id.ivIcon, R.id.photoview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivIcon:
                // Captures ivIcon's position before hiding it so the PhotoView can animate outward
                // from the same place.
                mInfo = PhotoView.getImageViewInfo(ivIcon);
                ivIcon.setVisibility(View.INVISIBLE);
                photoView.setVisibility(View.VISIBLE);
                photoView.animaFrom(mInfo);
                break;
            case R.id.photoview:
                // Shrinks back to mInfo, then swaps visibility only once the animation finishes.
                photoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        photoView.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.rlIcon:
                // Offers camera or gallery; the negative button only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择");
                builder.setItems(item, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                pickPhoto();
                                break;
                            default:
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
        }
    }

    public void upIconImageView(String url, String viewTag) {

        OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);

        String string = url;
        Logger.i("test_path3333334", "" + string);
        JsonObject jsonObject = new JsonObject();
        // Request body is the session token plus the uploaded image URL under head_portrait.
        jsonObject.addProperty("token", UserManager.getInstance().getTokenString());
        jsonObject.addProperty("head_portrait", string);
        Logger.i("RESULTxx", jsonObject);
        SettingRepositiory.getInstance().upHeadImage(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        hideLoadingDialog();
                        photoSuccess = 1;
                        User mUser = UserManager.getInstance().getUser();
                        // The cached user gets the local compressed file path, which is also what
                        // the two views load below.
                        mUser.headPortrait = strHead;
                        GlideUtils.getGlideUtils().loadCircleTransform(PersonInfoActivity.this, strHead, R.mipmap.me, ivIcon);
                        GlideUtils.getGlideUtils().loadGlide(PersonInfoActivity.this, strHead, R.mipmap.me, photoView);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        ToastUtilStance.getToastUtil().showToast(PersonInfoActivity.this, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        // ExceptionEngine turns the throwable into an ApiException whose message
                        // is shown.
                        ApiException ex = ExceptionEngine.handleException(e);
                        ToastUtilStance.getToastUtil().showToast(PersonInfoActivity.this, ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }

                });

    }




    @Override
    public void onBackPressed() {
        int visibility = photoView.getVisibility();
        if (visibility == View.VISIBLE) {
            // When the zoom view is open, back only closes it; a second back finishes the screen.
            photoView.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    Logger.i("onBackPressed", "dfdfdfdf");
                    photoView.setVisibility(View.GONE);
                    ivIcon.setVisibility(View.VISIBLE);
                    Logger.i("onBackPressed", Build.VERSION.SDK_INT + "");
                    // setStatusBarColor exists only from API 21, so older devices skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PersonInfoActivity.this.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                    }


                }
            });
        } else {
            // A result is set only after a confirmed upload in this session; otherwise the caller
            // sees no result code from here.
            if (!TextUtils.isEmpty(strHead) && photoSuccess==1) {
                Intent intent = new Intent();
                intent.putExtra("photo", strHead);
                setResult(7777, intent);

            }
            finish();

        }

    }
}
