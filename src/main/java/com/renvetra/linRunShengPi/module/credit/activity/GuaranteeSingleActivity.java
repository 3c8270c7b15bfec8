/*
 * Lets the user fill in a single guarantor's record, which holds ID card validity settings and
 * four photo slots, then uploads the photos through a bound CreditService and submits the record
 * through a presenter. getViews binds the service. On the first connection, the activity registers
 * mHandler under FRAGMENT_TYPE and builds one empty row. Tapping a slot opens a camera or gallery
 * dialog. onActivityResult stores the chosen path and marks the slot STATUS_PHOTO_NOT_START, and
 * startUpload sends each such slot to the service. The service's progress, finish and failure
 * messages reach mHandler, which updates the adapter, and onDestroy clears the handler, stops the
 * service and unbinds.
 */
package com.renvetra.linRunShengPi.module.credit.activity;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.credit.adapter.GuaranteeAdapter;
import com.renvetra.linRunShengPi.module.credit.contract.GuaranteeSingleContract;
import com.renvetra.linRunShengPi.module.credit.presenter.GuaranteeSinglePresenter;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * 担保人
 */
public class GuaranteeSingleActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, GuaranteeSingleContract.View {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Its click submits the record through the presenter once the photos are in place.
     */
    @BindView(R.id.tvUPdata)
    TextView tvUPdata;

    /**
     * Both pickers are rebuilt on every tap, so each callback captures the position of the row
     * that was tapped.
     */
    private OptionsPickerView pvIDLongTime;
    private TimePickerView pvIDToTime;
    private GuaranteeAdapter guaranteeAdapter;
    /**
     * PHOTO_ONE to PHOTO_FOUR serve as request codes for startActivityForResult, and
     * onActivityResult maps each back to one of the four photo slots; all are nonzero, which lets
     * pendingRequestCode use 0 as "nothing pending".
     */
    public static final int PHOTO_ONE = 11111;
    public static final int PHOTO_TWO = 22222;
    public static final int PHOTO_THREE = 33333;
    public static final int PHOTO_FOUR = 44444;
    public static final int PHOTO_FIVE = 55555;


    /**
     * Key under which the service holds this screen's handler and its row list, also passed to the
     * adapter and to every upload call.
     */
    public static final String FRAGMENT_TYPE = "GuaranteeSingleActivity";
    /**
     * Null until MyServiceConn connects and again after an unexpected disconnect; startUpload and
     * getData call it without a null check, so they may only run while it is connected.
     */
    private CreditService service;
    /**
     * Kept so onDestroy can unbind; it is set to null there so unbinding happens at most once.
     */
    private MyServiceConn myServiceConn;

    /**
     * Assigned only through setPresenter; onDestroy and the submit button dereference it.
     */
    GuaranteeSingleContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * When true, the camera wrote to imageUri; when false, the gallery's result Intent supplies
     * the Uri.
     */
    boolean isPhoto;//判断是不是拍照
    /**
     * A RESULT_OK result that arrives while service is null is parked here; 0 means none is
     * waiting.
     */
    int pendingRequestCode;
    Intent pendingData;

