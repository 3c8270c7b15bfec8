/*
 * Android fragment that edits one buyer's record in a credit application: picker choices, ID-card
 * validity, location, car model and five photo slots, all held in the beans of BuyCarMenAdapter.
 * On first binding to CreditService it creates a blank bean and registers the list with the
 * service under FRAGMENT_TYPE. On later bindings it reads that list back. Photos are taken or
 * picked through activity results, compressed or sent as-is to the service, and progress flows
 * back through mHandler to the adapter. An EventBus MainMessage carrying credit detail JSON
 * replaces the record with a prefilled, locked one (flag "1").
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.MainMessage;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.model.entity.map.PositionEntity;
import com.renvetra.linRunShengPi.model.entity.raw.CreditDetailBean;
import com.renvetra.linRunShengPi.module.common.map.activity.MapActivity;
import com.renvetra.linRunShengPi.module.credit.activity.CreditEntryActivity;
import com.renvetra.linRunShengPi.module.credit.adapter.BuyCarMenAdapter;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.module.select_car_type.activity.SelectCarTypeActivity;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.FileUtils;
import com.renvetra.linRunShengPi.util.ImageFactory;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lives inside a LazyFragment whose getViews, initViews and setListeners hooks are overridden
 * here. Item child clicks arrive through onItemChildClick. Long clicks are wired in setListeners.
 */
