/*
 * Shows the detail of one credit-report record that is waiting to be claimed, and lets the user
 * claim it or download its document. onCreate builds a WaitClaimReportDetailPresenter and requests
 * the detail for the "id" extra; getCreditReportDetailSuccess fills the labels and builds three
 * photo lists, which the tile taps pass to photo3Activity. The download link asks the presenter
 * for a URL, and getDownloadDocSuccess sends it through the generated permissions dispatcher, so
 * initDwonload runs only after permission to write external storage is granted. A confirmed claim
 * calls setClaim, and on success the activity returns to CreditReportActivity at its first tab.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.creditreport.contract.WaitClaimReportDetailContract;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportPersonData;
import com.renvetra.linRunShengPi.module.creditreport.presenter.WaitClaimReportDetailPresenter;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.lijunhuayc.downloader.downloader.DownloadProgressListener;
import com.lijunhuayc.downloader.downloader.DownloaderConfig;
import com.lijunhuayc.downloader.downloader.WolfDownloader;

import java.io.File;
import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CreditReportClaimActivity extends BaseActivity implements WaitClaimReportDetailContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ceName)
    TextView ceName;
    @BindView(R.id.ceID)
    TextView ceID;
    @BindView(R.id.cePhone)
    TextView cePhone;
    @BindView(R.id.ceArea)
    TextView ceArea;
    @BindView(R.id.ceTeam)
    TextView ceTeam;
    @BindView(R.id.ceNumber)
    TextView ceNumber;
    @BindView(R.id.ceLoanPrice)
    TextView ceLoanPrice;
    @BindView(R.id.rlIDNumberPhoto)
    RelativeLayout rlIDNumberPhoto;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvSQS)
    TextView tvSQS;
    @BindView(R.id.rlPermissionPhoto)
    RelativeLayout rlPermissionPhoto;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;
    @BindView(R.id.llProductInfo)
    LinearLayout llProductInfo;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.wordDownload)
    TextView wordDownload;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.tvlongEffective)
    TextView tvlongEffective;
    @BindView(R.id.llytIDTo)
    LinearLayout llytIDTo;
    @BindView(R.id.tvIDTo)
    TextView tvIDTo;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.tvphone)
    TextView tvphone;
    @BindView(R.id.lllongEffective)
    LinearLayout lllongEffective;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvLoanPrice)
    TextView tvLoanPrice;
    @BindView(R.id.rlHuKou)
    RelativeLayout rlHuKou;
    @BindView(R.id.tvHuKou)
    TextView tvHuKou;
    /**
     * Assigned only in setPresenter; onCreate, the retry text and the click handlers all
     * dereference it.
     */
    private WaitClaimReportDetailContract.Presenter mPresenter;
    /**
     * The three photo lists are null until the first successful detail load, and each load
     * rebuilds them.
     */
    private ArrayList<UploadItemEntity> sfzList;
    private ArrayList<UploadItemEntity> sqslLst;
    private ArrayList<UploadItemEntity> hukouLst;
    /**
     * Record id from the "id" extra, used for the detail request, the document request and the
     * claim.
     */
    String numberid;
    private AlertDialog alertDialog;
    /**
     * From the "workid" extra; sent only with the document download request.
     */
    private String work_id;
    /**
     * Former name from a detail load. It stays empty when none was given, and whether it is empty
     * decides the attachment id list sent for the download.
     */
    private String useName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored here; mPresenter is filled only through setPresenter, so
        // the presenter's constructor must call it, because start() is called on the very next
        // line.
        new WaitClaimReportDetailPresenter(this, this);
        mPresenter.start();
        numberid = getIntent().getStringExtra("id");
        work_id = getIntent().getStringExtra("workid");
        mPresenter.getCreditReportDetail(UserManager.getInstance().getTokenString(), numberid);

    }

    @Override
    protected void setListeners() {
        // Tapping the error text repeats the detail request with the current token and the same
        // record id.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getCreditReportDetail(UserManager.getInstance().getTokenString(),numberid);
            }
        });
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true,"征信报告详情");
        wordDownload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credit_report_claim;
    }

    @Override
    public void setPresenter(WaitClaimReportDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void getCreditReportDetailSuccess(CreditReportPersonData creditReportPersonData) {
        // Hides the error overlay that getCreditReportDetailError shows, so a retry that succeeds
        // removes it.
        vLoadError.setVisibility(View.GONE);

        // With a member name "A" and a former name "B", the label reads "A(曾用名B)" and useName
        // becomes "B". A former name with no member name is ignored, and the label shows "--".
        if (!TextUtils.isEmpty(creditReportPersonData.getMember_name())) {
            if(!TextUtils.isEmpty(creditReportPersonData.getUsedname())){
                ceName.setText(creditReportPersonData.getMember_name()+"(曾用名"+creditReportPersonData.getUsedname()+")");
                useName=creditReportPersonData.getUsedname();
            }else {
                ceName.setText(creditReportPersonData.getMember_name());
            }
        } else {
            ceName.setText("--");
        }
        if (!TextUtils.isEmpty(creditReportPersonData.getId_card())) {
            ceID.setText(creditReportPersonData.getId_card());
        } else {
            ceID.setText("--");
        }
        // A value of "1" shows the long-term label from Constants.ValidityIdcard. Any other value
        // shows the end date only when the stored seconds are positive, e.g. 1700000000 becomes
        // 1700000000000 ms before formatting; only in that case is llytIDTo made visible.
        if(creditReportPersonData.getIs_long_effective().equals("1")){
            tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(creditReportPersonData.getIs_long_effective()));
        }else{
            if(Long.valueOf(creditReportPersonData.getIdcard_valid_endtime())>0){
                tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(creditReportPersonData.getIs_long_effective()));
                llytIDTo.setVisibility(View.VISIBLE);
                // 秒转毫秒
                tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(creditReportPersonData.getIdcard_valid_endtime())*1000));
            }else{
                tvlongEffective.setText("--");
            }
        }

        String identity;
        // Types "2" and "3" are labelled with the customer name in parentheses, followed by the
        // Constants.Identity name for the type; any other type gets the fixed main-borrower label.
        if (creditReportPersonData.getType().equals("2")||creditReportPersonData.getType().equals("3")) {
            identity="("+creditReportPersonData.getCustomer_name()+")"+Constants.Identity.getNameByCode(String.valueOf(creditReportPersonData.getType()));
        } else {
            identity="主贷人";
        }
        cePhone.setText(identity);


        // Each of these four fields falls back to "--", because TextUtils.isEmpty treats null and
        // "" alike.
        if (!TextUtils.isEmpty(creditReportPersonData.getOperation_name())) {
            ceArea.setText(creditReportPersonData.getOperation_name());
        } else {
            ceArea.setText("--");
        }
        if (!TextUtils.isEmpty(creditReportPersonData.getTeam_name())) {
            ceTeam.setText(creditReportPersonData.getTeam_name());
        } else {
            ceTeam.setText("--");
        }
        if (!TextUtils.isEmpty(creditReportPersonData.getSalesman_name())) {
            ceNumber.setText(creditReportPersonData.getSalesman_name());
        } else {
            ceNumber.setText("--");
        }
        if (!TextUtils.isEmpty(creditReportPersonData.getLoan_prize())) {
            ceLoanPrice.setText(creditReportPersonData.getLoan_prize());
        } else {
            ceLoanPrice.setText("--");
        }

        // Fresh lists on every load keep a retry from appending to earlier results.
        sfzList = new ArrayList<>();
        sqslLst = new ArrayList<>();
        hukouLst=new ArrayList<>();
        // Groups _$1 and _$2 are read without a null check, so the loaded data must carry both
        // lists; an empty list just gives a count of 0. Each attachment becomes an
        // UploadItemEntity holding its file path and its file id turned into a string.
        for (int i = 0;i < creditReportPersonData.getAttachments().get_$1().size();i++){
            UploadItemEntity<String> uploadItemEntity = new UploadItemEntity<>();
            uploadItemEntity.path = creditReportPersonData.getAttachments().get_$1().get(i).getFile_path();
            uploadItemEntity.id =creditReportPersonData.getAttachments().get_$1().get(i).getFile_id()+"";
            sfzList.add(uploadItemEntity);
        }

        for (int i = 0;i < creditReportPersonData.getAttachments().get_$2().size();i++){
            UploadItemEntity<String> uploadItemEntity = new UploadItemEntity<>();
            uploadItemEntity.path = creditReportPersonData.getAttachments().get_$2().get(i).getFile_path();
            uploadItemEntity.id =creditReportPersonData.getAttachments().get_$2().get(i).getFile_id()+"";
            sqslLst.add(uploadItemEntity);
        }
        // Household-register photos are collected only when group _$4 is present and non-empty and
        // has_usedname is "1". Otherwise the tile is hidden and hukouLst stays empty, so its label
        // shows 0.
        if(creditReportPersonData.getAttachments().get_$4()!=null&&creditReportPersonData.getAttachments().get_$4().size()>0&&creditReportPersonData.getHas_usedname().equals("1")){//曾用名有户口簿
            rlHuKou.setVisibility(View.VISIBLE);

            for (int i=0;i<creditReportPersonData.getAttachments().get_$4().size();i++){
                UploadItemEntity<String> uploadItemEntity = new UploadItemEntity<>();
                uploadItemEntity.path = creditReportPersonData.getAttachments().get_$4().get(i).getFile_path();
                uploadItemEntity.id =creditReportPersonData.getAttachments().get_$4().get(i).getFile_id()+"";
                hukouLst.add(uploadItemEntity);
            }
        }else {
            rlHuKou.setVisibility(View.GONE);
        }

        // The counts go into the tile labels; for example, two ID photos give "身份证照片(2)".
        tvID.setText("身份证照片"+"("+ sfzList.size()+")");
        tvSQS.setText("授权书照片"+"("+ sqslLst.size()+")");
        tvHuKou.setText("户口簿照片"+"("+hukouLst.size()+")");

    }

    @Override
    public void getCreditReportDetailError(int code, String msg) {
        // Shows the overlay whose error text retries the load, and shows the server message as a
        // toast.
        vLoadError.setVisibility(View.VISIBLE);
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void getDownloadDocSuccess(String url) {
        // The presenter returns the document URL; the download starts once storage may be written.
        CreditReportClaimActivityPermissionsDispatcher.initDwonloadWithCheck(this, url);
    }

    @Override
    public void getDownloadDocError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void setClaimSuccess() {
        // CLEAR_TOP together with SINGLE_TOP removes the activities above a CreditReportActivity
        // already in the stack and delivers this intent to its onNewIntent, which parses "index",
        // so the value must stay a numeric string.
        Intent intent = new Intent(this, CreditReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("index", "0");
        startActivity(intent);

    }

    @Override
    public void setClaimError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @OnClick({R.id.rlIDNumberPhoto, R.id.rlPermissionPhoto, R.id.wordDownload, R.id.btnSave,R.id.rlHuKou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlIDNumberPhoto:
                // Each tile opens photo3Activity with its list and a title; the lists are passed
                // as extras, so tapping before a load succeeds sends null.
                startActivity(new Intent(this, photo3Activity.class).putExtra("list", sfzList).putExtra("Title", "身份证照片"));
                break;
            case R.id.rlPermissionPhoto:
                startActivity(new Intent(this, photo3Activity.class).putExtra("list", sqslLst).putExtra("Title", "授权书照片"));

                break;
            case R.id.rlHuKou:
                startActivity(new Intent(this, photo3Activity.class).putExtra("list", hukouLst).putExtra("Title", "户口簿照片"));
                break;
            case R.id.wordDownload:
                String id;
                // The comma-separated id list gains "4" only when useName is non-empty; with no
                // former name, "1,2" is sent. The URL comes back in getDownloadDocSuccess.
                if(TextUtils.isEmpty(useName)){
                    id="1,2";
                }else {
                    id="1,2,4";
                }
                mPresenter.getDownloadDoc(UserManager.getInstance().getTokenString(), work_id, numberid,id);
                break;
            case R.id.btnSave:
                // The dialog is kept in alertDialog so that both button handlers can dismiss it.
                // Confirming calls setClaim only when numberid is non-empty, and the result
                // arrives in setClaimSuccess or setClaimError.
                alertDialog = new AlertDialog.Builder(this).setMessage("确认认领")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (!TextUtils.isEmpty(numberid)) {
                                    mPresenter.setClaim(numberid + "", "1", true);
                                }
                                alertDialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    @NeedsPermission({"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"})
    void CreditReportActivity(){
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CreditReportClaimActivityPermissionsDispatcher.onRequestPermissionsResult(
                this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForLocation(final PermissionRequest request){
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("下载文件需要文件读写权限")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForLocation(){

    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForLocation(){
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("下载文件需要文件读写权限。\n\n请点击\"设置\"-\"权限管理\"-打开所需权限。")
                .setNegativeButton("取消",null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    protected void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI picks this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }



    /**
     * Replaced on every initDwonload call, so it always holds the latest download.
     */
    WolfDownloader wolfDownloader;

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void initDwonload(String word) {
        File saveDir = null;
        String sdckte = Environment.getExternalStorageState();
        System.out.println(sdckte + "------mounted");
        if (sdckte.equals(Environment.MEDIA_MOUNTED)) {
            //保存到sdcard根目录
            saveDir = Environment.getExternalStorageDirectory();
        } else {
            Toast.makeText(this, "SDCard不存在或者写保护", Toast.LENGTH_SHORT).show();
            return;
        }
        final File finalSaveDir = saveDir;
        wolfDownloader = new DownloaderConfig()
                .setThreadNum(1)
                .setDownloadUrl(word)
                .setSaveDir(finalSaveDir)
                .setDownloadListener(new DownloadProgressListener() {
                    @Override
                    public void onDownloadTotalSize(int totalSize) {

                    }

                    @Override
                    public void updateDownloadProgress(int totalFinished, float downloadPercent, float downloadSpeed) {

                    }

                    @Override
                    public void onDownloadSuccess(String savePath) {
                        Toast.makeText(CreditReportClaimActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                        // From API 18 the saved file is announced with a media-scan broadcast.
                        // Older versions use MediaScannerConnection through refreshFile.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(Uri.fromFile(new File(savePath)));
                            BaseApplication.getInstance().sendBroadcast(scanIntent);
                        } else {
                            refreshFile(savePath);
                        }
                        // Success and failure both hide the loading dialog, while pause and stop
                        // only show a toast.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onDownloadFailed() {
                        Toast.makeText(CreditReportClaimActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onPauseDownload() {
                        Toast.makeText(CreditReportClaimActivity.this, "下载暂停", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStopDownload() {
                        Toast.makeText(CreditReportClaimActivity.this, "下载停止", Toast.LENGTH_SHORT).show();
                    }
                }).buildWolf(this);
        wolfDownloader.startDownload();

    }



    private void refreshFile(String filePath) {
        // The MIME type comes from the text after the last dot, so "report.doc" gives "doc". With
        // no dot, lastIndexOf returns -1, and the whole path string is used as the extension.
        final File file = new File(filePath);
        final MimeTypeMap mtm = MimeTypeMap.getSingleton();
        MediaScannerConnection.scanFile(this,
                new String[]{file.toString()},
                new String[]{mtm.getMimeTypeFromExtension(file.toString().substring(
                        file.toString().lastIndexOf(".") + 1))},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                }

        );
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void ClaimActivity(){
    }
}
