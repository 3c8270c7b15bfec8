/*
 * Shows one version record that has no link. Its title and remark arrive as the "Title" and
 * "Remark" extras that VersionUpActivity puts when such a record is tapped, and they fill the
 * toolbar and tvReMark.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;

/**
 * 类名：VersionUpInfoActivity<br>
 * 用途：更新信息<br>
 */
public class VersionUpInfoActivity extends BaseActivity{
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvReMark)
    TextView tvReMark;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_version_up_info;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // If the intent lacks these extras, getStringExtra returns null for each.
        String Title=getIntent().getStringExtra("Title");
        String Remark=getIntent().getStringExtra("Remark");
        setupToolBar(true,Title);
        tvReMark.setText(Remark);
    }


}
