/*
 * Builds a QR code from the ApiServiceHelp.QR_URL prefix plus the logged-in user's phone number,
 * shows it in ivQuickly, and lets the user share or save it as a PNG on external storage. The
 * bitmap field is set only by createQRCode and read by the click handler, which refuses to share
 * or save while it is null. Leaving by the toolbar arrow or the back key returns RESULT_OK with
 * the launching intent only when the extra "flag" is "1".
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class QrCodeActivity extends BaseActivity {
    private AlertDialog alertDialog;
    /**
     * Generated QR image; stays null when the phone number is empty or encoding throws, and
     * onViewClicked checks it before sharing or saving.
     */
    private Bitmap bitmap = null;
    /**
     * Encoded content, built in onCreate as QR_URL followed directly by the phone number with no
     * separator.
     */
    String url = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlFamily)
    LinearLayout rlFamily;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textFrom)
    TextView textFrom;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.btnDownLoad)
    TextView btnDownLoad;
    @BindView(R.id.tvTitleTip)
    TextView tvTitleTip;
    @BindView(R.id.ivQuickly)
    ImageView ivQuickly;
    private OrderCreatBody orderCreatBody1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderCreatBody1 = new OrderCreatBody();
        // The code is built only when the user has a phone number; otherwise a retry toast is
        // shown and bitmap stays null, so share and download later show the same toast.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUser().phoneNumber)) {
            url = ApiServiceHelp.QR_URL + UserManager.getInstance().getUser().phoneNumber;
            createQRCode(url);
        } else {
            ToastUtil.showToast("获取信息错误请重试", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "车商认证");
        textFrom.setText("----来自" + UserManager.getInstance().getUser().name + "的邀请");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result is set only when the starter passed flag "1"; otherwise finish leaves the
                // default cancelled result for a caller waiting on startActivityForResult.
                if ("1".equals(getflag())) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar arrow, so both ways out report the same result.
        if ("1".equals(getflag())) {
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_code;
    }

    /**
     * Encodes the text as a 400x400 QR bitmap, passing the launcher icon as the logo, and shows
     * it; on a WriterException the trace is only printed and bitmap keeps its previous value.
     */
    protected void createQRCode(String contentEtString) {
        // 获取需要转换为二维码的文字
        if (TextUtils.isEmpty(contentEtString)) {
            // 提示 文字不能为空
            Toast.makeText(this, "contentEtString不能为空", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
                bitmap = CodeCreator.createQRCode(contentEtString, 400, 400, logo);
                ivQuickly.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存文件到外部存储并通知媒体库
     */
    public void saveBitmap(Bitmap bitmap, String picName) {
        try {
            // The file sits in the external storage root with a .png suffix; since each download
            // passes a fresh random name, every tap makes a new file.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + picName + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // From API 18 a scan broadcast is sent through the application context; older versions
            // fall back to refreshFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                BaseApplication.getInstance().sendBroadcast(intent);
            } else {
                refreshFile(file.getAbsolutePath());
            }
            // Success is shown only after writing and requesting the scan; any IOException above
            // skips to the failure toast.
            ToastUtil.showToast("下载成功", Toast.LENGTH_LONG);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast("下载失败", Toast.LENGTH_LONG);
        }
    }

    /**
     * Asks the media scanner to index one file, taking the MIME type from the text after the last
     * dot, e.g. "abc.png" gives "png" and so "image/png"; the completion callback does nothing.
     */
    private void refreshFile(String filePath) {
        File file = new File(filePath);
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, new String[]{mtm.getMimeTypeFromExtension(file.toString().substring(file.toString().lastIndexOf(".") + 1))}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * 图片分享
     */
    public void shareBitmap(Bitmap bitmap) {
        try {
            // The path is fixed, so each share overwrites the previous image; a file Uri for it is
            // then handed to a chooser. An IOException is only printed, with no toast.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cheshangerweima.png");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Uri urip = Uri.fromFile(file);
            //由文件得到uri
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, urip);
            startActivity(Intent.createChooser(intent, "车商二维码"));
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.tvShare, R.id.btnDownLoad})
    public void onViewClicked(View view) {
        if (bitmap == null) {
            ToastUtil.showToast("获取信息错误请重试", Toast.LENGTH_SHORT);
            return;
        }
        switch (view.getId()) {
            case R.id.tvShare:
                shareBitmap(bitmap);
                break;
            case R.id.btnDownLoad:
                // A random UUID with its dashes removed gives a 32-character hex name, e.g.
                // "3f2a...9c" with no hyphens.
                String picName = UUID.randomUUID().toString().replace("-", "");
                saveBitmap(bitmap, picName);

                break;
            default:

                break;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the "flag" string extra, or null when the starter passed none, which the "1".equals
     * checks treat as not set.
     */
    public String getflag() {
        return getIntent().getStringExtra("flag");
    }
}
