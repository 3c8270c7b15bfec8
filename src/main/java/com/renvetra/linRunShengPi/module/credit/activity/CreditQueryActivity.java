/*
 * Runs a credit query form: a list of applicant rows, each with fields filled through picker
 * dialogs and five photo slots filled from the camera or the gallery, then compressed and uploaded
 * through a bound CreditService. The service reports upload progress, results and checks as
 * Messages to mHandler, which it holds under the key FRAGMENT_TYPE, and the handler passes them to
 * the adapter to redraw the slot. Each slot moves from NOT when it is empty, to NOT_START once a
 * path is set, to UPLOADING once startUpload sends it, and then to the states that the service's
 * messages set. Submitting sends row 0 to the presenter, and on success the list is reset to one
 * fresh row. A photo result that arrives before the service connects is held and replayed once it
 * does.
 */
package com.renvetra.linRunShengPi.module.credit.activity;

import android.app.AlertDialog;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.credit.adapter.CreditQueryAdapter;
import com.renvetra.linRunShengPi.module.credit.contract.CreditQueryContract;
import com.renvetra.linRunShengPi.module.credit.creditutils.CreditUtils;
import com.renvetra.linRunShengPi.module.credit.presenter.CreditQueryPresenter;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.FileUtils;
import com.renvetra.linRunShengPi.util.ImageFactory;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.nanchen.compresshelper.CompressHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Serves as the contract's View for the presenter and as the adapter's child-click listener. The
 * adapter, the handler and the service fields are shared by every callback below, and service
 * stays null until MyServiceConn connects.
 */
