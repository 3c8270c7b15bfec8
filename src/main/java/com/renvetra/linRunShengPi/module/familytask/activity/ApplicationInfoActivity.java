/*
 * Shows one home-visit task: it reads the task row and caller name from the launching intent,
 * starts and binds an upload service, and once that service connects, loads the task details
 * through a presenter that fills client, address, arrival and leave fields via setData. The
 * arrival, re-arrival and leave buttons each confirm in a dialog, set locationType and start a
 * single high-accuracy location fix. onLocationChanged forwards that fix to the presenter, which
 * answers through changeLocation. Photo and video capture pages open only after arrival is
 * recorded. Leaving also needs GPS enabled, a house number, finished uploads, an address and an
 * arrival record. Map and house-number pages return their results through onActivityResult.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.config.SystemPreferences;
import com.renvetra.linRunShengPi.gloabl.IntentKeys;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.map.PositionEntity;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.module.common.map.activity.MapActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.PhotoListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.VideoListActivity;
import com.renvetra.linRunShengPi.module.familytask.contract.ApplicationInfoContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.ApplicationInfoPresenter;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.module.mine.activity.SettingActivity;
import com.renvetra.linRunShengPi.util.DialogUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.TextViewUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationInfoActivity extends BaseActivity implements  AMapLocationListener, ApplicationInfoContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.tvPhoto)
    TextView tvPhoto;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    /**
     * Set in onStart from the KEY_GPS preference: a stored 2 gives false and any other value gives
     * true. isCanLeave blocks leaving and opens settings while it is false.
     */
    private Boolean mgps;
    @BindView(R.id.ceHomeNumber)
    EditText ceHomeNumber;
    @BindView(R.id.tvLeaveP)
    TextView tvLeaveP;
    @BindView(R.id.tvDiDa)
    TextView tvDiDa;
    @BindView(R.id.rlDiDa)
    RelativeLayout rlDiDa;
    @BindView(R.id.tvAddressP)
    TextView tvAddressP;
    @BindView(R.id.IVGO)
    ImageView IVGO;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.tvClientPhone)
    TextView tvClientPhone;
    @BindView(R.id.tvClientName)
    TextView tvClientName;
    @BindView(R.id.tvReLeftTo)
    TextView tvReLeftTo;
    @BindView(R.id.tvLeave)
    TextView tvLeave;
    @BindView(R.id.tvReDiDaTo)
    TextView tvReDiDaTo;
    @BindView(R.id.tvDiDaTo)
    TextView tvDiDaTo;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.llCaiJi)
    LinearLayout llCaiJi;


    /**
     * One connection object serves the first bind in initService and every rebind in onStart, and
     * onStop unbinds it.
     */
    private MyServiceConn myServiceConn;
    /**
     * Each startLocation call produces one onLocationChanged callback, which reads locationType as
     * it stands at that moment.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Task row passed by the caller as the "RowsBean" serializable extra. Its work id keys every
     * presenter call, the service set-up and both capture pages.
     */
    private RowsBean rowsBean;
    /**
     * Null until setData first runs. While it is null, the photo and video clicks do nothing.
     * changeLocation overwrites its arrival fields after a successful arrival.
     */
    private OrderInfoTitleBean orderInfoTitleBean;
    /**
     * Assigned through setPresenter. It stays null until a presenter is built in
     * onServiceConnected, which is why onDestroy checks it.
     */
    ApplicationInfoContract.Presenter presenter;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. isCanLeave reads the tag and
     * upload state from it.
     */
    private UploadService service;
    /**
     * 1 for arrival or re-arrival, 2 for leaving. It is written in the dialog's confirm handler
     * before startLocation, so the fix is sent with the right kind, and the presenter hands it
     * back to changeLocation.
     */
    int locationType=1;

    /**
     * Name of the launching screen, from the "ResultActivity" extra. changeLocation matches it to
     * pick the list page to return to after leaving.
     */
    private String mResultActivity;

    /**
     * Request code for HouseNumberActivity. onActivityResult takes that page's answer only when
     * the result code equals RE_HOUSE_NUMBER_CODE, not RESULT_OK.
     */
    public static int HOUSE_NUMBER_CODE = 888;
    public static int RE_HOUSE_NUMBER_CODE = 777;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_application_info;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                presenter.loadData(UserManager.getInstance().getTokenString(), rowsBean.getWork_id(), true, service);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        setupToolBar(true, "家访任务");

        // rowsBean must be set here because onServiceConnected reads its work id once the bind
        // completes.
        rowsBean = (RowsBean) getIntent().getSerializableExtra("RowsBean");
        mResultActivity = getIntent().getStringExtra("ResultActivity");

        initService();

        mlocationClient =new AMapLocationClient(this);
        mLocationOption=new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A once-only location means each confirmed button press yields a single fix rather than
        // continuous updates.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
    }


    @Override
    public void setPresenter(ApplicationInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPageLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Error and failure show the same retry layout, so tvLoadError's click handler is reachable
     * from both.
     */
    @Override
    public void ErrorPageLoading() {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void FailPageLoading() {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }


    /**
     * 初始化服务
     */
    private void initService() {
        myServiceConn=new MyServiceConn();
        Intent intent=new Intent();
        intent.setClass(this, UploadService.class);
        // Starting the service as well as binding it keeps it running between the unbind in onStop
        // and the next bind in onStart. onDestroy stops it.
        startService(intent);
        bindService(new Intent(this, UploadService.class), myServiceConn, Service.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mgps=false;

        // A stored KEY_GPS value of 2 is treated as location disabled. The check runs on every
        // onStart, so a change made in settings is seen on return.
        if (SystemPreferences.getInt(IntentKeys.KEY_GPS)==2){
            mgps=false;
        }else {
            mgps=true;
        }
        Intent intent = new Intent(this, UploadService.class);
        // Binds again on each start to pair with the unbind in onStop. Every connect runs
        // onServiceConnected again.
        bindService(intent, myServiceConn,Service.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(myServiceConn);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the started state begun in initService, then releases the location client and the
        // presenter's subscriptions.
        stopService(new Intent(this, UploadService.class));

        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }

        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @OnClick({R.id.ceHomeNumber, R.id.rlLocation, R.id.tvClientPhone, R.id.tvReLeftTo, R.id.tvLeave, R.id.tvReDiDaTo, R.id.tvDiDaTo,R.id.rlHouseNumber,R.id.rlPhotoGet,R.id.rlVideoGet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlHouseNumber:
            case R.id.ceHomeNumber:
                Bundle bundle=new Bundle();
                bundle.putString("work_id",rowsBean.getWork_id());
                // Uses HOUSE_NUMBER_CODE so the typed number comes back to onActivityResult. The
                // field and its row both lead to this page.
                ActivityRouter.routeTo(this,HouseNumberActivity.class,HOUSE_NUMBER_CODE,bundle);
                break;
            case R.id.rlLocation:
                // Request code 666 is matched in onActivityResult, which reads the map page's
                // "result" JSON.
                ActivityRouter.routeTo(this, MapActivity.class, 666, null);
                break;
            case R.id.tvClientPhone:
                DialogUtils.showGetTaskDialog(this,tvClientPhone.getText().toString().trim());
                break;
            case R.id.tvLeave:
                // Leaving is confirmed only after every isCanLeave check passes. Otherwise that
                // method has already shown why not.
                boolean isCanLeave = isCanLeave();
                if (isCanLeave){
                    AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationInfoActivity.this);
                    builder.setTitle("确定离开？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Type 2 marks the fix as a leave registration, and changeLocation
                            // then navigates back instead of updating the arrival line.
                            locationType=2;
                            mlocationClient.startLocation();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                break;
            case R.id.tvReDiDaTo:
                AlertDialog.Builder redbuilder = new AlertDialog.Builder(ApplicationInfoActivity.this);
                redbuilder.setTitle("确定重新定位？");
                redbuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                redbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Re-arrival sends type 1 like a first arrival, so changeLocation rewrites
                        // the arrival line with the new address.
                        locationType=1;
                        mlocationClient.startLocation();
                    }
                });
                AlertDialog redialog = redbuilder.create();
                redialog.show();
                break;
            case R.id.tvDiDaTo:
                AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationInfoActivity.this);
                builder.setTitle("确定抵达？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        locationType=1;
                        mlocationClient.startLocation();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.rlPhotoGet://照片采集页面
                if (orderInfoTitleBean != null){
                    // An empty or "0" arrival time means arrival is not yet registered.
                    // changeLocation sets a different value on success, so the gate opens without
                    // a reload.
                    if (TextUtils.isEmpty(orderInfoTitleBean.getVisit_arrive_time()) || orderInfoTitleBean.getVisit_arrive_time().equals("0")){
                        ToastUtilStance.getToastUtil().showToast(this,"请先进行抵达登记");
                        return;
                    }
                    Intent PicVideo_intent=new Intent(this,PhotoListActivity.class);
                    PicVideo_intent.putExtra("work_id",rowsBean.getWork_id());
                    startActivity(PicVideo_intent);
                }

                break;

            case R.id.rlVideoGet://视频采集页面
                if (orderInfoTitleBean != null) {
                    if (TextUtils.isEmpty(orderInfoTitleBean.getVisit_arrive_time()) || orderInfoTitleBean.getVisit_arrive_time().equals("0")) {
                        ToastUtilStance.getToastUtil().showToast(this, "请先进行抵达登记");
                        return;
                    }
                    Intent PicVideo_intent = new Intent(this, VideoListActivity.class);
                    PicVideo_intent.putExtra("work_id", rowsBean.getWork_id());
                    startActivity(PicVideo_intent);
                }
                break;
        }
    }

    /**
     *结束家访判断是否可以离开
     */
    private boolean isCanLeave(){
        // Checks run in a fixed order, and the first one that fails shows its message and leaves
        // the result false. For example, with GPS on and a house number filled but an image still
        // uploading, the user sees "还有未上传完的图片" and the method returns false.
        boolean isCanLeave = false;
        if (!mgps){
            ToastUtilStance.getToastUtil().showToast(this,"请去设置开启定位");
            startActivity(new Intent(this,SettingActivity.class));
        }else if (TextUtils.isEmpty(ceHomeNumber.getText().toString().trim())){//门牌没有填写
            ToastUtilStance.getToastUtil().showToast(this,"请填写门牌号再来结束家访");
        }else if (!service.isAddTag()){//图片上传使用没有的标签
            Toast.makeText(this,"一键上传里面包含未设置标签的图片",Toast.LENGTH_SHORT).show();
        }else if (!TextUtils.isEmpty(service.isUpImageMust())){//必填没有上传完成
            Toast.makeText(this,"请上传"+service.isUpImageMust()+"照片",Toast.LENGTH_SHORT).show();
        } else if (!service.isUpImageFinsh()){//图片没有上传完成
            Toast.makeText(this,"还有未上传完的图片",Toast.LENGTH_SHORT).show();
        }else if (!service.isUpVideoFinsh()){//视频没有上传完
            Toast.makeText(this,"还有未上传完的视频",Toast.LENGTH_SHORT).show();
        }else if (tvAddress.getText().toString().equals("请输入客户的详细居住地址") ||  TextUtils.isEmpty(tvAddress.getText().toString())){
            ToastUtilStance.getToastUtil().showToast(this,"请输入客户居住的详细地址");
        }else if (TextUtils.isEmpty(orderInfoTitleBean.getVisit_arrive_address())){
            ToastUtilStance.getToastUtil().showToast(this,"请开始家访再来结束家访");
        } else{
            isCanLeave = true;
        }

        return isCanLeave;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success. A null result or any other code shows a retry toast and
        // sends nothing to the presenter.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            ToastUtilStance.getToastUtil().showToast(this,"定位失败，请重试");
            return;
        }
        // Latitude, longitude and the geocoded address go to the presenter with the locationType
        // captured when the dialog was confirmed.
        presenter.onLocationChanged(UserManager.getInstance().getTokenString(),locationType,rowsBean.getWork_id(),aMapLocation.getLatitude(),aMapLocation.getLongitude(),aMapLocation.getAddress());
        Logger.i("onLocationChanged",aMapLocation.getLatitude()+"...."+aMapLocation.getLongitude()+"...."+aMapLocation.getAddress());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    public void setData(OrderInfoTitleBean orderInfoTitleBean, int imageNumber, int videoNumber) {

        // A successful load hides loading, error and empty views and shows the content scroll
        // view.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        this.orderInfoTitleBean = orderInfoTitleBean;
        //客户姓名
        if (TextUtils.isEmpty(orderInfoTitleBean.getUsedname())){
            tvClientName.setText(orderInfoTitleBean.getCustomer_name());
        }else {
            // A used name is appended in parentheses. For example, customer "A" with used name "B"
            // shows as "A(曾用名B)".
            tvClientName.setText(orderInfoTitleBean.getCustomer_name()+"(曾用名"+orderInfoTitleBean.getUsedname()+")");
        }

        //客户手机号
        tvClientPhone.setText(orderInfoTitleBean.getCustomer_telephone());
        //门牌号
        if (!TextUtils.isEmpty(orderInfoTitleBean.getCustomer_house_number())){
            ceHomeNumber.setText(orderInfoTitleBean.getCustomer_house_number());
        }

        //客户地址
        if (TextUtils.isEmpty(orderInfoTitleBean.getCustomer_address())){
            // The placeholder is drawn grey to mark it as a prompt. isCanLeave compares against
            // this exact text.
            tvAddress.setText("请输入客户的详细居住地址");
            tvAddress.setTextColor(Color.parseColor("#DFDCDC"));
        }else {
            tvAddress.setText(orderInfoTitleBean.getCustomer_address());
            tvAddress.setTextColor(Color.parseColor("#000000"));
        }

        // Whether an arrival address exists decides which button shows: arrival when it is empty,
        // re-arrival otherwise.
        if (TextUtils.isEmpty(orderInfoTitleBean.getVisit_arrive_address())){
            tvReDiDaTo.setVisibility(View.GONE);
            tvDiDaTo.setVisibility(View.VISIBLE);
        }else {
            // The arrival time is parsed as seconds, the same unit as currentTimeMillis()/1000
            // elsewhere. The span starts at index 4, just after the four-character "抵达登记" prefix,
            // so only the time and address are drawn grey at 12sp.
            String str = "抵达登记"+ StringUtil.formatTime(Long.parseLong(orderInfoTitleBean.getVisit_arrive_time()),"MM-dd HH:mm:ss")+"\n"+orderInfoTitleBean.getVisit_arrive_address();
            tvDiDa.setText(TextViewUtil.setForegroundColorSpanAndSize(str,4,str.length(),"#919191",sp2px(12F)));
            tvDiDaTo.setVisibility(View.GONE);
            tvReDiDaTo.setVisibility(View.VISIBLE);
        }

        //离开登记
        if (!TextUtils.isEmpty(orderInfoTitleBean.getVisit_leave_address())){

            tvLeave.setVisibility(View.GONE);
            // Once a leave address exists, the leave button is hidden and the leave text replaces
            // it.
            tvLeaveP.setText("离开"+StringUtil.formatTime(System.currentTimeMillis()/1000,"MM-dd HH:mm:ss")+"\n"+orderInfoTitleBean.getVisit_leave_address());
        }

        // Counts come from the presenter here and from the service in onServiceConnected.
        tvPhoto.setText("照片采集("+imageNumber+")");
        tvVideo.setText("视频采集("+videoNumber+")");
    }

    /**
     * Multiplies by scaledDensity and adds 0.5 before truncating, which rounds to the nearest
     * pixel. For example, 12sp at 2.625 gives 31.5 + 0.5 = 32.
     */
    private int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     *定位页面反回
     * @param address
     */
    @Override
    public void setLocation(String address){
        // Called after the presenter saves an address picked on the map page, switching the text
        // from placeholder grey to black.
        tvAddress.setTextColor(Color.parseColor("#000000"));
        tvAddress.setText(address);
    }

    /**
     * 更改定位和离开定位成功
     * @param result
     */
    @Override
    public void changeLocation(String result,int locationType) {
        try {
            // result is the server response as JSON. For an arrival only its "address" field is
            // read.
            JSONObject jsonObject = new JSONObject(result);
            if (locationType == 1){//抵达
                String locationR = "抵达登记"+StringUtil.formatTime(System.currentTimeMillis()/1000,"MM-dd HH:mm:ss")+"\n"+jsonObject.getString("address");
                tvDiDa.setText(TextViewUtil.setForegroundColorSpanAndSize(locationR,4,locationR.length(),"#919191",sp2px(12F)));
                tvDiDaTo.setVisibility(View.GONE);
                tvReDiDaTo.setVisibility(View.VISIBLE);
                // Non-empty marker values that are not "0" make the photo, video and isCanLeave
                // arrival checks pass without reloading the task.
                orderInfoTitleBean.setVisit_arrive_time("1111");
                orderInfoTitleBean.setVisit_arrive_address("1111");
            }else {
                /** 结束家访 增加判断*/
                switch (mResultActivity){
                    case "FamilyTaskActivity"://家访任务
                        Intent familyTaskIntent = new Intent(getApplicationContext(), FamilyTaskActivity.class);
                        familyTaskIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        familyTaskIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        familyTaskIntent.putExtra("index",1);
                        startActivity(familyTaskIntent);
                        break;
                    case "FamilyTaskExpertActivity"://专家任务
                        Intent familyTaskExpertIntent = new Intent(getApplicationContext(), FamilyTaskExpertActivity.class);
                        familyTaskExpertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        familyTaskExpertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(familyTaskExpertIntent);
                        break;
                }
            }
        } catch (JSONException e) {
            // A malformed response is only logged, so the arrival line and navigation stay
            // unchanged.
            e.printStackTrace();
        }

    }


    /**接收地图页面返回 设置stetAddress**/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 666) {

            if (data == null) {
                return;
            }
            String result = data.getStringExtra("result");
            if (result == null) {
                return;
            }
            // The map result is JSON for PositionEntity. Its address and title are joined and sent
            // to the presenter, and any exception from that call is swallowed, leaving the
            // displayed address as it was.
            PositionEntity locationType = new Gson().fromJson(result, PositionEntity.class);
            try {
                presenter.setLocation(UserManager.getInstance().getTokenString(),locationType.address+locationType.title,rowsBean.getWork_id());
            }catch (Exception e){

            }
        }

        if (resultCode == RE_HOUSE_NUMBER_CODE && requestCode == HOUSE_NUMBER_CODE ){
            // The house-number page answers with the "HouseNumber" extra, which fills the field
            // that isCanLeave checks.
            String mHouseNumber = data.getStringExtra("HouseNumber");

            ceHomeNumber.setText(mHouseNumber);
        }


    }

    /**
     * Runs on every bind, the first from initService and later ones from onStart, so its set-up
     * repeats on each return to this screen.
     */
    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The LocalBinder cast gives direct access to the service object, which shares upload
            // state with the capture pages.
            service = ((UploadService.LocalBinder) iBinder).getService();
            // Gives the service this task's work id and sets its isVisible flag on each connect.
            service.work_id = rowsBean.getWork_id();
            service.isVisible = true;
            //回调接口获得图片总数  视频总数
            ArrayList<PhotoTypeBean> allDataHashMap = service.getAllDataHashMap("ALL_IMAGE");
            // An empty "ALL_IMAGE" list means no other page has loaded this work yet, so this
            // screen loads it. It also loads when this screen has no data of its own yet.
            // Otherwise the counts are taken from the service.
            if (allDataHashMap == null || allDataHashMap.size() == 0 || orderInfoTitleBean == null) {//没有别的页面加载就自己加载数据
                // The next line reads presenter, so this constructor must have assigned it through
                // setPresenter.
                new ApplicationInfoPresenter(ApplicationInfoActivity.this, ApplicationInfoActivity.this);
                ApplicationInfoActivity.this.presenter.loadData(UserManager.getInstance().getTokenString(), rowsBean.getWork_id(), true, service);
            }else {
                // Totals come from the service's data when another page has already loaded this
                // work.
                tvPhoto.setText("照片采集(" + service.getImageTotal() + ")");
                tvVideo.setText("视频采集(" + service.getVideoTotal() + ")");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared when the connection drops. The next successful bind sets it again.
            service=null;
        }
    }
}
