/*
 * Shows one credit-report record that the presenter loads by the "id" intent extra, and lets the
 * user attach report photos, pick a result and then submit or return the record. onCreate requests
 * the detail, and getCreditReportDetailSuccess fills the views and the three photo lists. Report
 * photos are shared through the bound UploadService's map under key "20": the activity's own list
 * is stored there on connection, and each onResume rebuilds useImgs from that entry for the submit
 * call. The download link asks the presenter for a file URL, passes it through the generated
 * permission dispatcher, and then saves the file to external storage.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.module.creditreport.contract.WaitProcessedReportDetailContract;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportPersonData;
import com.renvetra.linRunShengPi.module.creditreport.presenter.WaitProcessedReportDetailPresenter;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.Images;
import com.renvetra.linRunShengPi.module.familytask.activity.AliImageUpActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.oss.OSSParamsManager;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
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
public class CreditReportProgressActivity extends BaseActivity implements WaitProcessedReportDetailContract.View {

    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.rlPermissionPhoto)
    RelativeLayout rlPermissionPhoto;
    @BindView(R.id.rlHuKou)
    RelativeLayout rlHuKou;
    @BindView(R.id.creditPhoto)
    RelativeLayout creditPhoto;
    @BindView(R.id.creditResult)
    RelativeLayout creditResult;
    @BindView(R.id.tvLoanPrice)
    TextView tvLoanPrice;
    @BindView(R.id.tvlongEffective)
    TextView tvlongEffective;
    @BindView(R.id.lllongEffective)
    LinearLayout lllongEffective;
    @BindView(R.id.llytIDTo)
    LinearLayout llytIDTo;
    @BindView(R.id.tvIDTo)
    TextView tvIDTo;
    @BindView(R.id.tvSQS)
    TextView tvSQS;
    @BindView(R.id.tvCreditReported)
    TextView tvCreditReported;
    @BindView(R.id.tvCreditReportedData)
    TextView tvCreditReportedData;
    @BindView(R.id.tvHuKou)
    TextView tvHuKou;
    @BindView(R.id.tvCreditPhoto)
    TextView tvCreditPhoto;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvphone)
    TextView tvphone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;
    @BindView(R.id.llProductInfo)
    LinearLayout llProductInfo;
    @BindView(R.id.rlSource)
    RelativeLayout rlSource;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.edit_note)
    EditText editNote;
    @BindView(R.id.wordDownload)
    TextView wordDownload;
    /**
     * Both confirmation dialogs share this reference, so their button listeners can dismiss the
     * dialog that was shown last.
     */
    private AlertDialog alertDialog;
    private WaitProcessedReportDetailContract.Presenter mPresenter;
    /**
     * Rebuilt every time the result row is tapped.
     */
    private OptionsPickerView credit;//征信结果
    /**
     * Holds the code for the picked result; it stays null until the picker is used, and the save
     * dialog refuses to submit while it is empty.
     */
    private String inquire_description;
    /**
     * Record id from the "id" extra, used by the detail, return, submit and download requests.
     */
    String numberid;
    /**
     * This exact list object is put into the service's map under "20" on every connection.
     */
    private ArrayList<UploadItemEntity> list = new ArrayList<>();//发送图片
    /**
     * Rebuilt on each onResume from the service's "20" entries and sent unchanged by the submit
     * call.
     */
    private ArrayList<Images> useImgs;
    /**
     * These three lists stay null until a detail load succeeds, so a photo row tapped before that
     * passes a null "list" extra.
     */
    private ArrayList<UploadItemEntity> sfzList;
    private ArrayList<UploadItemEntity> sqslLst;
    private ArrayList<UploadItemEntity> hukouLst;
    private String work_id;
    /**
     * Stays empty unless the record carries a former name; it decides which file classes the
     * download asks for.
     */
    private String useName = "";
    /**
     * Null until onServiceConnected runs and again after a disconnect; onResume skips the photo
     * refresh while it is null.
     */
    private UploadService service;
    private MyServiceConn myServiceConn;
    private WolfDownloader wolfDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must already have called setPresenter from its constructor, since
        // mPresenter is not assigned anywhere else before start().
        new WaitProcessedReportDetailPresenter(this, this);
        mPresenter.start();
        // Both extras are read before the detail request because that request needs numberid.
        numberid = getIntent().getStringExtra("id");
        work_id = getIntent().getStringExtra("workid");
        mPresenter.getCreditReportDetail(UserManager.getInstance().getTokenString(), numberid);
        // Created before initService binds with it; onDestroy unbinds this same instance.
        myServiceConn = new MyServiceConn();
        // Pans the window instead of resizing it when the keyboard opens for the note field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initService();
    }


    @Override
    protected void getViews() {
        super.getViews();
        // Every @BindView field stays null until this bind runs.
        ButterKnife.bind(this);
    }

    private void initService() {
        Intent intent = new Intent(this, UploadService.class);
        // BIND_AUTO_CREATE starts the service if needed; the connection arrives asynchronously, so
        // service is still null right after this call.
        bindService(intent, myServiceConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflates the menu whose R.id.supply item is handled in setListeners.
        setupToolBarWithMenu(true, "征信报告详情", R.menu.cerdit_report);
        wordDownload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credit_report_progress;
    }

    @Override
    public void setPresenter(WaitProcessedReportDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {

    }

    @Override
    protected void setListeners() {
        // Returning true marks every menu click as consumed; only the supply item does anything.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.supply:
                        alertDialog = new AlertDialog.Builder(CreditReportProgressActivity.this).setMessage("确认退件").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!TextUtils.isEmpty(numberid)) {
                                    // Returns the record through setClaim with state "0"; when
                                    // numberid is empty nothing is sent, but the dialog still
                                    // closes.
                                    mPresenter.setClaim("" + numberid, "0", true);
                                }
                                alertDialog.dismiss();
                            }
                        }).show();
                        break;
                }
                return true;
            }
        });
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the detail request with the same token and id after a load error.
                mPresenter.getCreditReportDetail(UserManager.getInstance().getTokenString(), numberid);
            }
        });
    }

    @Override
    public boolean isActive() {
        return false;
    }


    @Override
    public void getCreditReportDetailSuccess(CreditReportPersonData creditReportPersonData) {
        // Hides the error panel on success, so a retry that succeeds restores the normal view.
        vLoadError.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(creditReportPersonData.getMember_name())) {
            // The former name is shown in parentheses, and useName is set only when both names are
            // present.
            if (!TextUtils.isEmpty(creditReportPersonData.getUsedname())) {
                ceName.setText(creditReportPersonData.getMember_name() + "(曾用名" + creditReportPersonData.getUsedname() + ")");
                useName = creditReportPersonData.getUsedname();
            } else {
                ceName.setText(creditReportPersonData.getMember_name());
            }
        } else {
            ceName.setText("--");
        }
        // Code "1" shows the label for that code. Otherwise an end time above zero (in seconds)
        // shows the label plus an extra date row; e.g. 1700000000 becomes 1700000000000 ms before
        // formatting. A non-numeric value makes Long.valueOf throw NumberFormatException.
        if (creditReportPersonData.getIs_long_effective().equals("1")) {
            tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(creditReportPersonData.getIs_long_effective()));
        } else {
            if (Long.valueOf(creditReportPersonData.getIdcard_valid_endtime()) > 0) {
                tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(creditReportPersonData.getIs_long_effective()));
                llytIDTo.setVisibility(View.VISIBLE);
                tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(creditReportPersonData.getIdcard_valid_endtime()) * 1000));
            } else {
                tvlongEffective.setText("--");
            }
        }
        if (!TextUtils.isEmpty(creditReportPersonData.getId_card())) {
            ceID.setText(creditReportPersonData.getId_card());
        } else {
            ceID.setText("--");
        }
        // Defaults to the main-borrower label; for types "2" and "3" the customer name is added in
        // parentheses before the identity name for that type. The result is shown in cePhone.
        String identity = "主贷人";
        if (creditReportPersonData.getType().equals("2") || creditReportPersonData.getType().equals("3")) {
            identity = "(" + creditReportPersonData.getCustomer_name() + ")" + Constants.Identity.getNameByCode(String.valueOf(creditReportPersonData.getType()));
        }
        cePhone.setText(identity);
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
        // New lists on each success, so a retry does not add the same photos twice.
        sfzList = new ArrayList<UploadItemEntity>();
        sqslLst = new ArrayList<UploadItemEntity>();
        hukouLst = new ArrayList<UploadItemEntity>();
        for (int i = 0; i < creditReportPersonData.getAttachments().get_$1().size(); i++) {
            UploadItemEntity imageItem = new UploadItemEntity();
            imageItem.path = creditReportPersonData.getAttachments().get_$1().get(i).getFile_path();
            // File ids are turned into strings by concatenation, e.g. 42 becomes "42".
            imageItem.id = creditReportPersonData.getAttachments().get_$1().get(i).getFile_id() + "";
            sfzList.add(imageItem);
        }
        for (int i = 0; i < creditReportPersonData.getAttachments().get_$2().size(); i++) {
            UploadItemEntity imageItem = new UploadItemEntity();
            imageItem.path = creditReportPersonData.getAttachments().get_$2().get(i).getFile_path();
            imageItem.id = creditReportPersonData.getAttachments().get_$2().get(i).getFile_id() + "";
            sqslLst.add(imageItem);
        }
        // The household-register row appears only when get_$4 has entries and has_usedname is "1";
        // otherwise hukouLst stays empty and its label reads 0.
        if (creditReportPersonData.getAttachments().get_$4() != null && creditReportPersonData.getAttachments().get_$4().size() > 0 && creditReportPersonData.getHas_usedname().equals("1")) {
            rlHuKou.setVisibility(View.VISIBLE);
            for (int i = 0; i < creditReportPersonData.getAttachments().get_$4().size(); i++) {
                UploadItemEntity imageItem = new UploadItemEntity();
                imageItem.path = creditReportPersonData.getAttachments().get_$4().get(i).getFile_path();
                imageItem.id = creditReportPersonData.getAttachments().get_$4().get(i).getFile_id() + "";
                hukouLst.add(imageItem);
            }
        } else {
            rlHuKou.setVisibility(View.GONE);
        }
        // The labels show the list sizes; e.g. three entries in get_$1 gives "身份证照片(3)".
        tvID.setText("身份证照片(" + sfzList.size() + ")");
        tvSQS.setText("授权书照片(" + sqslLst.size() + ")");
        tvHuKou.setText("户口簿照片(" + hukouLst.size() + ")");

    }


    @Override
    public void getCreditReportDetailError(int code, String msg) {
        // Shows the error panel, whose text view retries the request.
        vLoadError.setVisibility(View.VISIBLE);
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void setProcessedSuccess() {
        // With CLEAR_TOP and SINGLE_TOP, an existing CreditReportActivity in the task is brought
        // forward and receives index "1", and the activities above it, this one included, are
        // finished.
        Intent intent = new Intent(this, CreditReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("index", "1");
        startActivity(intent);
        ToastUtil.showToast("处理成功", Toast.LENGTH_LONG);
    }

    @Override
    public void setProcessedError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * The picker's selected index is turned into a name from CreditReport_NAME, and that name is
     * mapped back to the code stored in inquire_description.
     */
    private void initPickerViews() {
        //征信结果
        credit = PickerViewFactory.newOptionsPickerInstance(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String result = Constants.CreditReport.CreditReport_NAME.get(options1);
                tvCreditReportedData.setText(result);
                inquire_description = Constants.CreditReport.getCodeByName(result);
            }
        });
        credit.setPicker(Constants.CreditReport.CreditReport_NAME);
        credit.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaced on every resume, so coming back from the upload screen collects the current
        // "20" entries; it stays empty while the service is not bound.
        useImgs = new ArrayList<>();
        OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
        if (service != null) {
            try {
                // Shows how many images the service holds for type "20".
                tvCreditPhoto.setText("征信报告照片(" + service.getImageTypeSize("20") + ")");
                if (service.getHashMap().get("20").size() > 0) {
                    ArrayList<UploadItemEntity> imagesLst = service.getHashMap().get("20");
                    for (int i = 0; i < imagesLst.size(); i++) {
                        Images image = new Images();
                        UploadItemEntity item = imagesLst.get(i);
                        String url = item.url;
                        // The file id is the URL segment between the last "/" and the last ".";
                        // e.g. "dir/abc123.jpg" gives "abc123". A URL with no dot after its last
                        // slash throws here.
                        String name = item.url.substring(item.url.lastIndexOf("/") + 1, item.url.lastIndexOf("."));
                        image.setFile_id(name);
                        image.setFile_path(url);
                        useImgs.add(image);
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Receives the UploadService binder and keeps the activity's service reference current.
     */
    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only with a LocalBinder, which means the service must run in this
            // process.
            UploadService.LocalBinder binder = (UploadService.LocalBinder) service;
            CreditReportProgressActivity.this.service = binder.getService();
            // Puts this activity's list into the map under "20" each time the service connects,
            // replacing whatever that key held.
            CreditReportProgressActivity.this.service.getHashMap().put("20", list);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CreditReportProgressActivity.this.service = null;
        }
    }

    @OnClick({R.id.btnSave, R.id.rlIDNumberPhoto, R.id.rlPermissionPhoto, R.id.wordDownload, R.id.rlHuKou, R.id.creditResult, R.id.creditPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                alertDialog = new AlertDialog.Builder(CreditReportProgressActivity.this).setMessage("确认处理").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Submits only when both the record id and the work id are present; a
                        // missing result shows a toast and returns before any request is made.
                        if (!TextUtils.isEmpty(numberid) && !TextUtils.isEmpty(work_id)) {
                            if (TextUtils.isEmpty(inquire_description)) {
                                ToastUtil.showToast("请选择征信结果", Toast.LENGTH_LONG);
                                return;
                            }
                            // The note is optional and is sent as an empty string when the field
                            // is blank.
                            String tip = "";
                            if (!TextUtils.isEmpty(editNote.getText().toString())) {
                                tip = editNote.getText().toString();
                            }
                            // Sends the images collected at the last onResume, so photos uploaded
                            // since then are only included after the screen resumes again.
                            mPresenter.setProcessed("" + numberid, "" + work_id, inquire_description, tip, useImgs, true);
                        }
                        alertDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rlIDNumberPhoto:
                // Hands the ID-card photo list to the viewer as an intent extra, with a title.
                Intent intent = new Intent(CreditReportProgressActivity.this, photo3Activity.class).putExtra("list", sfzList).putExtra("Title", "身份证照片");
                startActivity(intent);
                break;
            case R.id.rlPermissionPhoto:
                startActivity(new Intent(CreditReportProgressActivity.this, photo3Activity.class).putExtra("list", sqslLst).putExtra("Title", "授权书照片"));
                break;
            case R.id.wordDownload:
                // Asks for classes "1,2", or "1,2,4" when the record has a former name.
                String file_class_id = "";
                if (TextUtils.isEmpty(useName)) {
                    file_class_id = "1,2";
                } else {
                    file_class_id = "1,2,4";
                }
                mPresenter.getDownloadDoc(UserManager.getInstance().getTokenString(), work_id, numberid, file_class_id);
                break;
            case R.id.rlHuKou:
                startActivity(new Intent(CreditReportProgressActivity.this, photo3Activity.class).putExtra("list", hukouLst).putExtra("Title", "户口簿照片"));
                break;
            case R.id.creditPhoto:
                // photoType "20" matches the service map key that onResume and onServiceConnected
                // use.
                Bundle data = new Bundle();
                data.putString("photoType", "20");
                data.putString("Title", "征信报告照片");
                ActivityRouter.routeTo(this, AliImageUpActivity.class, data);
                break;
            case R.id.creditResult:
                initPickerViews();
                break;
        }
    }


    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    public void getDownloadDocSuccess(String url) {
        // The dispatcher calls initDwonload at once if WRITE_EXTERNAL_STORAGE is granted;
        // otherwise it requests the permission and may show the rationale first.
        CreditReportProgressActivityPermissionsDispatcher.initDwonloadWithCheck(this, url);
    }

    @Override
    public void getDownloadDocError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void setClaimSuccess() {
        ToastUtil.showToast("退件成功", Toast.LENGTH_LONG);
        Intent intent = new Intent(this, CreditReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("index", "1");
        startActivity(intent);
    }

    @Override
    public void setClaimError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @NeedsPermission({Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})
    void CreditReport() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        CreditReportProgressActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})
    void CreditReportActivity() {

    }

    /**
     * Tapping Allow calls proceed(), which asks the system again; tapping Deny calls cancel(),
     * which goes to the denied handler.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForLocation(final PermissionRequest request) {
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

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForLocation() {
    }

    /**
     * Runs when the user chose not to be asked again; the only way forward offered is the app's
     * settings page.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForLocation() {
        new AlertDialog.Builder(CreditReportProgressActivity.this)
                .setTitle("提示")
                .setMessage("下载文件需要文件读写权限。\n\n请点击\"设置\"-\"权限管理\"-打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .show();
    }

    protected void startAppSettings() {
        // A "package:" URI with this app's package name opens this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void initDwonload(String url) {
        File saveDir = null;
        System.out.println(Environment.getExternalStorageState() + "------mounted");
        // Saves into the root of external storage, and only when that storage is mounted;
        // otherwise it shows a toast and returns without downloading.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            saveDir = Environment.getExternalStorageDirectory();
        } else {
            Toast.makeText(this, "SDCard不存在或者写保护", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh single-thread downloader is built for each URL and started right away.
        wolfDownloader = new DownloaderConfig()
                .setThreadNum(1)//线程数
                .setDownloadUrl(url)//下载地址
                .setSaveDir(saveDir)//下载保存目录
                .setDownloadListener(new DownloadProgressListener() {
                    @Override
                    public void onDownloadTotalSize(int i) {

                    }

                    @Override
                    public void updateDownloadProgress(int i, float v, float v1) {

                    }

                    @Override
                    public void onDownloadSuccess(String path) {
                        // On API 18 and above the scan request is broadcast through the
                        // application context; older versions use refreshFile instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(path));
                            intent.setData(uri);
                            BaseApplication.getInstance().sendBroadcast(intent);
                        } else {
                            refreshFile(path);
                        }
                        Toast.makeText(CreditReportProgressActivity.this, "下载成功\n" + path, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownloadFailed() {
                        Toast.makeText(CreditReportProgressActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPauseDownload() {

                    }

                    @Override
                    public void onStopDownload() {

                    }
                }).buildWolf(this);
        wolfDownloader.startDownload();
    }

    /**
     * Adds the downloaded file to the media index so other apps can see it.
     */
    private void refreshFile(String filePath) {
        File file = new File(filePath);
        //通知图库更新
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        // The MIME type comes from the text after the last dot; e.g. "report.doc" gives the
        // extension "doc".
        String type = mtm.getMimeTypeFromExtension(file.toString() //其中file为所要加入媒体库的文件
                .substring(file.toString().lastIndexOf(".") + 1)
        );
        MediaScannerConnection.scanFile(this, new String[]{file.toString()},
                new String[]{type}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the upload service and then unbinds from it, so it can be destroyed once no other
        // client is bound; the presenter is unsubscribed last.
        super.onDestroy();
        stopService(new Intent(CreditReportProgressActivity.this, UploadService.class));
        unbindService(myServiceConn);
        mPresenter.unsubscribe();
    }
}
