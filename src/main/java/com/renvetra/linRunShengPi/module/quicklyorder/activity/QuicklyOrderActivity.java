package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.view.View;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;

/**
 * The quick-order hub (workspace item app/fastBill): opens the loan calculator, which starts a new
 * quick order, or the order history. LoansCalculateActivity and HistoricalQuicklyOrderActivity
 * come back here with CLEAR_TOP.
 */
public class QuicklyOrderActivity extends BaseActivity {

    private View rlLoansCalculate;
    private View rlHistoryOrder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quickly_order;
    }

    @Override
    protected void getViews() {
        super.getViews();
        rlLoansCalculate = findViewById(R.id.rlLoansCalculate);
        rlHistoryOrder = findViewById(R.id.rlHistoryOrder);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The workspace passes the menu title; without it the default title is used.
        String title = getIntent().getStringExtra("title");
        setupToolBar(true, title != null ? title : "快速提单");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        rlLoansCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.routeTo(QuicklyOrderActivity.this, LoansCalculateActivity.class, null);
            }
        });
        rlHistoryOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.routeTo(QuicklyOrderActivity.this, HistoricalQuicklyOrderActivity.class, null);
            }
        });
    }
}
