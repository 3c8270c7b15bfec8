/*
 * Shows one family member's court, natural-person and special-list check results, delivered as a
 * sticky EventBus event, and opens the matching detail screen when a row is tapped. ButterKnife
 * binding fills the view fields and wires the three row clicks. Registering on the default
 * EventBus then delivers the stored Bank100extendBean to eventBusReceive on the main thread. That
 * method keeps the bean and fills the rows, and onViewClicked later reads the same bean to build
 * the next screen's payload. Views must be bound before the sticky event arrives, because the
 * handler writes straight into them.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.BadAndExecutionBean;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiRongDetailActivity extends BaseActivity {
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.llvNormal)
    LinearLayout llvNormal;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llAuditApply)
    LinearLayout llAuditApply;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvApplyDeatil)
    TextView tvApplyDeatil;


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCourt)
    TextView tvCourt;
    @BindView(R.id.ivCourt)
    ImageView ivCourt;
    @BindView(R.id.tvNature)
    TextView tvNature;
    @BindView(R.id.ivNature)
    ImageView ivNature;
    @BindView(R.id.tvSpecial)
    TextView tvSpecial;
    @BindView(R.id.ivSpecial)
    ImageView ivSpecial;
    @BindView(R.id.ll_court)
    LinearLayout llCourt;
    @BindView(R.id.ll_nature)
    LinearLayout llNature;
    @BindView(R.id.ll_special)
    LinearLayout llSpecial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initViews() {
        super.initViews();

        // Registering hands any sticky Bank100extendBean already posted straight to
        // eventBusReceive, so the ButterKnife fields have to be set by this point.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void getViews() {
        super.getViews();

        // Sets every @BindView field and attaches the @OnClick handler for the three rows through
        // BaiRongDetailActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bai_rong_detail;
    }

    /**
     * Sticky delivery lets this screen receive the bean that the list screen posted just before
     * routing here, even though this subscriber registers afterward.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    public void eventBusReceive(WorkCreditBean.Bank100extendBean data) {

        // Kept for onViewClicked. The size() calls below rely on the lists being non-null, which
        // the list screen checks before it posts the bean.
        bank100extendBean = data;
        tvName.setText(data.getName());
        // The court row counts as empty only when both lists are empty. For example, 0 bad and 2
        // execution records give the "has information" text, red colour and a clickable row.
        if (data.getBank100_court().getBad().size() == 0 && data.getBank100_court().getExcute().size() == 0) {

            ivCourt.setVisibility(View.GONE);
            tvCourt.setText("无法院相关执行信息");
            // Making empty rows unclickable stops onViewClicked from opening a detail screen that
            // has nothing to show. This runs after binding has attached the listener, so it takes
            // effect.
            llCourt.setClickable(false);
        } else {

            ivCourt.setVisibility(View.VISIBLE);
            tvCourt.setText("有法院相关执行信息");
            llCourt.setClickable(true);

            // Only the non-empty branch changes the colour; the empty branch keeps the layout's
            // default text colour.
            tvCourt.setTextColor(getResources().getColor(R.color.bairong_red_text));
        }

        if (data.getBank100_natural().getList().size() == 0) {

            ivNature.setVisibility(View.GONE);
            tvNature.setText("无自然人识别相关执行信息");
            llNature.setClickable(false);
        } else {
            ivNature.setVisibility(View.VISIBLE);

            tvNature.setText("有自然人识别相关执行信息");
            llNature.setClickable(true);
            tvNature.setTextColor(getResources().getColor(R.color.bairong_red_text));
        }
        if (data.getBank100_special().getList().size() == 0) {

            ivSpecial.setVisibility(View.GONE);
            tvSpecial.setText("无特殊名单验证相关执行信息");
            llSpecial.setClickable(false);
        } else {
            ivSpecial.setVisibility(View.VISIBLE);

            tvSpecial.setText("有特殊名单验证相关执行信息");
            llSpecial.setClickable(true);
            tvSpecial.setTextColor(getResources().getColor(R.color.bairong_red_text));

        }
        // Member type "1", "2" or "3" picks the toolbar title; any other value leaves the title
        // unset here.
        switch (bank100extendBean.getMember_type()) {
            case "1":
                setupToolBar(true, "主贷人百融失信");
                break;
            case "2":
                setupToolBar(true, "配偶百融失信");
                break;
            case "3":
                setupToolBar(true, "担保人百融失信");
                break;
        }
    }


    /**
     * Null until the sticky event arrives, and replaced by each later delivery.
     */
    WorkCreditBean.Bank100extendBean bank100extendBean;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }




    /**
     * Each branch puts membertype and name in the Bundle, posts a sticky payload, then routes.
     * Posting first means the target screen receives the payload as soon as it registers.
     */
    @OnClick({R.id.ll_court, R.id.ll_nature, R.id.ll_special})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_court:

                bundle = new Bundle();
                bundle.putString("membertype", bank100extendBean.getMember_type() + "".trim());

                bundle.putString("name", bank100extendBean.getName());


            List<WorkCreditBean.Bank100extendBean.Bank100CourtBean.BadBean> lis_Bad = bank100extendBean.getBank100_court().getBad();
            List<WorkCreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean> list_Execution =bank100extendBean.getBank100_court().getExcute();
            // Bad records go in first, tagged 0, then execution records, tagged 1. For example, 2
            // bad and 3 execution records give 5 items: indices 0–1 tagged 0 and 2–4 tagged 1.
            ArrayList<BadAndExecutionBean> list = new ArrayList<>();

            for (int i = 0; i < lis_Bad.size(); i++) {
                BadAndExecutionBean mBadAndExecutionBean = new BadAndExecutionBean();
                mBadAndExecutionBean.setI(0);
                mBadAndExecutionBean.setData1(lis_Bad.get(i));
                list.add(mBadAndExecutionBean);
            }
            for (int i = 0; i < list_Execution.size(); i++) {
                BadAndExecutionBean mBadAndExecutionBean = new BadAndExecutionBean();
                mBadAndExecutionBean.setI(1);
                mBadAndExecutionBean.setData2(list_Execution.get(i));
                list.add(mBadAndExecutionBean);
            }



            // Sticky events are stored per class, so posting another ArrayList later replaces this
            // one for new subscribers.
            EventBus.getDefault().postSticky(list);

                ActivityRouter.routeTo(this, BaiRongActivity.class, bundle);
                break;
            case R.id.ll_nature:
                bundle = new Bundle();
                bundle.putString("membertype", bank100extendBean.getMember_type());
                bundle.putString("name", bank100extendBean.getName());
                // The natural-person and special-list branches post their beans unchanged, without
                // the merging the court branch does.
                EventBus.getDefault().postSticky(bank100extendBean.getBank100_natural());

                ActivityRouter.routeTo(this, BaiRongNatureActivity.class, bundle);
                break;
            case R.id.ll_special:
                bundle = new Bundle();
                bundle.putString("membertype", bank100extendBean.getMember_type());
                bundle.putString("name", bank100extendBean.getName());
                EventBus.getDefault().postSticky(bank100extendBean.getBank100_special());
                ActivityRouter.routeTo(this, BaiRongSpecialActivity.class, bundle);
                break;
        }
    }
}
