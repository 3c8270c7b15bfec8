/*
 * Shows a pull-to-refresh list of rows and lets the user assign a row's task to the subordinate
 * passed in through the intent. Tapping a row's tvStatu2 child opens a confirm dialog, and
 * confirming posts the task through ApplicationInfoRepositiory.assignvisit. On success the
 * activity sets result code 222 and finishes. Tapping anywhere else on a row opens
 * OrderInfoActivity for a result with type 3. Refresh and load-more first set page and isRefresh
 * and then call getData. The one request Disposable is kept so that onDestroy can cancel it.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.adapter.CarMoneyInforListAdapter;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.ClassicsHeader;
import com.renvetra.linRunShengPi.util.customview.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AssignmentTaskActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    /**
     * Page number for list requests; a refresh resets it to 1.
     */
    int page = 1;

    private CarMoneyInforListAdapter mCarMoneyInforListAdapter;
    /**
     * Display mode handed to the adapter; it is set to 6 in initViews.
     */
    private int type;
    /**
     * True for pull-to-refresh and false for load-more, so getData can tell the two apart.
     */
    boolean isRefresh = true;


    /**
     * Read from the "SubordinatesBean" intent extra. The dialog title and the assign request both
     * read its name and id, so the extra must be present.
     */
    private SubordinatesBean subordinatesBean;

    /**
     * Holds the in-flight assign request so that onDestroy can dispose of it.
     */
    private Disposable mAssignDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assignmenttask;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The extra is read before anything else, because later steps depend on it.
        subordinatesBean = (SubordinatesBean) getIntent().getSerializableExtra("SubordinatesBean");
        tvTitle.setText("分派任务");
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_0)
                .color(getResources().getColor(R.color.main_color_bg))
                .build());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        type = 6;
        // The adapter starts with an empty list. Load-more is tied to rvList, so it fires as the
        // user scrolls near the end.
        mCarMoneyInforListAdapter = new CarMoneyInforListAdapter(new ArrayList<>(), type);
        mCarMoneyInforListAdapter.setOnLoadMoreListener(this, rvList);
        mCarMoneyInforListAdapter.setOnItemChildClickListener(this);
        mCarMoneyInforListAdapter.setOnItemClickListener(this);
        rvList.setAdapter(mCarMoneyInforListAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(60);
        tvLeft.setVisibility(View.VISIBLE);
        // The first fetch runs only after the adapter and listeners are in place.
        getData();
    }

    private RelativeLayout rlEmpty;

    /**
     * Inflates include_empty using rvList's parent only for layout parameters; attachToRoot is
     * false, so the view is not added to the hierarchy. rlEmpty is kept for later access.
     */
    private View initHead() {
        View emptyView = getLayoutInflater().inflate(R.layout.include_empty, (ViewGroup) rvList.getParent(), false);
        rlEmpty = emptyView.findViewById(R.id.rlEmpty);
        return emptyView;
    }

    private void getData() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        getData();
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
        }
    }


    private static final String TAG = "OrderInfoActivity";

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tvStatu2:
                // position indexes the adapter's current data list, so it has to match what is
                // displayed.
                RowsBean rowsBean = mCarMoneyInforListAdapter.getData().get(position);
                showGetTaskDialog(rowsBean);
                break;
        }
    }

    /**
     * Builds a modal confirm dialog that taps outside cannot cancel. Cancel only dismisses it;
     * Sure starts the assign request and then dismisses. Its width is set to 0.8 of
     * getWindowWidth, so a window 1080 px wide gives 864 px.
     */
    private void showGetTaskDialog(RowsBean rowsBean) {
        View view = getLayoutInflater().inflate(R.layout.dialog_gettask, null);
        Dialog dialog = new Dialog(this, R.style.myDialog);
        TextView tvCancle = view.findViewById(R.id.tvCancle);
        TextView tvSure = view.findViewById(R.id.tvSure);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataToTask(rowsBean);
                dialog.dismiss();
            }
        });

        // The title reads "确定分派给<name>吗？" with the subordinate's name from the intent.
        tvTitle.setText("确定分派给" + subordinatesBean.getName() + "吗？");
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (getWindowWidth() * 0.8);
        dialog.show();

    }

    /**
     * The request body carries the user's token, the row's work_id and the subordinate's id as
     * subordinate_userid. The loading dialog appears before subscribing; onError and onComplete
     * hide it.
     */
    private void getDataToTask(RowsBean rowsBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", BaseApplication.getInstance().getUserInfo().getToken().getToken());
        jsonObject.addProperty("work_id", rowsBean.getWork_id());
        jsonObject.addProperty("subordinate_userid", subordinatesBean.getId());

        showLoadingDialog();
        // subscribeOn(Schedulers.io()) moves the subscription onto the IO scheduler; no observeOn
        // follows.
        ApplicationInfoRepositiory.getInstance().assignvisit(jsonObject)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        ToastUtilStance.getToastUtil().showToast(AssignmentTaskActivity.this, value.toString());
                        // Result code 222 tells the calling activity that an assignment succeeded.
                        setResult(222);
                        finish();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        ToastUtilStance.getToastUtil().showToast(AssignmentTaskActivity.this, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mAssignDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        // ExceptionEngine maps the raw Throwable to an ApiException, and that
                        // exception's message is the text shown in the toast.
                        ApiException ex = ExceptionEngine.handleException(e);
                        ToastUtilStance.getToastUtil().showToast(AssignmentTaskActivity.this, ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RowsBean rowsBean = mCarMoneyInforListAdapter.getData().get(position);
        Log.e(TAG, "onItemClick: " + rowsBean.toString());
        // Opens the order detail with the tapped row and type 3, using request code 11.
        startActivityForResult(new Intent(this, OrderInfoActivity.class)
                .putExtra("RowsBean", rowsBean)
                .putExtra("type", 3), 11);

    }

    @Override
    protected void onDestroy() {
        // Disposing first stops callbacks from the assign request that would otherwise call
        // setResult and finish on a destroyed activity.
        if (mAssignDisposable != null) {
            mAssignDisposable.dispose();
        }
        super.onDestroy();
    }
}
