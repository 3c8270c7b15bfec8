/*
 * Lists the per-member records carried by a sticky WorkCreditBean, lets the user re-query one
 * member from the server, and opens the detail screen for a member. initViews sets the title and
 * registers on the EventBus, and the sticky bean then arrives in eventBusReceive. That method
 * stores the bean, builds the adapter and RecyclerView, switches between the list and the empty
 * view, and only then attaches the row-child click handlers. The re-query replaces the member at
 * the same position in data's list. The open action checks the member's lists and posts the member
 * as a sticky event for BaiRongDetailActivity. Request subscriptions go into mCompositeDisposable
 * and are cleared in onDestroy.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.adapter.BaiRongListAdapter;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiRongListActivity extends BaseActivity {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Set by eventBusReceive; its getBank100extend list feeds the adapter and receives re-queried
     * members by position.
     */
    WorkCreditBean data;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fico_list;
    }


    /**
     * Filled from onSubscribe so that onDestroy can dispose in-flight requests and stop their
     * callbacks from touching a finished screen.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void initViews() {
        super.initViews();

        setupToolBar(true, "百融失信");
        EventBus.getDefault().register(this);


    }

    @Override
    protected void getViews() {
        super.getViews();

        ButterKnife.bind(this);
    }

    private BaiRongListAdapter mAdapter;

    /**
     * Uses mAdapter, so it must run after eventBusReceive has created the adapter; eventBusReceive
     * calls it as its last step.
     */
    protected void setListenersEvent() {
        super.setListeners();


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {

                    case R.id.tvBaiRongText://重新查询该成员的百融数据
                        showLoadingDialog();
                        // Sends the token, the tapped member's name, ID card and mobile, the
                        // work_id extra and the literal 3. The loading dialog is hidden in
                        // onComplete or onError.
                        ApplicationInfoRepositiory.getInstance().getnewcredit(UserManager.getInstance().getTokenString(), mAdapter.getData().get(position).getName(), mAdapter.getData().get(position).getId_card(), mAdapter.getData().get(position).getMobile(), getWorkId(), 3)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpObserver<JsonElement>() {
                                    @Override
                                    protected void onSuccess(JsonElement value) {
                                        // The adapter item is flagged "0" before parsing, so the
                                        // flag changes even if the parse below throws.
                                        mAdapter.getData().get(position).setNeed_query("0");
                                        try {
                                            // Parses the response into a member bean and puts it
                                            // at the same position in data's list. A parse failure
                                            // is only printed and leaves that element unchanged.
                                            WorkCreditBean.Bank100extendBean beanX = new Gson().fromJson(value.toString(), WorkCreditBean.Bank100extendBean.class);
                                            data.getBank100extend().set(position, beanX);
                                            // The newly parsed bean is set to "0" as well,
                                            // whatever need_query value the response carried.
                                            data.getBank100extend().get(position).setNeed_query("0");
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    protected void onFailed(int code, String msg) {
                                        ToastUtilStance.getToastUtil().showToast(BaiRongListActivity.this, msg);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        mCompositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Turns any throwable into an ApiException for its
                                        // message. The dialog is hidden here because RxJava does
                                        // not call onComplete after onError.
                                        ApiException mApiException = ExceptionEngine.handleException(e);

                                        ToastUtilStance.getToastUtil().showToast(BaiRongListActivity.this, mApiException.getMessage());
                                        hideLoadingDialog();
                                    }

                                    @Override
                                    public void onComplete() {

                                        hideLoadingDialog();
                                    }
                                });

                        break;
                    case R.id.rl_go://成员百融详情

                            // A member flagged "1" is ignored on tap; the re-query path above sets
                            // the flag to "0".
                            if (mAdapter.getData().get(position).getNeed_query().equals("1")) {

                            } else {


                            List<WorkCreditBean.Bank100extendBean.Bank100CourtBean.BadBean> lis_Bad = mAdapter.getData().get(position).getBank100_court().getBad();
                            List<WorkCreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean> list_Execution = mAdapter.getData().get(position).getBank100_court().getExcute();
                            List<WorkCreditBean.Bank100extendBean.Bank100NaturalBean.ListBean> list_Nature = mAdapter.getData().get(position).getBank100_natural().getList();

                            List<WorkCreditBean.Bank100extendBean.Bank100SpecialBean.ListBeanX> list_Special = mAdapter.getData().get(position).getBank100_special().getList();

                            // Null lists are rejected here so that BaiRongDetailActivity can call
                            // size() on them safely.
                            if (lis_Bad == null || list_Execution == null || list_Nature == null || list_Special == null) {
                                ToastUtilStance.getToastUtil().showToast(BaiRongListActivity.this, "无数据");
                                return;
                            }
                            // Navigation stops only when all four lists are empty. For example,
                            // one natural-person record with the other three empty still opens the
                            // detail screen.
                            if (lis_Bad.size() == 0 && list_Execution.size() == 0 && list_Nature.size() == 0 && list_Special.size() == 0) {
                                ToastUtilStance.getToastUtil().showToast(BaiRongListActivity.this, "无数据");
                                return;
                            }
                            // Posted sticky before routing so the detail screen receives this
                            // member when it registers; no Bundle is passed.
                            EventBus.getDefault().postSticky(mAdapter.getData().get(position));


                            ActivityRouter.routeTo(BaiRongListActivity.this, BaiRongDetailActivity.class, null);
                        }



                        break;

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mCompositeDisposable.clear();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    public void eventBusReceive(WorkCreditBean workCreditBean) {


        data = workCreditBean;

        // The adapter is built here rather than in initViews because it needs the received data.
        mAdapter = new BaiRongListAdapter();

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        mAdapter.setNewData(data.getBank100extend());

        // An empty member list hides the RecyclerView and shows vNoData instead.
        if (mAdapter.getData().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        }

        if (mAdapter.getData().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        }
        setListenersEvent();

    }

    /**
     * Read from the launching Intent; getStringExtra returns null when the extra is absent.
     */
    protected String getWorkId() {
        return getIntent().getStringExtra("work_id");
    }

}