    /**
     * The popup from the most recent long press; each long press replaces it.
     */
    CustomPopWindow pop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guarantee_single;
    }

    /**
     * BIND_AUTO_CREATE starts CreditService if needed; everything that needs the service waits
     * until MyServiceConn.onServiceConnected runs.
     */
    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
        myServiceConn = new MyServiceConn();
        bindService(new Intent(this, CreditService.class), myServiceConn, Context.BIND_AUTO_CREATE);
    }


    /**
     * The Handler(Callback) constructor takes the looper of the thread that creates the activity,
     * so service messages are handled on that thread and may touch the adapter directly.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The message code selects the update, and each case reads "tag" (plus "photoModel"
            // for upload events) from the Bundle to find the slot; unknown codes are dropped, and
            // returning true marks every message as handled.
            switch (msg.what) {
                // Upload progress for one slot, passed on so the adapter can show it.
                case 0: {
                    Bundle data = msg.getData();
                    int progress = data.getInt("progress");
                    Logger.i("onProgressprogress", "" + progress);
                    String tag = data.getString("tag");
                    int photoModel = data.getInt("photoModel");
                    guaranteeAdapter.updateItemWhenUploading(progress, tag, photoModel);
                    break;
                }
                // The upload finished; the adapter marks the slot done.
                case 1: {
                    Bundle data = msg.getData();
                    int position = data.getInt("position");
                    String tag = data.getString("tag");
                    int photoModel = data.getInt("photoModel");
                    guaranteeAdapter.updateItemWhenFinished(tag, photoModel);
                    break;
                }
                // The upload failed; the adapter marks the slot failed, which enables the retry
                // popup on long press.
                case 2: {
                    Logger.i("failUP", "failUP");
                    Bundle data1 = msg.getData();
                    int position1 = data1.getInt("position");
                    String tag1 = data1.getString("tag");
                    int photoModel1 = data1.getInt("photoModel");
                    guaranteeAdapter.updateItemWhenFailed(tag1, photoModel1);
                    break;
                }
                // Hands the name and id from the service to the adapter.
                case 4: {
                    Bundle data4 = msg.getData();
                    String tag4 = data4.getString("tag");
                    String name = data4.getString("name");
                    String id = data4.getString("id");
                    guaranteeAdapter.setCheckData(tag4, name, id);
                }
                break;
                // Marks the failure in the adapter and shows the service's message text as a
                // toast.
                case 5: {
                    Bundle data5 = msg.getData();
                    String tag = data5.getString("tag");
                    String msgData = data5.getString("msg");
                    guaranteeAdapter.setFailData(tag);
                    Toast.makeText(GuaranteeSingleActivity.this,msgData, Toast.LENGTH_SHORT).show();
                }
                break;
                case 6: {
                    Bundle data6 = msg.getData();
                    String tag = data6.getString("tag");
                    guaranteeAdapter.setLogingData(tag);
                }
                break;

                default:
                    break;
            }
            return true;
        }

    });

    /**
     * When the activity becomes visible again with the service still connected, the handler is
     * registered again; on the first start service is still null, and onServiceConnected does the
     * registration instead.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE, mHandler);
        }
    }

    /**
     * guaranteeAdapter is created in initViews, so this method must run after it or these calls
     * will find a null adapter.
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        // A long press builds a popup for any slot but only shows it when that slot's status is
        // STATUS_PHOTO_FAIL_ALI; returning true consumes the long press in every case.
        guaranteeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                final GuarantorBean guarantorBean = guaranteeAdapter.getData().get(position);

                View pop_view = LayoutInflater.from(GuaranteeSingleActivity.this).inflate(R.layout.pop_layout, null);
                TextView tvR = (TextView) pop_view.findViewById(R.id.tvR);
                pop = new CustomPopWindow.PopupWindowBuilder(GuaranteeSingleActivity.this)
                        .setView(pop_view)
                        .create();

                switch (view.getId()) {
                    case R.id.rlPhoneIDPositive://身份证正面
                        if (guarantorBean.status_one == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            // The y offset lifts the popup so its centre meets the view's centre.
                            // For example, with a 200 px view and an 80 px popup, the offset is
                            // -(100 + 40) = -140, so the popup's top lands 60 px below the view's
                            // top and its centre at 100 px.
                            pop.showAsDropDown(view, 0, -(view.getHeight() / 2 + pop.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Resetting the slot to STATUS_PHOTO_NOT_START makes
                                    // startUpload send it again, together with any other slot in
                                    // any row that is still waiting.
                                    guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (pop != null) {
                                        pop.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.rlPhoneIDRetive://身份证反面
                        if (guarantorBean.status_two == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            pop.showAsDropDown(view, 0, -(view.getHeight() / 2 + pop.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (pop != null) {
                                        pop.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.rlBookPositive://户口簿一
                        if (guarantorBean.status_three == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            pop.showAsDropDown(view, 0, -(view.getHeight() / 2 + pop.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (pop != null) {
                                        pop.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.rlBookRetive://户口簿二
                        if (guarantorBean.status_four == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            pop.showAsDropDown(view, 0, -(view.getHeight() / 2 + pop.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (pop != null) {
                                        pop.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                }

                return true;
            }
        });


        tvUPdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first row is submitted, since getData builds exactly one row.
                presenter.upGuaranteePersion(guaranteeAdapter.getData().get(0));
            }
        });
    }

    /**
     * The row of the last child click; onActivityResult writes the picked photo into this row.
     */
    int adapterPostion = 0;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        adapterPostion = position;
        final GuarantorBean guarantorBean = guaranteeAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.llytIDTo://有效期至
                // The chosen date goes through DateUtils.toYYMMdd and toTimestamp, is divided by
                // 1000 with long division, and is then concatenated with an empty string, so it is
                // stored as the text of that quotient.
                pvIDToTime = PickerViewFactory.newTimePickerInstance(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        guaranteeAdapter.getData().get(position)
                                .setIdcard_valid_endtime(DateUtils.toTimestamp(DateUtils.toYYMMdd(date)) / 1000 + "".trim());
                        guaranteeAdapter.notifyDataSetChanged();
                    }
                });
                pvIDToTime.show();

                break;
            case R.id.lllongEffective://长期有效

                // options1 indexes two parallel lists in Constants.ValidityIdcard, one of codes
                // and one of names; any choice other than index 1 also sets the end time to "0".
                pvIDLongTime = PickerViewFactory.newOptionsPickerInstance(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String longTime = Constants.ValidityIdcard.ID_CARD_CODE.get(options1);
                        String longName = Constants.ValidityIdcard.ID_CARD_NAME.get(options1);
                        guaranteeAdapter.getData().get(position).setIs_long_effective(longTime);
                        guaranteeAdapter.getData().get(position).setLongeffectiveName(longName);
                        guaranteeAdapter.notifyDataSetChanged();
                        if (options1 != 1) {
                            guaranteeAdapter.getData().get(position).setIdcard_valid_endtime("0");
                        }
                    }
                });
                pvIDLongTime.setPicker(Constants.ValidityIdcard.ID_CARD_NAME);//在这里传数据集合
                pvIDLongTime.show();
                break;

            case R.id.rlPhoneIDPositive://身份证正面照
                // Each slot ignores taps while its upload is in flight, so a running upload cannot
                // be replaced halfway through.
                if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_ONE);
                }
                break;
            case R.id.rlPhoneIDRetive://身份证反面照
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
            case R.id.tvDelete:
                // Removes the row from the adapter only; the service is not told.
                guaranteeAdapter.remove(position);
                break;
        }
    }

    /**
     * The delete entry sits at index 2, so the dialog's case 2 can only be reached when the slot
     * already holds a photo.
     */
    private String[] itemDialog = {"拍照", "从手机相册选择", "删除"};
    private String[] itemDialogNoDelet = {"拍照", "从手机相册选择"};

    /**
     * 获取照片
     *
     * @param requestCode
     */
    public void getPhoto(final int requestCode) {
        // Reads the slot from row 0 only to decide whether to offer delete; an empty or null path,
        // or a code outside PHOTO_ONE to PHOTO_FOUR, gives the list without delete.
        GuarantorBean guarantorBean = guaranteeAdapter.getData().get(0);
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
                    case 0://拍照
                        isPhoto = true;

                        // The camera target is a new file at the root of external storage, named
                        // by the MD5 of a dash-free random UUID; any file with that name is
                        // deleted first.
                        tempFile = new File(Environment.getExternalStorageDirectory(),
                                StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");
                        Logger.i("checkIdentity", StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");

                        try {
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            tempFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The Uri is kept in a field, and in the saved state, because
                        // onActivityResult reads the camera photo from imageUri rather than from
                        // the result Intent.
                        imageUri = Uri.fromFile(tempFile);

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, requestCode);
                        break;
                    case 1://相册
                        isPhoto = false;
                        // The gallery opens only when FileUtils reports the SD card available; if
                        // no app can handle ACTION_PICK, a toast replaces the crash.
                        if (FileUtils.isSDCardEnable()) {
                            try {
                                Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(getAlbum, requestCode);
                            } catch (ActivityNotFoundException e) {
                                ToastUtilStance.getToastUtil().showToast(GuaranteeSingleActivity.this, "打开相册失败");
                            }
                        } else {
                            ToastUtilStance.getToastUtil().showToast(GuaranteeSingleActivity.this, "没有sd卡");
                        }
                        break;
                    case 2://删除
                        // Deleting clears the path, sets the status back to STATUS_PHOTO_NOT and
                        // clears the upload name, then refreshes the list; nothing is sent to the
                        // service.
                        switch (requestCode) {
                            case PHOTO_ONE:
                                guarantorBean.setPhotoOne("");
                                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoOneName = "";
                                break;
                            case PHOTO_TWO:
                                guarantorBean.setPhotoTwo("");
                                guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoTwoName = "";
                                break;
                            case PHOTO_THREE:
                                guarantorBean.setPhotoThree("");
                                guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoThreeName = "";
                                break;
                            case PHOTO_FOUR:
                                guarantorBean.setPhotoFour("");
                                guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoFourName = "";
                                break;

                        }
                        guaranteeAdapter.notifyDataSetChanged();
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
    }

    /**
     * Holds either the camera's target file Uri or, after a gallery pick, the Uri returned by the
     * gallery.
     */
    public Uri imageUri;
    public File tempFile = null;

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
        // Only isPhoto and imageUri are restored, since onActivityResult reads only these two
        // values to locate the photo.
        isPhoto = savedInstanceState.getBoolean("isPhoto");
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the slot keeps its previous photo and
        // status.
        if (resultCode == RESULT_OK) {
            // A result that reaches a recreated screen before its service connects waits for the
            // row that the connection builds.
            if (service == null) {
                pendingRequestCode = requestCode;
                pendingData = data;
                return;
            }

            // A gallery pick replaces imageUri with the Uri from the result Intent, while a camera
            // shot keeps the file Uri set before launch.
            if (!isPhoto) {
                imageUri = data.getData();
            }
            // ImageFactory turns the Uri into a File, and its path is what the slot stores and
            // what startUpload later reads.
            File file = ImageFactory.getFileFromMediaUri(this, imageUri);
            String path = file.getPath();

            Logger.i("onActivityResult", path + "4");
            // Each case stores the path, sets the slot to STATUS_PHOTO_NOT_START and gives it a
            // fresh upload name from the MD5 of a random UUID, so repeat picks never reuse a name,
            // and then starts the upload.
            switch (requestCode) {
                case PHOTO_ONE:

                    guaranteeAdapter.getData().get(adapterPostion).setPhotoOne(path);
                    guaranteeAdapter.getData().get(adapterPostion).status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                    guaranteeAdapter.getData().get(adapterPostion).photoOneName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
                case PHOTO_TWO:
                    guaranteeAdapter.getData().get(adapterPostion).setPhotoTwo(path);
                    guaranteeAdapter.getData().get(adapterPostion).status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                    guaranteeAdapter.getData().get(adapterPostion).photoTwoName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
                case PHOTO_THREE:
                    guaranteeAdapter.getData().get(adapterPostion).setPhotoThree(path);
                    guaranteeAdapter.getData().get(adapterPostion).status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                    guaranteeAdapter.getData().get(adapterPostion).photoThreeName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
                case PHOTO_FOUR:
                    guaranteeAdapter.getData().get(adapterPostion).setPhotoFour(path);
                    guaranteeAdapter.getData().get(adapterPostion).status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                    guaranteeAdapter.getData().get(adapterPostion).photoFourName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
            }
        }
    }

    /**
     * Scans every row and all four slots, moving each STATUS_PHOTO_NOT_START slot to
     * STATUS_PHOTO_UPLOADING before calling service.upload, so a second call does not send the
     * same slot twice. Slots one and two are compressed with CompressHelper first, while slots
     * three and four are sent as they are. A single refresh at the end redraws every changed slot.
     */
    private void startUpload() {
        Logger.i("convert——size", guaranteeAdapter.getItemCount());
        for (int i = 0; i < guaranteeAdapter.getItemCount(); i++) {
            GuarantorBean item = guaranteeAdapter.getItem(i);
            if (item.status_one == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_one = GuarantorBean.STATUS_PHOTO_UPLOADING;
                File newFile = CompressHelper.getDefault(this).compressToFile(new File(item.getPhotoOne()));
                service.upload(newFile, item.getId(), FRAGMENT_TYPE, item.photoOneName, GuarantorBean.FIRST);
            }
            if (item.status_two == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_two = GuarantorBean.STATUS_PHOTO_UPLOADING;
                File newFile = CompressHelper.getDefault(this).compressToFile(new File(item.getPhotoTwo()));
                service.upload(newFile, item.getId(), FRAGMENT_TYPE, item.photoTwoName, GuarantorBean.SECOND);
            }
            if (item.status_three == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_three = GuarantorBean.STATUS_PHOTO_UPLOADING;
                service.upload(new File(item.getPhotoThree()), item.getId(), FRAGMENT_TYPE, item.photoThreeName, GuarantorBean.THREE);
            }
            if (item.status_four == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_four = GuarantorBean.STATUS_PHOTO_UPLOADING;
                service.upload(new File(item.getPhotoFour()), item.getId(), FRAGMENT_TYPE, item.photoFourName, GuarantorBean.FOUR);
            }

        }
        guaranteeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "担保人");
        rvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .sizeResId(R.dimen.dp_2)
                        .color(getResources().getColor(R.color.main_color_bg))
                        .build());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so rows appear only once the service connects and
        // getData or the service's list fills it.
        guaranteeAdapter = new GuaranteeAdapter(new ArrayList<GuarantorBean>(), FRAGMENT_TYPE);
        guaranteeAdapter.setOnItemChildClickListener(this);
        guaranteeAdapter.bindToRecyclerView(rvList);

        // A missing "id" extra gives -1, which reaches the presenter as the string "-1".
        workid = getIntent().getIntExtra("id", -1);

        new GuaranteeSinglePresenter(this, this, workid + "");
    }

    /**
     * The rows read from the service on a later connection.
     */
    public ArrayList<GuarantorBean> GuarantorList;

    int workid;

    private ArrayList<GuarantorBean> mGuarantorBeanList;

    /**
     * Builds one guarantor whose four slots are all STATUS_PHOTO_NOT and whose id is the MD5 of a
     * random UUID. It shows the row in the adapter and passes the same list instance to the
     * service under FRAGMENT_TYPE.
     */
    private void getData() {
        mGuarantorBeanList = new ArrayList<>();
        GuarantorBean guarantorBean = new GuarantorBean();
        guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.setId(StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")));
        mGuarantorBeanList.add(guarantorBean);
        guaranteeAdapter.setNewData(mGuarantorBeanList);
        service.setHashMap(mGuarantorBeanList, FRAGMENT_TYPE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The cast to CreditService.CreditBinder only works for the binder that CreditService returns
     * inside this app's process.
     */
    public class MyServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CreditService.CreditBinder creditBinder = (CreditService.CreditBinder) service;
            GuaranteeSingleActivity.this.service = creditBinder.getService();
            GuaranteeSingleActivity.this.service.setHandler(FRAGMENT_TYPE, mHandler);
            // Only the first connection of this instance builds a fresh row; any later connection
            // appends the list the service holds under FRAGMENT_TYPE.
            if (firstInActivity == 0) {
                firstInActivity = 1;
                getData();
            } else {
                ArrayList<GuarantorBean> imageItems = GuaranteeSingleActivity.this.service.getHashMap().get(FRAGMENT_TYPE);
                GuarantorList = imageItems;
                guaranteeAdapter.addData(GuarantorList);
            }

            // A result kept while the service was not connected goes to the row just built.
            if (pendingRequestCode != 0) {
                // The replay passes RESULT_OK because only OK results are parked; resetting the
                // code afterwards makes it run exactly once.
                onActivityResult(pendingRequestCode, RESULT_OK, pendingData);
                pendingRequestCode = 0;
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs only when the service is lost unexpectedly. Nulling the field makes onStart and
            // onDestroy skip the service and makes new results wait as pending.
            GuaranteeSingleActivity.this.service = null;
        }
    }

    /**
     * 0 until the first connection of this activity instance, then 1 for the rest of its life.
     */
    int firstInActivity = 0;

    @Override
    public void setPresenter(GuaranteeSingleContract.Presenter presenter) {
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

    @Override
    public void upDataSuccess() {
        ToastUtilStance.getToastUtil().showToast(this, "提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes setPresenter has run, because the presenter is dereferenced without a check.
        presenter.unsubscribe();
        if (service != null) {
            // Stops the upload service along with the activity, and clears the handler so the
            // service stops posting to this destroyed activity.
            service.setHandler(FRAGMENT_TYPE, null);
            service.stopSelf();
        }
        if (myServiceConn != null) {
            // Unbinding after stopSelf lets the service shut down once no other client is bound to
            // it.
            unbindService(myServiceConn);
            myServiceConn = null;
        }
    }
}
