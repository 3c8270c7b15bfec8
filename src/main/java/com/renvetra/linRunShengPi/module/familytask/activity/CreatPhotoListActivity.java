/*
 * Lists credit-report entries from a WorkCreditBean received as a sticky EventBus event, and lets
 * the user open a report's images or run an online credit query for each entry. eventBusReceive
 * stores the bean, fills the adapter from its pbank list and then attaches click listeners, which
 * read entries through the adapter by position. Tapping a row or its rl_fico child opens
 * photo3Activity once the entry no longer needs a query. Tapping tvficoText calls
 * onlineQueryCredit, and its reply replaces that entry and redraws the list. Request subscriptions
 * go into mCompositeDisposable, which is cleared in onDestroy.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;
import com.renvetra.linRunShengPi.module.familytask.adapter.CreatePhotoListAdapter;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreatPhotoListActivity extends BaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private CreatePhotoListAdapter mAdapter;
    /**
     * Collects each query subscription so that onDestroy can dispose pending requests and their
     * callbacks stop reaching a finished activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Bean from the last sticky event; its pbank list is what the adapter is given and what a
     * successful query updates by position.
     */
    WorkCreditBean data;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fico_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "征信结果");
        // The sticky WorkCreditBean may arrive during this call, and the handler uses rvList, so
        // views must already be bound.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    /**
     * Must run only after eventBusReceive has created mAdapter, since both listeners are set on
     * it.
     */
    protected void setListenersEvent() {
        super.setListeners();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // An entry whose need_query is "1" has not been queried yet, so a tap does
                // nothing; any other value opens the report viewer. need_query must be non-null,
                // because equals is called on it.
                if (!mAdapter.getData().get(position).getNeed_query().equals("1")) {
                    List<String> list = mAdapter.getData().get(position).getPbank() != null ? mAdapter.getData().get(position).getPbank().getPb_report_list() : null;
                    ArrayList<UploadItemEntity> resultlLst = new ArrayList<>();
                    // Each report path becomes one UploadItemEntity with id "1", so three paths
                    // give three entries. With no pbank or an empty report list, an empty list is
                    // still passed, and content is null when pbank is null.
                    if (mAdapter.getData().get(position).getPbank() != null && list != null && list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            UploadItemEntity imageItem = new UploadItemEntity<>();
                            imageItem.path = list.get(i);
                            imageItem.id = "1";
                            resultlLst.add(imageItem);
                        }
                    }
                    // photo3Activity receives the image list, the pb_extra text and the page title
                    // as extras.
                    startActivity(new Intent(CreatPhotoListActivity.this, photo3Activity.class).putExtra("list", resultlLst)
                            .putExtra("content", mAdapter.getData().get(position).getPbank() != null ? mAdapter.getData().get(position).getPbank().getPb_extra() : null)
                            .putExtra("Title", "征信结果"));
                }

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_fico:
                        // Same rule as a row tap: only entries that no longer need a query open
                        // the viewer.
                        if (!mAdapter.getData().get(position).getNeed_query().equals("1")) {
                            List<String> list = mAdapter.getData().get(position).getPbank() != null ? mAdapter.getData().get(position).getPbank().getPb_report_list() : null;
                            ArrayList<UploadItemEntity> resultlLst = new ArrayList<>();
                            if (mAdapter.getData().get(position).getPbank() != null && list != null && list.size() != 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    UploadItemEntity imageItem = new UploadItemEntity<>();
                                    imageItem.path = list.get(i);
                                    imageItem.id = "1";
                                    resultlLst.add(imageItem);
                                }
                            }
                            startActivity(new Intent(CreatPhotoListActivity.this, photo3Activity.class).putExtra("list", resultlLst)
                                    .putExtra("content", mAdapter.getData().get(position).getPbank() != null ? mAdapter.getData().get(position).getPbank().getPb_extra() : null)
                                    .putExtra("Title","征信结果"));
                        }
                        break;
                    // Runs a live credit query for this entry's person using the session token,
                    // the work_id extra, and the entry's name, mobile, ID card and member type.
                    // The request runs on the io scheduler and its callbacks run on the main
                    // thread.
                    case R.id.tvficoText:

                        showLoadingDialog();
                        ApplicationInfoRepositiory.getInstance().onlineQueryCredit(UserManager.getInstance().getTokenString()
                                , getWorkId(), mAdapter.getData().get(position).getName()
                                , mAdapter.getData().get(position).getMobile()
                                , mAdapter.getData().get(position).getId_card()
                                , 1
                                ,mAdapter.getData().get(position).getMember_type()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpObserver<JsonElement>() {
                                    @Override
                                    protected void onSuccess(JsonElement value) {

                                        // The old entry is marked as queried first. If parsing
                                        // below fails, the exception is only printed and this
                                        // marked entry stays, so later taps open the viewer with
                                        // its old report data.
                                        mAdapter.getData().get(position).setNeed_query("0");

                                        try {
                                            Gson gson = new Gson();
                                            // The reply JSON becomes a PbankBeanX written into
                                            // data's pbank list at the tapped position, the list
                                            // handed to the adapter in eventBusReceive;
                                            // notifyDataSetChanged then redraws every row.
                                            WorkCreditBean.PbankBeanX bean = gson.fromJson(value.toString(), WorkCreditBean.PbankBeanX.class);
                                            data.getPbank().set(position, bean);
                                            mAdapter.notifyDataSetChanged();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    protected void onFailed(int code, String msg) {
                                        // Shows the server's message; the loading dialog is closed
                                        // in onError and onComplete.
                                        ToastUtilStance.getToastUtil().showToast(CreatPhotoListActivity.this, msg);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        mCompositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // ExceptionEngine turns the throwable into an ApiException
                                        // whose message is shown, then the dialog is closed.
                                        ApiException apiException = ExceptionEngine.handleException(e);
                                        ToastUtilStance.getToastUtil().showToast(CreatPhotoListActivity.this, apiException.getMessage());
                                        hideLoadingDialog();
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoadingDialog();
                                    }
                                });
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending request subscriptions before unregistering from the bus.
        mCompositeDisposable.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(WorkCreditBean workCreditBean) {
        // Each delivery creates a new adapter and adds another spacing decoration to rvList.
        this.data = workCreditBean;
        mAdapter = new CreatePhotoListAdapter();
        mAdapter.openLoadAnimation(1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
        // Without a pbank list the adapter keeps no data, so the screen shows no rows.
        if (data.getPbank() != null){
            mAdapter.setNewData(data.getPbank());
        }
        // Listeners are attached here because they need the adapter just created.
        setListenersEvent();
    }

    /**
     * Returns null when the launching Intent has no work_id extra; the value is sent unchanged
     * with each query.
     */
    protected String getWorkId() {
        return getIntent().getStringExtra("work_id");
    }

}
