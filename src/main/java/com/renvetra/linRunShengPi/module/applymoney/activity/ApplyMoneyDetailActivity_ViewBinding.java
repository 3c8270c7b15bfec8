/*
 * Binds the views of the apply-money detail screen into fields of an ApplyMoneyDetailActivity (or
 * a subclass) and clears them again. The constructor looks up every view by resource id in the
 * given source view, casts it and stores it in the matching target field. Three of those views
 * also get a click listener that forwards to target.onViewClicked. unbind() must run once, after
 * the constructor: it nulls every field it set, detaches the three listeners, then drops the
 * target so that a second call fails.
 */
package com.renvetra.linRunShengPi.module.applymoney.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

/**
 * T is the activity type, so the binding can assign the activity's package-visible fields directly
 * and subclasses of the activity can reuse it.
 */
public class ApplyMoneyDetailActivity_ViewBinding<T extends ApplyMoneyDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind(); a null value marks the bindings
     * as already released.
     */
    protected T target;

    /**
     * The raw clickable views are kept here as well as in the target, so unbind() can still detach
     * their listeners after it has nulled the target's fields.
     */
    private View rlApplyInfoView;
    private View btnSaveView;
    private View rlSelectDateView;

    /**
     * Runs on the main thread because it reads the view hierarchy and installs listeners.
     */
    @UiThread
    public ApplyMoneyDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type. The quoted string only names the field in that error, so the layout must contain
        // every id bound below.
        target.tvApplyInfo = Utils.findRequiredViewAsType(source, R.id.tvApplyInfo, "field 'tvApplyInfo'", TextView.class);
        target.ivApplyGO = Utils.findRequiredViewAsType(source, R.id.ivApplyGO, "field 'ivApplyGO'", ImageView.class);
        target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tvApplyName, "field 'tvApplyName'", TextView.class);
        View view;
        // Clickable views are found as plain View first, so the same object can be cast for the
        // field and kept for unbind(). The description also names the click method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.rlApplyInfo, "field 'rlApplyInfo' and method 'onViewClicked'");
        target.rlApplyInfo = Utils.castView(view, R.id.rlApplyInfo, "field 'rlApplyInfo'", RelativeLayout.class);
        rlApplyInfoView = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
        // handled. All three listeners call the same onViewClicked, which has to tell the sources
        // apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWithPrincipal = Utils.findRequiredViewAsType(source, R.id.tvWithPrincipal, "field 'tvWithPrincipal'", TextView.class);
        target.ceWithPrincipal = Utils.findRequiredViewAsType(source, R.id.ceWithPrincipal, "field 'ceWithPrincipal'", ClearEditText.class);
        target.tvCarReturnRate = Utils.findRequiredViewAsType(source, R.id.tvCarReturnRate, "field 'tvCarReturnRate'", TextView.class);
        target.ceCarReturnRate = Utils.findRequiredViewAsType(source, R.id.ceCarReturnRate, "field 'ceCarReturnRate'", ClearEditText.class);
        target.tvCarReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvCarReturnMoney, "field 'tvCarReturnMoney'", TextView.class);
        // This field, cetvSomeFarmToCar, ceTotalMoney and ceGrossProfitMargin are cast to TextView
        // rather than ClearEditText. The layout can use any TextView subclass for them, but the
        // activity only gets the TextView API.
        target.ceCarReturnMoney = Utils.findRequiredViewAsType(source, R.id.ceCarReturnMoney, "field 'ceCarReturnMoney'", TextView.class);
        target.tvSomeFarmToCar = Utils.findRequiredViewAsType(source, R.id.tvSomeFarmToCar, "field 'tvSomeFarmToCar'", TextView.class);
        target.cetvSomeFarmToCar = Utils.findRequiredViewAsType(source, R.id.cetvSomeFarmToCar, "field 'cetvSomeFarmToCar'", TextView.class);
        target.tvGrossProfitMargin = Utils.findRequiredViewAsType(source, R.id.tvGrossProfitMargin, "field 'tvGrossProfitMargin'", TextView.class);
        target.tvCarFullName = Utils.findRequiredViewAsType(source, R.id.tvCarFullName, "field 'tvCarFullName'", TextView.class);
        target.ceCarFullName = Utils.findRequiredViewAsType(source, R.id.ceCarFullName, "field 'ceCarFullName'", ClearEditText.class);
        target.tvDealerBalancePayment = Utils.findRequiredViewAsType(source, R.id.tvDealerBalancePayment, "field 'tvDealerBalancePayment'", TextView.class);
        target.ceDealerBalancePayment = Utils.findRequiredViewAsType(source, R.id.ceDealerBalancePayment, "field 'ceDealerBalancePayment'", ClearEditText.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.ceTotalMoney = Utils.findRequiredViewAsType(source, R.id.ceTotalMoney, "field 'ceTotalMoney'", TextView.class);
        target.tvOpeningBank = Utils.findRequiredViewAsType(source, R.id.tvOpeningBank, "field 'tvOpeningBank'", TextView.class);
        target.ceOpeningBank = Utils.findRequiredViewAsType(source, R.id.ceOpeningBank, "field 'ceOpeningBank'", ClearEditText.class);
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
        target.ivApplySlect = Utils.findRequiredViewAsType(source, R.id.ivApplySlect, "field 'ivApplySlect'", ImageView.class);
        target.tvApplySlect = Utils.findRequiredViewAsType(source, R.id.tvApplySlect, "field 'tvApplySlect'", TextView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
        target.ceAccountName = Utils.findRequiredViewAsType(source, R.id.ceAccountName, "field 'ceAccountName'", ClearEditText.class);
        target.tvPlaceBusiness = Utils.findRequiredViewAsType(source, R.id.tvPlaceBusiness, "field 'tvPlaceBusiness'", TextView.class);
        target.cePlaceBusiness = Utils.findRequiredViewAsType(source, R.id.cePlaceBusiness, "field 'cePlaceBusiness'", ClearEditText.class);
        target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
        // The resource id is edit_note while the field is editNote. Renaming one does not rename
        // the other.
        target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", EditText.class);

        target.rlSource = Utils.findRequiredViewAsType(source, R.id.rlSource, "field 'rlSource'", RelativeLayout.class);

        target.llProductInfo = Utils.findRequiredViewAsType(source, R.id.llProductInfo, "field 'llProductInfo'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Second clickable view; it follows the same find, cast, keep and listen steps as
        // rlApplyInfo.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        //毛利润
        target.ceGrossProfitMargin = Utils.findRequiredViewAsType(source, R.id.ceGrossProfitMargin, "field 'ceGrossProfitMargin'", TextView.class);
        target.tvBankLeading = Utils.findRequiredViewAsType(source, R.id.tvBankLeading, "field 'tvBankLeading'", TextView.class);
        target.ceBankLeading = Utils.findRequiredViewAsType(source, R.id.ceBankLeading, "field 'ceBankLeading'", ClearEditText.class);
        //账号
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tvBankAccount, "field 'tvBankAccount'", TextView.class);
        target.ceBankAccount = Utils.findRequiredViewAsType(source, R.id.ceBankAccount, "field 'ceBankAccount'", ClearEditText.class);
        //期望放款时间
        view = Utils.findRequiredView(source, R.id.rlSelectDate, "field 'rlSelectDate' and method 'onViewClicked'");
                // Third and last clickable view. Its saved reference rlSelectDateView is what
                // unbind() uses to detach this listener.
                target.rlSelectDate = Utils.castView(view, R.id.rlSelectDate, "field 'rlSelectDate'", RelativeLayout.class);
        rlSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The normal content container and the load-error views are bound last. The activity
        // switches between these two states.
        target.vNormal = Utils.findRequiredViewAsType(source, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
        target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
        target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
        target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
        target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);

    }

    /**
     * Subclasses that override unbind() must call this one, or the fields and listeners set here
     * stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here, because the last step below nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping each view reference keeps a finished activity from holding its old view
        // hierarchy through these fields.
        target.tvApplyInfo = null;
        target.ivApplyGO = null;
        target.tvApplyName = null;
        target.rlApplyInfo = null;
        target.tvWithPrincipal = null;
        target.ceWithPrincipal = null;
        target.tvCarReturnRate = null;
        target.ceCarReturnRate = null;
        target.tvCarReturnMoney = null;
        target.ceCarReturnMoney = null;
        target.tvSomeFarmToCar = null;
        target.cetvSomeFarmToCar = null;
        target.tvGrossProfitMargin = null;
        target.tvCarFullName = null;
        target.ceCarFullName = null;
        target.tvDealerBalancePayment = null;
        target.ceDealerBalancePayment = null;
        target.tvTotalMoney = null;
        target.ceTotalMoney = null;
        target.tvOpeningBank = null;
        target.ceOpeningBank = null;
        target.tvSelectDate = null;
        target.ivApplySlect = null;
        target.tvApplySlect = null;
        target.tvAccountName = null;
        target.ceAccountName = null;
        target.tvPlaceBusiness = null;
        target.cePlaceBusiness = null;
        target.llCustomer=null;
        target.editNote=null;
        target.rlSource=null;
        target.llProductInfo=null;
        target.textView=null;
        target.tvRight=null;
        target.toolbar=null;
        target.btnSave=null;

        //毛利润
        target.ceGrossProfitMargin=null;
        target.tvBankLeading=null;
        target.ceBankLeading=null;
        //账号
        target.tvBankAccount=null;
        target.ceBankAccount=null;
        //期望放款时间
        target.rlSelectDate=null;

        target.vNormal = null;
        target.ivLoadError = null;
        target.tvLoadErrorTitle = null;
        target.tvLoadError = null;
        target.vLoadError = null;

        // The anonymous listeners capture target. Clearing them through the saved views removes
        // the path from the views back to the activity, and it must use these saved fields because
        // the target's own fields are already null.
        rlApplyInfoView.setOnClickListener(null);
        rlApplyInfoView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        rlSelectDateView.setOnClickListener(null);
        rlSelectDateView = null;

        // Done last so the guard at the top only trips after a complete unbind.
        this.target = null;
    }
}
