/*
 * Manages one spouse record (a GuarantorBean) with five photo slots and ID-validity fields, and
 * hands photo uploads to a bound CreditService. getViews binds the service, and onServiceConnected
 * registers mHandler under FRAGMENT_TYPE. On the first connection it builds a fresh record with
 * getData; on later ones it reloads the list the service kept. Tapping a slot opens a chooser via
 * getPhoto, and onActivityResult stores the picked file and marks the slot NOT_START. startUpload
 * then sends every NOT_START slot to the service, whose progress, success and failure messages
 * come back through mHandler to update the adapter.
 */
package com.renvetra.linRunShengPi.module.credit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.credit.adapter.SpouseAdapter;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.FileUtils;
import com.renvetra.linRunShengPi.util.ImageFactory;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Receives the adapter's per-row child clicks through onItemChildClick, and long clicks through
 * the listener set in setListeners.
 */
public class SpouseFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Bound by ButterKnife in inflateRootView; initViews gives it a linear layout and the adapter.
     */
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Created empty in initViews. Every handler indexes its data list, so the service connection
     * and click callbacks need it to exist first.
     */
    private SpouseAdapter spouseAdapter;
    /**
     * One key used four ways: registering the handler, storing the list in the service's map,
     * tagging uploads, and building the adapter.
     */
    public static final String FRAGMENT_TYPE = "SpouseFragment";

    /**
     * Built only by getData, then passed to both the adapter and the service.
     */
    private ArrayList<GuarantorBean> mGuarantorBeanList;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected. getData and startUpload
     * call it directly, so they must run only while connected.
     */
    private CreditService service;
    private MyServiceConn myServiceConn;


    /**
     * Created with only a Callback, so it runs on the thread that built the fragment. The
     * service's messages land here under FRAGMENT_TYPE, and the what value picks the update: 0
     * progress, 1 finished, 2 failed, 4, 5 and 6 for the check results.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://刷新进度
                    Bundle bundle = msg.getData();
                    // The tag and photoModel let the adapter find the row and the slot that the
                    // progress value belongs to.
                    int progress = bundle.getInt("progress");
                    String tag = bundle.getString("tag");
                    int photoModel = bundle.getInt("photoModel");
                    spouseAdapter.updateItemWhenUploading(progress, tag, photoModel);
                    break;
                case 1://上传成功
                    Bundle bundle1 = msg.getData();
                    // The row is located by tag and photoModel inside the adapter, not by this
                    // position value.
                    int position = bundle1.getInt("position");
                    String tag1 = bundle1.getString("tag");
                    int photoModel1 = bundle1.getInt("photoModel");
                    spouseAdapter.updateItemWhenFinished(tag1, photoModel1);
                    break;
                case 2://上传失败
                    Bundle bundle2 = msg.getData();
                    int position1 = bundle2.getInt("position");
                    String tag2 = bundle2.getString("tag");
                    int photoModel2 = bundle2.getInt("photoModel");
                    spouseAdapter.updateItemWhenFailed(tag2, photoModel2);
                    break;
                // Passes the returned name and id to the row matched by tag.
                case 4:
                    Bundle bundle4 = msg.getData();
                    String tag4 = bundle4.getString("tag");
                    String data4 = bundle4.getString("name");
                    String data5 = bundle4.getString("id");
                    spouseAdapter.setCheckData(tag4, data4, data5);
                    break;
                case 5:
                    Bundle bundle5 = msg.getData();
                    String tag5 = bundle5.getString("tag");
                    // The row is marked failed first, then the service's message text is shown as
                    // a short toast.
                    String getStringMSg = bundle5.getString("msg");
                    spouseAdapter.setFailData(tag5);
                    Toast.makeText(getActivity(), getStringMSg, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Bundle bundle6 = msg.getData();
                    String tag6 = bundle6.getString("tag");
                    // Only the tag is read for this update.
                    spouseAdapter.setLogingData(tag6);
                    break;
            }
            // Returning true marks every message as handled, including unknown what codes, which
            // fall through the switch without effect.
            return true;
        }
    });

    public static SpouseFragment newInstance() {
        return new SpouseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the Unbinder from the ButterKnife binding in mUnbinder.
        View view = inflater.inflate(R.layout.fragment_buycatmen, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
        myServiceConn = new MyServiceConn();
        // BIND_AUTO_CREATE starts the service if it is not running. onDestroy releases the binding
        // with this same connection object.
        getActivity().bindService(new Intent(getActivity(), CreditService.class), myServiceConn, Context.BIND_AUTO_CREATE);

    }

    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(android.content.ComponentName name, android.os.IBinder service) {

            Log.i("ContentService", "????----");
            // The cast holds only if the service's onBind returns a CreditBinder in this process.
            CreditService.CreditBinder binder = (CreditService.CreditBinder) service;
            SpouseFragment.this.service = binder.getService();
            //获取服务里面的 方法....
            SpouseFragment.this.service.setHandler(FRAGMENT_TYPE, mHandler);

            Log.i("fgfg", "onServiceDisconnected1");
            // firstInActivity is an instance field, so only the first connection of this fragment
            // object builds a new record; any later reconnection reloads the list the service
            // stored under FRAGMENT_TYPE.
            if (firstInActivity == 0) {
                //没初始化过
                Log.i("firstInActivity", "onServiceDisconnected1");
                firstInActivity = 1;
                getData();
            } else {
                //初始化过
                GuarantorList = SpouseFragment.this.service.getHashMap().get(FRAGMENT_TYPE);
                // addData appends the stored rows to whatever the adapter already holds.
                spouseAdapter.addData(GuarantorList);
            }

        }

        @Override
        public void onServiceDisconnected(android.content.ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            // Clearing the reference makes onStart and onDestroy skip their service calls.
            SpouseFragment.this.service = null;
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Re-registers the handler each time the fragment starts. Before the first connection the
        // service is still null, and onServiceConnected registers it instead.
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE,mHandler);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // A long press acts only on a slot whose status is STATUS_PHOTO_FAIL_ALI. It shows a popup
        // over that slot, and tapping tvR resets the slot to NOT_START and calls startUpload to
        // send it again.
        spouseAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                final GuarantorBean guarantorBean = spouseAdapter.getData().get(position);
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout, null);
                final TextView tvR = (TextView) inflate.findViewById(R.id.tvR);
                // A new popup is built on every long press; the field keeps the latest one so the
                // tvR click can dismiss it.
                popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(inflate)
                        .create();
                switch (view.getId()) {
                    case R.id.rlPhoneIDPositive:
                        if (guarantorBean.status_one == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            // showAsDropDown puts the popup's top at the anchor's bottom. Moving
                            // it up by half of each height centres it on the slot: with a 200 px
                            // view and an 80 px popup, the offset is -(100+40) = -140, so the
                            // popup spans 60 to 140 and its centre is at 100.
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // NOT_START is the only state startUpload acts on, so this is
                                    // what queues the retry.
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
                        if (guarantorBean.status_two == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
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
                        if (guarantorBean.status_three == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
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
                        if (guarantorBean.status_four == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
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
                        if (guarantorBean.status_five == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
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
                }
                // Returning true reports the long click as handled.
                return true;
            }
        });


    }

    /**
     * Holds the most recent long-press popup.
     */
    CustomPopWindow popWindow;
    private OptionsPickerView pvIDLongTime;
    private TimePickerView pvIDToTime;

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Remembers the tapped row, because onActivityResult receives only the request code and
        // must know which row to update.
        adapterPostion = position;
        final GuarantorBean guarantorBean = spouseAdapter.getData().get(position);
        switch (view.getId()) {

            case R.id.rlPhoneIDPositive:
                // While a slot is uploading, tapping it does nothing, so a second upload cannot
                // start for that slot.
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
            case R.id.tvDelete:
                // Removes the row from the adapter's list; the service's stored list is not
                // updated here.
                spouseAdapter.remove(position);

                break;
            case R.id.lllongEffective:
                // options1 indexes ID_CARD_CODE and ID_CARD_NAME at the same position, so the
                // stored code and the displayed name stay paired.
                pvIDLongTime = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String longTime = Constants.ValidityIdcard.ID_CARD_CODE.get(options1);
                        String longName = Constants.ValidityIdcard.ID_CARD_NAME.get(options1);
                        spouseAdapter.getData().get(position).setSpouse_is_long_effective(longTime);
                        spouseAdapter.getData().get(position).setSpouselongeffectiveName(longName);
                        spouseAdapter.notifyDataSetChanged();
                        // Any choice except index 1 sets the end time to "0"; only index 1 keeps
                        // an end time set through the llytIDTo picker.
                        if (options1 != 1) {
                            spouseAdapter.getData().get(position).setSpouse_idcard_valid_endtime("0");
                        }
                    }
                });
                pvIDLongTime.setPicker(Constants.ValidityIdcard.ID_CARD_NAME);
                pvIDLongTime.show();
                break;
            case R.id.llytIDTo:
                pvIDToTime = PickerViewFactory.newTimePickerInstance(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Division binds before concatenation, and "".trim() is empty, so the
                        // result is just the quotient as text: a timestamp of 1700000000000 is
                        // stored as "1700000000".
                        spouseAdapter.getData().get(position).setSpouse_idcard_valid_endtime(DateUtils.toTimestamp(DateUtils.toYYMMdd(date)) / 1000 + "".trim());
                        Log.i("9999", "" + DateUtils.toTimestamp(DateUtils.toYYMMdd(date)) / 1000);
                        Log.i("99991", "" + position);
                        spouseAdapter.notifyDataSetChanged();
                    }
                });
                pvIDToTime.show();
                break;
        }


    }

    /**
     * Set by the chooser: true for the camera and false for the gallery. onActivityResult uses it
     * to decide whether the result Intent supplies the image Uri.
     */
    boolean isPhoto;

    /**
     * requestCode is one of the PHOTO_ constants. It is passed as the activity request code, so
     * the result maps back to the same slot. The slot's current path is read from the first row of
     * the adapter.
     */
    public void getPhoto(final int requestCode) {
        final GuarantorBean guarantorBean = spouseAdapter.getData().get(0);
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
        }
        // With an empty path the dialog lists only two items, so which can never be 2 and the
        // delete branch cannot run.
        String[] type;
        if (TextUtils.isEmpty(photo)) {
            type = itemDialogNoDelet;
        } else {
            type = itemDialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setItems(type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: //拍照
                        isPhoto = true;
                        // Names the file with the MD5 of a random UUID without dashes, in the
                        // external storage root. Any existing file of that name is deleted and the
                        // file is created fresh, ready for the camera to write into.
                        tempFile = new File(Environment.getExternalStorageDirectory(), StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");
                        Logger.i("checkIdentity", StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");
                        try {
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            tempFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The file Uri goes to the camera as EXTRA_OUTPUT, so the full image is
                        // written to tempFile. onActivityResult then reads it through imageUri
                        // rather than from the result Intent.
                        imageUri = Uri.fromFile(tempFile);
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(i, requestCode);
                        break;
                    case 1: //相册
                        isPhoto = false;
                        // The gallery opens only when FileUtils reports the SD card is available.
                        // If no activity can handle ACTION_PICK, a toast is shown instead of
                        // crashing.
                        if (FileUtils.isSDCardEnable()) {
                            try {

                                Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(getAlbum, requestCode);
                            } catch (ActivityNotFoundException e) {
                                ToastUtilStance.getToastUtil().showToast(getActivity(), "打开相册失败");
                            }
                        } else {
                            ToastUtilStance.getToastUtil().showToast(getActivity(), "没有sd卡");
                        }
                        break;
                    case 2: //删除
                        // Deletion clears the slot's path, name and url and sets it to
                        // STATUS_PHOTO_NOT, the same state getData gives new slots.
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
                        }
                        spouseAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }).setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Three items, with delete at index 2; the delete branch in getPhoto relies on that index.
     */
    private String[] itemDialog = new String[]{"拍照", "从手机相册选择", "删除"};
    /**
     * Same order without delete, for slots that have no photo yet.
     */
    private String[] itemDialogNoDelet = new String[]{"拍照", "从手机相册选择"};

    /**
     * Row index written by onItemChildClick and read by onActivityResult.
     */
    int adapterPostion = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file;

        // Any result other than RESULT_OK leaves the slot unchanged.
        if (resultCode == getActivity().RESULT_OK) {
            if (!isPhoto) {
                // For a gallery pick the Uri comes from the returned Intent. For the camera,
                // imageUri already points at tempFile.
                imageUri = data.getData();
            }
            // Resolves the Uri to a File via ImageFactory; its path becomes the slot's stored
            // photo path.
            file = ImageFactory.getFileFromMediaUri(getActivity(), imageUri);

            String path = file.getPath();
            Logger.i("onActivityResult", path + "2");
            // Each branch stores the path, sets the slot to NOT_START, gives it a new random name
            // for the upload, and then calls startUpload.
            switch (requestCode) {
                case PHOTO_ONE:
                    spouseAdapter.getData().get(adapterPostion).setPhotoOne(path);
                    spouseAdapter.getData().get(adapterPostion).status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                    spouseAdapter.getData().get(adapterPostion).photoOneName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
                case PHOTO_TWO:
                    spouseAdapter.getData().get(adapterPostion).setPhotoTwo(path);
                    spouseAdapter.getData().get(adapterPostion).status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                    spouseAdapter.getData().get(adapterPostion).photoTwoName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
                case PHOTO_THREE:
                    spouseAdapter.getData().get(adapterPostion).setPhotoThree(path);
                    spouseAdapter.getData().get(adapterPostion).status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                    spouseAdapter.getData().get(adapterPostion).photoThreeName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
                case PHOTO_FOUR:
                    spouseAdapter.getData().get(adapterPostion).setPhotoFour(path);
                    spouseAdapter.getData().get(adapterPostion).status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                    spouseAdapter.getData().get(adapterPostion).photoFourName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;
                case PHOTO_FIVE:
                    spouseAdapter.getData().get(adapterPostion).setPhotoFive(path);
                    spouseAdapter.getData().get(adapterPostion).status_five = GuarantorBean.STATUS_PHOTO_NOT_START;
                    spouseAdapter.getData().get(adapterPostion).photoFiveName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;

            }

        }
    }

    /**
     * Scans every row. Each NOT_START slot is set to UPLOADING before it goes to the service, so a
     * later call does not send it twice. Slots one and two are compressed first; slots three to
     * five are sent as the original files. The upload carries the row id, FRAGMENT_TYPE, the
     * slot's generated name and a slot constant.
     */
    private void startUpload() {
        Logger.i("convert——size", spouseAdapter.getItemCount());
        for (int position = 0; position < spouseAdapter.getItemCount(); position++) {
            GuarantorBean item = spouseAdapter.getItem(position);
            if (item.status_one == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_one = GuarantorBean.STATUS_PHOTO_UPLOADING;
                // CompressHelper writes a smaller copy of the image, and that copy is what gets
                // uploaded.
                File newFile = CompressHelper.getDefault(getActivity()).compressToFile(new File(item.getPhotoOne()));
                service.upload(newFile, item.getId(), FRAGMENT_TYPE, item.photoOneName, GuarantorBean.FIRST);

                // Logs the original and compressed file sizes side by side.
                Logger.i("onActivityResult", "qrq" + String.format("Size : %s", BaseApplication.getReadableFileSize(new File(item.getPhotoOne()).length())) + String.format("Size : %s", BaseApplication.getReadableFileSize(newFile.length())));

            }
            if (item.status_two == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_two = GuarantorBean.STATUS_PHOTO_UPLOADING;
                File newFile = CompressHelper.getDefault(getActivity()).compressToFile(new File(item.getPhotoTwo()));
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
            if (item.status_five == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_five = GuarantorBean.STATUS_PHOTO_UPLOADING;
                service.upload(new File(item.getPhotoFive()), item.getId(), FRAGMENT_TYPE, item.photoFiveName, GuarantorBean.FIVE);
            }
        }
        spouseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //设置divider
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Adds a header gap of the y20 dimension above the list.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list; rows arrive in onServiceConnected, through getData or the
        // service's stored list.
        spouseAdapter = new SpouseAdapter(new ArrayList<>(), FRAGMENT_TYPE);
        spouseAdapter.setOnItemChildClickListener(this);
        // Attaches the adapter to rvList, so child clicks reach this fragment.
        spouseAdapter.bindToRecyclerView(rvList);
    }

    private Unbinder mUnbinder;

    /**
     * Builds a single row with all five slots set to STATUS_PHOTO_NOT and an id from the MD5 of a
     * random UUID, and uploads carry that id. The list is also stored in the service under
     * FRAGMENT_TYPE so a later connection can restore it.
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
        spouseAdapter.setNewData(mGuarantorBeanList);
        service.setHashMap(mGuarantorBeanList, FRAGMENT_TYPE);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    /**
     * Filled from the service's map when the fragment reconnects after its first setup.
     */
    public ArrayList<GuarantorBean> GuarantorList;
    public Uri imageUri;
    public File tempFile = null;
    /**
     * Request codes for the five slots. Support-library fragments accept only request codes that
     * fit in 16 bits, and the largest here, 55555, is below 65536.
     */
    public static final int PHOTO_ONE = 11111;
    public static final int PHOTO_TWO = 22222;
    public static final int PHOTO_THREE = 33333;
    public static final int PHOTO_FOUR = 44444;
    public static final int PHOTO_FIVE = 55555;
    /**
     * 0 until the first service connection, then 1, which selects the restore path in
     * onServiceConnected.
     */
    int firstInActivity = 0;

    /**
     * Returns the first row. If the adapter or its data is null, or the list is empty so get(0)
     * throws, it returns a new empty GuarantorBean instead.
     */
    public GuarantorBean getSpouseFragmentData() {
        GuarantorBean guarantorBean;
        try {
            if (spouseAdapter != null && spouseAdapter.getData() != null) {
                guarantorBean = spouseAdapter.getData().get(0);
            } else {
                guarantorBean = new GuarantorBean();
            }
        } catch (Exception e) {
            guarantorBean = new GuarantorBean();
        }
        return guarantorBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE, null);
        }
        if (myServiceConn != null && getActivity() != null) {
            getActivity().unbindService(myServiceConn);
            myServiceConn = null;
        }
    }
}
