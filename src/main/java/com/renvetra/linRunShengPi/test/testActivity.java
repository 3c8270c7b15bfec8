/*
 * Activity that shows activity_test and binds ButterKnife views after the base class has run its
 * own view setup.
 */
package com.renvetra.linRunShengPi.test;

import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;

public class testActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Binding comes after super.getViews so the layout is already in place.
        ButterKnife.bind(this);


    }

}
