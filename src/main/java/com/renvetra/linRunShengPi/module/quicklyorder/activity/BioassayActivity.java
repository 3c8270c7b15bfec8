/*
 * Collects a customer's name, ID number, phone and an ID-card face photo, uploads the photo
 * through a bound CreditService and, once the presenter accepts the form, opens FaceInActivity
 * with the uploaded image URL. The service is bound in getViews, and on its first connection
 * getData builds the single GuarantorBean that the photo flow (getPhoto, onActivityResult,
 * startUpload) works on. Upload progress, completion, failure and ID recognition come back as
 * messages to mHandler. Those messages drive the progress ring, the fail icon, the name and ID
 * fields and the stored ID-card URL. The presenter first fills the form from saved customer info,
 * and btnSave sends the checked form back through it.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.BioassayContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.PutForwardCustomerInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.presenter.BioAssayPresenter;
import com.renvetra.linRunShengPi.util.FileUtils;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.ImageFactory;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.VerificationUtils;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.nanchen.compresshelper.CompressHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BioassayActivity extends BaseActivity implements BioassayContract.View {
    /**
     * Request code for the ID-card photo, passed to startActivityForResult and matched again in
     * onActivityResult; being non-zero, it never equals the 0 that pendingRequestCode uses to mean
     * no waiting result.
     */
    public static final int PHOTO_ONE = 11111;
    /**
     * Key under which this screen's handler and bean list are stored in CreditService, also sent
     * as the tag with each upload.
     */
    public static final String FRAGMENT_TYPE = "QuickOrderDetailActivity";
    private Unbinder mUnbinder;
    private BioassayContract.Presenter mPresenter;
    /**
     * Receives the car shop and lend info delivered by onMainEventBus.
     */
    private OrderCreatBody orderCreatBody1 = new OrderCreatBody();

    @BindView(R.id.numberRingProgressBar)
    NumberRingProgressBar numberRingProgressBar;
    @BindView(R.id.ivFail)
    ImageView ivFail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvphone)
    TextView tvphone;
    @BindView(R.id.ceID)
    ClearEditText ceID;
    @BindView(R.id.ceName)
    ClearEditText ceName;
    @BindView(R.id.cePhone)
    ClearEditText cePhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llID)
    RelativeLayout llID;
    @BindView(R.id.ivAddOne)
    ImageView ivAddOne;
    @BindView(R.id.xcOne)
    ImageView xcOne;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.rlPhoneIDPositive)
    RelativeLayout rlPhoneIDPositive;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.lllayout)
    LinearLayout lllayout;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * True when the last chooser pick was the camera, so onActivityResult keeps the imageUri set
     * in getPhoto instead of reading the returned intent.
     */
    boolean isPhoto ;
    /**
     * A result held back by onActivityResult while the service is not connected; 0 means nothing
     * is waiting.
     */
    int pendingRequestCode;
    Intent pendingData;
    int SELECT_CAR_TYPE = 999;
    /**
     * Chooser entries by index: 0 camera, 1 album, 2 delete; the shorter array, used when no photo
     * is set, leaves out delete, so index 2 can only come from this one.
     */
    private String[] itemDialog = new String[]{"拍照", "从手机相册选择", "删除"};
    private String[] itemDialogNoDelet = new String[]{"拍照", "从手机相册选择"};
    private OptionsPickerView pvBank;
    private String flag = "";
    private String bank = "";
    /**
     * Camera output file and its Uri, created in getPhoto and read again in onActivityResult.
     */
    public File tempFile = null;
    private OrderCreatBody.lenderInfo lenderInfoBean;
    public Uri imageUri;
    private MyServiceConn myServiceConn;
    private CreditService service;
    private ArrayList<GuarantorBean> imageItems;
    private GuarantorBean guarantorBean;
    private GuarantorBean guarantorBean2;
    private ArrayList<GuarantorBean> mGuarantorBeanList;
    private PutForwardCustomerInfo putForwardCustomerInfo;
    private CustomPopWindow popWindow;
    /**
     * Stays 0 until the first service connection; switching it to 1 makes getData run once per
     * instance, and later reconnections read the list the service already holds.
     */
    private int firstInActivity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is assigned only in setPresenter, so the next call relies on the presenter
        // constructor having passed itself back through it.
        new BioAssayPresenter(this,this);
        mPresenter.getPutForwardCustomerInfo();
        // Working copy that the form, the finished upload and the loaded info all write into, and
        // that checkData and btnSave read.
        putForwardCustomerInfo = new PutForwardCustomerInfo();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bioassay;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
        // Popup content for the long-press on the photo.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .create();
        myServiceConn = new MyServiceConn();
        // BIND_AUTO_CREATE creates the service if it is not running; MyServiceConn finishes the
        // setup once the connection arrives.
        bindService(new Intent(this, CreditService.class), myServiceConn,BIND_AUTO_CREATE);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Reattaches mHandler under FRAGMENT_TYPE when the screen becomes visible again; before
        // the first connection service is null and onServiceConnected does the same step.
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE, mHandler);
        }
    }

    @Override
    protected void initViews() {
        setupToolBar(true,"业务提单");
        lenderInfoBean = new OrderCreatBody.lenderInfo();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        xcOne.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // Acts only when a local photo path exists; resetting the status to not started
                // lets startUpload send the same photo again.
                if (!TextUtils.isEmpty(guarantorBean.getPhotoOne())) {
                    // The negative y offset centres the popup on the view: for a 200 px view and a
                    // 60 px popup it is -(100 + 30) = -130, so the popup spans 70 to 130 px below
                    // the view's top, centred at 100.
                    popWindow.showAsDropDown(v, 0, -(v.getHeight() / 2 + popWindow.getHeight() / 2));
                    guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                    startUpload();
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
                // Returning false leaves the press unconsumed, so the click handler can still run
                // on release; it then finds the status set to uploading by startUpload and does
                // not open the chooser.
                return false;
            }
        });
    }

    @OnClick({R.id.xcOne,R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xcOne:
                // While an upload is running the chooser stays closed, so the photo cannot be
                // swapped mid-upload.
                if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_ONE);
                }
                break;
            case R.id.btnSave:
                // The form fields are copied in here; the ID-card URL is already in the object,
                // either from a finished upload or from the loaded info.
                putForwardCustomerInfo.setName(ceName.getText().toString());
                putForwardCustomerInfo.setPhoneNumber(cePhone.getText().toString());
                putForwardCustomerInfo.setIDCardNumber(ceID.getText().toString());
                if (checkData(putForwardCustomerInfo)) {//数据判断
                    mPresenter.setPutForwardCustomerInfo(putForwardCustomerInfo);
                }
                break;
        }
    }

    /**
     * Runs the checks in order and shows a toast only for the first one that fails: name, ID
     * present, ID valid by StringUtil.validateCard, phone present, phone valid, ID-card URL
     * present. For example, a filled name with an empty ID number shows the ID prompt and returns
     * false without checking the phone.
     */
    private boolean checkData(PutForwardCustomerInfo putForwardCustomerInfo) {
        boolean isFinish = false;
        if (TextUtils.isEmpty(putForwardCustomerInfo.getName())) {
            ToastUtil.showToast("请输入姓名",Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(putForwardCustomerInfo.getIDCardNumber())) {
            ToastUtil.showToast("请输入身份证号码" ,Toast.LENGTH_SHORT);
        } else if (!StringUtil.validateCard(putForwardCustomerInfo.getIDCardNumber())) {
            ToastUtil.showToast("请输入合法的购车人身份证" ,Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(putForwardCustomerInfo.getPhoneNumber())) {
            ToastUtil.showToast("请输入客户手机号" ,Toast.LENGTH_SHORT);
        } else if (!VerificationUtils.checkCellphone(putForwardCustomerInfo.getPhoneNumber())) {
            ToastUtil.showToast("请检查客户手机号码" ,Toast.LENGTH_SHORT);
        }else if(TextUtils.isEmpty(putForwardCustomerInfo.getIDCardUrl())){
            ToastUtil.showToast("请选择身份证人面像", Toast.LENGTH_SHORT);
        } else {
            isFinish = true;
        }
        return isFinish;
    }

    private void startUpload() {
        // Only the not-started state moves to uploading, so a second call during an upload does
        // nothing and the same photo is not sent twice.
        if (guarantorBean.status_one == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_UPLOADING;
            // A compressed copy is sent rather than the original; the bean id, the tag and
            // photoOneName go with it so the service can match the result to this bean.
            File out_one = CompressHelper.getDefault(this).compressToFile(new File(guarantorBean.getPhotoOne()));
            service.upload2(out_one, guarantorBean.getId(), FRAGMENT_TYPE, guarantorBean.photoOneName, GuarantorBean.FIRST);
        }
    }

    public void getPhoto(final int requestCode) {
        String filePath = "";
        switch (requestCode) {
            case PHOTO_ONE:
                filePath = guarantorBean.getPhotoOne();
                break;

        }
        String[] type;
        // With no photo set, the delete entry is left out of the dialog.
        if (TextUtils.isEmpty(filePath)) {
            type = itemDialogNoDelet;
        } else {
            type = itemDialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setItems(type, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Intent getAlbum;
                switch (item) {
                    case 0:
                        isPhoto = true;
                        // The file sits in the external storage root under the MD5 of a dash-less
                        // random UUID plus .jpg, so each capture gets a new name.
                        tempFile = new File(Environment.getExternalStorageDirectory(), StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");
                        try {
                            // Any existing file of that name is removed and an empty one created
                            // for the camera to write into; an IOException is only printed, and
                            // the intent is still sent.
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            tempFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        imageUri = Uri.fromFile(tempFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the image to tempFile, which is why
                        // onActivityResult reads imageUri rather than the returned data for this
                        // case.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, requestCode);
                        break;
                    case 1:
                        isPhoto = false;
                        // The album is offered only when FileUtils reports the SD card as usable;
                        // if no app handles the pick, the exception is caught and nothing happens.
                        if (FileUtils.isSDCardEnable()) {
                            try {
                                getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                getAlbum.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(getAlbum, requestCode);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                        break;
                    case 2:
                        // Delete clears the local path, the upload name and URL, and sets the
                        // status to no photo.
                        switch (requestCode) {
                            case PHOTO_ONE:
                                guarantorBean.setPhotoOne("");
                                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoOneName = "";
                                guarantorBean.photoOneUrl = "";
                                // With STATUS_PHOTO_NOT, refushView hides both the ring and the
                                // fail icon and loads the now empty path into the preview.
                                refushView(guarantorBean);
                                break;
                        }
                        break;
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The camera's flag and target outlive a recreation of this screen while the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isPhoto", isPhoto);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isPhoto = savedInstanceState.getBoolean("isPhoto");
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the bean as it was.
        if (resultCode == RESULT_OK) {
            // A result that reaches a recreated screen before its service connects waits for the
            // bean that the connection builds.
            if (service == null) {
                pendingRequestCode = requestCode;
                pendingData = data;
                return;
            }
            if (!isPhoto) {
                // For the album the picked content Uri replaces imageUri; ImageFactory then turns
                // either kind of Uri into a File.
                imageUri = data.getData();
            }
            File fileFromMediaUri = ImageFactory.getFileFromMediaUri(this, imageUri);
            String img_path = fileFromMediaUri.getPath();
            Logger.i("onActivityResult",img_path);
            switch (requestCode) {
                case PHOTO_ONE:
                    guarantorBean.setPhotoOne(img_path);
                    guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                    // Each new photo gets a fresh random name, so a replaced photo is not uploaded
                    // under the previous one's name.
                    guarantorBean.photoOneName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    Glide.with(this).load(img_path).into(xcOne);
                    // The status was just set to not started, so this call begins the upload at
                    // once.
                    startUpload();
                    break;
            }
        }
    }

    /**
     * Shows the ring with the reported percentage and hides the fail icon; image numbers other
     * than 1 are ignored.
     */
    public void updateItemWhenUploading(int progress, String tag, int whichImage) {
        switch (whichImage) {

            case 1:
                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.VISIBLE);
                    numberRingProgressBar.updateProgress(progress);
                    ivFail.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void updateItemWhenFinished(String tag, int whichImage) {
        switch (whichImage) {
            case 1:
                // The list is read back from the service because the service sets photoOneUrl
                // there; its first item is this screen's only bean, built in getData.
                imageItems = service.getHashMap().get(FRAGMENT_TYPE);
                // The uploaded URL becomes the ID-card URL that checkData requires before btnSave
                // will submit.
                putForwardCustomerInfo.setIDCardUrl(imageItems.get(0).photoOneUrl);
                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds the one bean this screen uses, with no photo and a random MD5 id, and hands the list
     * to the service under FRAGMENT_TYPE so upload results can update it.
     */
    private void getData() {
        mGuarantorBeanList = new ArrayList<>();
        guarantorBean = new GuarantorBean();
        guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.setId(StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")));
        mGuarantorBeanList.add(guarantorBean);
        service.setHashMap(mGuarantorBeanList, FRAGMENT_TYPE);
    }

    /**
     * Hides the ring and shows the fail icon; the user can long-press the photo to send it again.
     */
    public void updateItemWhenFailed(String tag, int whichImage) {
        switch (whichImage) {
            case 1:
                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.GONE);
                    ivFail.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("ContentService", "????----");
            // The binder is cast to CreditService.CreditBinder to reach the running service, and
            // the handler is attached so upload messages reach this screen.
            BioassayActivity.this.service = ((CreditService.CreditBinder) service).getService();
            BioassayActivity.this.service.setHandler(FRAGMENT_TYPE, mHandler);
            Log.i("fgfg", "onServiceDisconnected1");
            if (firstInActivity == 0) {
                Log.i("firstInActivity", "onServiceDisconnected1");
                firstInActivity = 1;
                getData();
            } else {
                // A later connection of the same instance reuses the list held by the service
                // instead of building a new bean.
                imageItems = BioassayActivity.this.service.getHashMap().get(FRAGMENT_TYPE);
                Log.i("66666", imageItems.get(0).getName());
                Log.i("66666", imageItems.get(0).photoOneUrl);
            }
            // A result kept while the service was not connected goes to the bean just built.
            if (pendingRequestCode != 0) {
                // Replays the held result as RESULT_OK, now that the bean exists, then clears the
                // marker so it runs only once.
                onActivityResult(pendingRequestCode, RESULT_OK, pendingData);
                pendingRequestCode = 0;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            // Setting service to null makes onActivityResult hold later results until a new
            // connection.
            BioassayActivity.this.service = null;
        }
    }

    // 0: uploading, 1: finished, 2: failed, 4: name/ID recognized, 5: recognition rejected
    private Handler mHandler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Logger.i("onProgressprogress", msg.what+"");
            // Each message carries its details in a Bundle; progress, tag and photoModel pick the
            // image and value to show.
            switch (msg.what) {
                case 0:
                    Bundle	bundle1 = msg.getData();
                    int	progress = bundle1.getInt("progress");
                    Logger.i("onProgressprogress", progress+"");
                    String tag = bundle1.getString("tag");
                    int whichImage = bundle1.getInt("photoModel");
                    updateItemWhenUploading(progress, tag,whichImage);
                    break;
                case 2:
                    Logger.i("failUP","failUP");
                    Bundle	bundle2 = msg.getData();
                    int	position = bundle2.getInt("position");
                    tag = bundle2.getString("tag");
                    whichImage = bundle2.getInt("photoModel");
                    updateItemWhenFailed(tag,whichImage);
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    position = bundle.getInt("position");
                    tag = bundle.getString("tag");
                    whichImage = bundle.getInt("photoModel");
                    updateItemWhenFinished(tag,whichImage);
                    Logger.i("convert_handle", "ok");
                    break;
              case  4:
                  Bundle mBundle = msg.getData();
                  tag = mBundle.getString("tag");
                  String  name = mBundle.getString("name");
                  String  Id = mBundle.getString("id");
                  // A recognised name and ID number from the upload fill the form, and the user
                  // can still edit them.
                  ceName.setText(name);
                  ceID.setText(Id);
                  break;
                case  5:
                    String msgs = msg.getData().getString("msg");
                    ToastUtil.showToast(msgs, Toast.LENGTH_SHORT);
                    // After a rejected recognition the service's message is shown and both fields
                    // are cleared, so stale values cannot be submitted.
                    ceName.setText("");
                    ceID.setText("");
                    break;
            }
            // Returning true marks every message as handled here.
            return true;
        }
    });

    @Override
    public void setPresenter(BioassayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
    }

    @Override
    public void hideLoadingIndicator() {
    }

    @Override
    public void setPutForwardCustomerInfoSuccess() {
        Bundle bundle = new Bundle();
        // The uploaded ID-card URL goes to FaceInActivity under the key image.
        bundle.putString("image", putForwardCustomerInfo.getIDCardUrl());
        Log.i("image",putForwardCustomerInfo.getIDCardUrl());
        ActivityRouter.routeTo(BioassayActivity.this, FaceInActivity.class, bundle);
    }

    @Override
    public void setPutForwardCustomerInfoError(int code , String msg) {
        ToastUtil.showToast(msg ,Toast.LENGTH_SHORT);
    }

    @Override
    public void getPutForwardCustomerInfoSuccess(PutForwardCustomerInfo mPutForwardCustomerInfo) {
        // Loaded info fills both the form and the working copy, including the ID-card URL, so the
        // form can pass checkData without a new upload.
        ceName.setText(mPutForwardCustomerInfo.getName());
        ceID.setText(mPutForwardCustomerInfo.getIDCardNumber());
        cePhone.setText(mPutForwardCustomerInfo.getPhoneNumber());
        GlideUtils.getGlideUtils().loadGlide(this, mPutForwardCustomerInfo.getIDCardUrl(), xcOne);
        putForwardCustomerInfo.setName(mPutForwardCustomerInfo.getName());
        putForwardCustomerInfo.setIDCardNumber(mPutForwardCustomerInfo.getIDCardNumber());
        putForwardCustomerInfo.setIDCardUrl(mPutForwardCustomerInfo.getIDCardUrl());
        putForwardCustomerInfo.setPhoneNumber(mPutForwardCustomerInfo.getPhoneNumber());
    }

    @Override
    public void getPutForwardCustomerInfoError(int code , String msg){
        ToastUtil.showToast(msg ,Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public void refushView(GuarantorBean mGuarantorBean) {
        // Maps the upload state to the views: the ring shows for not started and uploading, the
        // fail icon only for a failed upload, and every state reloads the preview from the local
        // path.
        switch (mGuarantorBean.status_one) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(this, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar.setVisibility(View.VISIBLE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(this, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(this, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(this, mGuarantorBean.getPhotoOne(), xcOne);
                break;
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMainEventBus(OrderCreatBody orderCreatBody){
        orderCreatBody1.setCarShopInfoBean(orderCreatBody.getCarShopInfoBean());
        orderCreatBody1.setCarAddLendInfoBean(orderCreatBody.getCarAddLendInfoBean());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (service != null) {
            // Detaches this screen's handler from the service before the connection is released.
            service.clearHandler();
        }
        if (myServiceConn != null) {
            // The connection is nulled after unbinding so it is released only once.
            unbindService(myServiceConn);
            myServiceConn = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
