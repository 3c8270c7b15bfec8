/*
 * Shows the bank card screen from the my_bank_card layout, with an "添加" action in the toolbar and
 * a toolbar title taken from the intent's "title" extra.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;

/**
 * 我的银行卡
 */

public class MyBankActivity extends BaseActivity {

  @BindView(R.id.tvRight)
  TextView tvRight;

  @Override
  protected int getLayoutResId() {
    return R.layout.my_bank_card;
  }

  @Override
  protected void getViews() {
    super.getViews();
    ButterKnife.bind(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Only a missing extra falls back to "我的银行"; an empty string is still used as the title
    // because only null is checked.
    String title = getIntent().getStringExtra("title");
    if (title != null) {
      setupToolBar(true, title);
    } else {
      setupToolBar(true, "我的银行");
    }

    tvRight.setText("添加");
    tvRight.setVisibility(View.VISIBLE);
  }

  @Override
  protected void setListeners() {
    super.setListeners();

    tvRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });
  }
}
