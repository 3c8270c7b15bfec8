package com.renvetra.linRunShengPi.module.common.lookbigimage;

import android.os.Bundle;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.lzy.imagepicker.view.SystemBarTintManager;

/**
 * Base of the big-image screens: the BaseActivity template (layout, getViews, initViews,
 * setListeners, loading dialog) plus a status-bar tint that subclasses switch with the top bar.
 */
public abstract class ImageBaseActivity extends BaseActivity {

    protected SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before the template hooks run, so initViews may already use it.
        tintManager = new SystemBarTintManager(this);
        super.onCreate(savedInstanceState);
        // The top bar starts visible, so the bar starts with the colour the subclass uses for that.
        tintManager.setStatusBarTintResource(R.color.ip_color_primary_dark);
    }
}
