/*
 * Loads one application record by the ids in the launching intent, shows it across tab fragments,
 * and saves the user's edits back through a presenter. onCreate creates the presenter and starts
 * the load; the presenter answers through showApplication, which pushes the record to every
 * fragment registered as an observer and then binds the upload service. The save button checks
 * that uploads are done and validates the five fragments in turn. It then merges their parts into
 * one new OrderInfoTitleBean2 for the presenter, and a successful save is broadcast on EventBus.
 * Intent extras choose between the unfinished and supplement flows, read-only mode and the
 * media-info link.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.EventBusEntity;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.Observable;
import com.renvetra.linRunShengPi.module.application.Observer;
import com.renvetra.linRunShengPi.module.application.adapter.HandleApplicationAdapter;
import com.renvetra.linRunShengPi.module.application.contract.HandleApplicationContract;
import com.renvetra.linRunShengPi.module.application.fragment.handle.BaseInfoFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.CarDealerInfoFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.ExpensesInfoFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.OtherInfoFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.ProductInfoFragment;
import com.renvetra.linRunShengPi.module.application.presenter.HandleApplicationPresenter;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the subject that fans loaded data out to the tab fragments.
 */
public class HandleApplicationActivity extends BaseActivity implements HandleApplicationContract
        .View, Observable<OrderInfoTitleBean2> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMediaInfo)
    TextView tvMediaInfo;
    @BindView(R.id.vSuccess)
    LinearLayout vSuccess;
    @BindView(R.id.llytSave)
    LinearLayout llytSave;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.llImage)
    LinearLayout llImage;

    /**
     * Assigned only in setPresenter, so it stays null until the presenter has registered itself.
     */
    private HandleApplicationContract.Presenter mPresenter;
    /**
     * Registration order is notification order; an ArrayList allows duplicates, so an observer
     * added twice is updated twice.
     */
    private List<Observer> mObservers = new ArrayList<>();
    private HandleApplicationAdapter mAdapter;
    /**
     * True only between onServiceConnected and onServiceDisconnected; the upload checks and the
     * progress bar read mService only while this is true.
     */
    private boolean mBound;
    /**
     * Records that some bindService call returned true, so onDestroy knows a binding must be
     * released even if the connection never completed.
     */
    private boolean mBindRequested;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_handle_application;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("Title");
        if (title != null) {
            tvTitle.setText(title);
        }

        mAdapter = new HandleApplicationAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // A limit of five pages on each side keeps indices 0 to 4 alive together, so the save
        // handler can read every fragment without its views being torn down by swiping.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);

        // Each fragment must implement Observer, otherwise the cast throws here; this is how the
        // fragments later receive the loaded record in notifyAll.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Observer observer = (Observer) mAdapter.getFragment(i);
            addObserver(observer);
        }

        // Repeated in showApplication because showApplicationError hides this link, and a retried
        // load must bring it back.
        if (showMediaInfo()) {
            tvMediaInfo.setVisibility(View.VISIBLE);
        } else {
            tvMediaInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults to true, so the media link shows unless the caller passes false explicitly.
     */
    private boolean showMediaInfo() {
        return getIntent().getBooleanExtra("showMediaInfo", true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMediaInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Missing ids pass on as -1, the default of getApplicationId.
                bundle.putInt("id", getApplicationId());
                ActivityRouter.routeTo(HandleApplicationActivity.this, MediaInfoActivity.class, bundle);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When no service is connected the upload check is skipped entirely and saving
                    // goes ahead.
                    if (mBound) {
                        if (fromUnFinishedApplication()) {
                            // The unfinished flow asks the service about a single upload keyed by
                            // "18"; other flows need both the video and the image uploads
                            // finished, and either one pending blocks the save.
                            if (!mService.isUploadingFinished("18")) {
                                ToastUtil.showToast("资料正在上传中，请稍后再试...", Toast.LENGTH_LONG);
                                return;
                            }
                        } else {
                            if (!mService.isUpVideoFinsh() || !mService.isUpImageFinsh()) {
                                ToastUtil.showToast("资料正在上传中，请稍后再试...", Toast.LENGTH_LONG);
                                return;
                            }
                        }
                    }

                    // Fixed positions: the casts assume the adapter's page order, and a mismatch
                    // throws ClassCastException, which the catch below turns into the failure
                    // toast.
                    BaseInfoFragment baseInfoFragment = (BaseInfoFragment) mAdapter.getFragment(0);
                    ProductInfoFragment productInfoFragment = (ProductInfoFragment) mAdapter
                            .getFragment(1);
                    CarDealerInfoFragment carDealerInfoFragment = (CarDealerInfoFragment) mAdapter
                            .getFragment(2);
                    ExpensesInfoFragment expensesInfoFragment = (ExpensesInfoFragment) mAdapter
                            .getFragment(3);
                    OtherInfoFragment otherInfoFragment = (OtherInfoFragment) mAdapter
                            .getFragment(4);
                    // The && chain stops at the first fragment that fails, so later fragments are
                    // not validated on that press.
                    if (baseInfoFragment.validateInput() && productInfoFragment.validateInput() &&
                            carDealerInfoFragment.validateInput() && expensesInfoFragment
                            .validateInput() && otherInfoFragment.validateInput()) {
                        OrderInfoTitleBean2 baseInfo = baseInfoFragment.getBaseInfo();
                        OrderInfoTitleBean2 productInfo = productInfoFragment.getProductInfo();
                        OrderInfoTitleBean2 carDelearInfo = carDealerInfoFragment.getCarDealerInfo();
                        OrderInfoTitleBean2 expsensesInfo = expensesInfoFragment
                                .getExpensesInfo();
                        OrderInfoTitleBean2 otherInfo = otherInfoFragment.getOtherInfo();

                        // Built fresh on every press; Misc and Carfirm are created up front so the
                        // guarded copies below can call their setters without a null check.
                        OrderInfoTitleBean2 mOrderInfoTitleBean = new OrderInfoTitleBean2();
                        OrderInfoTitleBean2.MiscBean miscBean = new OrderInfoTitleBean2
                                .MiscBean();
                        OrderInfoTitleBean2.CarfirmBean carfirmBean = new OrderInfoTitleBean2
                                .CarfirmBean();
                        mOrderInfoTitleBean.setMisc(miscBean);
                        mOrderInfoTitleBean.setCarfirm(carfirmBean);

                        //其他信息
                        if (otherInfo.getMisc() != null && !TextUtils.isEmpty
                                (otherInfo.getMisc().getInputrequest_description())) {
                            mOrderInfoTitleBean.getMisc().setInputrequest_description(
                                    otherInfo.getMisc().getInputrequest_description());
                        }

                        if (expsensesInfo.getMisc() != null && !TextUtils.isEmpty
                                (expsensesInfo.getMisc().getTotal_expense())) {
                            mOrderInfoTitleBean.getMisc().setTotal_expense(expsensesInfo.getMisc()
                                    .getTotal_expense());
                        }


                        // Each dealer field is copied on its own, so a partly filled dealer tab
                        // still sends the fields it has.
                        if (carDelearInfo.getCarfirm() != null) {
                            if (!TextUtils.isEmpty(carDelearInfo.getCarfirm().getCarshop_address())) {
                                mOrderInfoTitleBean.getCarfirm().setCarshop_address(carDelearInfo
                                        .getCarfirm().getCarshop_address());
                            }
                            if (!TextUtils.isEmpty(carDelearInfo.getCarfirm().getCarshop_name())) {
                                mOrderInfoTitleBean.getCarfirm().setCarshop_name(carDelearInfo
                                        .getCarfirm().getCarshop_name());
                            }
                            if (!TextUtils.isEmpty(carDelearInfo.getCarfirm()
                                    .getCarshop_telephone())) {
                                mOrderInfoTitleBean.getCarfirm().setCarshop_telephone
                                        (carDelearInfo.getCarfirm().getCarshop_telephone());
                            }
                            if (!TextUtils.isEmpty(carDelearInfo.getCarfirm()
                                    .getCarshop_contact())) {
                                mOrderInfoTitleBean.getCarfirm().setCarshop_contact(carDelearInfo
                                        .getCarfirm().getCarshop_contact());
                            }
                        }

                        // Goods, basic, spouse and guarantor are taken as whole objects from their
                        // tabs, not field by field.
                        if (productInfo.getGoods() != null) {
                            mOrderInfoTitleBean.setGoods(productInfo.getGoods());
                        }

                        if (baseInfo.getBasic() != null) {
                            mOrderInfoTitleBean.setBasic(baseInfo.getBasic());
                        }

                        if (baseInfo.getSpouse() != null) {
                            mOrderInfoTitleBean.setSpouse(baseInfo.getSpouse());
                        }

                        if (baseInfo.getBondsman() != null) {
                            mOrderInfoTitleBean.setBondsman(baseInfo.getBondsman());
                        }

                        // Must come after setBasic above: these writes go into whatever object the
                        // merged bean's getBasic returns, so they need the base tab to have
                        // supplied a basic; otherwise getBasic is null and the resulting exception
                        // ends in the failure toast.
                        if (productInfo.getBasic() != null) {
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getIdcard_valid_starttime())) {
                                mOrderInfoTitleBean.getBasic().setIdcard_valid_starttime
                                        (productInfo.getBasic().getIdcard_valid_starttime());
                            }
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getIdcard_valid_endtime())) {
                                mOrderInfoTitleBean.getBasic().setIdcard_valid_endtime
                                        (productInfo.getBasic().getIdcard_valid_endtime());
                            }
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getIdcard_longtime_effective())) {
                                mOrderInfoTitleBean.getBasic().setIdcard_longtime_effective
                                        (productInfo.getBasic().getIdcard_longtime_effective());
                            }
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getIdcard_authority())) {
                                mOrderInfoTitleBean.getBasic().setIdcard_authority
                                        (productInfo.getBasic().getIdcard_authority());
                            }
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getHousing_situation())) {
                                mOrderInfoTitleBean.getBasic().setHousing_situation
                                        (productInfo.getBasic().getHousing_situation());
                            }
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getHousing_postcode())) {
                                mOrderInfoTitleBean.getBasic().setHousing_postcode
                                        (productInfo.getBasic().getHousing_postcode());
                            }
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getEducation_level())) {
                                mOrderInfoTitleBean.getBasic().setEducation_level
                                        (productInfo.getBasic().getEducation_level());
                            }
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getProfession())) {
                                mOrderInfoTitleBean.getBasic().setProfession
                                        (productInfo.getBasic().getProfession());
                            }
                            if (!TextUtils.isEmpty(productInfo.getBasic()
                                    .getBusiness_nature())) {
                                mOrderInfoTitleBean.getBasic().setBusiness_nature
                                        (productInfo.getBasic().getBusiness_nature());
                            }
                        }
                        // The unfinished flag picks the presenter call, with the same ids and
                        // trailing true in both branches.
                        if (fromUnFinishedApplication()) {
                            mPresenter.saveSupplementdApplication(mOrderInfoTitleBean,
                                    getApplicationId(), getItemInstanceId(), true);
                        } else {
                            mPresenter.saveUnFinishedApplication(mOrderInfoTitleBean,
                                    getApplicationId(), getItemInstanceId(), true);
                        }
                    }

                } catch (Exception e) {
                    // Any runtime failure during the checks or the merge, such as a bad cast or a
                    // null part, ends here instead of crashing the activity.
                    e.printStackTrace();
                    ToastUtil.showToast("保存失败", Toast.LENGTH_LONG);
                }
            }
        });
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reruns the same load as onCreate, which ends in showApplication or
                // showApplicationError again.
                mPresenter.loadApplication(getApplicationId(), getItemInstanceId(), true);
            }
        });
        // Only the value 1 hides the image area and save bar; the default 0 and any other value
        // leave them visible.
        if (getIsOnlyRead() == 1) {
            llImage.setVisibility(View.GONE);
            llytSave.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is not kept; the next line depends on setPresenter having already run by the
        // time this constructor returns, since mPresenter is null until then.
        new HandleApplicationPresenter(this, this);
        mPresenter.loadApplication(getApplicationId(), getItemInstanceId(), true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar shows only while bound and with both image and video unfinished; once either is
        // done, or before the service connects, it is hidden.
        if (mBound && !mService.isUpImageFinsh() && !mService.isUpVideoFinsh()) {
            pbarLoading.setVisibility(View.VISIBLE);
        } else {
            pbarLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding stays registered from a successful bindService call until unbind, whether or
        // not the service is connected at this moment, so unbind whenever one was made.
        if (mBindRequested) {
            unbindService(mServiceConnection);
        }
        // Only the unfinished flow started the service in showApplication, so only that flow stops
        // it here.
        if (fromUnFinishedApplication()) {
            stopService(new Intent(this, UploadService.class));
        }
    }

    @Override
    public void setPresenter(HandleApplicationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showApplication(OrderInfoTitleBean2 application) {
        // Shows the record, pushes it into every fragment, and only afterwards starts and binds
        // the upload service, so the fragments are filled before any upload state is read.
        if (showMediaInfo()) {
            tvMediaInfo.setVisibility(View.VISIBLE);
        } else {
            tvMediaInfo.setVisibility(View.GONE);
        }
        vSuccess.setVisibility(View.VISIBLE);
        vLoadError.setVisibility(View.GONE);
        notifyAll(application);
        if (fromUnFinishedApplication()) {
            // Started as well as bound, so the service can keep running apart from this binding
            // until onDestroy stops it.
            startService(new Intent(this, UploadService.class));
        }
        if (!mBound) {
            // The OR keeps an earlier successful bind recorded if a later retry's bind returns
            // false; the !mBound guard skips rebinding once connected.
            mBindRequested = bindService(new Intent(this, UploadService.class),
                    mServiceConnection, Context.BIND_AUTO_CREATE) || mBindRequested;
        }
    }

    @Override
    public void showApplicationError(int code, String msg) {
        // Shows the retry view in place of the content and clears the media link and progress bar,
        // whatever state they were in.
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
        vSuccess.setVisibility(View.GONE);
        vLoadError.setVisibility(View.VISIBLE);
        tvMediaInfo.setVisibility(View.GONE);
        pbarLoading.setVisibility(View.GONE);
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
    public void showSaveSuccess(OrderInfoTitleBean2 saved) {
        ToastUtil.showToast("保存成功", Toast.LENGTH_LONG);
        // The lists reload the saved row by these ids.
        Application application = new Application();
        application.id = getApplicationId();
        application.itemInstanceId = getItemInstanceId();
        if (fromUnFinishedApplication()) {
            // Code 1 is posted for the unfinished flow and 2 otherwise, so subscribers can tell
            // which flow saved.
            EventBus.getDefault().post(new EventBusEntity<>(1, application));
        } else {
            EventBus.getDefault().post(new EventBusEntity<>(2, application));
        }
    }

    @Override
    public void showSaveFailed(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * Shows the message and then closes the screen.
     */
    @Override
    public void showGoBack(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void addObserver(Observer observer) {
        mObservers.add(observer);
    }

    @Override
    public void removeObserver(Observer observer) {
        mObservers.remove(observer);
    }

    @Override
    public void notifyAll(OrderInfoTitleBean2 data) {
        for (int i = 0; i < mObservers.size(); i++) {
            mObservers.get(i).update(data);
        }
    }

    public int getApplicationId() {
        // -1 when the extra is missing; for example, no "id" gives -1, and the service's work_id
        // then becomes "-1".
        return getIntent().getIntExtra("id", -1);
    }

    private int getItemInstanceId() {
        return getIntent().getIntExtra("itemInstanceId", -1);
    }

    private UploadService mService;
    /**
     * The cast to LocalBinder only works when the binder comes from UploadService running in this
     * process.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBound = true;
            //获取到UploadService实例
            UploadService.LocalBinder binder = (UploadService.LocalBinder) service;
            mService = binder.getService();
            // Concatenating with "" turns the id into text, for example 42 becomes "42", for the
            // service's work_id.
            mService.work_id = "" + getApplicationId();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // mService keeps its last reference, but every read of it is gated on mBound, so a
            // disconnected service is no longer queried.
            mBound = false;
        }
    };

    private boolean fromUnFinishedApplication() {
        // Defaults to false, which selects the two-upload check, saveUnFinishedApplication, event
        // code 2 and no service start or stop.
        return getIntent().getBooleanExtra("fromUnFinishedApplication", false);
    }

    public int getIsOnlyRead() {
        // Defaults to 0 when absent, which keeps the screen editable.
        return getIntent().getIntExtra("IsOnlyRead", 0);
    }
}
