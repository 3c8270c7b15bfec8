/*
 * Shows and collects the car dealer part of an application: dealer name, address, contact,
 * telephone, and a row that opens the dealer photos. The host must be both an Observable and a
 * HandleApplicationActivity. The host pushes order data through update, which fills the fields and
 * binds UploadService. A click on the photo row asks the presenter to load photos. The presenter
 * answers through showCarDealerPics, which hands the photos to the service and opens either a
 * viewer or the upload screen, depending on the host's read-only flag. getCarDealerInfo reads the
 * fields back into a new bean.
 */
package com.renvetra.linRunShengPi.module.application.fragment.handle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.model.entity.Photo;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.Observable;
import com.renvetra.linRunShengPi.module.application.Observer;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.application.contract.CarDealerInfoContract;
import com.renvetra.linRunShengPi.module.application.presenter.CarDealerInfoPresenter;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.UploadActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.util.ParseHelper;
import com.renvetra.linRunShengPi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarDealerInfoFragment extends LazyFragment implements Observer, CarDealerInfoContract.View {
    @BindView(R.id.etCarDealer)
    EditText etCarDealer;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.llytCarDealerPics)
    LinearLayout llytCarDealerPics;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etContact_Telephone)
    EditText etContactTelephone;
    /**
     * Set in update to the latest bean pushed by the host.
     */
    private OrderInfoTitleBean2 mOrderInfoTitleBean;
    Unbinder unbinder;
    /**
     * Assigned only in setPresenter. It must be set before the photo row is clicked.
     */
    private CarDealerInfoContract.Presenter mPresneter;
    /**
     * True between onServiceConnected and onServiceDisconnected. update checks it to avoid binding
     * again while connected.
     */
    private boolean mBound;
    /**
     * Set on the first bind request and never reset. onDestroy reads it to decide whether to
     * unbind.
     */
    private boolean mBindRequested;
    private UploadService mService;
    public static CarDealerInfoFragment newInstance() {
        return new CarDealerInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the fragment is attached to a host that cannot push order data.
        if (!(context instanceof Observable)) {
            throw new IllegalArgumentException("必须实现Observable接口");
        }
        ((Observable) context).addObserver(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned object is not stored here. This fragment receives its presenter only
        // through setPresenter.
        new CarDealerInfoPresenter(getContext(), this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handle_application_car_dealer_info, container, false);
        // Binds the annotated fields to the freshly inflated layout, so initViews and setListeners
        // can use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A read-only flag equal to 1 gives the lighter grey text. Any other value gives the
        // darker editable color.
        if(((HandleApplicationActivity)getActivity()).getIsOnlyRead()==1){
            etCarDealer.setTextColor(Color.parseColor("#ff666666"));
            etAddress.setTextColor(Color.parseColor("#ff666666"));
            etContact.setTextColor(Color.parseColor("#ff666666"));
            etContactTelephone.setTextColor(Color.parseColor("#ff666666"));
        }else{
            etCarDealer.setTextColor(Color.parseColor("#ff333333"));
            etAddress.setTextColor(Color.parseColor("#ff333333"));
            etContact.setTextColor(Color.parseColor("#ff333333"));
            etContactTelephone.setTextColor(Color.parseColor("#ff333333"));
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        llytCarDealerPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the photos for the current application id. The result comes back through
                // showCarDealerPics, or through showLoadCarDealerError on failure.
                mPresneter.loadCarDealerPics(((HandleApplicationActivity) getActivity()).getApplicationId(),true);
            }
        });
        // Turning focus off keeps the fields from taking input in read-only mode, while they still
        // show their text.
        if(((HandleApplicationActivity)getActivity()).getIsOnlyRead()==1){
            etCarDealer.setFocusable(false);
            etAddress.setFocusable(false);
            etContact.setFocusable(false);
            etContactTelephone.setFocusable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are null after this, until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((Observable) getContext()).removeObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mBindRequested turns true when bindService is requested, so unbindService is called
        // for every requested binding.
        if (mBindRequested) {
            // Unbinds through the same connection object that was passed to bindService in update.
            getActivity().unbindService(mServiceConnection);
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // mService is set only here. Until then, showCarDealerPics does nothing.
            mBound = true;
            UploadService.LocalBinder binder = (UploadService.LocalBinder) service;
            mService = binder.getService();
            // The application id is turned into a string by concatenation, for example 42 becomes
            // "42".
            mService.work_id = ((HandleApplicationActivity) getActivity()).getApplicationId() + "";
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };

    /**
     * In editable mode the values are copied as they are, so a null or empty value leaves the
     * field blank. In read-only mode an empty or null value shows "--" instead. Both branches
     * assume that getCarfirm() is non-null.
     */
    private void showCarDealerInfo(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        if(((HandleApplicationActivity)getActivity()).getIsOnlyRead()!=1){
            etCarDealer.setText(mOrderInfoTitleBean.getCarfirm().getCarshop_name());
            etAddress.setText(mOrderInfoTitleBean.getCarfirm().getCarshop_address());
            etContact.setText(mOrderInfoTitleBean.getCarfirm().getCarshop_contact());
            etContactTelephone.setText(mOrderInfoTitleBean.getCarfirm().getCarshop_telephone());
        }else{
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getCarfirm().getCarshop_name())) {
                etCarDealer.setText(mOrderInfoTitleBean.getCarfirm().getCarshop_name());
            }else{
                etCarDealer.setText("--");
            }
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getCarfirm().getCarshop_address())) {
                etAddress.setText(mOrderInfoTitleBean.getCarfirm().getCarshop_address());
            }else{
                etAddress.setText("--");
            }
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getCarfirm().getCarshop_contact())) {
                etContact.setText(mOrderInfoTitleBean.getCarfirm().getCarshop_contact());
            }else{
                etContact.setText("--");
            }
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getCarfirm().getCarshop_telephone())) {
                etContactTelephone.setText(mOrderInfoTitleBean.getCarfirm().getCarshop_telephone());
            }else{
                etContactTelephone.setText("--");
            }
        }
    }

    @Override
    public void update(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        showCarDealerInfo(mOrderInfoTitleBean);
        this.mOrderInfoTitleBean = mOrderInfoTitleBean;
        // Binding happens on the first update, so the service is usually connected before the user
        // opens the photos. BIND_AUTO_CREATE starts the service if it is not running.
        if (!mBound) {
            mBindRequested = true;
            getActivity().bindService(new Intent(getActivity(), UploadService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Builds a new bean that holds only a CarfirmBean. An empty field leaves its setter uncalled,
     * so the value stays at whatever the bean defaults to. Text shown in read-only mode, including
     * "--", is read back as typed.
     */
    public OrderInfoTitleBean2 getCarDealerInfo() {
        OrderInfoTitleBean2 mOrderInfoTitleBean = new OrderInfoTitleBean2();
        OrderInfoTitleBean2.CarfirmBean carfirmBean = new OrderInfoTitleBean2.CarfirmBean();
        mOrderInfoTitleBean.setCarfirm(carfirmBean);
        if (!TextUtils.isEmpty(etCarDealer.getText().toString())) {
            mOrderInfoTitleBean.getCarfirm().setCarshop_name(etCarDealer.getText().toString());
        }
        if (!TextUtils.isEmpty(etAddress.getText().toString())) {
            mOrderInfoTitleBean.getCarfirm().setCarshop_address(etAddress.getText().toString());
        }
        if (!TextUtils.isEmpty(etContact.getText().toString())) {
            mOrderInfoTitleBean.getCarfirm().setCarshop_contact(etContact.getText().toString());
        }
        if (!TextUtils.isEmpty(etContactTelephone.getText().toString())) {
            mOrderInfoTitleBean.getCarfirm().setCarshop_telephone(etContactTelephone.getText().toString());
        }
        return mOrderInfoTitleBean;
    }

    /**
     * Accepts any input and always returns true.
     */
    public boolean validateInput() {
        return true;
    }


    @Override
    public void setPresenter(CarDealerInfoContract.Presenter presenter) {
        this.mPresneter = presenter;
    }

    @Override
    public void showCarDealerPics(List<Photo> photos) {
        if (mService == null) {
            return;
        }
        Map<String, List<UploadItemEntity>> datas = new HashMap<>();
        // "18" is the photo type of the car dealer pictures
        datas.put("18", ParseHelper.parseSingleForUpload(photos));
        // The photo map is stored on the service before either screen opens.
        mService.setDatas(datas);
        if(((HandleApplicationActivity)getActivity()).getIsOnlyRead()==1){
            // The cast needs parseSingleForUpload to return an ArrayList. Any other List type
            // throws ClassCastException here.
            ArrayList<UploadItemEntity> list = (ArrayList<UploadItemEntity>) datas.get("18");
            // The viewer gets the photo list directly as an intent extra.
            startActivity(new Intent(getActivity(), photo3Activity.class).putExtra("Title", "车商资料照片").putExtra("list", list));

        }else {
            // The upload screen receives only the photo type and a title, not the list itself.
            Bundle data = new Bundle();
            data.putString("photoType", "18");
            data.putString("Title", "车商资料照片");
            ActivityRouter.routeTo(getActivity(), UploadActivity.class, data);
        }
    }

    @Override
    public void showLoadCarDealerError(int code, String msg) {
        // Only the message is shown. The error code is ignored.
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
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
    public boolean isAlive() {
        // Lets the presenter skip view calls once the fragment is no longer added or has no view.
        return isAdded() && getView() != null;
    }
}
