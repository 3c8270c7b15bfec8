/*
 * Builds the user's profile page: their portrait, name, phone number, business area and role come
 * from UserManager, and an optional reward balance is fetched from the server. The preference
 * "quickOrder" drives it: when it is "1", setUserVisibleHint sets flag, shows llQuick and lets the
 * header pull move the content; otherwise flag is false and the header does not move the content.
 * showMoney requests the balance only while flag is true, and it is called from initViews, from
 * setUserVisibleHint and from the pull-to-refresh callback. Subscriptions go into
 * moneyDisposables, which onDestroyView clears before the view bindings are released.
 */
package com.renvetra.linRunShengPi.module.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.config.SystemPreferences;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.Account;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.familytask.activity.SubordinatesActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MyAccountActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MyBankCardActivity;
import com.renvetra.linRunShengPi.module.mine.activity.PersonInfoActivity;
import com.renvetra.linRunShengPi.module.mine.activity.SettingActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.DealerSelectionActivity;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.itangqi.waveloadingview.WaveLoadingView;

public class MineFragment extends LazyFragment {
    @BindView(R.id.waveLoadingView)
    WaveLoadingView mWaveLoadingView;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.rlIcon)
    RelativeLayout rlIcon;
    @BindView(R.id.ivAttribution)
    ImageView ivAttribution;
    @BindView(R.id.tvAttributionRight)
    TextView tvAttributionRight;
    @BindView(R.id.ivGroup)
    ImageView ivGroup;
    @BindView(R.id.tvivGroupRight)
    TextView tvivGroupRight;
    @BindView(R.id.ivRole)
    ImageView ivRole;
    @BindView(R.id.ivRoleRight)
    TextView ivRoleRight;
    @BindView(R.id.ivSubordinates)
    ImageView ivSubordinates;
    @BindView(R.id.rlSubordinates)
    RelativeLayout rlSubordinates;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.ivAccount)
    ImageView ivAccount;
    @BindView(R.id.rlAccount)
    RelativeLayout rlAccount;
    @BindView(R.id.ivDealder)
    ImageView ivDealder;
    @BindView(R.id.rlDealder)
    RelativeLayout rlDealder;
    Unbinder unbinder;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.ivGo)
    ImageView ivGo;
    @BindView(R.id.ivBankCard)
    ImageView ivBankCard;
    @BindView(R.id.rlBankCard)
    RelativeLayout rlBankCard;
    @BindView(R.id.llQuick)
    LinearLayout llQuick;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the last portrait path returned by PersonInfoActivity through onActivityResult.
     */
    String photo;
    /**
     * Holds each balance request's Disposable so that onDestroyView can cancel any request still
     * pending when the view goes away.
     */
    private final CompositeDisposable moneyDisposables = new CompositeDisposable();
    /**
     * True only while "quickOrder" was "1" at the last setUserVisibleHint call; showMoney does
     * nothing while it is false, so the request is never sent before that method has run.
     */
    Boolean flag = false;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates R.layout.fragment_setting without attaching it to container and binds this
     * fragment's annotated fields to it.
     */
    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container,
                false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    protected void getViews() {
        super.getViews();

        // The single-argument bind targets the root view itself rather than this fragment, so the
        // fragment's fields come from the other bind calls.
        ButterKnife.bind(mRootView);
    }

    /**
     * Fills the header from the current user and sets up the wave; nothing user-related is shown
     * when UserManager has no user.
     */
    @Override
    protected void initViews() {
        super.initViews();
        //金额
        showMoney();


        //波浪
        mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.RECTANGLE);
        // "#00000000" is fully transparent ARGB, so the title, wave background and title stroke do
        // not show and only the opaque white wave (0xffffffff) is drawn.
        mWaveLoadingView.setCenterTitleColor(Color.parseColor("#00000000"));
        mWaveLoadingView.setAmplitudeRatio(30);
        mWaveLoadingView.setProgressValue(10);
        mWaveLoadingView.setBorderWidth(0);
        mWaveLoadingView.setWaveBgColor(Color.parseColor("#00000000"));
        mWaveLoadingView.setWaveColor(0xffffffff);
        mWaveLoadingView.setBorderColor(Color.GRAY);
        mWaveLoadingView.setTopTitleStrokeColor(Color.parseColor("#00000000"));
        //控制水波的快慢，时长越小，水波越快
        mWaveLoadingView.setAnimDuration(3000);
        //暂停
        mWaveLoadingView.pauseAnimation();
        //从上次停止位置接着播放
        mWaveLoadingView.resumeAnimation();
        //停止动画，进度设置为0
        mWaveLoadingView.cancelAnimation();
        //开始动画
        mWaveLoadingView.startAnimation();
        // The user is looked up again for each field, so every value comes from whatever
        // UserManager holds at this moment.
        if (UserManager.getInstance().getUser() != null) {

            String business_area = UserManager.getInstance().getUser().businessArea;
            tvAttributionRight.setText(business_area);
            tvivGroupRight.setText(UserManager.getInstance().getUser().roleType);

            //账号
            GlideUtils.getGlideUtils().loadCircleTransform(getActivity(), UserManager.getInstance().getUser().headPortrait, R.mipmap.me, ivIcon);
            tvName.setText(UserManager.getInstance().getUser().name);
            tvNumber.setText(UserManager.getInstance().getUser().phoneNumber);
            // An empty or missing preference leaves llQuick with its layout visibility; "1" shows
            // it and any other value hides it.
            String url = SystemPreferences.getString("quickOrder");
            if (!TextUtils.isEmpty(url)) {
                if (url.equals("1")) {
                    llQuick.setVisibility(View.VISIBLE);
                } else {
                    llQuick.setVisibility(View.GONE);
                }
            }

            //下级
            if (UserManager.getInstance().getUser().haschild.equals("1") && UserManager.getInstance().getUser().roleTypeCode.equals("1")) {
                // The row opens only when both haschild and roleTypeCode equal "1"; for example
                // haschild "1" with roleTypeCode "2" hides it.
                rlSubordinates.setVisibility(View.VISIBLE);
            } else {
                rlSubordinates.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void setListeners() {
        super.setListeners();
        SystemPreferences.getString("quickOrder");
        // Load-more is turned off, so only the pull-down refresh path below reaches showMoney.
        smartRefreshLayout.setFocusable(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // The refresh is held for 2000 ms before the balance is requested and the header
                // is closed.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After onDestroyView unbinds, the bound fields are null, so a delayed run
                        // that lands later returns here instead of touching views.
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        showMoney();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }

        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Can run before the view is bound, so every view access below is null-checked, and flag is
     * set before showMoney reads it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String url = SystemPreferences.getString("quickOrder");
        if (!TextUtils.isEmpty(url)) {
            if (url.equals("1")) {
                flag = true;
        // Requests the balance again each time the visibility hint is set while "quickOrder" is
        // "1".
        showMoney();
                if (llQuick !=null){
                    llQuick.setVisibility(View.VISIBLE);
                }
                if (smartRefreshLayout !=null){
                    smartRefreshLayout.setEnableHeaderTranslationContent(true);
                    smartRefreshLayout.setEnableFooterTranslationContent(false);
                }
            } else {
                flag = false;
                if (llQuick !=null){
                    llQuick.setVisibility(View.GONE);
                }
                if (smartRefreshLayout !=null){
                    smartRefreshLayout.setEnableHeaderTranslationContent(false);
                    smartRefreshLayout.setEnableFooterTranslationContent(false);
                }
            }
        } else {
            // With no "quickOrder" value, llQuick is left as it is, but the header pull no longer
            // moves the content.
            flag = false;

            if (smartRefreshLayout !=null){
                smartRefreshLayout.setEnableHeaderTranslationContent(false);
                smartRefreshLayout.setEnableFooterTranslationContent(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Asks SettingRepositiory for the account with the user's token on an io thread and handles
     * the reply on the main thread.
     */
    @SuppressLint("SetTextI18n")
    private void showMoney() {
        if (flag) {
            SettingRepositiory.getInstance().account(UserManager.getInstance().getTokenString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        protected void onSuccess(JsonElement value) {
                            Logger.showLogCompletion("getListData", "account:" + value.toString(), 4000);
                            try {
                                Gson gson = new Gson();
                                // Parses the JSON again as an Account; a missing field or a shape
                                // mismatch lands in the catch below.
                                Account bean = gson.fromJson(value.toString(), new TypeToken<Account>() {
                                }.getType());
                                // Appends 元 to the reward prize, so a prize of 25 shows as "25元".
                                money.setText(bean.getRewardPrize() + "元");

                            } catch (Exception e) {

                                // A parse error is shown to the user as its exception text instead
                                // of being rethrown.
                                ToastUtil.showToast(e.toString(), Toast.LENGTH_SHORT);

                            }
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            ToastUtil.showToast(msg, Toast.LENGTH_SHORT);

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registers the subscription so moneyDisposables.clear() in
                            // onDestroyView can dispose it.
                            moneyDisposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // ExceptionEngine turns the raw Throwable into an ApiException, and
                            // its msg is what the toast shows.
                            ApiException apiException = ExceptionEngine.handleException(e);
                            ToastUtil.showToast(apiException.msg, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }


    /**
     * Handles the six clickable rows; the bindings wire each of them to this method with a
     * debouncing listener.
     */
    @OnClick({R.id.rlIcon, R.id.rlSubordinates, R.id.rlSetting, R.id.rlAccount, R.id.rlDealder,  R.id.rlBankCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSubordinates:
                startActivity(new Intent(getActivity(), SubordinatesActivity.class));
                break;
            case R.id.rlSetting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rlAccount:
                Bundle bundle1 = new Bundle();
                // The account and dealer screens both get "flag" set to "3" through
                // ActivityRouter.
                bundle1.putString("flag", "3");
                ActivityRouter.routeTo(getActivity(), MyAccountActivity.class, bundle1);
                break;
            case R.id.rlDealder:
                Bundle bundle = new Bundle();
                bundle.putString("flag", "3");
                ActivityRouter.routeTo(getActivity(), DealerSelectionActivity.class, bundle);
                break;

            case R.id.rlIcon:
                Intent intent = new Intent();
                intent.setClass(getActivity(), PersonInfoActivity.class);
                intent.putExtra("activity_type", 11);

                // Request code 777 is what onActivityResult matches to pick up a new portrait.
                startActivityForResult(intent,777);
                break;
            case R.id.rlBankCard:
                // The activity is started from the application context rather than the fragment's
                // activity, and Android requires FLAG_ACTIVITY_NEW_TASK for a start from outside
                // an Activity.
                Intent card = new Intent(BaseApplication.getInstance(), MyBankCardActivity.class);
                card.putExtra("flag",true);
                card.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(card);
                break;
            default:
                break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the portrait screen's request (777) returning result 7777 updates ivIcon, loaded as
        // a circle with R.mipmap.me as the placeholder.
        if (requestCode == 777 && resultCode == 7777){
            photo = data.getStringExtra("photo");
            GlideUtils.getGlideUtils().loadCircleTransform(getActivity(), photo, R.mipmap.me, ivIcon);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 在 Fragment 中实现 Fragment 视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again on the view the base class returns and keeps this Unbinder for
        // onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);
        SystemPreferences.getString("quickOrder");

        return rootView;
    }

    /**
     * ButterKnife Unbinder
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending balance requests are disposed first, so no callback writes to money after unbind
        // sets it to null.
        moneyDisposables.clear();
        unbinder.unbind();
    }


}
