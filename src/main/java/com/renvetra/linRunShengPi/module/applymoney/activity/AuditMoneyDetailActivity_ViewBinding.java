/*
 * Binds the views of an audit-money detail screen onto an activity's fields and routes two views'
 * clicks to its onViewClicked handler. The constructor looks up every view by id inside source and
 * assigns it to the target, failing at once if any required view is missing. It also keeps the two
 * clickable views in its own fields. The unbind method then reverses all of this. It clears the
 * target's view fields, detaches both listeners and drops the target. It must be called at most
 * once per binding, after construction.
 */
package com.renvetra.linRunShengPi.module.applymoney.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * The type bound lets one binding serve AuditMoneyDetailActivity or any subclass, so the same
 * field assignments apply to both.
 */
public class AuditMoneyDetailActivity_ViewBinding<T extends AuditMoneyDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind sets it to null; unbind uses that null as its
     * already-cleared signal.
     */
    protected T target;

    /**
     * Kept separately from target.btnAgree so unbind can still remove the listener after it has
     * already nulled the target's field.
     */
    private View btnAgreeView;

    /**
     * Same role as btnAgreeView, for the vNormal layout whose clicks also go to onViewClicked.
     */
    private View vNormalView;

    /**
     * Every lookup is a required one, so a layout without any of these ids makes construction fail
     * rather than leaving a field null.
     */
    @UiThread
    public AuditMoneyDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvApplyDeatil = Utils.findRequiredViewAsType(source, R.id.tvApplyDeatil, "field 'tvApplyDeatil'", TextView.class);
        target.tvBusinessTeam = Utils.findRequiredViewAsType(source, R.id.tvBusinessTeam, "field 'tvBusinessTeam'", TextView.class);
        target.tvApplyCarType = Utils.findRequiredViewAsType(source, R.id.tvApplyCarType, "field 'tvApplyCarType'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
        // The field CtvarPrice is bound to the view whose id is tvCarPrice; the description string
        // names the field, so a lookup failure reports CtvarPrice.
        target.CtvarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'CtvarPrice'", TextView.class);
        target.tvTheLoan = Utils.findRequiredViewAsType(source, R.id.tvTheLoan, "field 'tvTheLoan'", TextView.class);
        target.tvBankLoan = Utils.findRequiredViewAsType(source, R.id.tvBankLoan, "field 'tvBankLoan'", TextView.class);
        target.tvTotalRate = Utils.findRequiredViewAsType(source, R.id.tvTotalRate, "field 'tvTotalRate'", TextView.class);
        target.tvLoanLimit = Utils.findRequiredViewAsType(source, R.id.tvLoanLimit, "field 'tvLoanLimit'", TextView.class);
        target.tvSomeFarm = Utils.findRequiredViewAsType(source, R.id.tvSomeFarm, "field 'tvSomeFarm'", TextView.class);
        target.tvReturnCar = Utils.findRequiredViewAsType(source, R.id.tvReturnCar, "field 'tvReturnCar'", TextView.class);
        target.tvRemainingdealer = Utils.findRequiredViewAsType(source, R.id.tvRemainingdealer, "field 'tvRemainingdealer'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.tvMoneyAccount = Utils.findRequiredViewAsType(source, R.id.tvMoneyAccount, "field 'tvMoneyAccount'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvAccountBank = Utils.findRequiredViewAsType(source, R.id.tvAccountBank, "field 'tvAccountBank'", TextView.class);
        target.tvCarFullName = Utils.findRequiredViewAsType(source, R.id.tvCarFullName, "field 'tvCarFullName'", TextView.class);
        target.tvMoneyTime = Utils.findRequiredViewAsType(source, R.id.tvMoneyTime, "field 'tvMoneyTime'", TextView.class);
        target.tvFarmArea = Utils.findRequiredViewAsType(source, R.id.tvFarmArea, "field 'tvFarmArea'", TextView.class);
        target.tvCooperationbranch = Utils.findRequiredViewAsType(source, R.id.tvCooperationbranch, "field 'tvCooperationbranch'", TextView.class);
        target.llAuditApply = Utils.findRequiredViewAsType(source, R.id.llAuditApply, "field 'llAuditApply'", LinearLayout.class);
        target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tvReasonTitle, "field 'tvReasonTitle'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.tvRefusedTo = Utils.findRequiredViewAsType(source, R.id.tvRefusedTo, "field 'tvRefusedTo'", TextView.class);
        // Finds the view untyped first so the same instance serves as both the typed btnAgree
        // field and the listener owner; the description string mentions the method so a missing
        // view is reported against both uses.
        View view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
        target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", TextView.class);
        btnAgreeView = view;
        // The debouncing listener suppresses rapid repeated taps, so a double tap on the agree
        // button reaches onViewClicked once. The handler receives the clicked view, so it can tell
        // btnAgree from vNormal.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlFamily = Utils.findRequiredViewAsType(source, R.id.rlFamily, "field 'rlFamily'", LinearLayout.class);

        // Reuses the local view variable for the second clickable view; btnAgreeView already holds
        // the first one, so overwriting view loses nothing.
        view = Utils.findRequiredView(source, R.id.vNormal, "field 'vNormal' and method 'onViewClicked'");
        target.vNormal = Utils.castView(view, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
        vNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The remaining lookups bind the toolbar, the to-do area and the load-error views, none of
        // which gets a listener here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lltoDo = Utils.findRequiredViewAsType(source, R.id.lltoDo, "field 'lltoDo'", LinearLayout.class);
        target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
        target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
        target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
        target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    }


    /**
     * CallSuper requires any subclass that overrides unbind to call this version, so the base
     * fields and listeners are always released.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.textView = null;
        target.tvRight = null;
        target.tvApplyDeatil = null;
        target.tvBusinessTeam = null;
        target.tvApplyCarType = null;
        target.tvUserName = null;
        target.tvCarModel = null;
        target.CtvarPrice = null;
        target.tvTheLoan = null;
        target.tvBankLoan = null;
        target.tvTotalRate = null;
        target.tvLoanLimit = null;
        target.tvSomeFarm = null;
        target.tvReturnCar = null;
        target.tvRemainingdealer = null;
        target.tvTotalMoney = null;
        target.tvMoneyAccount = null;
        target.tvAccount = null;
        target.tvAccountBank = null;
        target.tvCarFullName = null;
        target.tvMoneyTime = null;
        target.tvFarmArea = null;
        target.tvCooperationbranch = null;
        target.llAuditApply = null;
        target.tvReasonTitle = null;
        target.tvReason = null;
        target.tvRefusedTo = null;
        target.btnAgree = null;
        target.rlFamily = null;
        target.vNormal = null;
        target.toolbar = null;
        target.lltoDo = null;
        target.ivLoadError = null;
        target.tvLoadErrorTitle = null;
        target.tvLoadError = null;
        target.vLoadError = null;

        // Removing the listeners drops the anonymous classes' captured reference to target, so the
        // activity can be released even if the views outlive it.
        btnAgreeView.setOnClickListener(null);
        btnAgreeView = null;

        vNormalView.setOnClickListener(null);
        vNormalView = null;

        // Cleared last so the null check above marks the binding as spent only after every release
        // step has run.
        this.target = null;
    }
}
