/*
 * Shows a list of FICO credit entries that arrive as a sticky WorkCreditBean over EventBus, and
 * lets the user query a score for one entry at a time. Registering in initViews makes EventBus
 * deliver any pending sticky bean at once on the main thread, so eventBusReceive builds the
 * adapter and fills the list before the visibility check runs. Tapping a row's query text calls
 * onlineQueryCredit with the intent's work_id and that row's person fields, and the parsed reply
 * replaces that row in the bean's list. Tapping a finished row reposts it as a sticky event and
 * opens FicoActivity.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.renvetra.linRunShengPi.module.familytask.adapter.FicoListAdapter;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FicoListActivity extends BaseActivity {


    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Holds every query subscription started from a row so onDestroy can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private FicoListAdapter mAdapter;
    /**
     * Bean taken from the sticky event; its fico list feeds the adapter and is updated in place
     * after each successful query.
     */
    WorkCreditBean data;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fico_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "Fico评分");
        // Registration must come before the check below: a pending sticky WorkCreditBean is
        // delivered during register, and that delivery is what creates and fills mAdapter.
        EventBus.getDefault().register(this);
        // An empty list shows the no-data view instead of the RecyclerView; for example, a bean
        // with zero fico entries leaves only vNoData visible.
        if (mAdapter.getData().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row opens the detail screen only when it no longer needs a query (need_query
                // other than "1") and its fico result code is "000"; taps on other rows do
                // nothing.
                if (!mAdapter.getData().get(position).getNeed_query().equals("1") && mAdapter.getData().get(position).getFico().getFc_retCode().equals("000")) {
                    // Posted sticky so FicoActivity still receives the row after it starts and
                    // registers.
                    EventBus.getDefault().postSticky(mAdapter.getData().get(position));
                    ActivityRouter.routeTo(FicoListActivity.this, FicoActivity.class, null);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvficoText child starts a query; clicks on other child ids are ignored.
                switch (view.getId()) {
                    case R.id.tvficoText:
                        // The dialog is hidden again in onError or onComplete.
                        showLoadingDialog();
                        ApplicationInfoRepositiory
                                .getInstance()
                                .onlineQueryCredit(
                                        UserManager.getInstance().getTokenString(),
                                        getWorkId(),
                                        mAdapter.getData().get(position).getName(),
                                        mAdapter.getData().get(position).getMobile(),
                                        mAdapter.getData().get(position).getId_card(), 2, mAdapter.getData().get(position).getMember_type())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpObserver<JsonElement>() {
                                    @Override
                                    protected void onSuccess(JsonElement value) {
                                        // Clearing the flag to "0" lets the row pass the
                                        // item-click check once its result code is "000".
                                        mAdapter.getData().get(position).setNeed_query("0");
                                        try {
                                            Gson gson = new Gson();
                                            // The whole reply is parsed as one FicoBeanX; a parse
                                            // failure is caught and printed, and need_query stays
                                            // at "0".
                                            WorkCreditBean.FicoBeanX Fico = gson.fromJson(value.toString(), WorkCreditBean.FicoBeanX.class);
                                            // Replaces the entry at the tapped position in the
                                            // bean's fico list, the list setNewData was given,
                                            // then redraws all rows.
                                            data.getFico().set(position, Fico);
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    protected void onFailed(int code, String msg) {
                                        // A server-reported failure only shows its message in a
                                        // toast.
                                        ToastUtilStance.getToastUtil().showToast(FicoListActivity.this, msg);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        mCompositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // Maps the throwable to an ApiException so the toast shows
                                        // a readable message.
                                        ApiException apiException = ExceptionEngine.handleException(t);
                                        ToastUtilStance.getToastUtil().showToast(FicoListActivity.this, apiException.getMessage());
                                        hideLoadingDialog();
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoadingDialog();
                                    }
                                });
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Cancels queries still running, so their callbacks do not run against views that are
        // being torn down.
        mCompositeDisposable.dispose();
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a bean posted before this activity started is still delivered; it runs on the
     * main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(WorkCreditBean workCreditBean) {
        data = workCreditBean;
        // The adapter is built here, not in initViews, so every later use of mAdapter depends on
        // this event having arrived.
        mAdapter = new FicoListAdapter();
        //设置动画
        mAdapter.openLoadAnimation(1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Header, divider and footer spacing come from the y1, y20 and y20 dimension resources.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
        mAdapter.setNewData(data.getFico());

        if (mAdapter.getData().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Reads work_id from the launching intent on every call and logs it before returning it.
     */
    protected String getWorkId() {
        Log.i("555555", getIntent().getStringExtra("work_id"));
        return getIntent().getStringExtra("work_id");
    }
}
