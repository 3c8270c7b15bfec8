/*
 * Shows the activity_face_response layout and binds its views; onCreate adds nothing beyond
 * BaseActivity, and no fields or click handlers are declared.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;

public class FaceResponseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_face_response;
    }
}
