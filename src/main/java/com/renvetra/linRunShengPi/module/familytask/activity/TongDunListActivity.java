/*
 * Shows multi-lending query results for one work order. A WorkCreditBean arrives as a sticky
 * EventBus event and is kept in a field, and every render is started by sending message 1 to a
 * Handler that reads that field. The first TongDun entry fills a header view with up to three
 * person rows and either a query row or the person groups, while all later entries go to the
 * RecyclerView adapter. Clicking the query row or an item's tvTongDunText requests a fresh entry
 * for the work id from the intent, writes it back into the same bean and renders again. The save
 * button reposts the bean as a sticky event and opens TongDunDetailActivity.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.renvetra.linRunShengPi.module.familytask.adapter.TongDunListAdapter;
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

/**
 * 同盾多头列表
 */
public class TongDunListActivity extends BaseActivity {
    /**
     * Message code that makes the handler render the header and list from workCreditBean. The
     * senders in this class write the literal 1, which equals this value.
     */
    private static final int SENDQUESTSUCCESS = 1;
    /**
     * The handler matches this code but does nothing for it; no sender in this class uses it.
     */
    private static final int SENDQUESTERROR = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * Bar holding btnSave. Code here only ever sets it VISIBLE, when any status it checks equals
     * 3, so once shown it stays shown through later renders.
     */
    @BindView(R.id.llbtn)
    LinearLayout llbtn;
    /**
     * Holds the TongDun entries after the first one. Adapter data index p corresponds to index p +
     * 1 of workCreditBean.getTongDun(), and the item click handler relies on that offset when it
     * writes a refreshed entry back.
     */
    private TongDunListAdapter mAdapter;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    /**
     * Header inflated once by initHead and reused, so the view fields below always point into this
     * one header.
     */
    private View orderInfoHeadView;
    /**
     * Collects every request subscription so onDestroy can dispose any still in flight.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Views inside the header, looked up in initHead. The tvByeCar, tvspouse and tvguarantor
     * groups show the first, second and third person of the first TongDun entry; each has a name
     * label, a status label, an icon and a wrapping row.
     */
    private RelativeLayout llQuery;
    private TextView tvByeCar;
    private LinearLayout llPerson;
    private LinearLayout rlGo;
    private RelativeLayout rlSpouse;
    private RelativeLayout rlGuarantor;
    private RelativeLayout rlByeCar;
    private TextView tvqueryText;
    private TextView tvByeCarText;
    private TextView tvspouse;
    private TextView tvspouseText;
    private TextView tvguarantor;
    private TextView tvguarantorText;
    private LinearLayout llByeCar;
    private LinearLayout llSpouse;
    private LinearLayout llGuarantor;
    /**
     * Last bean received over EventBus. Requests replace its entries in place, and the handler
     * always re-reads this field rather than the message payload.
     */
    private WorkCreditBean workCreditBean;
    private ImageView ivByeCar;
    private ImageView ivguarantor;
    private ImageView ivspouse;
    private View line;
    private View line2;
    private View line3;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tongdun_list;
    }

    /**
     * Registration happens before the adapter and header are built. Any sticky WorkCreditBean
     * delivered during register only stores the bean and queues a message, and the message runs
     * after this method has created the header views that rendering needs.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "同盾多头借贷");
        // EventBus delivers an already posted sticky WorkCreditBean to eventBusReceive as part of
        // this call, so the screen renders even when the bean was posted before it opened.
        EventBus.getDefault().register(this);
        mAdapter = new TongDunListAdapter();
        // initHead inflates against rvList's parent, so rvList must already be bound when this
        // line runs.
        mAdapter.setHeaderView(initHead());
        // 开启动画效果
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        //设置分割线
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Builder defaults are used unchanged.
        rvList.addItemDecoration(builder.build());
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Fills the @BindView fields; rvList, btnSave and llbtn must be set before initViews and
        // the handler touch them.
        ButterKnife.bind(this);
    }

    /**
     * Built while the activity is constructed, so it runs on the main looper, and every header and
     * list update goes through it.
     */
    Handler handler = new Handler(new MyHandlerCallback());

    /**
     * Renders the whole screen from workCreditBean on each message 1. Because it rebuilds the same
     * views from the current field each time, it can run again after any request replaces an
     * entry.
     */
    private class MyHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SENDQUESTSUCCESS:
                    // Only the first TongDun entry drives the header; getTongDun() must hold at
                    // least one element here. When that entry is null, neither the header nor the
                    // adapter changes, but listeners are still set below.
                    if (!(workCreditBean.getTongDun().get(0) == null)) {
                        // enable_query true shows the query row and hides the three person groups;
                        // false does the opposite. The size switch below runs afterwards and may
                        // overwrite line's visibility again.
                        if (workCreditBean.getTongDun().get(0).isEnable_query()) {
                            llQuery.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            llByeCar.setVisibility(View.GONE);
                            llSpouse.setVisibility(View.GONE);
                            llGuarantor.setVisibility(View.GONE);
                        } else {
                            llQuery.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            llByeCar.setVisibility(View.VISIBLE);
                            llSpouse.setVisibility(View.VISIBLE);
                            llGuarantor.setVisibility(View.VISIBLE);
                        }
                        // Up to three people are shown in the header. A list of size 0 matches no
                        // case and leaves the rows as they were; more than three goes to the else
                        // branch, which shows only the first three.
                        if (!(workCreditBean.getTongDun().get(0).getList().size() > 3)) {
                            switch (workCreditBean.getTongDun().get(0).getList().size()) {
                                case 1:
                                    // With one person, line is hidden even if the enable_query
                                    // branch just made it visible, and the second and third rows
                                    // are removed.
                                    line.setVisibility(View.GONE);
                                    rlSpouse.setVisibility(View.GONE);
                                    rlGuarantor.setVisibility(View.GONE);
                                    line2.setVisibility(View.GONE);
                                    line3.setVisibility(View.GONE);
                                    // Row label is relation, a colon, then real name; relation "A"
                                    // and name "B" give "A:B".
                                    tvByeCar.setText(workCreditBean.getTongDun().get(0).getList().get(0).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(0).getRealname());
                                    // Status mapping used by every row: 1 shows the failure text
                                    // in grey, 2 shows the no-record text in grey, and 3 shows the
                                    // record-found text in red with the icon and reveals llbtn.
                                    // Any other value leaves the row untouched.
                                    switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(0).getQuery_status())) {
                                        case 1:
                                            tvByeCarText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.GONE);
                                            tvByeCarText.setText("查询失败");
                                            // Only statuses 1 and 2 turn clicking off; status 3
                                            // leaves the label's clickable state as it was.
                                            tvByeCarText.setClickable(false);
                                            break;
                                        case 2:
                                            tvByeCarText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.GONE);
                                            tvByeCarText.setText("无多头借贷相关执行信息");
                                            tvByeCarText.setClickable(false);
                                            break;
                                        case 3:
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.VISIBLE);
                                            tvByeCarText.setText("有多头借贷相关执行信息");
                                            tvByeCarText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                            llbtn.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    break;
                                case 2:
                                    // Two people: the second row and the lines above it are shown
                                    // and the third row and line3 are hidden, resetting what an
                                    // earlier three-person render may have shown.
                                    line3.setVisibility(View.GONE);
                                    line.setVisibility(View.VISIBLE);
                                    line2.setVisibility(View.VISIBLE);
                                    rlSpouse.setVisibility(View.VISIBLE);
                                    rlGuarantor.setVisibility(View.GONE);
                                    tvByeCar.setText(workCreditBean.getTongDun().get(0).getList().get(0).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(0).getRealname());
                                    tvspouse.setText(workCreditBean.getTongDun().get(0).getList().get(1).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(1).getRealname());
                                    switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(0).getQuery_status())) {
                                        case 1:
                                            tvByeCarText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.GONE);
                                            tvByeCarText.setText("查询失败");
                                            tvByeCarText.setClickable(false);
                                            break;
                                        case 2:
                                            tvByeCarText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.GONE);
                                            tvByeCarText.setText("无多头借贷相关执行信息");
                                            tvByeCarText.setClickable(false);
                                            break;
                                        case 3:
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.VISIBLE);
                                            tvByeCarText.setText("有多头借贷相关执行信息");
                                            tvByeCarText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                            llbtn.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    // Same mapping as the first row, applied to list index 1 and
                                    // the spouse-named views.
                                    switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(1).getQuery_status())) {
                                        case 1:
                                            tvspouseText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvspouseText.setVisibility(View.VISIBLE);
                                            ivspouse.setVisibility(View.GONE);
                                            tvspouseText.setText("查询失败");
                                            tvspouseText.setClickable(false);
                                            break;
                                        case 2:
                                            tvspouseText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvspouseText.setVisibility(View.VISIBLE);
                                            ivspouse.setVisibility(View.GONE);
                                            tvspouseText.setText("无多头借贷相关执行信息");
                                            tvspouseText.setClickable(false);
                                            break;
                                        case 3:
                                            tvspouseText.setVisibility(View.VISIBLE);
                                            ivspouse.setVisibility(View.VISIBLE);
                                            tvspouseText.setText("有多头借贷相关执行信息");
                                            tvspouseText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                            llbtn.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    break;
                                // Three people: all three rows and all three lines are made
                                // visible before each row's status is applied.
                                case 3:
                                    line.setVisibility(View.VISIBLE);
                                    line2.setVisibility(View.VISIBLE);
                                    line3.setVisibility(View.VISIBLE);
                                    rlSpouse.setVisibility(View.VISIBLE);
                                    rlGuarantor.setVisibility(View.VISIBLE);
                                    tvByeCar.setText(workCreditBean.getTongDun().get(0).getList().get(0).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(0).getRealname());
                                    tvspouse.setText(workCreditBean.getTongDun().get(0).getList().get(1).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(1).getRealname());
                                    tvguarantor.setText(workCreditBean.getTongDun().get(0).getList().get(2).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(2).getRealname());
                                    switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(0).getQuery_status())) {
                                        case 1:
                                            tvByeCarText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.GONE);
                                            tvByeCarText.setText("查询失败");
                                            tvByeCarText.setClickable(false);
                                            break;
                                        case 2:
                                            tvByeCarText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.GONE);
                                            tvByeCarText.setText("无多头借贷相关执行信息");
                                            tvByeCarText.setClickable(false);
                                            break;
                                        case 3:
                                            tvByeCarText.setVisibility(View.VISIBLE);
                                            ivByeCar.setVisibility(View.VISIBLE);
                                            tvByeCarText.setText("有多头借贷相关执行信息");
                                            tvByeCarText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                            llbtn.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(1).getQuery_status())) {
                                        case 1:
                                            tvspouseText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvspouseText.setVisibility(View.VISIBLE);
                                            ivspouse.setVisibility(View.GONE);
                                            tvspouseText.setText("查询失败");
                                            tvspouseText.setClickable(false);
                                            break;
                                        case 2:
                                            tvspouseText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvspouseText.setVisibility(View.VISIBLE);
                                            ivspouse.setVisibility(View.GONE);
                                            tvspouseText.setText("无多头借贷相关执行信息");
                                            tvspouseText.setClickable(false);
                                            break;
                                        case 3:
                                            tvspouseText.setVisibility(View.VISIBLE);
                                            ivspouse.setVisibility(View.VISIBLE);
                                            tvspouseText.setText("有多头借贷相关执行信息");
                                            tvspouseText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                            llbtn.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    // Third row reads list index 2. Its status 3 can also be the
                                    // one that reveals llbtn.
                                    switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(2).getQuery_status())) {
                                        case 1:
                                            tvguarantorText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvguarantorText.setVisibility(View.VISIBLE);
                                            ivguarantor.setVisibility(View.GONE);
                                            tvguarantorText.setText("查询失败");
                                            tvguarantorText.setClickable(false);
                                            break;
                                        case 2:
                                            tvguarantorText.setTextColor(Color.parseColor("#4A4A4A"));
                                            tvguarantorText.setVisibility(View.VISIBLE);
                                            ivguarantor.setVisibility(View.GONE);
                                            tvguarantorText.setText("无多头借贷相关执行信息");
                                            tvguarantorText.setClickable(false);
                                            break;
                                        case 3:
                                            tvguarantorText.setVisibility(View.VISIBLE);
                                            ivguarantor.setVisibility(View.VISIBLE);
                                            tvguarantorText.setText("有多头借贷相关执行信息");
                                            tvguarantorText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                            llbtn.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    break;
                            }
                        }else {
                            // More than three people, for example five: only indices 0 to 2 appear
                            // in the header, and people at indices 3 and 4 are not shown anywhere
                            // on this screen.
                            line.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);
                            line3.setVisibility(View.VISIBLE);
                            rlSpouse.setVisibility(View.VISIBLE);
                            rlGuarantor.setVisibility(View.VISIBLE);
                            tvByeCar.setText(workCreditBean.getTongDun().get(0).getList().get(0).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(0).getRealname());
                            tvspouse.setText(workCreditBean.getTongDun().get(0).getList().get(1).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(1).getRealname());
                            tvguarantor.setText(workCreditBean.getTongDun().get(0).getList().get(2).getWith_loaner_relation() + ":" + workCreditBean.getTongDun().get(0).getList().get(2).getRealname());
                            switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(0).getQuery_status())) {
                                case 1:
                                    tvByeCarText.setTextColor(Color.parseColor("#4A4A4A"));
                                    tvByeCarText.setVisibility(View.VISIBLE);
                                    ivByeCar.setVisibility(View.GONE);
                                    tvByeCarText.setText("查询失败");
                                    tvByeCarText.setClickable(false);
                                    break;
                                case 2:
                                    tvByeCarText.setTextColor(Color.parseColor("#4A4A4A"));
                                    tvByeCarText.setVisibility(View.VISIBLE);
                                    ivByeCar.setVisibility(View.GONE);
                                    tvByeCarText.setText("无多头借贷相关执行信息");
                                    tvByeCarText.setClickable(false);
                                    break;
                                case 3:
                                    tvByeCarText.setVisibility(View.VISIBLE);
                                    ivByeCar.setVisibility(View.VISIBLE);
                                    tvByeCarText.setText("有多头借贷相关执行信息");
                                    tvByeCarText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                    llbtn.setVisibility(View.VISIBLE);
                                    break;
                            }
                            switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(1).getQuery_status())) {
                                case 1:
                                    tvspouseText.setTextColor(Color.parseColor("#4A4A4A"));
                                    tvspouseText.setVisibility(View.VISIBLE);
                                    ivspouse.setVisibility(View.GONE);
                                    tvspouseText.setText("查询失败");
                                    tvspouseText.setClickable(false);
                                    break;
                                case 2:
                                    tvspouseText.setTextColor(Color.parseColor("#4A4A4A"));
                                    tvspouseText.setVisibility(View.VISIBLE);
                                    ivspouse.setVisibility(View.GONE);
                                    tvspouseText.setText("无多头借贷相关执行信息");
                                    tvspouseText.setClickable(false);
                                    break;
                                case 3:
                                    tvspouseText.setVisibility(View.VISIBLE);
                                    ivspouse.setVisibility(View.VISIBLE);
                                    tvspouseText.setText("有多头借贷相关执行信息");
                                    tvspouseText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                    llbtn.setVisibility(View.VISIBLE);
                                    break;
                            }
                            switch (Integer.valueOf(workCreditBean.getTongDun().get(0).getList().get(2).getQuery_status())) {
                                case 1:
                                    tvguarantorText.setTextColor(Color.parseColor("#4A4A4A"));
                                    tvguarantorText.setVisibility(View.VISIBLE);
                                    ivguarantor.setVisibility(View.GONE);
                                    tvguarantorText.setText("查询失败");
                                    tvguarantorText.setClickable(false);
                                    break;
                                case 2:
                                    tvguarantorText.setTextColor(Color.parseColor("#4A4A4A"));
                                    tvguarantorText.setVisibility(View.VISIBLE);
                                    ivguarantor.setVisibility(View.GONE);
                                    tvguarantorText.setText("无多头借贷相关执行信息");
                                    tvguarantorText.setClickable(false);
                                    break;
                                case 3:
                                    tvguarantorText.setVisibility(View.VISIBLE);
                                    ivguarantor.setVisibility(View.VISIBLE);
                                    tvguarantorText.setText("有多头借贷相关执行信息");
                                    tvguarantorText.setTextColor(getResources().getColor(R.color.bairong_red_text));
                                    llbtn.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                        // Entries after the first feed the adapter. With four entries, indices 1,
                        // 2 and 3 become adapter rows 0, 1 and 2. With a single entry, the adapter
                        // keeps whatever data it had before.
                        if ((workCreditBean.getTongDun() != null) && (workCreditBean.getTongDun().size() > 1)) {
                            List<WorkCreditBean.TongDunBean> list = new ArrayList<>();
                            if ((workCreditBean.getTongDun() != null) && (workCreditBean.getTongDun().size() > 1)) {
                                for (int i = 1; i < workCreditBean.getTongDun().size(); i++) {
                                    list.add(workCreditBean.getTongDun().get(i));
                                    // Each later entry is judged only by its first person's
                                    // status, so every such entry needs a non-empty list; a 3
                                    // there reveals llbtn.
                                    if (workCreditBean.getTongDun().get(i).getList().get(0).getQuery_status() == 3) {
                                        llbtn.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Replaces the adapter's data with the fresh list, so rows
                                // refreshed by a request show their new state.
                                mAdapter.setNewData(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Runs on every render, even when the first entry is null.
                    // View.setOnClickListener replaces the previous listener, so repeated renders
                    // do not stack click handlers, but the query row and save button do nothing
                    // until the first render.
                    setListenersEvent();
                    break;
                case SENDQUESTERROR:
                    break;
            }
            // Returning false lets the Handler call its own handleMessage too, which does nothing
            // for a plain Handler.
            return false;
        }
    }

    /**
     * Wires the item refresh, the save button and the query row. Each request ends by writing a
     * new TongDunBean into workCreditBean and sending message 1, so all three paths feed back into
     * the same renderer.
     */
    protected void setListenersEvent() {
        super.setListeners();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the tvTongDunText child of an item starts a request; other child ids
                    // fall through.
                    case R.id.tvTongDunText:
                        showLoadingDialog();
                    // Requests a fresh entry using the first person's certificate number and
                    // relation from the clicked row, plus the token and the intent's work id; the
                    // network call runs on the io scheduler and the callbacks run on the main
                    // thread.
                    ApplicationInfoRepositiory.getInstance().getTongDuncredit(UserManager.getInstance().getTokenString(),
                            getWorkId(),
                            mAdapter.getData().get(position).getList().get(0).getCustomer_certificate_number(),
                            mAdapter.getData().get(position).getList().get(0).getWith_loaner_relation())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpObserver<JsonElement>() {
                                @Override
                                protected void onSuccess(JsonElement value) {
                                    Log.i("99999",value.toString());
                                    try {
                                        // Parses the raw JSON into a TongDunBean; a malformed body
                                        // throws and is caught below.
                                        WorkCreditBean.TongDunBean beanX = new Gson().fromJson(value.toString(),WorkCreditBean.TongDunBean.class);
                                        // Adapter index p sits at getTongDun() index p + 1, so
                                        // clicking row 1 replaces entry 2 and the header entry at
                                        // 0 is never touched.
                                        workCreditBean.getTongDun().set(position +1 , beanX);
                                        // Renders again through the handler so the adapter list
                                        // and llbtn reflect the new entry.
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void onFailed(int code, String msg) {
                                    // Server-reported failure: the loading dialog is closed and
                                    // the server's message is shown as a toast.
                                    hideLoadingDialog();
                                    ToastUtilStance.getToastUtil().showToast(TongDunListActivity.this, msg);
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Kept so onDestroy can cancel this request if the activity
                                    // goes away first.
                                    mCompositeDisposable.add(d);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Transport and parsing errors are turned into an ApiException
                                    // by ExceptionEngine so the toast shows its message.
                                    ApiException apiException = ExceptionEngine.handleException(e);
                                    ToastUtilStance.getToastUtil().showToast(TongDunListActivity.this, apiException.getMessage());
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
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the current bean, with any refreshed entries, as a sticky event so a
                // subscriber that registers afterwards still receives it. This activity is
                // registered too, so the post also reaches eventBusReceive here and queues one
                // more render.
                EventBus.getDefault().postSticky(workCreditBean);
                ActivityRouter.routeTo(TongDunListActivity.this, TongDunDetailActivity.class, null);
            }
        });
        // The query row is visible only while the first entry has enable_query true; its request
        // refreshes that first entry.
        llQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Asks for the first entry using only the token and the intent's work id; no
                // person details are sent.
                ApplicationInfoRepositiory.getInstance()
                        .getTongDuncredit1(UserManager.getInstance().getTokenString(),
                                getWorkId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpObserver<JsonElement>() {
                            @Override
                            protected void onSuccess(JsonElement value) {
                                try {
                                    WorkCreditBean.TongDunBean beanX = new Gson().fromJson(value.toString(),WorkCreditBean.TongDunBean.class);
                                    // Replaces entry 0, so the next render may hide the query row
                                    // and show the person groups if the new entry no longer allows
                                    // querying.
                                    workCreditBean.getTongDun().set(0 , beanX);
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void onFailed(int code, String msg) {
                                hideLoadingDialog();
                                ToastUtilStance.getToastUtil().showToast(TongDunListActivity.this, msg);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                // As with the item query, the loading dialog stays up here until
                                // the request completes, fails or errors.
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ApiException apiException = ExceptionEngine.handleException(e);
                                ToastUtilStance.getToastUtil().showToast(TongDunListActivity.this, apiException.getMessage());
                                hideLoadingDialog();
                            }

                            @Override
                            public void onComplete() {
                                hideLoadingDialog();
                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes every request still running, so their callbacks no longer touch this activity's
        // views or dialog.
        mCompositeDisposable.clear();
    }

    /**
     * Receives the WorkCreditBean on the main thread. As a sticky subscriber it also gets the last
     * bean posted before registration, and that bean stays in EventBus after delivery.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(WorkCreditBean data) {
        // Stores the bean first, because the handler reads this field rather than message.obj.
        workCreditBean = data;
        Message message = new Message();
        message.what = 1;
        message.obj = data;
        // sendMessage queues the render instead of running it now. When this runs during register,
        // the adapter and header views are created before the message is handled.
        handler.sendMessage(message);

    }

    /**
     * Inflates the header on the first call and stores its child views in fields. Later calls
     * return the same view without looking anything up again, so the fields stay tied to the
     * header the adapter holds.
     */
    private View initHead() {
        if (orderInfoHeadView == null) {
            // rvList's parent is used only to build layout params; attachToRoot is false, so the
            // adapter attaches the header itself.
            orderInfoHeadView = getLayoutInflater().inflate(R.layout.item_tongdun_head, (ViewGroup) rvList.getParent(), false);
            llQuery = (RelativeLayout) orderInfoHeadView.findViewById(R.id.ll_query);
            tvByeCar = (TextView) orderInfoHeadView.findViewById(R.id.tvByeCar);
            tvByeCarText = (TextView) orderInfoHeadView.findViewById(R.id.tvByeCarText);
            llByeCar = (LinearLayout) orderInfoHeadView.findViewById(R.id.ll_ByeCar);
            rlByeCar = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rl_ByeCar);
            tvspouse = (TextView) orderInfoHeadView.findViewById(R.id.tvspouse);
            tvspouseText = (TextView) orderInfoHeadView.findViewById(R.id.tvspouseText);
            llSpouse = (LinearLayout) orderInfoHeadView.findViewById(R.id.ll_spouse);
            rlSpouse = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rl_spouse);
            tvguarantor = (TextView) orderInfoHeadView.findViewById(R.id.tvguarantor);
            tvguarantorText = (TextView) orderInfoHeadView.findViewById(R.id.tvguarantorText);
            llGuarantor = (LinearLayout) orderInfoHeadView.findViewById(R.id.ll_guarantor);
            rlGuarantor = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rl_guarantor);
            line = orderInfoHeadView.findViewById(R.id.line);
            line2 = orderInfoHeadView.findViewById(R.id.line2);
            line3 = orderInfoHeadView.findViewById(R.id.line3);

            ivByeCar = (ImageView) orderInfoHeadView.findViewById(R.id.ivByeCar);
            ivspouse = (ImageView) orderInfoHeadView.findViewById(R.id.ivspouse);
            ivguarantor = (ImageView) orderInfoHeadView.findViewById(R.id.ivguarantor);

            return orderInfoHeadView;

        } else {
            return orderInfoHeadView;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields once super.onCreate has run, so any content view the base
        // class sets is present for the id lookups.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Work id passed by the caller under "work_id"; it is null when the extra is missing, and both
     * requests send it as is.
     */
    protected String getWorkId() {
        return getIntent().getStringExtra("work_id");
    }

}