public class CreditQueryActivity extends BaseActivity implements CreditQueryContract.View, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvUPQuery)
    TextView tvUPQuery;
    private CreditQueryAdapter mCreditQueryAdapter;

    /**
     * Key under which the service stores this screen's handler and row list, also passed to the
     * adapter and to every upload, so all of them must use the same string.
     */
    public static final String FRAGMENT_TYPE = "BuyCatMenFragment";
    /**
     * Rows built by getData: one fresh row, which is also registered with the service.
     */
    private ArrayList<GuarantorBean> mGuarantorBeanList;
    /**
     * Assigned only through setPresenter. Submitting and onDestroy both dereference it.
     */
    CreditQueryContract.Presenter presenter;
    private TimePickerView pvIDToTime;
    private OptionsPickerView pvIDLongTime;
    /**
     * Built once in setListeners and reused. Its selection is always written to row 0.
     */
    private OptionsPickerView pvBank;
    @BindView(R.id.llQuery)
    LinearLayout llQuery;
    // 请求相机
    public static final int PHOTO_ONE = 11111;
    /**
     * The five PHOTO_ codes each name one photo slot of a row. Each code serves as the request
     * code for the camera or gallery activity and as the switch key that picks the slot's path,
     * status, name and URL fields.
     */
    public static final int PHOTO_TWO = 22222;
    public static final int PHOTO_THREE = 33333;
    public static final int PHOTO_FOUR = 44444;
    public static final int PHOTO_FIVE = 55555;
    /**
     * Target of the camera capture, or the picked image's URI for a gallery result. It is saved
     * across recreation so that the result can still find the file.
     */
    public Uri imageUri;
    /**
     * Kept so that onDestroy can unbind. It is set to null after unbinding so the unbind runs only
     * once.
     */
    private MyServiceConn myServiceConn;
    private CreditService service;
    /**
     * Holds the list taken from the service when a reconnection rebuilds the rows.
     */
    public  ArrayList<GuarantorBean> GuarantorList;

    /**
     * Receives the service's Messages on the thread that built the activity, which is the main
     * thread, so the adapter can be updated directly. The what codes are: 0 progress, 1 finished,
     * 2 failed, 4 check data, 5 failure with a message, and 6 setLogingData. Any other code is
     * ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle data1 = msg.getData();
                    // The progress, tag and photoModel values travel in the message's Bundle and
                    // are passed to the adapter unchanged.
                    int progress = data1.getInt("progress");
                    Logger.i("onProgressprogress", progress + "");
                    String tag = data1.getString("tag");
                    int photoModel = data1.getInt("photoModel");

                    mCreditQueryAdapter.updateItemWhenUploading(progress, tag, photoModel);

                    break;
                case 1:


                    Bundle data = msg.getData();
                    int position = data.getInt("position");
                    String tag1 = data.getString("tag");
                    int photoModel1 = data.getInt("photoModel");
                    mCreditQueryAdapter.updateItemWhenFinished( tag1, photoModel1);

                    break;
                case 2:


                    Logger.i("failUP", "failUP");
                    Bundle data0 = msg.getData();
                    int position1 = data0.getInt("position");
                    String tag2 = data0.getString("tag");
                    int photoModel2 = data0.getInt("photoModel");
                    mCreditQueryAdapter.updateItemWhenFailed(tag2, photoModel2);

                    break;

                case 4:
                    Bundle data3 = msg.getData();
                    String tag3 = data3.getString("tag");
                    String idAddress = data3.getString("name");
                    String idCode = data3.getString("id");

                    // The Bundle's name and id strings become the adapter's check data for the
                    // item with this tag.
                    mCreditQueryAdapter.setCheckData(tag3, idAddress, idCode);

                    break;

                case 5:

                    Bundle data4 = msg.getData();
                    String tag4 = data4.getString("tag");

                    String msgData = data4.getString("msg");
                    mCreditQueryAdapter.setFailData(tag4);
                    // Besides marking the item failed, this shows the service's text to the user.
                    Toast.makeText(CreditQueryActivity.this, msgData, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Bundle data5= msg.getData();
                    String tag5 = data5.getString("tag");

                    mCreditQueryAdapter.setLogingData(tag5);
                    break;
                default:
                    break;
            }
            // Returning true marks every message as handled, including the unknown codes.
            return true;
        }
    });
    /**
     * The delete entry is last, so indexes 0 and 1 mean camera and album in both arrays.
     * itemDialogNoDelet is used when the slot has no path and so nothing can be deleted.
     */
    private String[] itemDialog = {"拍照", "从手机相册选择","删除"};
    private String[] itemDialogNoDelet = {"拍照", "从手机相册选择"};
    /**
     * Empty file made for the camera to write into. onActivityResult declares its own local
     * variable of the same name.
     */
    public File tempFile = null;
    /**
     * True when the last request went to the camera and false for the gallery. It decides whether
     * onActivityResult reads the image from imageUri or from the result Intent.
     */
    boolean isPhoto;
    /**
     * Row index of the last child click. onActivityResult writes the returned photo into this row.
     */
    int adapterPostion = 0;
    /**
     * Non-zero only while a RESULT_OK photo result waits for the service. Zero means nothing is
     * pending, which works because every PHOTO_ code is non-zero.
     */
    int pendingRequestCode;
    Intent pendingData;
    CustomPopWindow popWindow;
    /**
     * Set to 0 on the first service connection of this instance and 1 after it. A later connection
     * to the same instance appends the service's stored rows instead of building a new one.
     */
    int firstInActivity =0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credit_query;
    }

    @Override
    protected void getViews() {
        // Binding is asynchronous: onServiceConnected fires later, so no code in this method or
        // soon after it may use service.
        super.getViews();
        ButterKnife.bind(this);
        myServiceConn = new MyServiceConn();//连接服务
        bindService(new Intent(this, CreditService.class), myServiceConn, BIND_AUTO_CREATE);

    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the service is not yet connected and MyServiceConn registers the
        // handler. This re-registers it when the screen comes back while already connected.
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE, mHandler);
        }

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Uses mCreditQueryAdapter, so it needs initViews to have created the adapter before this
        // method runs.
        pvBank = PickerViewFactory.newOptionsPickerInstance(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String bank = Constants.Bank.BANK_NAME.get(options1);
                // Always writes to row 0, whichever row opened the picker.
                mCreditQueryAdapter.getData().get(0).bank =(bank);
                mCreditQueryAdapter.notifyDataSetChanged();

            }
        });

        pvBank.setPicker(Constants.Bank.BANK_NAME);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A long press offers a retry only when the pressed slot's status is
        // STATUS_PHOTO_FAIL_ALI. Any other status builds the popup but never shows it.
        mCreditQueryAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read at press time. The retry listeners below change this same
                // object.
                GuarantorBean guarantorBean = mCreditQueryAdapter.getData().get(position);

                //将布局转换为View对象
                View contentView = LayoutInflater.from(CreditQueryActivity.this).inflate(R.layout.pop_layout, null);


                TextView tvR  = (TextView)contentView.findViewById(R.id.tvR);

                popWindow = new CustomPopWindow.PopupWindowBuilder(CreditQueryActivity.this)
                        .setView(contentView)
                        .create();
                switch (view.getId()) {
                    case R.id.rlPhoneIDPositive:
                        if (guarantorBean.status_one==GuarantorBean.STATUS_PHOTO_FAIL_ALI){
                            // The y offset centres the popup on the view. For a view 200 px high
                            // and a popup 80 px high, the offset is -(100 + 40) = -140, so the
                            // popup spans 60 to 140 below the view's top and its centre lands at
                            // 100, which is the view's centre.
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Putting the slot back to NOT_START is what lets startUpload
                                    // pick it up again. startUpload then marks it UPLOADING and
                                    // sends its existing path and name.
                                    guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null) {
                                        popWindow.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.rlPhoneIDRetive:
                        if (guarantorBean.status_two==GuarantorBean.STATUS_PHOTO_FAIL_ALI){
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null) {
                                        popWindow.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.rlBookPositive:

                        if (guarantorBean.status_three==GuarantorBean.STATUS_PHOTO_FAIL_ALI){
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null) {
                                        popWindow.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.rlBookRetive:

                        if (guarantorBean.status_four==GuarantorBean.STATUS_PHOTO_FAIL_ALI){
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null) {
                                        popWindow.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.rlHuKouPositive:

                        if (guarantorBean.status_five==GuarantorBean.STATUS_PHOTO_FAIL_ALI){
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null) {
                                        popWindow.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        tvUPQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only row 0 is submitted. On success the presenter calls upDataSuccess, which
                // resets the rows.
                presenter.upQuery(mCreditQueryAdapter.getData().get(0));
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history list screen with no extras.
                ActivityRouter.routeTo(CreditQueryActivity.this,CreditQueryListActivity.class,null);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Any exception raised while reading row 0 or showing the dialog is caught and the method
        // returns, leaving the screen open.
        try {
            GuarantorBean guarantorBean = mCreditQueryAdapter.getData().get(0);

            Boolean isEmtry = CreditUtils.isCompleteBuyCartPersion(guarantorBean);//填写信息状态
            // Asks for confirmation when the helper returns true for row 0 or when either of its
            // isFico and isBaiRong flags is set. Otherwise the screen closes at once.
            if (isEmtry || guarantorBean.isFico||guarantorBean.isBaiRong) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("确认放弃这次编辑吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();

                            }
                        });
                builder.create().show();
            } else {
                finish();
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Kept for onActivityResult, because the camera or gallery result arrives later without
        // the row index.
        adapterPostion = position;
        GuarantorBean guarantorBean = mCreditQueryAdapter.getData().get(position);
        switch (view.getId()) {

            case R.id.tvDelete:
                // Removes the row at once with no confirmation. Any upload already sent for it is
                // not cancelled here.
                mCreditQueryAdapter.remove(position);
                break;
            case R.id.llytIDTo:
                // A new picker is built on each click so that the callback captures this click's
                // position.
                pvIDToTime = PickerViewFactory.newTimePickerInstance(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date goes through the DateUtils conversions, is divided by
                        // 1000, and is stored as a string in the clicked row.
                        mCreditQueryAdapter.getData().get(position).setIdcard_valid_endtime((DateUtils.toTimestamp(DateUtils.toYYMMdd(date)) / 1000 + "").trim());
                        mCreditQueryAdapter.notifyDataSetChanged();
                    }
                });
                pvIDToTime.show();
                break;
            case R.id.lllongEffective:
                pvIDLongTime = PickerViewFactory.newOptionsPickerInstance(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String longTime = Constants.ValidityIdcard.ID_CARD_CODE.get(options1);
                        String longName = Constants.ValidityIdcard.ID_CARD_NAME.get(options1);
                        mCreditQueryAdapter.getData().get(position).setIs_long_effective( longTime);
                        mCreditQueryAdapter.getData().get(position).setLongeffectiveName( longName);
                        mCreditQueryAdapter.notifyDataSetChanged();
                        // Every option except index 1 also resets the end time to "0", so only
                        // option 1 keeps the date picked through llytIDTo.
                        if (options1 !=1) {
                            mCreditQueryAdapter.getData().get(position).setIdcard_valid_endtime(0 + "");
                        }
                    }
                });
                pvIDLongTime.setPicker(Constants.ValidityIdcard.ID_CARD_NAME);
                pvIDLongTime.show();
                break;
            case R.id.llytBank:
                pvBank.show();
                break;
            case R.id.rlPhoneIDPositive:
                // The same pattern repeats for all five slots: a slot that is UPLOADING ignores
                // taps, so a new photo cannot replace one mid-upload. Slots in any other status,
                // including failed ones, open the chooser.
                if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_ONE);
                }


                break;
            case R.id.rlPhoneIDRetive:
                if (guarantorBean.status_two != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_TWO);
                }

                break;
            case R.id.rlBookPositive:
                if (guarantorBean.status_three != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_THREE);
                }

                break;
            case R.id.rlBookRetive:
                if (guarantorBean.status_four != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_FOUR);
                }

                break;
            case R.id.rlHuKouPositive:
                if (guarantorBean.status_five != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_FIVE);
                }
                break;
            default:
                break;

        }


    }

    /**
     * Shows the camera, album and delete chooser for one slot. The path, deletion and status
     * checks all use row 0, while onActivityResult later writes to row adapterPostion.
     */
    public void getPhoto(final int requestCode) {
        GuarantorBean guarantorBean = mCreditQueryAdapter.getData().get(0);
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
            case PHOTO_FIVE:
                photo = guarantorBean.getPhotoFive();
                break;
            default:
                break;

        }
        String[] type;
        // An empty or null path hides the delete option, since there is nothing to clear.
        if (TextUtils.isEmpty(photo)) {
            type = itemDialogNoDelet;
        } else {
            type = itemDialog;

        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("请选择");

        builder.setItems(type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://拍照
                        isPhoto = true;
                        // The file name is the MD5 of a random UUID without dashes, placed at the
                        // root of external storage, so each capture gets a new file.
                        tempFile = new File(Environment.getExternalStorageDirectory(), StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""))
                                + ".jpg");
                        Logger.i("checkIdentity", StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""))
                                + ".jpg");
                        try {
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            // Any old file is deleted and an empty one created so that the camera
                            // writes into a fresh file. An IOException is only printed, and the
                            // capture still starts with this URI.
                            tempFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        imageUri = Uri.fromFile(tempFile);
                        Intent getImageByTake = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT set, the image lands in imageUri, which is why camera
                        // results ignore the returned Intent.
                        getImageByTake.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(getImageByTake, requestCode);
                        break;
                    case 1:
                        isPhoto = false;
                        // The album is opened only when external storage is available. Otherwise a
                        // toast is shown and no request starts.
                        if (FileUtils.isSDCardEnable()) {
                            try {
                                Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(getAlbum, requestCode);
                            } catch (ActivityNotFoundException ex) {
                                ToastUtilStance.getToastUtil().showToast(CreditQueryActivity.this, "打开相册失败");
                            }
                        } else {
                            ToastUtilStance.getToastUtil().showToast(CreditQueryActivity.this, "没有sd卡");
                        }
                        break;
                    case 2:


                        // Clearing a slot empties its path, name and URL and sets it back to NOT.
                        // The chooser will then hide delete for it, and startUpload will skip it.
                        switch (requestCode) {
                            case PHOTO_ONE:
                                guarantorBean.setPhotoOne("");
                                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoOneName = "";
                                guarantorBean.photoOneUrl = "";
                                break;
                            case PHOTO_TWO:
                                guarantorBean.setPhotoTwo("");
                                guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoTwoName = "";
                                guarantorBean.photoTwoUrl = "";
                                break;
                            case PHOTO_THREE:
                                guarantorBean.setPhotoThree("");
                                guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoThreeName = "";
                                guarantorBean.photoThreeUrl = "";
                                break;
                            case PHOTO_FOUR:
                                guarantorBean.setPhotoFour("");
                                guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoFourName = "";
                                guarantorBean.photoFourUrl = "";


                                break;
                            case PHOTO_FIVE:
                                guarantorBean.setPhotoFive("");
                                guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoFiveName = "";
                                guarantorBean.photoFiveUrl = "";
                                break;
                            default:
                                break;
                        }
                        mCreditQueryAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        android.support.v7.app.AlertDialog alertDialog = builder.create();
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
        // Android calls this before delivering the pending activity result, so onActivityResult
        // sees the restored camera flag and target.
        isPhoto = savedInstanceState.getBoolean("isPhoto");
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed requests change nothing: the slot keeps its previous photo and
        // status.
        if (resultCode == RESULT_OK) {
            // A result that reaches a recreated screen before its service connects waits for the
            // row that the connection builds.
            if (service == null) {
                pendingRequestCode = requestCode;
                pendingData = data;
                return;
            }
            if (!isPhoto) {
                // A gallery pick returns its image as the Intent's data URI, and that replaces
                // imageUri for the lookup below.
                imageUri = data.getData();
            }
            // The helper turns the URI into a File, and the compressor is called on it. Its return
            // value is not used, so path is the original file's path.
            File tempFile = ImageFactory.getFileFromMediaUri(this, imageUri);
            CompressHelper.getDefault(this).compressToFile(tempFile);
            String path = tempFile.getPath();


            Logger.i("onActivityResult", path);
            switch (requestCode) {

                case PHOTO_ONE:
                    // The same four steps run for each slot: store the path in row adapterPostion,
                    // set it to NOT_START, give it a new MD5-of-UUID upload name, and call
                    // startUpload, which sends it along with any other NOT_START slot.
                    mCreditQueryAdapter.getData().get(adapterPostion).setPhotoOne(path);
                    mCreditQueryAdapter.getData().get(adapterPostion).status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                    mCreditQueryAdapter.getData().get(adapterPostion).photoOneName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));

                    startUpload();

                    break;
                case PHOTO_TWO:
                    mCreditQueryAdapter.getData().get(adapterPostion).setPhotoTwo(path);
                    mCreditQueryAdapter.getData().get(adapterPostion).status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                    mCreditQueryAdapter.getData().get(adapterPostion).photoTwoName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
                case PHOTO_THREE:
                    mCreditQueryAdapter.getData().get(adapterPostion).setPhotoThree(path);
                    mCreditQueryAdapter.getData().get(adapterPostion).status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                    mCreditQueryAdapter.getData().get(adapterPostion).photoThreeName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));

                    startUpload();
                    break;
                case PHOTO_FOUR:
                    mCreditQueryAdapter.getData().get(adapterPostion).setPhotoFour(path);
                    mCreditQueryAdapter.getData().get(adapterPostion).status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                    mCreditQueryAdapter.getData().get(adapterPostion).photoFourName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));

                    startUpload();
                    break;
                case PHOTO_FIVE:
                    mCreditQueryAdapter.getData().get(adapterPostion).setPhotoFive(path);
                    mCreditQueryAdapter.getData().get(adapterPostion).status_five = GuarantorBean.STATUS_PHOTO_NOT_START;
                    mCreditQueryAdapter.getData().get(adapterPostion).photoFiveName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));

                    startUpload();
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * Walks every row and every slot and sends each NOT_START slot to the service under the row's
     * id, FRAGMENT_TYPE, the slot's name and its GuarantorBean slot tag. Each slot is marked
     * UPLOADING before the call, so a later pass or a tap on the slot cannot send it twice.
     * service must be connected before this runs.
     */
    private void startUpload() {
        Logger.i("convert——size", mCreditQueryAdapter.getItemCount());

        for (int i = 0; i < mCreditQueryAdapter.getItemCount(); i++) {
            GuarantorBean item = mCreditQueryAdapter.getItem(i);
            if (item.status_one == GuarantorBean.STATUS_PHOTO_NOT_START) {
                //必须要先置为0才不会走判断
                item.status_one = GuarantorBean.STATUS_PHOTO_UPLOADING;
                // Slots one and two are compressed again here before upload. Slots three to five
                // are sent from their stored path as they are.
                File newFile = CompressHelper.getDefault(this).compressToFile(new File(item.getPhotoOne()));

                service.upload(newFile, item.getId(), FRAGMENT_TYPE, item.photoOneName, GuarantorBean.FIRST);
            }
            if (item.status_two == GuarantorBean.STATUS_PHOTO_NOT_START) {
                //必须要先置为0才不会走判断
                item.status_two = GuarantorBean.STATUS_PHOTO_UPLOADING;
                File newFile = CompressHelper.getDefault(this).compressToFile(new File(item.getPhotoTwo()));
                service.upload(newFile, item.getId(), FRAGMENT_TYPE, item.photoTwoName, GuarantorBean.SECOND);
            }
            if (item.status_three == GuarantorBean.STATUS_PHOTO_NOT_START) {
                //必须要先置为0才不会走判断
                item.status_three = GuarantorBean.STATUS_PHOTO_UPLOADING;

                service.upload(new File(item.getPhotoThree()), item.getId(), FRAGMENT_TYPE, item.photoThreeName, GuarantorBean.THREE);
            }
            if (item.status_four == GuarantorBean.STATUS_PHOTO_NOT_START) {
                //必须要先置为0才不会走判断
                item.status_four = GuarantorBean.STATUS_PHOTO_UPLOADING;
                service.upload(new File(item.getPhotoFour()), item.getId(), FRAGMENT_TYPE, item.photoFourName, GuarantorBean.FOUR);
            }
            if (item.status_five == GuarantorBean.STATUS_PHOTO_NOT_START) {
                //必须要先置为0才不会走判断
                item.status_five = GuarantorBean.STATUS_PHOTO_UPLOADING;

                service.upload(new File(item.getPhotoFive()), item.getId(), FRAGMENT_TYPE, item.photoFiveName, GuarantorBean.FIVE);
            }
        }
        // One redraw after the loop shows every slot just set to UPLOADING.
        mCreditQueryAdapter.notifyDataSetChanged();

    }


    //传入B大小 返回带单位的大小
    public String getReadableFileSize(long size) {
        // Zero and negative sizes both return "0" with no unit.
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 below the size. For 1536 bytes, log10(1536)/log10(1024)
        // is about 1.06, giving 1, so 1536/1024 = 1.5 is formatted as "1.5 KB". For 1023 it is 0
        // and gives "1,023 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        // A title passed in the Intent wins. Otherwise a fixed default title is used.
        if (title != null) {
            setupToolBar(true, title);

        }else {
            setupToolBar(true, "征信独立查询");
        }
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("历史记录");
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_2)
                .color(getResources().getColor(R.color.main_color_bg))
                .build());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty. Rows come from getData or from the service once it connects,
        // so touching the rows before then finds none.
        mCreditQueryAdapter = new CreditQueryAdapter(new ArrayList<>(),FRAGMENT_TYPE);
        mCreditQueryAdapter.setOnItemChildClickListener(this);
        mCreditQueryAdapter.bindToRecyclerView(rvList);
        // The new presenter is not stored here. This screen's presenter field is filled only
        // through setPresenter.
        new CreditQueryPresenter(this, this);
    }

    /**
     * Resets the form to a single row with every slot at NOT and a new MD5-of-UUID id. The same
     * list object goes to the adapter and to the service under FRAGMENT_TYPE, so later changes to
     * a row are seen by both.
     */
    private void getData() {
        mGuarantorBeanList = new ArrayList<>();
        GuarantorBean guarantorBean = new GuarantorBean();
        guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.setId(StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")));
        mGuarantorBeanList.add(guarantorBean);

        mCreditQueryAdapter.setNewData(mGuarantorBeanList);
        // Needs service to be connected. Both callers, the first connection and a successful
        // query, run after it is.
        service.setHashMap(mGuarantorBeanList,FRAGMENT_TYPE);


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
    public void upDataSuccess() {
        ToastUtilStance.getToastUtil().showToast(this, "查询成功");
        // After a successful query, the submitted row is replaced by a fresh empty one.
        getData();
    }

    @Override
    public void failShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(CreditQueryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing the presenter, stopping the service and unbinding all happen together, so
        // uploads do not outlive this screen.
        presenter.unsubscribe();
        if (service != null) {
            service.stopSelf();
        }
        if (myServiceConn != null) {
            unbindService(myServiceConn);
            myServiceConn = null;
        }
    }

    /**
     * Connects the screen to CreditService. On each connection it stores the service, registers
     * mHandler under FRAGMENT_TYPE, fills the rows, and then replays any photo result held while
     * disconnected.
     */
    public class MyServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CreditService.CreditBinder binder = (CreditService.CreditBinder) service;
            CreditQueryActivity.this.service = binder.getService();
            // The handler must be registered before the rows are built, so the service can report
            // on any upload started from them.
            CreditQueryActivity.this.service.setHandler(FRAGMENT_TYPE, CreditQueryActivity.this.mHandler);
            if (firstInActivity==0){
                firstInActivity =1;

                getData();
            }else {
                // On a later connection of this instance, the rows the service kept under
                // FRAGMENT_TYPE are appended to the adapter instead of building a new row.
                ArrayList<GuarantorBean> imageItems = CreditQueryActivity.this.service.getHashMap().get(FRAGMENT_TYPE);
                GuarantorList = imageItems;
                mCreditQueryAdapter.addData(GuarantorList);
            }

            // A result kept while the service was not connected goes to the row just built.
            if (pendingRequestCode != 0) {
                // Replays the result only after the rows exist, so it has a row to write to. The
                // code is then reset to 0 so the result is used only once.
                onActivityResult(pendingRequestCode, RESULT_OK, pendingData);
                pendingRequestCode = 0;
            }


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field makes onActivityResult hold new results until the next
            // connection. Calls made elsewhere in the meantime find it null.
            CreditQueryActivity.this.service = null;
        }
    }


}
