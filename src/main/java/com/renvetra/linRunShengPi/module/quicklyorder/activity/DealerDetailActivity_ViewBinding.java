/*
 * Connects DealerDetailActivity's @BindView fields to views found under a given root view, and
 * later releases them. The constructor looks up each id in source, checks its type and writes it
 * straight into the activity's package-visible field. unbind clears those same fields and then
 * drops its own reference to the activity. Construction is marked for the UI thread, and unbind
 * may be called only once per binding.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;

/**
 * The type parameter lets the binder accept a subclass of DealerDetailActivity, since every
 * assignment goes through fields declared on the activity.
 */
public class DealerDetailActivity_ViewBinding<T extends DealerDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how unbind detects a second call.
     */
    protected T target;

    /**
     * source is the root whose hierarchy must contain every id. A missing id, or a view whose type
     * differs from the field, makes findRequiredViewAsType throw, and the quoted field name passed
     * in is what that error names. Fields assigned before the failing lookup keep their values.
     */
    @UiThread
    public DealerDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in declaration order, so the first failing id decides which field the error
        // reports.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tvDealerName, "field 'tvDealerName'", TextView.class);
        target.ceDealerName = Utils.findRequiredViewAsType(source, R.id.ceDealerName, "field 'ceDealerName'", TextView.class);
        target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tvLegalName, "field 'tvLegalName'", TextView.class);
        target.ceLegalName = Utils.findRequiredViewAsType(source, R.id.ceLegalName, "field 'ceLegalName'", TextView.class);
        target.tvLegalPhone = Utils.findRequiredViewAsType(source, R.id.tvLegalPhone, "field 'tvLegalPhone'", TextView.class);
        target.ceLegalPhone = Utils.findRequiredViewAsType(source, R.id.ceLegalPhone, "field 'ceLegalPhone'", TextView.class);
        target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tvBusinessLicense, "field 'tvBusinessLicense'", TextView.class);
        target.ceBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ceBusinessLicense, "field 'ceBusinessLicense'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvApplySlect = Utils.findRequiredViewAsType(source, R.id.tvApplySlect, "field 'tvApplySlect'", TextView.class);
        target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rlSelectDate, "field 'rlSelectDate'", RelativeLayout.class);
        target.tvAreaDetail = Utils.findRequiredViewAsType(source, R.id.tvAreaDetail, "field 'tvAreaDetail'", TextView.class);
        target.ceAreaDetail = Utils.findRequiredViewAsType(source, R.id.ceAreaDetail, "field 'ceAreaDetail'", TextView.class);
        target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
        // xcOne, xcTwo, xcThree and xcFour are the views setDealerConstractSuccess loads images
        // into by file type, so removing any of these ids from the layout fails here before any
        // image arrives.
        target.xcOne = Utils.findRequiredViewAsType(source, R.id.xcOne, "field 'xcOne'", ImageView.class);
        target.numberRingProgressBar = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar, "field 'numberRingProgressBar'", NumberRingProgressBar.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.ivFail = Utils.findRequiredViewAsType(source, R.id.ivFail, "field 'ivFail'", ImageView.class);
        target.rlPhoneIDPositive = Utils.findRequiredViewAsType(source, R.id.rlPhoneIDPositive, "field 'rlPhoneIDPositive'", RelativeLayout.class);
        target.xcTwo = Utils.findRequiredViewAsType(source, R.id.xcTwo, "field 'xcTwo'", ImageView.class);
        target.numberRingProgressBar2 = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar2, "field 'numberRingProgressBar2'", NumberRingProgressBar.class);
        target.ivFail2 = Utils.findRequiredViewAsType(source, R.id.ivFail2, "field 'ivFail2'", ImageView.class);
        target.rlPhoneIDRetive = Utils.findRequiredViewAsType(source, R.id.rlPhoneIDRetive, "field 'rlPhoneIDRetive'", RelativeLayout.class);
        target.xcThree = Utils.findRequiredViewAsType(source, R.id.xcThree, "field 'xcThree'", ImageView.class);
        target.numberRingProgressBar3 = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar3, "field 'numberRingProgressBar3'", NumberRingProgressBar.class);
        target.ivFail3 = Utils.findRequiredViewAsType(source, R.id.ivFail3, "field 'ivFail3'", ImageView.class);
        target.xcFour = Utils.findRequiredViewAsType(source, R.id.xcFour, "field 'xcFour'", ImageView.class);
        target.numberRingProgressBar4 = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar4, "field 'numberRingProgressBar4'", NumberRingProgressBar.class);
        target.ivFail4 = Utils.findRequiredViewAsType(source, R.id.ivFail4, "field 'ivFail4'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: after the first call target is null, so repeating it
        // throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases the activity's references to its views; code that reads a view field after
        // unbinding gets null.
        target.textView = null;
        target.tvRight = null;
        target.toolbar = null;
        target.tvDealerName = null;
        target.ceDealerName = null;
        target.tvLegalName = null;
        target.ceLegalName = null;
        target.tvLegalPhone = null;
        target.ceLegalPhone = null;
        target.tvBusinessLicense = null;
        target.ceBusinessLicense = null;
        target.tvArea = null;
        target.tvApplySlect = null;
        target.rlSelectDate = null;
        target.tvAreaDetail = null;
        target.ceAreaDetail = null;
        target.llCustomer = null;
        target.xcOne = null;
        target.numberRingProgressBar = null;
        target.cardView = null;
        target.ivFail = null;
        target.rlPhoneIDPositive = null;
        target.xcTwo = null;
        target.numberRingProgressBar2 = null;
        target.ivFail2 = null;
        target.rlPhoneIDRetive = null;
        target.xcThree = null;
        target.numberRingProgressBar3 = null;
        target.ivFail3 = null;
        target.xcFour = null;
        target.numberRingProgressBar4 = null;
        target.ivFail4 = null;

        // Clearing the binder's own reference last keeps the guard above accurate and stops this
        // object from keeping the activity reachable.
        this.target = null;
    }
}