public class BuyCatMenFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * One key serves four uses: the handler slot in the service, the service map entry, the
     * adapter's tag and the upload caller tag, so all four must agree.
     */
    public static final String FRAGMENT_TYPE = "BuyCatMenFragment";

    @BindView(R.id.rvList)
    RecyclerView rvList;

    private Unbinder mUnbinder;

    private BuyCarMenAdapter buyCarMenAdapter;
    /**
     * Holds the single blank bean built in getData and registered with the service.
     */
    private ArrayList<GuarantorBean> mGuarantorBeanList;
    /**
     * Rebuilt on each credit detail event, holding the one prefilled bean that replaces the
     * adapter data.
     */
    private ArrayList<GuarantorBean> mGuarantorBeanList1;

    /**
     * Created once in setListeners; selecting an entry writes a label from BANK_OPTIONS into the
     * first row.
     */
    private OptionsPickerView pvBank;

    private OptionsPickerView pvLoan;

    /**
     * Rebuilt on every click of the validity end-date row, so its listener captures that click's
     * row position.
     */
    private TimePickerView pvIDToTime;

    /**
     * Also rebuilt per click, like pvIDToTime, so the selected code lands on the row that was
     * clicked.
     */
    private OptionsPickerView pvIDLongTime;

    private OptionsPickerView pvCarType;

    /**
     * Set to "1" only after a credit detail event loads; from then on the name, ID and photo rows
     * refuse edits with a toast.
     */
    private String flag = "";
    /**
     * Loan bank code copied from the credit detail. When it is non-empty, setBank does nothing,
     * and in locked mode the bank picker is blocked.
     */
    private String bank = "";
    /**
     * Becomes "1" when the credit detail had no usable ID validity. This keeps both validity
     * pickers open even after flag is "1".
     */
    private String effective = "";

    /**
     * Index order must match pvCarType, because the picker reports a position and the label is
     * looked up by that same index.
     */
    private static final List<String> CAR_TYPE_OPTIONS = Arrays.asList("新车", "二手车");

    /**
     * 银行
     */
    private static final List<String> BANK_OPTIONS = Arrays.asList("济南市中工行", "济南乐源支行", "临沂经开行", "杭州朝晖支行");


    /**
     * Kept so onDestroy can unbind exactly the connection that getViews bound.
     */
    MyServiceConn myServiceConn;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; startUpload closes the
     * host activity rather than upload while it is null.
     */
    private CreditService service;

    /**
     * Built without an explicit Looper, so messages run on the thread that constructs the
     * fragment. The service receives it via setHandler under FRAGMENT_TYPE and posts upload events
     * to it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes handled: 0 progress, 1 finished, 2 failed, 4 server success, 5 queue failure,
            // 6 uploading. Any other code, including 3, falls through with no effect.
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    // The "tag" string is the slot's random MD5 name given in onActivityResult,
                    // and "photoModel" is the slot constant, so the adapter finds the right row
                    // and photo from these two values.
                    int progress = bundle.getInt("progress");
                    String md5 = bundle.getString("tag");
                    int position = bundle.getInt("photoModel");
                    buyCarMenAdapter.updateItemWhenUploading(progress, md5, position);
                    break;
                // Only the tag and slot constant reach the adapter; the "position" value read from
                // the bundle is not passed on.
                case 1:
                    Bundle bundle2 = msg.getData();
                    int position2 = bundle2.getInt("position");
                    String md52 = bundle2.getString("tag");
                    int position3 = bundle2.getInt("photoModel");

                    buyCarMenAdapter.updateItemWhenFinished(md52, position3);
                    break;
                //失败
                case 2:
                    // Same bundle layout as code 1; the adapter marks the tagged slot as failed,
                    // which lets a long press offer the retry popup once the status is
                    // STATUS_PHOTO_FAIL_ALI.
                    Bundle bundle3 = msg.getData();
                    int position4 = bundle3.getInt("position");
                    String md53 = bundle3.getString("tag");
                    int position5 = bundle3.getInt("photoModel");
                    buyCarMenAdapter.updateItemWhenFailed(md53, position5);
                    break;
                // "name" carries the stored URL and "id" the server file id; setCheckData attaches
                // both to the slot whose name equals the tag.
                case 4://成功
                    Bundle bundle4 = msg.getData();
                    String md54 = bundle4.getString("tag");
                    String url = bundle4.getString("name");
                    String fileid = bundle4.getString("id");
                    buyCarMenAdapter.setCheckData(md54, url, fileid);
                    break;
                // Marks the tagged slot failed and shows the service's "msg" text as a short toast
                // on the host activity.
                case 5://队列失败
                    Bundle bundle5 = msg.getData();
                    String md55 = bundle5.getString("tag");
                    String url1 = bundle5.getString("msg");
                    buyCarMenAdapter.setFailData(md55);
                    Toast.makeText(getActivity(), url1, Toast.LENGTH_SHORT).show();
                    break;
                // Tells the adapter the tagged slot has entered the uploading state.
                case 6://上传中
                    Bundle bundle6 = msg.getData();
                    String md56 = bundle6.getString("tag");
                    buyCarMenAdapter.setLogingData(md56);
                    break;
            }
            // Every message is reported as handled, whatever its code.
            return true;
        }
    });

    /**
     * Index order matters: getPhoto's click handler treats 0 as camera, 1 as gallery and 2 as
     * delete. Index 2 exists only in the first array, so delete is offered only when the slot
     * already has a path.
     */
    private String[] itemDialog = {"拍照", "从手机相册选择", "删除"};
    private String[] itemDialogNoDelet = {"拍照", "从手机相册选择"};

    /**
     * Each value is both the startActivityForResult request code and the slot selector in getPhoto
     * and onActivityResult, so they must stay distinct from 666 and SELECT_CAR_TYPE (999).
     */
    public static final int PHOTO_ONE = 11111;
    public static final int PHOTO_TWO = 22222;
    public static final int PHOTO_THREE = 33333;
    public static final int PHOTO_FOUR = 44444;
    public static final int PHOTO_FIVE = 55555;


    /**
     * 适配器中item的位置（不是原有ID）
     */
    int adapterPostion = 0;

    /**
     * Filled on service reconnection from the list the service kept under FRAGMENT_TYPE, then
     * appended to the adapter.
     */
    public ArrayList<GuarantorBean> GuarantorList;

    /**
     * Comes from the ButterKnife binding in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 图片缓存
     */
    public File tempFile = null;

    /**
     * Holds the popup from the most recent long press, so the retry click can dismiss it.
     */
    CustomPopWindow popWindow;

    /**
     * Returns an instance with no arguments; all state is filled later by the service connection
     * or a credit detail event.
     */
    public static BuyCatMenFragment newInstance() {
        return new BuyCatMenFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMainEventBus can receive credit
        // detail events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view fields, including rvList, right after inflation, so initViews can use
        // rvList.
        View view = inflater.inflate(R.layout.fragment_buycatmen, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 是否第一次连接服务
     */
    int firstInActivity = 0;

    /**
     * Starts binding to CreditService with BIND_AUTO_CREATE; the service becomes usable only
     * later, in MyServiceConn.onServiceConnected, not when this returns.
     */
    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
        myServiceConn = new MyServiceConn();
        //绑定服务
        getActivity().bindService(new Intent(getActivity(), CreditService.class), myServiceConn, getActivity().BIND_AUTO_CREATE);


    }

    /**
     * The handler is first registered on connection; after that, each restart registers it again
     * if the service is already bound.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE, mHandler);
        }
    }

    /**
     * Later code dereferences buyCarMenAdapter without null checks (setListeners, the service
     * callback, the handler), so the adapter must be built here first. It starts empty and is
     * filled by getData or the event.
     */
    @Override
    protected void initViews() {
        super.initViews();
        HeaderDividerFooterItemDecoration.Builder headerDividerBuilder = new HeaderDividerFooterItemDecoration.Builder();
        // Adds top spacing of the y20 dimension above the list through the header decoration.
        headerDividerBuilder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(headerDividerBuilder.build());

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        buyCarMenAdapter = new BuyCarMenAdapter(new ArrayList<GuarantorBean>(), FRAGMENT_TYPE);
        buyCarMenAdapter.setOnItemChildClickListener(this);
        buyCarMenAdapter.bindToRecyclerView(rvList);
    }

    /**
     * Adds nothing to the base lazy load; data arrives through the service connection and the
     * event bus instead.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }


    /**
     * 设置银行
     *
     * @param options1
     */
    public void setBank(int options1) {
        // Applies only when the adapter has at least one row, no bank code came from a credit
        // detail and the index is not -1. For example, options1 = 2 writes the third BANK_OPTIONS
        // label into row 0, while -1 leaves it unchanged.
        if (buyCarMenAdapter != null && buyCarMenAdapter.getData() != null && TextUtils.isEmpty(bank) && options1 != -1 && buyCarMenAdapter.getData().size() > 0) {
            String string = BANK_OPTIONS.get(options1);
            buyCarMenAdapter.getData().get(0).bank = string;
            buyCarMenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the fixed pickers once. Every one of them writes into row 0, since this fragment
     * holds a single buyer.
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        /*银行*/
        pvBank = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String string = BANK_OPTIONS.get(options1);
                buyCarMenAdapter.getData().get(0).bank = string;
                buyCarMenAdapter.notifyDataSetChanged();
            }
        });
        pvBank.setPicker(BANK_OPTIONS);

        //保额
        pvLoan = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Shows the LoanLimit_NAME list but stores the value at the same index in
                // LoanLimit_CODE, so the two lists must have matching order and length.
                String string = Constants.LoanLimit.LoanLimit_CODE.get(options1);
                buyCarMenAdapter.getData().get(0).loan_date = string;
                buyCarMenAdapter.notifyDataSetChanged();
            }
        });
        pvLoan.setPicker(Constants.LoanLimit.LoanLimit_NAME);

        /** 车型*/
        pvCarType = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Stores the label itself (not a code) in CarType.
                String string = CAR_TYPE_OPTIONS.get(options1);
                buyCarMenAdapter.getData().get(0).CarType = string;
                buyCarMenAdapter.notifyDataSetChanged();
            }
        });
        pvCarType.setPicker(CAR_TYPE_OPTIONS);


        // A long press on a photo slot does something only when that slot's status is
        // STATUS_PHOTO_FAIL_ALI. Confirming resets the slot to NOT_START and calls startUpload,
        // which sends every slot of every row that is in NOT_START.
        buyCarMenAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                final GuarantorBean guarantorBean = buyCarMenAdapter.getData().get(position);
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout, null);
                TextView tvR = (TextView) contentView.findViewById(R.id.tvR);
                // A new popup is built on each long press; it is shown only when the matching
                // status check passes below.
                popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).
                        setView(contentView)
                        .create();
                // Slot mapping: rlPhoneIDPositive goes to status_one, rlPhoneIDRetive to two,
                // rlBookPositive to three, rlBookRetive to four and rlHuKouPositive to five, the
                // same mapping onItemChildClick uses with the PHOTO constants.
                switch (view.getId()) {
                    case R.id.rlBookPositive:

                        if (guarantorBean.status_three == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            // The y offset centers the popup on the view. For a 200 px view and an
                            // 80 px popup, the offset is -(100 + 40) = -140, so the popup spans 60
                            // to 140 px from the view's top, centered at 100.
                            popWindow.showAsDropDown(view, 0,
                                    -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null)
                                        popWindow.dissmiss();
                                }
                            });

                        }

                        break;
                    case R.id.rlBookRetive:
                        if (guarantorBean.status_four == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            popWindow.showAsDropDown(view, 0,
                                    -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null)
                                        popWindow.dissmiss();
                                }
                            });
                        }
                        break;
                    case R.id.rlHuKouPositive:
                        if (guarantorBean.status_five == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            popWindow.showAsDropDown(view, 0,
                                    -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null)
                                        popWindow.dissmiss();
                                }
                            });
                        }
                        break;
                    case R.id.rlPhoneIDPositive:
                        if (guarantorBean.status_one == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            popWindow.showAsDropDown(view, 0,
                                    -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();
                                    if (popWindow != null)
                                        popWindow.dissmiss();
                                }
                            });
                        }
                        break;
                    case R.id.rlPhoneIDRetive:
                        if (guarantorBean.status_two == GuarantorBean.STATUS_PHOTO_FAIL_ALI) {
                            popWindow.showAsDropDown(view, 0,
                                    -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                            tvR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                                    startUpload();

                                    if (popWindow != null)
                                        popWindow.dissmiss();
                                }
                            });
                        }
                        break;
                }
                // The long click is reported as handled even when no popup was shown.
                return true;
            }
        });
    }

    /**
     * Records the clicked row in adapterPostion first, because onActivityResult later writes
     * results back into that row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapterPostion = position;
        GuarantorBean guarantorBean = buyCarMenAdapter.getData().get(position);
        switch (view.getId()) {
            // Removes the row from the adapter list only; nothing here tells the service.
            case R.id.tvDelete:
                buyCarMenAdapter.remove(position);
                break;
            // Name and ID fields only react in locked mode, showing a toast that the
            // quick-submitted order cannot be changed; otherwise the click does nothing here.
            case R.id.ceID:
                if (flag.equals("1")) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                }
                break;
            case R.id.ceName:

                if (flag.equals("1")) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                }
                break;
            // The chosen model comes back in onActivityResult as JSON under "carModel", keyed by
            // request code SELECT_CAR_TYPE.
            case R.id.rlCarType://所选车型
                startActivityForResult(new Intent().setClass(getActivity(), SelectCarTypeActivity.class), SELECT_CAR_TYPE);
                break;
            case R.id.rlLocation://选择地址
                // Request code 666 is matched in onActivityResult, which parses the map's "result"
                // JSON into a PositionEntity.
                startActivityForResult(new Intent().setClass(getActivity(), MapActivity.class), 666);
                break;
            case R.id.llLoanLimit://保额时间

                pvLoan.show();
                break;
            case R.id.rlCarModel://车型

                pvCarType.show();
                break;
            // Locked mode blocks this only when effective is empty, that is when the loaded detail
            // already had a valid validity setting.
            case R.id.lllongEffective://身份证有效期

                if (flag.equals("1") && TextUtils.isEmpty(effective)) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                } else {
                    pvIDLongTime = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            String string = Constants.ValidityIdcard.ID_CARD_CODE.get(options1);
                            String nmae = Constants.ValidityIdcard.ID_CARD_NAME.get(options1);
                            buyCarMenAdapter.getData().get(position).setIs_long_effective(string);
                            buyCarMenAdapter.getData().get(position).setLongeffectiveName(nmae);
                            buyCarMenAdapter.notifyDataSetChanged();
                            // Any choice other than index 1 also sets the end time to "0". For
                            // example, index 0 stores ID_CARD_CODE[0] and clears the end time,
                            // while index 1 keeps whatever end time was set.
                            if (options1 != 1)
                                buyCarMenAdapter.getData().get(position).setIdcard_valid_endtime("0");
                        }
                    });
                    pvIDLongTime.setPicker(Constants.ValidityIdcard.ID_CARD_NAME);
                    pvIDLongTime.show();
                }

                break;
            // Uses the same lock rule as the validity kind picker. The picked date is passed
            // through DateUtils.toYYMMdd and toTimestamp, divided by 1000 and stored as a decimal
            // string.
            case R.id.llytIDTo://身份证有效期至
                if (flag.equals("1") && TextUtils.isEmpty(effective)) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                } else {
                    pvIDToTime = PickerViewFactory.newTimePickerInstance(getContext(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            buyCarMenAdapter.getData().get(position).setIdcard_valid_endtime(DateUtils.toTimestamp(DateUtils.toYYMMdd(date)) / 1000 + "".trim());
                            buyCarMenAdapter.notifyDataSetChanged();

                        }
                    });
                    pvIDToTime.show();
                }

                break;
            // Here the lock is the reverse of the validity rows: it applies only when the detail
            // did supply a bank code.
            case R.id.rlBank://银行

                if (flag.equals("1") && !TextUtils.isEmpty(bank)) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                } else {
                    pvBank.show();
                }

                break;
            // In locked mode photos are refused. Otherwise the chooser opens unless this slot is
            // already uploading, so the same slot is never queued twice while a send is in
            // progress.
            case R.id.rlPhoneIDPositive:
                if (flag.equals("1")) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                } else {
                    if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_UPLOADING)
                        getPhoto(PHOTO_ONE);
                }
                break;
            case R.id.rlPhoneIDRetive:
                if (flag.equals("1")) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                } else {
                    if (guarantorBean.status_two != GuarantorBean.STATUS_PHOTO_UPLOADING)
                        getPhoto(PHOTO_TWO);
                }
                break;
            case R.id.rlBookPositive:
                if (flag.equals("1")) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                } else {
                    if (guarantorBean.status_three != GuarantorBean.STATUS_PHOTO_UPLOADING)
                        getPhoto(PHOTO_THREE);
                }
                break;
            case R.id.rlBookRetive:
                if (flag.equals("1")) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                } else {
                    if (guarantorBean.status_four != GuarantorBean.STATUS_PHOTO_UPLOADING)
                        getPhoto(PHOTO_FOUR);
                }
                break;
            case R.id.rlHuKouPositive:
                if (flag.equals("1")) {
                    ToastUtil.showToast("快速提交订单不可更改",Toast.LENGTH_LONG);
                } else {
                    if (guarantorBean.status_five != GuarantorBean.STATUS_PHOTO_UPLOADING)
                        getPhoto(PHOTO_FIVE);
                }
                break;
        }
    }

    /**
     * Request code for SelectCarTypeActivity, kept apart from 666 and the PHOTO codes.
     */
    int SELECT_CAR_TYPE = 999;
    /**
     * True when the camera was launched and false for the gallery. onActivityResult reads the
     * image URI from the result intent only in the gallery case.
     */
    boolean isPhoto;


    /**
     * Always reads the slot's current path from row 0 to decide whether to offer Delete, then
     * opens a dialog whose choice starts the camera, starts the gallery or clears the slot.
     */
    public void getPhoto(final int requestCode) {
        GuarantorBean guarantorBean = buyCarMenAdapter.getData().get(0);
        String url = "";
        switch (requestCode) {
            case PHOTO_ONE:
                url = guarantorBean.getPhotoOne();
                break;
            case PHOTO_TWO:
                url = guarantorBean.getPhotoTwo();
                break;
            case PHOTO_THREE:
                url = guarantorBean.getPhotoThree();
                break;
            case PHOTO_FOUR:
                url = guarantorBean.getPhotoFour();
                break;
            case PHOTO_FIVE:
                url = guarantorBean.getPhotoFive();
                break;
        }

        // An empty path means nothing to delete, so the two-item array is used instead.
        String[] item = itemDialog;
        if (TextUtils.isEmpty(url)) {
            item = itemDialogNoDelet;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        final String[] finalItem = item;
        builder.setItems(finalItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        /*照相*/
                        isPhoto = true;
                        // The camera output goes to a new file in the external storage root, named
                        // with the MD5 of a random UUID with dashes removed, so each capture gets
                        // its own name.
                        tempFile = new File(Environment.getExternalStorageDirectory(), StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");
                        Logger.i("checkIdentity", StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");

                        // Deleting then creating leaves an empty file ready for the camera to
                        // write into. An IOException is only printed and the camera is launched
                        // anyway.
                        try {
                            if (tempFile.exists())
                                tempFile.delete();
                            tempFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                        // Saved in the field because the camera result intent is not read;
                        // onActivityResult resolves this same URI once isPhoto is true.
                        imageUri = Uri.fromFile(tempFile);
                        Intent intent4 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent4.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent4, requestCode);
                        break;
                    case 1:
                        isPhoto = false;
                        /*相册*/
                        if (FileUtils.isSDCardEnable()) {
                            try {
                                Intent photoInten = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                photoInten.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(photoInten, requestCode);
                            } catch (ActivityNotFoundException e) {
                                ToastUtilStance.getToastUtil().showToast(getActivity(), "打开相册失败");
                            }
                        } else {
                            ToastUtilStance.getToastUtil().showToast(getActivity(), "没有sd卡");
                        }
                        break;
                    // Delete resets the chosen slot of row 0: path, name and URL are emptied and
                    // the status goes back to STATUS_PHOTO_NOT. Then the list is redrawn.
                    case 2:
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
                        buyCarMenAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Cancel has no action of its own; the dialog simply closes.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Carries the image location from the camera launch in getPhoto across to onActivityResult.
     */
    public Uri imageUri;

    /**
     * Only RESULT_OK results are handled. Three independent checks follow: photo request codes,
     * the map code 666 and SELECT_CAR_TYPE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_ONE || requestCode == PHOTO_TWO || requestCode == PHOTO_THREE || requestCode == PHOTO_FOUR
                    || requestCode == PHOTO_FIVE) {
                // For a gallery pick the URI comes from the result intent. For the camera it is
                // the file URI set in getPhoto.
                if (!isPhoto) {
                    imageUri = data.getData();
                }
                /*相册*/
                File fileFromMediaUri = ImageFactory.getFileFromMediaUri(getActivity(), imageUri);
                String path = fileFromMediaUri.getPath();//照片地址
                Logger.i("onActivityResult", path + "3");
                // Returns early when adapterPostion is larger than the row count. For example,
                // with 1 row and adapterPostion 2 it returns, while adapterPostion 0 goes on.
                if (buyCarMenAdapter.getData().size() < adapterPostion) {
                    return;
                }
                // Each slot gets the resolved path, status NOT_START and a fresh random MD5 name.
                // That name becomes the tag in handler messages, and startUpload then sends every
                // NOT_START slot.
                switch (requestCode) {
                    case PHOTO_ONE:

                        buyCarMenAdapter.getData().get(adapterPostion).setPhotoOne(path);
                        buyCarMenAdapter.getData().get(adapterPostion).status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                        buyCarMenAdapter.getData().get(adapterPostion).photoOneName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));//使用就给一个md5
                        startUpload();
                        break;
                    case PHOTO_TWO:
                        buyCarMenAdapter.getData().get(adapterPostion).setPhotoTwo(path);
                        buyCarMenAdapter.getData().get(adapterPostion).status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                        buyCarMenAdapter.getData().get(adapterPostion).photoTwoName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));//使用就给一个md5
                        startUpload();
                        break;
                    case PHOTO_THREE:
                        buyCarMenAdapter.getData().get(adapterPostion).setPhotoThree(path);
                        buyCarMenAdapter.getData().get(adapterPostion).status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                        buyCarMenAdapter.getData().get(adapterPostion).photoThreeName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));//使用就给一个md5
                        startUpload();
                        break;
                    case PHOTO_FOUR:
                        buyCarMenAdapter.getData().get(adapterPostion).setPhotoFour(path);
                        buyCarMenAdapter.getData().get(adapterPostion).status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                        buyCarMenAdapter.getData().get(adapterPostion).photoFourName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));//使用就给一个md5
                        startUpload();
                        break;
                    case PHOTO_FIVE:

                        buyCarMenAdapter.getData().get(adapterPostion).setPhotoFive(path);
                        buyCarMenAdapter.getData().get(adapterPostion).status_five = GuarantorBean.STATUS_PHOTO_NOT_START;
                        buyCarMenAdapter.getData().get(adapterPostion).photoFiveName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));//使用就给一个md5
                        startUpload();
                        break;
                }

            }
            // The map result is Gson-parsed into a PositionEntity, and its position is stored as
            // the location of the row last clicked.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 666://地图
                        String result = data.getStringExtra("result");
                        Log.i("onActivityResult", result);
                        com.google.gson.Gson gson = new Gson();
                        PositionEntity positionEntity = gson.fromJson(result, PositionEntity.class);
                        buyCarMenAdapter.getData().get(adapterPostion).location = (positionEntity.position);
                        buyCarMenAdapter.notifyDataSetChanged();
                        break;
                }
            }
            // The car model JSON must contain "model_name"; on JSONException the trace is printed
            // and the row stays unchanged.
            if (requestCode == SELECT_CAR_TYPE) {
                String carModel = data.getStringExtra("carModel");
                try {
                    JSONObject carModelJSONObject = new JSONObject(carModel);
                    buyCarMenAdapter.getData().get(adapterPostion).carTypeNumber = (carModelJSONObject.getString("model_name"));
                    buyCarMenAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * 开始上传
     */
    private void startUpload() {
        Logger.i("convert——size", buyCarMenAdapter.getItemCount());
        // Without a bound service nothing can be sent, so the host activity is closed. The cast
        // means the host must be a CreditEntryActivity.
        if (service == null) {
            ((CreditEntryActivity) getActivity()).finish();
            return;
        }
        // Scans every row and slot. Each NOT_START slot is set to UPLOADING before its upload
        // call, so a repeat call does not resend it. Slots one and two are compressed with
        // CompressHelper first, while three to five are sent as-is. The service receives the row
        // id, FRAGMENT_TYPE, the slot name used as the tag and the slot constant.
        for (int i = 0; i < buyCarMenAdapter.getItemCount(); i++) {
            GuarantorBean guarantorBean = buyCarMenAdapter.getItem(i);
            if (guarantorBean.status_one == GuarantorBean.STATUS_PHOTO_NOT_START) {

                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_UPLOADING;
                File newFile = CompressHelper.getDefault(getActivity()).compressToFile(new File(guarantorBean.getPhotoOne()));
                service.upload(newFile, guarantorBean.getId(), FRAGMENT_TYPE, guarantorBean.photoOneName, GuarantorBean.FIRST);
            }
            if (guarantorBean.status_two == GuarantorBean.STATUS_PHOTO_NOT_START) {

                guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_UPLOADING;
                File newFile = CompressHelper.getDefault(getActivity()).compressToFile(new File(guarantorBean.getPhotoTwo()));
                service.upload(newFile, guarantorBean.getId(), FRAGMENT_TYPE, guarantorBean.photoTwoName, GuarantorBean.SECOND);
            }
            if (guarantorBean.status_three == GuarantorBean.STATUS_PHOTO_NOT_START) {

                guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_UPLOADING;

                service.upload(new File(guarantorBean.getPhotoThree()), guarantorBean.getId(), FRAGMENT_TYPE, guarantorBean.photoThreeName, GuarantorBean.THREE);
            }
            if (guarantorBean.status_four == GuarantorBean.STATUS_PHOTO_NOT_START) {

                guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_UPLOADING;
                service.upload(new File(guarantorBean.getPhotoFour()), guarantorBean.getId(), FRAGMENT_TYPE, guarantorBean.photoFourName, GuarantorBean.FOUR);
            }
            if (guarantorBean.status_five == GuarantorBean.STATUS_PHOTO_NOT_START) {

                guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_UPLOADING;
                service.upload(new File(guarantorBean.getPhotoFive()), guarantorBean.getId(), FRAGMENT_TYPE, guarantorBean.photoFiveName, GuarantorBean.FIVE);
            }
        }

        /**
         * 刷新
         */
        buyCarMenAdapter.notifyDataSetChanged();

    }

    /**
     * Binds the view a second time to get the Unbinder that onDestroyView releases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView; rvList must not be touched after this.
        unbinder.unbind();
    }





    /**
     * Receives the CreditService binder and decides whether to start a fresh record or restore the
     * one the service kept.
     */
    public class MyServiceConn implements ServiceConnection {
        public MyServiceConn() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.i("ContentService", "????----");
            CreditService.CreditBinder myBinder = (CreditService.CreditBinder) binder;
            //获取service
            service = myBinder.getService();
            service.setHandler(FRAGMENT_TYPE, mHandler);
            Log.i("fgfg", "onServiceDisconnected1");
            if (firstInActivity == 0) {
                Log.i("firstInActivity", "onServiceDisconnected1");
                firstInActivity = 1;
                getData();
            } else {

                // Expects the service to still hold a non-empty list under FRAGMENT_TYPE, since
                // element 0 is read right away for the log line.
                ArrayList<GuarantorBean> imageItems = service.getHashMap().get(FRAGMENT_TYPE);
                GuarantorList = imageItems;
                Log.e("ContentService", imageItems.get(0).photoOneUrl);


                buyCarMenAdapter.addData(GuarantorList);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            service = null;
        }
    }


    /**
     * 初始化
     */
    private void getData() {
        // Creates one bean with all five slots in STATUS_PHOTO_NOT and a random MD5 id. The list
        // is shown in the adapter and registered with the service under FRAGMENT_TYPE, where a
        // reconnection reads it back.
        mGuarantorBeanList = new ArrayList<>();
        GuarantorBean guarantorBean = new GuarantorBean();
        guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.setId(StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")));//使用就给一个md5
        mGuarantorBeanList.add(guarantorBean);
        buyCarMenAdapter.setNewData(mGuarantorBeanList);
        service.setHashMap(mGuarantorBeanList, FRAGMENT_TYPE);
    }

    /**
     * 获取购车人数据
     *
     * @return
     */
    public GuarantorBean getBuyCatMenFragmentData() {

        // Returns row 0, or a new empty bean when the adapter or its data is null. Any exception,
        // such as get(0) on an empty list, also gives a new bean, so callers never receive null.
        GuarantorBean guarantorBean = null;
        try {
            if (buyCarMenAdapter != null && buyCarMenAdapter.getData() != null) {
                guarantorBean = buyCarMenAdapter.getData().get(0);
            } else {
                guarantorBean = new GuarantorBean();
            }
        } catch (Exception e) {
            guarantorBean = new GuarantorBean();
        }
        return guarantorBean;
    }


    /**
     * Runs on the main thread and acts only when the message carries non-empty credit detail JSON.
     * It builds a single prefilled bean, marks all photos finished, locks the form and replaces
     * the adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainMessage msg) {
        Log.i("777778", "1111");
        if (!TextUtils.isEmpty(msg.getmCreditDetail())) {

            mGuarantorBeanList1 = new ArrayList<>();


            try {
                CreditDetailBean creditDetailBean = new com.google.gson.Gson().fromJson(msg.getmCreditDetail(), CreditDetailBean.class);
                GuarantorBean guarantorBean = new GuarantorBean();
                guarantorBean.setName(creditDetailBean.getName());
                guarantorBean.setmID(creditDetailBean.getId_card());
                guarantorBean.setIs_long_effective(creditDetailBean.getIs_long_effective());
                guarantorBean.setIdcard_valid_endtime(creditDetailBean.getIdcard_valid_endtime());
                guarantorBean.setIdcard_valid_starttime(creditDetailBean.getIdcard_valid_starttime());

                // The validity name is filled when the code is "1", or when it is "0" with an end
                // time above zero; anything else sets effective to "1". For example, "0" with end
                // time "0" unlocks the validity pickers. A non-numeric end time throws and is
                // caught below.
                if (creditDetailBean.getIs_long_effective().equals("1")
                        || (creditDetailBean.getIs_long_effective().equals("0") && Long.valueOf(creditDetailBean.getIdcard_valid_endtime()) > 0)) {
                    guarantorBean.setLongeffectiveName(Constants.ValidityIdcard.getNameByCode(creditDetailBean.getIs_long_effective()));
                } else {
                    effective = "1";
                }
                guarantorBean.setUsedname(creditDetailBean.getUsedname());
                guarantorBean.setHas_usedname(creditDetailBean.getHas_usedname());
                guarantorBean.bank = (Constants.Bank.getNameByCode(creditDetailBean.getLoan_bank()));
                guarantorBean.setFast_create_order("1");
                guarantorBean.setWork_member_id(creditDetailBean.getWork_member_id());

                // Slots one and two come from entries 0 and 1 of file_1, slots three and four from
                // entries 0 and 1 of file_2, and slot five from file_4 only when that list is
                // present. Fewer than two entries in file_1 or file_2 throws and abandons the
                // load.
                guarantorBean.setPhotoOne(creditDetailBean.getAttachments().getFile_1().get(0).getFile_path());
                guarantorBean.setPhotoTwo(creditDetailBean.getAttachments().getFile_1().get(1).getFile_path());
                guarantorBean.setPhotoThree(creditDetailBean.getAttachments().getFile_2().get(0).getFile_path());
                guarantorBean.setPhotoFour(creditDetailBean.getAttachments().getFile_2().get(1).getFile_path());

                if (creditDetailBean.getAttachments().getFile_4() != null) {
                    guarantorBean.setPhotoFive(creditDetailBean.getAttachments().getFile_4().get(0).getFile_path());
                }
                if (creditDetailBean.getAttachments().getFile_4() != null) {
                    guarantorBean.photoFiveUrl = creditDetailBean.getAttachments().getFile_4().get(0).getFile_path();
                }


                mGuarantorBeanList1.add(guarantorBean);

                // The finished status means startUpload never resends these slots and long press
                // offers no retry, because that needs STATUS_PHOTO_FAIL_ALI.
                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                guarantorBean.status_five = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                // The names hold server file ids rather than random MD5 tags, since these photos
                // were uploaded earlier.
                guarantorBean.photoOneName = creditDetailBean.getAttachments().getFile_1().get(0).getFile_id();
                guarantorBean.photoTwoName = creditDetailBean.getAttachments().getFile_1().get(1).getFile_id();
                guarantorBean.photoThreeName = creditDetailBean.getAttachments().getFile_2().get(0).getFile_id();
                guarantorBean.photoFourName = creditDetailBean.getAttachments().getFile_2().get(1).getFile_id();
                if (creditDetailBean.getAttachments().getFile_4() != null) {
                    guarantorBean.photoFiveName = creditDetailBean.getAttachments().getFile_4().get(0).getFile_id();
                }

                // The lock is set only after every field above parsed. An exception before this
                // point leaves flag and the adapter data as they were, though effective may
                // already be "1".
                flag = "1";
                buyCarMenAdapter.setNewData(mGuarantorBeanList1);
                buyCarMenAdapter.notifyDataSetChanged();
                bank = creditDetailBean.getLoan_bank();

            } catch (Exception e) {
                e.toString();
            }
        }
    }


    /**
     * Removes the handler from the service and unbinds the connection. The unbind happens only
     * while the activity is still reachable, and the connection is nulled so it is not unbound
     * twice. Finally the EventBus registration from onCreate is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (service != null)
            service.clearHandler();
        if (myServiceConn != null && getActivity() != null) {
            getActivity().unbindService(myServiceConn);
            myServiceConn = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
