/*
 * Shows the review status of one quick order, fetched by the id in the launching intent's "id"
 * extra. onCreate builds the presenter and asks it for the result. The presenter answers through
 * getQuickOrderResultSuccess or getQuickOrderResultError, which switch between the scroll view and
 * the load-error view and set which status panels are visible. Three independent string codes
 * drive the panels: the order type, the dealer authorization state and the bank card binding
 * state. Buttons open dealer selection, bank binding or the loan calculator, and returning here
 * via onNewIntent with flag "1" makes onResume fetch the result again.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.mine.activity.BankBindingActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.adapter.OrderReasonAdapter;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.OrderRequestContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderRequest;
import com.renvetra.linRunShengPi.module.quicklyorder.presenter.OrderRequestPresenter;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;

import java.util.ArrayList;

public class QuicklyResponseActivity extends BaseActivity implements OrderRequestContract.View {

    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Recreated on every refused-order result and null until the first one, which is how case "3"
     * decides whether the item decoration still needs adding.
     */
    OrderReasonAdapter orderReasonAdapter;

    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    /**
     * Assigned only in setPresenter; onCreate uses it right after constructing
     * OrderRequestPresenter, so that construction has to lead to the setPresenter call first.
     */
    OrderRequestContract.Presenter mPresenter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Stays "0" unless onNewIntent receives a non-empty "flag" extra; onResume refetches only
     * while it equals FLAG_QUICKLY_ORDER_RESULT.
     */
    private String flag = "0";
    private static final String FLAG_QUICKLY_ORDER_RESULT = "1";

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.llQuickWait)
    LinearLayout llQuickWait;
    @BindView(R.id.llQuickCompete)
    LinearLayout llQuickCompete;
    @BindView(R.id.llQuickError)
    LinearLayout llQuickError;

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llnoError)
    LinearLayout llnoError;
    @BindView(R.id.llPayWait)
    LinearLayout llPayWait;
    @BindView(R.id.llPayComplete)
    LinearLayout llPayComplete;
    @BindView(R.id.btnCertificationCar)
    Button btnCertificationCar;
    @BindView(R.id.btnDealerWait)
    LinearLayout btnDealerWait;
    @BindView(R.id.btnDealerOk)
    LinearLayout btnDealerOk;
    @BindView(R.id.btnDealerError)
    LinearLayout btnDealerError;
    @BindView(R.id.btnDealer)
    Button btnDealer;
    @BindView(R.id.btnBank)
    Button btnBank;
    @BindView(R.id.btnBankok)
    LinearLayout btnBankok;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new OrderRequestPresenter(this, this);
        mPresenter.start();
        // Loads the status for the launch id; the reply arrives through the View callbacks below.
        mPresenter.getQuickOrderResult(getID());
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "审核结果");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quickly_response;
    }

    @Override
    public void setPresenter(OrderRequestContract.Presenter presenter) {
        mPresenter = presenter;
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
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    public void getQuickOrderResultSuccess(OrderRequest orderRequest) {
        //成功
        scrollView.setVisibility(View.VISIBLE);
        vLoadError.setVisibility(View.GONE);

        // A switch on a String throws NullPointerException for null, so the order type must be
        // set; codes outside "1" to "6" match nothing and leave every panel as it was.
        switch (orderRequest.getOrderType()) {
            case "1":
                //已提交，正在审批
                llnoError.setVisibility(View.VISIBLE);
                llQuickError.setVisibility(View.GONE);
                llQuickWait.setVisibility(View.VISIBLE);
                llQuickCompete.setVisibility(View.GONE);
                llPayWait.setVisibility(View.GONE);
                llPayComplete.setVisibility(View.GONE);
                break;
            case "2":
                //审批通过
                llnoError.setVisibility(View.VISIBLE);
                llQuickError.setVisibility(View.GONE);
                llQuickWait.setVisibility(View.GONE);
                llQuickCompete.setVisibility(View.VISIBLE);
                llPayWait.setVisibility(View.GONE);
                llPayComplete.setVisibility(View.GONE);
                break;
            case "3":
                //审批不通过
                llnoError.setVisibility(View.GONE);
                llQuickError.setVisibility(View.VISIBLE);

                // Checked before the adapter is replaced because the RecyclerView keeps its
                // decorations across setAdapter, so adding one on each reload would stack the
                // header, divider and footer spacing again. Example: the second "3" result finds a
                // non-null adapter, so firstReasonLoad is false and only the data is reset.
                boolean firstReasonLoad = orderReasonAdapter == null;
                orderReasonAdapter = new OrderReasonAdapter(new ArrayList<>(), this);

                rvList.setLayoutManager(new LinearLayoutManager(this));
                rvList.setAdapter(orderReasonAdapter);
                // Header, divider and footer heights come from the y1, y20 and y2 dimensions, in
                // pixels.
                HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
                builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                        .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                        .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y2));

                if (firstReasonLoad) {
                    rvList.addItemDecoration(builder.build());
                }
                // The adapter starts empty and then receives the refusal reasons, replacing
                // whatever list it held.
                orderReasonAdapter.setNewData(orderRequest.getRefuseReason());
                break;
            // Unlike "2", this case leaves llPayWait and llPayComplete untouched, so they keep
            // their previous visibility.
            case "4":
                llnoError.setVisibility(View.VISIBLE);
                llQuickError.setVisibility(View.GONE);
                llQuickWait.setVisibility(View.GONE);
                llQuickCompete.setVisibility(View.VISIBLE);
                break;
            case "5":
                //等待付款
                llnoError.setVisibility(View.VISIBLE);
                llQuickError.setVisibility(View.GONE);
                llQuickWait.setVisibility(View.GONE);
                llQuickCompete.setVisibility(View.GONE);
                llPayWait.setVisibility(View.VISIBLE);
                llPayComplete.setVisibility(View.GONE);
                break;
            case "6":
                //完成付款
                llnoError.setVisibility(View.VISIBLE);
                llQuickError.setVisibility(View.GONE);
                // btnCertificationCar is made visible only here, and no case hides it.
                btnCertificationCar.setVisibility(View.VISIBLE);
                llQuickWait.setVisibility(View.GONE);
                llQuickCompete.setVisibility(View.GONE);
                llPayWait.setVisibility(View.GONE);
                llPayComplete.setVisibility(View.VISIBLE);
                break;
        }


        //经销商授权
        switch (orderRequest.getCarShopAuthenticationTyep()) {
            // Dealer authorization: "0" offers the select button, "1" shows waiting, "2" approved
            // and "3" the error row, which onViewClicked also routes to dealer selection; other
            // codes change nothing.
            case "0":
                btnDealer.setVisibility(View.VISIBLE);
                btnDealerWait.setVisibility(View.GONE);
                btnDealerOk.setVisibility(View.GONE);
                btnDealerError.setVisibility(View.GONE);
                break;
            case "1":
                btnDealer.setVisibility(View.GONE);
                btnDealerWait.setVisibility(View.VISIBLE);
                btnDealerOk.setVisibility(View.GONE);
                btnDealerError.setVisibility(View.GONE);
                break;
            case "2":
                btnDealer.setVisibility(View.GONE);
                btnDealerWait.setVisibility(View.GONE);
                btnDealerOk.setVisibility(View.VISIBLE);
                btnDealerError.setVisibility(View.GONE);
                break;
            case "3":
                btnDealer.setVisibility(View.GONE);
                btnDealerWait.setVisibility(View.GONE);
                btnDealerOk.setVisibility(View.GONE);
                btnDealerError.setVisibility(View.VISIBLE);
                break;
        }
        //绑定银行卡
        switch (orderRequest.getBankCardBindType()) {
            // "1" shows the bind button and "2" the bound row; any other code leaves both as they
            // were.
            case "1":
                btnBank.setVisibility(View.VISIBLE);
                btnBankok.setVisibility(View.GONE);
                break;
            case "2":
                btnBank.setVisibility(View.GONE);
                btnBankok.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void getQuickOrderResultError(int code, String msg) {
        // The error code and message are not shown; the generic load-error view simply replaces
        // the content.
        scrollView.setVisibility(View.GONE);
        vLoadError.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return false;
    }


    @Override
    protected void setListeners() {
        super.setListeners();
        // The toolbar arrow and the hardware back button do the same thing: they return to the
        // order history instead of just finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuicklyResponseActivity.this, HistoricalQuicklyOrderActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, if the history screen is already in the task,
                // Android finishes the activities above it, this one included, and hands the
                // intent to the existing instance's onNewIntent instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen is not finished directly and leaves
        // the stack only through the CLEAR_TOP navigation.
        Intent intent = new Intent(QuicklyResponseActivity.this, HistoricalQuicklyOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches only when re-entered with flag "1", for example after onNewIntent got "1" from
        // a later screen, so the status reflects changes made there; the first fetch happens in
        // onCreate.
        if (this.flag.equals(FLAG_QUICKLY_ORDER_RESULT)) {
            mPresenter.getQuickOrderResult(getID());
        }
    }

    @OnClick({R.id.btnBank, R.id.btnBankok, R.id.btnDealerError, R.id.btnDealer, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBank:
                // flag "2" and the order id are the extras sent to bank binding, and both dealer
                // buttons send the same pair to dealer selection.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "2");
                bundle.putString("orderId", getID());
                ActivityRouter.routeTo(this, BankBindingActivity.class, bundle);
                break;
            // Tapping the bound-card row does nothing.
            case R.id.btnBankok:
                break;
            case R.id.btnDealer:

                Bundle dealerbundle1 = new Bundle();
                dealerbundle1.putString("flag", "2");
                dealerbundle1.putString("orderId", getID());
                ActivityRouter.routeTo(this, DealerSelectionActivity.class, dealerbundle1);
                break;
            case R.id.btnDealerError:
                Bundle dealerbundle = new Bundle();
                dealerbundle.putString("flag", "2");
                dealerbundle.putString("orderId", getID());
                ActivityRouter.routeTo(this, DealerSelectionActivity.class, dealerbundle);
                break;
            case R.id.btnNext:
                // The calculator opens with no extras, not even the order id.
                ActivityRouter.routeTo(this, LoansCalculateActivity.class, null);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not call setIntent, so getIntent and therefore getID still return the
        // launch intent's id; only flag is updated, and an empty or missing flag keeps the old
        // value.
        if (!TextUtils.isEmpty(intent.getStringExtra("flag"))) {
            this.flag = intent.getStringExtra("flag");
        }
    }

    public String getID() {
        // Null when the launching intent carried no "id" extra.
        return getIntent().getStringExtra("id");
    }
}
