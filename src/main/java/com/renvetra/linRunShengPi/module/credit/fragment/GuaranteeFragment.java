/*
 * Shows a list of guarantor entries (GuarantorBean rows), each with ID-validity fields and five
 * photo slots, and sends the photos through a bound CreditService. When the service first
 * connects, one blank row is created. The add footer and the per-row delete then grow the list up
 * to five rows or shrink it. Tapping a slot opens a camera, gallery or delete dialog, and the
 * returned image path is stored on the row. startUpload then sends every slot marked not-started
 * to the service, which reports progress, completion, failure and check results back through
 * mHandler to the adapter.
 */
package com.renvetra.linRunShengPi.module.credit.fragment;

import android.app.Activity;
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
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.renvetra.linRunShengPi.module.credit.adapter.GuaranteeAdapter;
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
import java.util.List;
import java.util.UUID;

/**
 * 担保情况
 */
public class GuaranteeFragment extends LazyFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Key passed to CreditService.setHandler, setHashMap, getHashMap and upload, and to the
     * adapter, so the service keeps this fragment's rows and callbacks under their own entry.
     */
    public static final String FRAGMENT_TYPE = "GuaranteeFragment";
    /**
     * Request codes for startActivityForResult, one per photo slot; onActivityResult switches on
     * them to pick the slot that receives the image. Requests started from a support Fragment must
     * fit in the lower 16 bits, so each must stay at or below 65535.
     */
    public static final int PHOTO_ONE = 11111;
    public static final int PHOTO_TWO = 22222;
    public static final int PHOTO_THREE = 33333;
    public static final int PHOTO_FOUR = 44444;
    public static final int PHOTO_FIVE = 55555;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Holds the binding made in inflateRootView, which fills rvList.
     */
    private Unbinder mUnbinder;
    Unbinder unbinder;
    private LinearLayout llAdd;
    /**
     * Owns the live row list; handler messages, picker results, photo results and uploads all read
     * and write rows through its getData().
     */
    private GuaranteeAdapter guaranteeAdapter;
    private CreditService service;
    /**
     * List built by getData for the first row; the same instance goes to the adapter and is
     * registered with the service.
     */
    private ArrayList<GuarantorBean> mGuarantorBeanList;
    /**
     * Rows read back from the service's map when the service connects again for this fragment.
     */
    public ArrayList<GuarantorBean> GuarantorList;
    /**
     * Receives upload and check results posted by CreditService; built in a field initializer, so
     * it uses the looper of the thread that constructs the fragment. Each case reads its arguments
     * from the message Bundle and updates the adapter item matched by tag and photoModel.
     * Returning true marks every message as handled, including unknown codes.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                /*更新进度*/
                case 0:
                    // Code 0: progress of an upload in flight for the slot given by tag and
                    // photoModel.
                    Bundle bundle = msg.getData();
                    int progress = bundle.getInt("progress");
                    String tag = bundle.getString("tag");
                    int photoModel = bundle.getInt("photoModel");
                    guaranteeAdapter.updateItemWhenUploading(progress, tag, photoModel);
                    break;
                /*更新列表状态为已完成*/
                case 1:
                    // Code 1: the upload for the slot identified by tag and photoModel has
                    // finished.
                    Bundle bundle1 = msg.getData();
                    int position1 = bundle1.getInt("position");
                    String tag1 = bundle1.getString("tag");
                    int photoModel1 = bundle1.getInt("photoModel");
                    guaranteeAdapter.updateItemWhenFinished(tag1, photoModel1);
                    break;
                /*更新列表状态为失败*/
                case 2:
                    // Code 2: the upload for the slot identified by tag and photoModel has failed.
                    Bundle bundle2 = msg.getData();
                    int position2 = bundle2.getInt("position");
                    String tag2 = bundle2.getString("tag");
                    int photoModel2 = bundle2.getInt("photoModel");
                    guaranteeAdapter.updateItemWhenFailed(tag2, photoModel2);
                    break;
                /*检验调回数据*/
                case 4:
                    // Code 4: a check result whose name and id are stored on the row carrying this
                    // tag.
                    Bundle bundle4 = msg.getData();
                    String tag4 = bundle4.getString("tag");
                    String name = bundle4.getString("name");
                    String id = bundle4.getString("id");
                    guaranteeAdapter.setCheckData(tag4, name, id);
                    break;
                case 5:
                    // Code 5: the row is marked as failed and the message supplied by the service
                    // is shown as a toast.
                    Bundle bundle5 = msg.getData();
                    String tag5 = bundle5.getString("tag");
                    String msg5 = bundle5.getString("msg");
                    guaranteeAdapter.setFailData(tag5);
                    Toast.makeText(getActivity(), msg5, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    // Code 6: only the tag is passed on, to setLogingData.
                    Bundle bundle6 = msg.getData();
                    String tag6 = bundle6.getString("tag");
                    guaranteeAdapter.setLogingData(tag6);
                    break;
            }
            return true;
        }
    });
    /**
     * Kept so onDestroy can unbind with the same connection object that was bound.
     */
    private MyServiceConn myServiceConn;
    /**
     * Both pickers are rebuilt on every tap, bound to the tapped row's position.
     */
    private TimePickerView pvIDToTime;
    private OptionsPickerView pvIDLongTime;
    /**
     * Row index of the last child click. onActivityResult writes the returned image into this row,
     * so it must still point at the same row when the result arrives.
     */
    int adapterPostion = 0;
    /**
     * Popup offering a retry, rebuilt on each long press.
     */
    CustomPopWindow popWindow;

    public static GuaranteeFragment newInstance() {
        return new GuaranteeFragment();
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
        // Binding here makes rvList usable by initViews.
        View view = inflater.inflate(R.layout.fragment_buycatmen, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
        myServiceConn = new MyServiceConn();
        // BIND_AUTO_CREATE starts CreditService if it is not running. The service reference only
        // arrives later, in MyServiceConn.onServiceConnected, so service stays null until then.
        getActivity().bindService(new Intent(getActivity(), CreditService.class), myServiceConn, getActivity().BIND_AUTO_CREATE);

    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the service is normally not yet connected, and onServiceConnected
        // registers the handler itself; on later starts, with the service bound, mHandler is
        // registered again under FRAGMENT_TYPE.
        if (null != service) {
            service.setHandler(FRAGMENT_TYPE, mHandler);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.dp_0).color(getResources().getColor(R.color.main_color_bg)).build());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; rows are added only when the service connects, through getData or the
        // stored map, so the adapter must exist before that callback arrives.
        guaranteeAdapter = new GuaranteeAdapter(new ArrayList<>(), FRAGMENT_TYPE);

        // The footer holds the add button. The adapter counts it as one extra item, which is why
        // startUpload stops one short of getItemCount.
        guaranteeAdapter.addFooterView(initFootView());
        guaranteeAdapter.setOnItemChildClickListener(this);
        guaranteeAdapter.bindToRecyclerView(rvList);


    }

    /**
     * Inflates the footer with rvList's parent used only for layout parameters (attachToRoot
     * false), and wires llAdd to onClick.
     */
    private View initFootView() {
        View footView = getLayoutInflater().inflate(R.layout.include_creat_footview, (ViewGroup) rvList.getParent(), false);
        llAdd = (LinearLayout) footView.findViewById(R.id.llAdd);
        llAdd.setOnClickListener(this);
        llAdd.setVisibility(View.VISIBLE);
        return footView;
    }

    /**
     * Creates the single starting row with all five slots set to STATUS_PHOTO_NOT, shows it, and
     * registers the list with the service.
     */
    private void getData() {
        mGuarantorBeanList = new ArrayList<>();
        GuarantorBean guarantorBean = new GuarantorBean();
        guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_NOT;
        // The row id is the MD5 of a random UUID with its dashes removed; it is passed to
        // service.upload with each photo of the row.
        guarantorBean.setId(StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")));
        mGuarantorBeanList.add(guarantorBean);
        guaranteeAdapter.setNewData(mGuarantorBeanList);
        // Registers this list with the service under FRAGMENT_TYPE, so a later connection can read
        // the rows back through getHashMap.
        service.setHashMap(mGuarantorBeanList, FRAGMENT_TYPE);

    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // A long press on a slot whose upload failed with STATUS_PHOTO_FAIL_ALI offers a retry
        // popup; other slots and states show nothing.
        guaranteeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                final GuarantorBean guarantorBean = guaranteeAdapter.getData().get(position);
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout, null);
                TextView tvR = (TextView) inflate.findViewById(R.id.tvR);
                popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(inflate)
                        .create();

                switch (view.getId()) {
                    case R.id.rlPhoneIDPositive:
                        // The y offset centres the popup on the slot view. With a 200 px view and
                        // an 80 px popup, -(100 + 40) = -140, so the popup's top lands 60 px below
                        // the view's top and spans 60 to 140.
                        if (guarantorBean.status_one == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry resets only this slot to NOT_START; startUpload then
                                    // sends it together with any other NOT_START slot in the list.
                                    guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (null != popWindow) {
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
                                    if (null != popWindow) {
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
                                    if (null != popWindow) {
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
                                    if (null != popWindow) {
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
                                    if (null != popWindow) {
                                        popWindow.dissmiss();
                                    }
                                }
                            });
                        }
                        break;
                }
                // Returning true consumes the long press, so it does not also fire as a normal
                // click.
                return true;
            }
        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    //点击添加按钮
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAdd:
                ArrayList<GuarantorBean> objects = new ArrayList<>();
                GuarantorBean guarantorBean = new GuarantorBean();
                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
                guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
                guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
                guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
                guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_NOT;
                guarantorBean.setId(StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")));
                objects.add(guarantorBean);
                // The new blank row, built the same way as in getData, is appended after the
                // existing rows.
                guaranteeAdapter.addData(objects);
                // Position size is the index just past the last row, which is the footer, so the
                // list scrolls to show the add button under the new row.
                rvList.scrollToPosition(guaranteeAdapter.getData().size());
                llAdd.setFocusable(true);
                // At five rows the add footer is hidden, which caps the list at five; deleting
                // below five shows it again. When the list has just grown to two rows, the whole
                // adapter is redrawn so the first row is rebound as well as the inserted one.
                if (guaranteeAdapter.getData().size() >= 5) {
                    llAdd.setVisibility(View.GONE);
                } else if (guaranteeAdapter.getData().size() == 2) {
                    guaranteeAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Saved for onActivityResult, which cannot learn the row from the camera or gallery
        // result.
        adapterPostion = position;
        final GuarantorBean guarantorBean = guaranteeAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.llytIDTo:
                pvIDToTime = PickerViewFactory.newTimePickerInstance(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is cut to year-month-day, converted by
                        // DateUtils.toTimestamp and divided by 1000. Appending the empty string
                        // turns the long into text, so a timestamp of 1500000000000 is stored as
                        // "1500000000".
                        guaranteeAdapter.getData().get(position).setIdcard_valid_endtime(DateUtils.toTimestamp(DateUtils.toYYMMdd(date)) / 1000 + "".trim());
                        guaranteeAdapter.notifyDataSetChanged();
                    }
                });
                pvIDToTime.show();

                break;
            case R.id.lllongEffective:
                pvIDLongTime = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes ID_CARD_CODE and ID_CARD_NAME in parallel, so both
                        // lists must keep the same order as the names given to setPicker.
                        String longTime = Constants.ValidityIdcard.ID_CARD_CODE.get(options1);
                        String longName = Constants.ValidityIdcard.ID_CARD_NAME.get(options1);
                        guaranteeAdapter.getData().get(position).setIs_long_effective(longTime);
                        guaranteeAdapter.getData().get(position).setLongeffectiveName(longName);
                        guaranteeAdapter.notifyDataSetChanged();
                        // Any choice other than index 1 resets the end time to "0"; only index 1
                        // keeps a date set through llytIDTo.
                        if (options1 != 1) guaranteeAdapter.getData().get(position).setIdcard_valid_endtime("0");

                    }
                });
                pvIDLongTime.setPicker(Constants.ValidityIdcard.ID_CARD_NAME);
                pvIDLongTime.show();
                break;
            case R.id.rlPhoneIDPositive:
                // A slot that is already uploading ignores taps, so its file and name cannot
                // change while the service is sending it.
                if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_ONE, position);
                }
                break;
            case R.id.rlPhoneIDRetive:
                if (guarantorBean.status_two != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_TWO, position);
                }
                break;
            case R.id.rlBookPositive:
                if (guarantorBean.status_three != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_THREE, position);
                }
                break;
            case R.id.rlBookRetive:
                if (guarantorBean.status_four != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_FOUR, position);
                }
                break;
            case R.id.rlHuKouPositive:
                if (guarantorBean.status_five != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_FIVE, position);
                }
                break;
            case R.id.tvDelete:
                // Deletion asks first; the negative button only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage("确认删除吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the position captured at tap time. After removal the add footer
                        // returns below five rows, and when exactly one row remains the whole list
                        // is redrawn so that row is rebound.
                        guaranteeAdapter.remove(position);
                        if (guaranteeAdapter.getData().size() < 5) {
                            llAdd.setVisibility(View.VISIBLE);
                        }
                        if (guaranteeAdapter.getData().size() == 1) {
                            guaranteeAdapter.notifyDataSetChanged();
                        }
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * Dialog entries by index: 0 takes a photo, 1 picks from the gallery, 2 deletes. getPhoto's
     * click handler switches on these indexes, so the order must match.
     */
    private String[] itemDialog = new String[]{"拍照", "从手机相册选择", "删除"};
    private String[] itemDialogNoDelet = new String[]{"拍照", "从手机相册选择"};

    /**
     * Looks up the row's current image path for the slot named by requestCode, then shows the
     * choice dialog. requestCode is passed on to startActivityForResult, so the result comes back
     * tagged with the slot.
     */
    public void getPhoto(final int requestCode, final int position) {

        final GuarantorBean guarantorBean = guaranteeAdapter.getData().get(position);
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

        String[] type;
        // An empty path means the slot has no image yet, so the delete entry is left out and index
        // 2 cannot be chosen.
        if (TextUtils.isEmpty(photo)) {
            type = itemDialogNoDelet;
        } else {
            type = itemDialog;
        }

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setItems(type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // isPhoto true makes onActivityResult use imageUri as set here, instead of
                        // reading the result Intent.
                        isPhoto = true;
                        // The temp file is placed in the external storage root under a random MD5
                        // name, then deleted if present and recreated empty. An IOException is
                        // only printed and the URI is still built.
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
                        imageUri = Uri.fromFile(tempFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera app writes the full image into tempFile, so
                        // the result Intent is not needed to find it.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, requestCode);
                        break;
                    case 1:

                        // Gallery picks return their URI in the result Intent, which
                        // onActivityResult reads because isPhoto is false.
                        isPhoto = false;
                        // Without an SD card, or when no app handles ACTION_PICK, a toast is shown
                        // and no activity is started.
                        if (FileUtils.isSDCardEnable()) {
                            try {
                                Intent getAlbum = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                getAlbum.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                startActivityForResult(getAlbum, requestCode);
                            } catch (ActivityNotFoundException e1) {
                                ToastUtilStance.getToastUtil().showToast(getActivity(), "打开相册失败");
                            }
                        } else {
                            ToastUtilStance.getToastUtil().showToast(getActivity(), "没有sd卡");
                        }
                        break;
                    case 2:
                        // Delete clears the chosen slot's path, name and url and returns its
                        // status to STATUS_PHOTO_NOT, matching a fresh row.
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
                        guaranteeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        android.support.v7.app.AlertDialog alertDialog = builder.create();
        // 显示框
        alertDialog.show();

    }

    /**
     * Set to the camera file's URI before launch; for gallery picks onActivityResult replaces it
     * with the returned URI.
     */
    public Uri imageUri;
    /**
     * Tells onActivityResult which source was launched last.
     */
    boolean isPhoto;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing. The target row is adapterPostion, set by the last
        // onItemChildClick.
        if (resultCode == Activity.RESULT_OK) {

            if (!isPhoto) {
                imageUri = data.getData();
            }
            // Resolves the URI to a file; its path is what gets stored on the row and later opened
            // by startUpload.
            File file1  = ImageFactory.getFileFromMediaUri(getActivity(), imageUri);
            String path = file1.getPath();
            Logger.i("onActivityResult",path+"1")  ;

            switch (requestCode) {
                case PHOTO_ONE:
                    // Each slot gets the path, NOT_START and a fresh random name, then startUpload
                    // sends it. Picking again for the same slot therefore uploads under a new
                    // name.
                    guaranteeAdapter.getData().get(adapterPostion).setPhotoOne(path);
                    guaranteeAdapter.getData().get(adapterPostion).status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                    guaranteeAdapter.getData().get(adapterPostion).photoOneName =  StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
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
                    guaranteeAdapter.getData().get(adapterPostion).photoThreeName =  StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));

                    startUpload();
                    break;

                case PHOTO_FOUR:
                    guaranteeAdapter.getData().get(adapterPostion).setPhotoFour(path);
                    guaranteeAdapter.getData().get(adapterPostion).status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                    guaranteeAdapter.getData().get(adapterPostion).photoFourName =  StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));

                    startUpload();
                    break;

                case PHOTO_FIVE:
                    guaranteeAdapter.getData().get(adapterPostion).setPhotoFive(path);
                    guaranteeAdapter.getData().get(adapterPostion).status_five = GuarantorBean.STATUS_PHOTO_NOT_START;
                    guaranteeAdapter.getData().get(adapterPostion).photoFiveName =  StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    startUpload();
                    break;

            }
        }

    }

    /**
     * Camera target file created in getPhoto; imageUri points at it.
     */
    public File tempFile = null;

    /**
     * Scans every row and starts an upload for each slot in STATUS_PHOTO_NOT_START, including
     * slots left over from earlier retries or picks, then redraws the list.
     */
    private void startUpload() {
        Logger.i("convert——size", guaranteeAdapter.getItemCount());
        // The bound stops one short of getItemCount because that count includes the add footer,
        // which has no row behind it.
        for (int i = 0; i < guaranteeAdapter.getItemCount() - 1; i++) {
            GuarantorBean item = guaranteeAdapter.getItem(i);
            if (item.status_one == GuarantorBean.STATUS_PHOTO_NOT_START) {
                // Status flips to UPLOADING before the call, so a later startUpload does not send
                // the slot again and onItemChildClick ignores taps on it.
                item.status_one = GuarantorBean.STATUS_PHOTO_UPLOADING;
                // Slots one and two are compressed with CompressHelper before sending; the log
                // line compares the original and compressed sizes.
                File newFile = CompressHelper.getDefault(getActivity()).compressToFile(new File(item.getPhotoOne()));
                service.upload(newFile, item.getId(), FRAGMENT_TYPE, item.photoOneName, GuarantorBean.FIRST);

                Logger.i("onActivityResult", "qrq" + String.format("Size : %s", BaseApplication.getReadableFileSize(new File(item.getPhotoOne()).length()))+String.format("Size : %s", BaseApplication.getReadableFileSize(newFile.length())));
            }
            if (item.status_two == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_two = GuarantorBean.STATUS_PHOTO_UPLOADING;
                File newFile = CompressHelper.getDefault(getActivity()).compressToFile(new File(item.getPhotoTwo()));
                service.upload(newFile, item.getId(), FRAGMENT_TYPE, item.photoTwoName, GuarantorBean.SECOND);

            }
            if (item.status_three == GuarantorBean.STATUS_PHOTO_NOT_START) {
                item.status_three = GuarantorBean.STATUS_PHOTO_UPLOADING;
                // Slots three to five are sent from their original files without compression.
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
        // Redraws so every slot just started shows its uploading state.
        guaranteeAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the CreditService instance once bound and decides whether to create a fresh row or
     * restore the rows the service kept.
     */
    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("ContentService", "????----");
            // The cast requires CreditService to return a CreditBinder from onBind.
            CreditService.CreditBinder creditBinder = (CreditService.CreditBinder) service;
            GuaranteeFragment.this.service = creditBinder.getService();
            GuaranteeFragment.this.service.setHandler(FRAGMENT_TYPE, mHandler);
            Log.i("fgfg", "onServiceDisconnected1");
            // firstInActivity is 0 only on this fragment instance's first connection, which builds
            // a blank row through getData. Later connections append the rows the service stored
            // under FRAGMENT_TYPE.
            if (firstInActivity == 0) {
                firstInActivity = 1;
                getData();
            } else {
                GuarantorList = GuaranteeFragment.this.service.getHashMap().get(FRAGMENT_TYPE);
                guaranteeAdapter.addData(GuarantorList);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            // Clearing the reference makes the null checks in onStart and onDestroy skip the
            // service.
            service = null;
        }
    }

    /**
     * Set to 1 after the first service connection; see onServiceConnected.
     */
    int firstInActivity = 0;

    /**
     * Returns the adapter's getData list, or a new empty list if the adapter is not created yet or
     * reading it throws.
     */
    public List<GuarantorBean> getGuaranteeFragmentData() {
        List<GuarantorBean> data;
        try {
            data = (guaranteeAdapter != null && guaranteeAdapter.getData() != null) ? guaranteeAdapter.getData() : new ArrayList<>();
        } catch (Exception ignored) {
            data = new ArrayList<>();
        }

        return data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler first so the service no longer posts to this fragment, then unbinds.
        // Nulling myServiceConn keeps a second call from unbinding again.
        if (null != service) {
            service.setHandler(FRAGMENT_TYPE, null);
        }
        if (null != myServiceConn && null != getActivity()) {
            getActivity().unbindService(myServiceConn);
            myServiceConn = null;
        }
    }
}
