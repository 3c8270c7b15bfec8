/*
 * Collects a car dealer's name, legal representative, phone, licence number, province and city,
 * street address and four photos, and submits them through the presenter once every field and
 * every uploaded photo URL is present. Photos come from the camera or the gallery and are recorded
 * in one GuarantorBean. The bound CreditService uploads them and reports progress, completion and
 * failure back through mHandler under the key FRAGMENT_TYPE. Completions fill map entries "1" to
 * "4", which checkData requires. The bean is built when the service connects, so photo results
 * that arrive earlier are held and replayed from onServiceConnected. The province and city picker
 * is built from a cached JSON file and rebuilt when the area request succeeds.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.application.entity.AreaBean;
import com.renvetra.linRunShengPi.module.application.entity.ProductAreaBean;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.City;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.AddDealerContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopBody;
import com.renvetra.linRunShengPi.module.quicklyorder.presenter.AddDealerPresenter;
import com.renvetra.linRunShengPi.util.FileUtils;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.ImageFactory;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.VerificationUtils;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AddDealerActivity extends BaseActivity implements AddDealerContract.View {

    @BindView(R.id.xcOne)
    ImageView xcOne;
    @BindView(R.id.xcTwo)
    ImageView xcTwo;
    @BindView(R.id.xcThree)
    ImageView xcThree;
    @BindView(R.id.xcFour)
    ImageView xcFour;
    @BindView(R.id.ceDealerName)
    ClearEditText ceDealerName;
    @BindView(R.id.ceLegalName)
    ClearEditText ceLegalName;
    @BindView(R.id.ceLegalPhone)
    ClearEditText ceLegalPhone;
    @BindView(R.id.ceBusinessLicense)
    ClearEditText ceBusinessLicense;
    @BindView(R.id.ivApplySlect)
    ImageView ivApplySlect;
    @BindView(R.id.ceAreaDetail)
    ClearEditText ceAreaDetail;
    @BindView(R.id.ivFail)
    ImageView ivFail;
    @BindView(R.id.ivFail2)
    ImageView ivFail2;
    @BindView(R.id.ivFail3)
    ImageView ivFail3;
    @BindView(R.id.ivFail4)
    ImageView ivFail4;
    @BindView(R.id.rlPhoneIDPositive)
    RelativeLayout rlPhoneIDPositive;
    @BindView(R.id.rlPhoneIDRetive)
    RelativeLayout rlPhoneIDRetive;
    @BindView(R.id.numberRingProgressBar4)
    NumberRingProgressBar numberRingProgressBar4;
    @BindView(R.id.numberRingProgressBar3)
    NumberRingProgressBar numberRingProgressBar3;
    @BindView(R.id.numberRingProgressBar2)
    NumberRingProgressBar numberRingProgressBar2;
    @BindView(R.id.numberRingProgressBar)
    NumberRingProgressBar numberRingProgressBar;
    @BindView(R.id.tvDealerName)
    TextView tvDealerName;
    @BindView(R.id.tvLegalName)
    TextView tvLegalName;
    @BindView(R.id.tvLegalPhone)
    TextView tvLegalPhone;
    @BindView(R.id.tvBusinessLicense)
    TextView tvBusinessLicense;
    @BindView(R.id.tvAreaDetail)
    TextView tvAreaDetail;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rlSelectDate)
    RelativeLayout rlSelectDate;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;
    @BindView(R.id.tvApplySlect)
    TextView tvApplySlect;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * The single key under which this screen registers its handler, stores its bean list in the
     * service and tags its uploads; setHandler, setHashMap, upload1 and getHashMap must all use
     * the same value for results to come back here.
     */
    String FRAGMENT_TYPE = "AddDealerActivity";

    /**
     * Maps photo slot "1" to "4" to the URL its upload returned. updateItemWhenFinished fills an
     * entry, deleting a photo resets it to "", and checkData rejects saving while any entry is
     * missing or empty.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so every use
     * outside the connection callback checks it first.
     */
    private CreditService service;

    private CustomPopWindow popWindow;
    /**
     * The bean list read back from the service's map under FRAGMENT_TYPE; it is refreshed on each
     * finished upload and is what the presenter receives on save.
     */
    private ArrayList<GuarantorBean> imageItems;
    /**
     * Holds the local path, upload status, generated upload name and returned URL for each of the
     * four photo slots; it is created by getData on the first service connection.
     */
    private GuarantorBean guarantorBean;
    private GuarantorBean guarantorBean2;
    private MyServiceConn myServiceConn;
    private String value;


    /**
     * Dialog item positions 0, 1 and 2 are matched by index in getPhoto's click switch, so the
     * order here must stay take photo, pick from album, delete.
     */
    private String[] itemDialog = {"拍照", "从手机相册选择", "删除"};
    /**
     * The same first two items without delete, shown when the slot has no photo; position 2 is
     * then never offered.
     */
    private String[] itemDialogNoDelet = {"拍照", "从手机相册选择"};
    private ArrayList<GuarantorBean> mGuarantorBeanList;
    private OptionsPickerView pvArea;
    /**
     * These request codes also select the photo slot in getPhoto and onActivityResult, and none
     * equals REQUEST_GET_CAR_LICENCE_AREA (2), so the area result is told apart from photo
     * results.
     */
    public static final int PHOTO_ONE = 11111;
    public static final int PHOTO_TWO = 22222;
    public static final int PHOTO_THREE = 33333;
    public static final int PHOTO_FOUR = 44444;
    private static final int REQUEST_GET_CAR_LICENCE_AREA = 0X002;
    /**
     * The camera's output file; its Uri is kept in imageUri and read back in onActivityResult. The
     * gallery path replaces imageUri with the picked item's Uri.
     */
    public File tempFile = null;
    public Uri imageUri;
    boolean isPhoto;//对应的是拍照和相册选取的时候，对图片操作不同。
    /**
     * Zero means no result is waiting. None of the photo request codes is 0, so any held result
     * shows as non-zero until onServiceConnected replays it.
     */
    int pendingRequestCode;
    Intent pendingData;

    private CarShopBody carShopBody;
    private AddDealerContract.Presenter mPresenter;

    /**
     * Stays 0 until the first connection builds the bean. A later reconnection in the same
     * instance reads the existing list from the service instead of creating a new bean with a new
     * id.
     */
    private int firstInActivity = 0;

    /**
     * provincelist and citylist run in parallel: citylist.get(i) holds the cities of
     * provincelist.get(i), and the picker callback relies on that shared index.
     */
    List<AreaBean> provincelist = new ArrayList<>();
    List<List<AreaBean>> citylist = new ArrayList<>();
    List<AreaBean> citylist1 = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_dealer;
    }

    /**
     * Binds the views, prepares the popup used by long presses, and starts binding the upload
     * service. The binding is asynchronous, so service is still null when this returns.
     */
    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .create();
        myServiceConn = new MyServiceConn();
        // BIND_AUTO_CREATE creates the service if it is not running. The connection object is kept
        // so onDestroy can unbind the same one.
        bindService(new Intent(AddDealerActivity.this, CreditService.class),
                myServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStart() {
        // On the first start the service is not yet connected, so registration happens in
        // onServiceConnected instead; later starts register the handler again here.
        super.onStart();
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE, mHandler);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler so the service stops posting to this destroyed activity.
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE, null);
        }
        // The connection is nulled after unbinding so a second pass through onDestroy cannot
        // unbind it twice.
        if (myServiceConn != null) {
            unbindService(myServiceConn);
            myServiceConn = null;
        }
    }

    @Override
    protected void initViews() {
        setupToolBar(true, "车商认证信息");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        xcOne.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        // Slots without a local path ignore the long press, and the handler
                        // returns false, so the press is not reported as consumed.
                        if (!TextUtils.isEmpty(guarantorBean.getPhotoOne())) {
                            // The y offset moves the popup up by half the image height plus half
                            // its own height, centring it over the image. Example: a 200 px image
                            // and a 60 px popup give -130, so the popup spans 70 to 130 px from
                            // the image top, centred at 100.
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                            // startUpload scans all four slots, so this retry also sends any other
                            // slot that is still in the not-started state.
                            startUpload();
                            if (popWindow != null)
                                popWindow.dissmiss();
                        }
                        return false;
                    }
                });
        xcTwo.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Same retry as the first slot, applied to slot two.
                        if (!TextUtils.isEmpty(guarantorBean.getPhotoTwo())) {
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                            startUpload();
                            if (popWindow != null)
                                popWindow.dissmiss();
                        }
                        return false;
                    }
                });
        xcThree.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Same retry as the first slot, applied to slot three.
                        if (!TextUtils.isEmpty(guarantorBean.getPhotoThree())) {
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                            startUpload();
                            if (popWindow != null)
                                popWindow.dissmiss();
                        }
                        return false;
                    }
                });
        xcFour.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Same retry as the first slot, applied to slot four.
                        if (!TextUtils.isEmpty(guarantorBean.getPhotoFour())) {
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                            startUpload();
                            if (popWindow != null)
                                popWindow.dissmiss();
                        }
                        return false;
                    }
                });
    }


    /**
     * Save copies the text fields into carShopBody, while province and city were already set by
     * the picker or the area result. Tapping a photo slot opens the source dialog unless that slot
     * is uploading.
     */
    @OnClick({R.id.btnSave, R.id.rlSelectDate, R.id.xcFour, R.id.xcOne, R.id.xcTwo, R.id.xcThree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                carShopBody.setCarShopName(ceDealerName.getText().toString());
                carShopBody.setLegalPersonName(ceLegalName.getText().toString());
                carShopBody.setLegalPersonPhone(ceLegalPhone.getText().toString());
                carShopBody.setBusinessLicenseNumber(ceBusinessLicense.getText().toString());
                carShopBody.setAddress(ceAreaDetail.getText().toString());
                // Submission happens only after validation passes; imageItems carries the uploaded
                // photo data alongside the typed fields.
                if (checkData(carShopBody, map)) {
                    mPresenter.setDealerConstractData(carShopBody, imageItems);
                }
                break;
            case R.id.rlSelectDate:
                if (pvArea != null)
                    pvArea.show();
                break;
            case R.id.xcFour:
                if (guarantorBean.status_four != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_FOUR);
                }
                break;
            case R.id.xcOne:
                if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_ONE);
                }
                break;
            case R.id.xcThree:
                if (guarantorBean.status_three != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_THREE);
                }
                break;
            case R.id.xcTwo:
                if (guarantorBean.status_two != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_TWO);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing only that toast. Example:
     * with a name filled in and an empty phone, only the phone prompt appears. Photo entries stay
     * empty until their uploads finish, so saving is refused while any photo is pending or failed.
     */
    private boolean checkData(CarShopBody carShopBody, Map<String, String> map) {
        boolean b = false;
        if (TextUtils.isEmpty(carShopBody.getCarShopName())) {
            ToastUtil.showToast("请输入车行名字", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(carShopBody.getLegalPersonName())) {
            ToastUtil.showToast("请输入法人名字", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(carShopBody.getLegalPersonPhone())) {
            ToastUtil.showToast("请输入法人手机号", Toast.LENGTH_SHORT);
        } else if (!VerificationUtils.checkCellphone(carShopBody.getLegalPersonPhone())) {
            ToastUtil.showToast("请检查法人手机号码", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(carShopBody.getBusinessLicenseNumber())) {
            ToastUtil.showToast("请输营业执照编号", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(carShopBody.getCityName()) || TextUtils.isEmpty(carShopBody.getProvId())
                || TextUtils.isEmpty(carShopBody.getCityId()) || TextUtils.isEmpty(carShopBody.getProvName())) {
            ToastUtil.showToast("请选择车行地址", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(carShopBody.getAddress())) {
            ToastUtil.showToast("请输入详细地址", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(map.get("1"))) {
            ToastUtil.showToast("请选择法人身份证人像面", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(map.get("2"))) {
            ToastUtil.showToast("请选择车行营业执照", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(map.get("3"))) {
            ToastUtil.showToast("请选择车行内景照片", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(map.get("4"))) {
            ToastUtil.showToast("请选择车行外景照片", Toast.LENGTH_SHORT);
        } else {
            b = true;
        }
        return b;
    }

    /*启动异步上传*/
    private void startUpload() {
        if (guarantorBean.status_one == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_UPLOADING;
            service.upload1(new File(guarantorBean.getPhotoOne()), guarantorBean.getId(), FRAGMENT_TYPE, guarantorBean.photoOneName, 1);
        }
        if (guarantorBean.status_two == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_UPLOADING;
            service.upload1(new File(guarantorBean.getPhotoTwo()), (guarantorBean.getId()), FRAGMENT_TYPE, guarantorBean.photoTwoName, 2);
        }
        if (guarantorBean.status_three == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_UPLOADING;
            service.upload1(new File(guarantorBean.getPhotoThree()), (guarantorBean.getId()), FRAGMENT_TYPE, guarantorBean.photoThreeName, 3);
        }
        if (guarantorBean.status_four == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_UPLOADING;
            service.upload1(new File(guarantorBean.getPhotoFour()), (guarantorBean.getId()), FRAGMENT_TYPE, guarantorBean.photoFourName, 4);
        }

    }

    /**
     * The slot's current path decides the dialog: an empty path offers only camera and gallery,
     * while a filled one also offers delete. The chosen source's result returns with requestCode,
     * which onActivityResult uses to pick the slot.
     */
    public void getPhoto(final int requestCode) {
        String photo = "";
        switch (requestCode) {
            case PHOTO_ONE:
                photo = guarantorBean.getPhotoOne();
                break;
            case PHOTO_TWO:
                photo = guarantorBean.getPhotoTwo();
                break;
            case PHOTO_THREE:
                photo = guarantorBean.getPhotoThree();
                break;
            case PHOTO_FOUR:
                photo = guarantorBean.getPhotoFour();
                break;
        }

        String[] type;
        if (TextUtils.isEmpty(photo)) {
            type = itemDialogNoDelet;
        } else {
            type = itemDialog;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("请选择");
        builder.setItems(type, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        // Recorded so onActivityResult knows to read the image from imageUri
                        // instead of the result intent; it survives recreation through
                        // onSaveInstanceState.
                        isPhoto = true;
                        // Each shot gets a new file in the external storage root, named by the MD5
                        // of a random UUID, so earlier photos are not overwritten.
                        tempFile = new File(Environment.getExternalStorageDirectory(),
                                StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");
                        try {
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            tempFile.createNewFile();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The camera writes the full image to this Uri through EXTRA_OUTPUT, and
                        // the path is rebuilt from it after the result comes back.
                        imageUri = Uri.fromFile(tempFile);

                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, requestCode);
                        break;

                    case 1:
                        isPhoto = false;
                        // Without an enabled SD card, or with no app to handle ACTION_PICK (the
                        // exception is caught), choosing the album does nothing.
                        if (FileUtils.isSDCardEnable()) {
                            try {

                                Intent getAlbum = new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(getAlbum, requestCode);

                            } catch (ActivityNotFoundException activityNotFoundException) {
                            }
                        }
                        break;

                    // Delete returns the slot to its empty state: it clears the path, name and
                    // URL, sets the status to none and empties the map entry so validation fails
                    // again, then redraws every slot.
                    case 2:

                        switch (requestCode) {
                            case PHOTO_ONE:
                                guarantorBean.setPhotoOne("");
                                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoOneName = "";
                                guarantorBean.photoOneUrl = "";
                                map.put("1", "");
                                refushView(guarantorBean);
                                break;
                            case PHOTO_TWO:
                                guarantorBean.setPhotoTwo("");
                                guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoTwoName = "";
                                guarantorBean.photoTwoUrl = "";
                                map.put("2", "");
                                refushView(guarantorBean);
                                break;
                            case PHOTO_THREE:
                                guarantorBean.setPhotoThree("");
                                guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoThreeName = "";
                                guarantorBean.photoThreeUrl = "";
                                map.put("3", "");
                                refushView(guarantorBean);
                                break;
                            case PHOTO_FOUR:
                                guarantorBean.setPhotoFour("");
                                guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoFourName = "";
                                guarantorBean.photoFourUrl = "";
                                map.put("4", "");
                                refushView(guarantorBean);
                                break;

                        }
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
        // Cancelled or failed results are ignored, so the slot keeps its previous photo and
        // status.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GET_CAR_LICENCE_AREA) {
                Gson gson = new Gson();
                // The area result carries a City as JSON in the "city" extra; a missing or empty
                // extra leaves the location unchanged.
                if (!TextUtils.isEmpty(data.getStringExtra("city"))) {
                    String str = data.getStringExtra("city");
                    City mCity = gson.fromJson(str, new TypeToken<City>() {
                    }.getType());
                    carShopBody.setCityName(mCity.cityName);
                    carShopBody.setCityId(mCity.cityId);
                    carShopBody.setProvName(mCity.provinceName);
                    carShopBody.setProvId(mCity.provinceId);
                    tvApplySlect.setText(mCity.cityName);
                }
            } else {
                // A result that reaches a recreated screen before its service connects waits for the
                // bean that the connection builds.
                if (service == null) {
                    pendingRequestCode = requestCode;
                    pendingData = data;
                    return;
                }
                // A gallery pick supplies its Uri in the result intent, while a camera shot uses
                // the imageUri set before launch. ImageFactory then turns either one into a File
                // for the path.
                if (!isPhoto) {
                    imageUri = data.getData();
                }
                File file = ImageFactory.getFileFromMediaUri(this, imageUri);
                String path = file.getPath();
                Logger.i("onActivityResult", path);

                // For the chosen slot: store the path, mark it not-started, give it a new random
                // upload name, show the preview, then start the upload.
                switch (requestCode) {
                    case PHOTO_ONE:
                        guarantorBean.setPhotoOne(path);
                        guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                        guarantorBean.photoOneName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                        Glide.with(this).load(path).into(xcOne);
                        startUpload();
                        break;
                    case PHOTO_TWO:
                        guarantorBean.setPhotoTwo(path);
                        guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                        guarantorBean.photoTwoName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                        Glide.with(this).load(path).into(xcTwo);
                        startUpload();
                        break;
                    case PHOTO_THREE:
                        guarantorBean.setPhotoThree(path);
                        guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                        guarantorBean.photoThreeName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                        Glide.with(this).load(path).into(xcThree);
                        startUpload();
                        break;
                    case PHOTO_FOUR:
                        guarantorBean.setPhotoFour(path);
                        guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                        guarantorBean.photoFourName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                        Glide.with(this).load(path).into(xcFour);
                        startUpload();
                        break;

                }
            }
        }
    }

    /**
     * Called from mHandler for progress messages; photoModel picks the slot's ring, which is shown
     * and advanced while the failure icon is hidden. A view that is not bound is skipped.
     */
    public void updateItemWhenUploading(int progress, String tag, int photoModel) {
        switch (photoModel) {

            case GuarantorBean.FIRST:
                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.VISIBLE);
                    numberRingProgressBar.updateProgress(progress);
                    ivFail.setVisibility(View.GONE);
                }
                break;
            case GuarantorBean.SECOND:
                if (numberRingProgressBar2 != null) {
                    numberRingProgressBar2.setVisibility(View.VISIBLE);
                    numberRingProgressBar2.updateProgress(progress);
                    ivFail2.setVisibility(View.GONE);
                }
                break;
            case GuarantorBean.THREE:
                if (numberRingProgressBar3 != null) {
                    numberRingProgressBar3.setVisibility(View.VISIBLE);
                    numberRingProgressBar3.updateProgress(progress);
                    ivFail3.setVisibility(View.GONE);
                }
                break;
            case GuarantorBean.FOUR:
                if (numberRingProgressBar4 != null) {
                    numberRingProgressBar4.setVisibility(View.VISIBLE);
                    numberRingProgressBar4.updateProgress(progress);
                    ivFail4.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Reads the bean list back from the service and takes element 0, the only bean getData added.
     * It copies the finished slot's URL into map so checkData can pass, then hides that slot's
     * ring.
     */
    public void updateItemWhenFinished(String tag, int photoModel) {
        switch (photoModel) {
            case GuarantorBean.FIRST:
                imageItems = (ArrayList) service.getHashMap().get(FRAGMENT_TYPE);

                map.put("1", imageItems.get(0).photoOneUrl);

                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.GONE);
                }
                break;
            case GuarantorBean.SECOND:
                imageItems = (ArrayList) service.getHashMap().get(FRAGMENT_TYPE);
                map.put("2", imageItems.get(0).photoTwoUrl);
                if (numberRingProgressBar2 != null) {
                    numberRingProgressBar2.setVisibility(View.GONE);
                }
                break;
            case GuarantorBean.THREE:
                imageItems = (ArrayList) service.getHashMap().get(FRAGMENT_TYPE);
                map.put("3", imageItems.get(0).photoThreeUrl);
                if (numberRingProgressBar3 != null) {
                    numberRingProgressBar3.setVisibility(View.GONE);
                }
                break;
            case GuarantorBean.FOUR:
                imageItems = (ArrayList) service.getHashMap().get(FRAGMENT_TYPE);
                map.put("4", imageItems.get(0).photoFourUrl);
                if (numberRingProgressBar4 != null) {
                    numberRingProgressBar4.setVisibility(View.GONE);
                }
                break;
        }


    }

    /**
     * Builds the one bean this screen uses: all four slots start empty, and the id is the MD5 of a
     * random UUID. Registering the list in the service under FRAGMENT_TYPE lets
     * updateItemWhenFinished read uploaded URLs back from the same list.
     */
    private void getData() {
        mGuarantorBeanList = new ArrayList<>();
        guarantorBean = new GuarantorBean();
        guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;


        guarantorBean.setId(StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")));
        mGuarantorBeanList.add(guarantorBean);
        service.setHashMap(mGuarantorBeanList, FRAGMENT_TYPE);
    }


    /**
     * The binder is cast to CreditService.CreditBinder to get the service object itself. The
     * handler is then registered, and the bean is built once per instance before any held photo
     * result is replayed.
     */
    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("ContentService", "????----");
            // The outer field is qualified because the callback parameter is also named service.
            AddDealerActivity.this.service = ((CreditService.CreditBinder) service).getService();
            AddDealerActivity.this.service.setHandler(FRAGMENT_TYPE, mHandler);

            Log.i("fgfg", "onServiceDisconnected1");

            if (firstInActivity == 0) {
                Log.i("firstInActivity", "onServiceDisconnected1");
                firstInActivity = 1;
                getData();

            } else {
                // On a reconnection the list already stored in the service is reused, so uploads
                // keep the same bean.
                imageItems = (ArrayList) AddDealerActivity.this.service.getHashMap().get(FRAGMENT_TYPE);
            }
            // A result kept while the service was not connected goes to the bean just built.
            if (pendingRequestCode != 0) {
                onActivityResult(pendingRequestCode, RESULT_OK, pendingData);
                // Replay happens after service is set, so onActivityResult passes its null check
                // this time; clearing the code afterwards stops a later connection from replaying
                // the same result.
                pendingRequestCode = 0;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            // With service null, onStart and onDestroy skip the service calls until a new
            // connection arrives.
            AddDealerActivity.this.service = null;
        }
    }

    /**
     * Shows the failure icon in place of the ring. The map entry stays empty, so saving stays
     * blocked until a long press retries the upload.
     */
    public void updateItemWhenFailed(String tag, int photoModel) {
        switch (photoModel) {
            case GuarantorBean.FIRST:
                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.GONE);
                    ivFail.setVisibility(View.VISIBLE);
                }
                break;
            case GuarantorBean.SECOND:
                if (numberRingProgressBar2 != null) {
                    numberRingProgressBar2.setVisibility(View.GONE);
                    ivFail2.setVisibility(View.VISIBLE);
                }
                break;
            case GuarantorBean.THREE:
                if (numberRingProgressBar3 != null) {
                    numberRingProgressBar3.setVisibility(View.GONE);
                    ivFail3.setVisibility(View.VISIBLE);
                }
                break;
            case GuarantorBean.FOUR:
                if (numberRingProgressBar4 != null) {
                    numberRingProgressBar4.setVisibility(View.GONE);
                    ivFail4.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void setPresenter(AddDealerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setDealerConstractSuccess() {
        ToastUtil.showToast("提交车商成功", Toast.LENGTH_LONG);
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setDealerConstractError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void getAreaListSuccess(ProductAreaBean productAreaBean, JsonElement value) {
        bufferSave(value.toString());
        newPvarea(value.toString());
    }

    @Override
    public void getAreaListError(int code, String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // carShopBody must exist before any picker selection or area result writes into it.
        carShopBody = new CarShopBody();
        // mPresenter is used on the next line, so the presenter must have handed itself to
        // setPresenter by then.
        new AddDealerPresenter(this, this);
        mPresenter.start();
        // When the cache file exists, the picker is built from it immediately; getAreaList then
        // refreshes it.
        if (fileIsExists(Environment.getExternalStorageDirectory() + "/cityarea.txt")) {
            bufferRead();
        }
        mPresenter.getAreaList();
    }

    /*异步后刷新UI*/
    public void refushView(GuarantorBean mGuarantorBean) {
        switch (mGuarantorBean.status_one) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar.setVisibility(View.VISIBLE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoOne(), xcOne);
                break;

        }
        switch (mGuarantorBean.status_two) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar2.setVisibility(View.VISIBLE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;

        }
        switch (mGuarantorBean.status_three) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoThree(), xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar3.setVisibility(View.VISIBLE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoThree(), xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoThree(), xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoThree(), xcThree);
                break;

        }

        switch (mGuarantorBean.status_four) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoFour(), xcFour);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar4.setVisibility(View.VISIBLE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoFour(), xcFour);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoFour(), xcFour);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(AddDealerActivity.this, mGuarantorBean.getPhotoFour(), xcFour);
                break;
        }
    }

    /**
     * Expects a JSON object whose "province" value is an array of AreaBean and whose "city" value
     * maps each province's value to that province's city array. Example: province [{label A, value
     * p1}] with city {p1: [...]} gives provincelist[0] = A and citylist[0] = p1's cities.
     */
    public void newPvarea(String msg) {
        // the picker is rebuilt on every call (cached file, then network), so start from empty lists
        provincelist.clear();
        citylist.clear();

        try {
            JSONObject result = new JSONObject(msg);
            String province = result.getString("province");
            String city = result.getString("city");
            JSONObject result1 = new JSONObject(city);
            com.renvetra.linRunShengPi.util.Logger.i("9999999", province);
            com.renvetra.linRunShengPi.util.Logger.i("9999999", city);
            ArrayList<AreaBean> bList = new Gson().fromJson(province, new TypeToken<ArrayList<AreaBean>>() {
            }.getType());

            for (int i = 0; i < bList.size(); i++) {
                provincelist.add(bList.get(i));

                String area = result1.getString(bList.get(i).getValue());
                com.renvetra.linRunShengPi.util.Logger.i("9999999", area);
                ArrayList<AreaBean> areaList = new Gson().fromJson(area, new TypeToken<ArrayList<AreaBean>>() {
                }.getType());
                citylist.add(areaList);
            }
        } catch (Exception e1) {
            com.renvetra.linRunShengPi.util.Logger.i("9999555", e1.toString());
        }
        pvArea = PickerViewFactory.newOptionsPickerInstance(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String cityName = citylist.get(options1).get(options2).getLabel();
                String cityCode = citylist.get(options1).get(options2).getValue();
                String provinceName = provincelist.get(options1).getLabel();
                String provinceCode = provincelist.get(options1).getValue();
                carShopBody.setCityName(cityName);
                carShopBody.setCityId(cityCode);
                carShopBody.setProvName(provinceName);
                carShopBody.setProvId(provinceCode);
                tvApplySlect.setText(provinceName + " " + cityName);
            }
        });
        // Two linked levels: the second column shows the city list at the same index as the
        // selected province.
        pvArea.setPicker(provincelist, citylist);
    }

    /**
     * Overwrites, rather than appends to, cityarea.txt in the external storage root with the JSON
     * plus a newline. Write errors are only logged.
     */
    public static void bufferSave(String msg) {
        try {
            BufferedWriter bfw = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory() + "/cityarea.txt", false));
            bfw.write(msg);
            bfw.newLine();
            bfw.flush();
            bfw.close();
            com.renvetra.linRunShengPi.util.Logger.i("buffer1112", "写成功");
        } catch (IOException e) {
            e.printStackTrace();
            com.renvetra.linRunShengPi.util.Logger.i("buffer1113", e.toString());
        }
    }

    //判断文件是否存在
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Joins every line with "\n", which brings back the newline bufferSave added; JSON parsing
     * ignores it. An empty file does not touch the picker, and read errors are only printed.
     */
    public void bufferRead() {
        try {
            BufferedReader bfr = new BufferedReader(new FileReader(Environment.getExternalStorageDirectory() + "/cityarea.txt"));
            String line = bfr.readLine();
            StringBuilder sb = new StringBuilder();
            while (line != null) {
                sb.append(line);
                sb.append("\n");
                line = bfr.readLine();
            }
            bfr.close();
            if (!TextUtils.isEmpty(sb.toString())) {
                newPvarea(sb.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during field initialisation on the main thread, so the service's messages run on the
     * main thread, where views can be changed. what 0 carries progress, 1 completion, 2 failure,
     * each with "tag" and "photoModel"; 5 carries a toast text. Other codes are ignored, and every
     * message counts as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //更新进度条
                    Bundle data = msg.getData();
                    final int progress = data.getInt("progress");
                    Logger.i("onProgressprogress", "" + progress);
                    String tag = data.getString("tag");
                    int photoModel = data.getInt("photoModel");
                    updateItemWhenUploading(progress, tag, photoModel);

                    break;

                case 1:
                    //更新为完成状态
                    Bundle data1 = msg.getData();
                    int position = data1.getInt("position");
                    String tag1 = data1.getString("tag");
                    int photoModel1 = data1.getInt("photoModel");
                    updateItemWhenFinished(tag1, photoModel1);
                    Logger.i("convert_handle", "ok");
                    break;

                case 2:
                    Logger.i("failUP", "failUP");
                    Bundle data2 = msg.getData();
                    int position2 = data2.getInt("position");
                    String tag2 = data2.getString("tag");
                    int photoModel2 = data2.getInt("photoModel");
                    updateItemWhenFailed(tag2, photoModel2);
                    break;
                case 5:

                    Bundle b1 = msg.getData();
                    String msg1 = b1.getString("msg");
                    ToastUtil.showToast(msg1, Toast.LENGTH_SHORT);
                    break;
            }
            return true;
        }
    });


}
