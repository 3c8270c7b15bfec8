/*
 * Attaches the detail screen's views to the fields of an ApplicationDetailActivity and later
 * detaches them. The constructor looks up every view by its id under the given root view and
 * stores it, cast to its expected widget class, in the matching field of the target. unbind()
 * clears those same fields and then the stored target, so the pair must run in that order and
 * unbind only once. Any code that reads the activity's view fields relies on the constructor
 * having run first.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * The type parameter lets the same binding fill the fields of a subclass of
 * ApplicationDetailActivity.
 */
public class ApplicationDetailActivity_ViewBinding<T extends ApplicationDetailActivity> implements Unbinder {
    /**
     * Holds the activity being bound; it becomes null once unbind() has run, and that null is how
     * a repeated unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread, and source must be a view whose tree contains every id below.
     */
    @UiThread
    public ApplicationDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view with this id under source and casts it to the given class; if
        // the id is absent or the view has another type, ButterKnife throws an
        // IllegalStateException whose message uses the quoted field description, so the layout
        // must keep every id here with a matching widget type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        // These three containers are plain LinearLayouts, and each is paired with a count TextView
        // bound a few lines further down.
        target.llytIDPics = Utils.findRequiredViewAsType(source, R.id.llytIDPics, "field 'llytIDPics'", LinearLayout.class);
        target.llytAuthPics = Utils.findRequiredViewAsType(source, R.id.llytAuthPics, "field 'llytAuthPics'", LinearLayout.class);
        target.llytOtherPics = Utils.findRequiredViewAsType(source, R.id.llytOtherPics, "field 'llytOtherPics'", LinearLayout.class);
        target.tvIDPicsCount = Utils.findRequiredViewAsType(source, R.id.tvIDPicsCount, "field 'tvIDPicsCount'", TextView.class);
        target.tvAuthPicsCount = Utils.findRequiredViewAsType(source, R.id.tvAuthPicsCount, "field 'tvAuthPicsCount'", TextView.class);
        target.tvOtherPicsCount = Utils.findRequiredViewAsType(source, R.id.tvOtherPicsCount, "field 'tvOtherPicsCount'", TextView.class);
        target.tvCreditCheckingResult = Utils.findRequiredViewAsType(source, R.id.tvCreditCheckingResult, "field 'tvCreditCheckingResult'", TextView.class);
        target.llytCreditCheckingResult = Utils.findRequiredViewAsType(source, R.id.llytCreditCheckingResult, "field 'llytCreditCheckingResult'", LinearLayout.class);
        target.llytVisitPics = Utils.findRequiredViewAsType(source, R.id.llytVisitPics, "field 'llytVisitPics'", LinearLayout.class);
        target.tvVisitPicsCount = Utils.findRequiredViewAsType(source, R.id.tvVisitPicsCount, "field 'tvVisitPicsCount'", TextView.class);
        target.llytVisitVideos = Utils.findRequiredViewAsType(source, R.id.llytVisitVideos, "field 'llytVisitVideos'", LinearLayout.class);
        target.tvVisitVideosCount = Utils.findRequiredViewAsType(source, R.id.tvVisitVideosCount, "field 'tvVisitVideosCount'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
        // This one is bound as a ConstraintLayout rather than a LinearLayout, so the layout
        // element behind this id must stay a ConstraintLayout or the cast fails.
        target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
        target.vNormal = Utils.findRequiredViewAsType(source, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tvReasonTitle, "field 'tvReasonTitle'", TextView.class);
        target.tvUserBaseInfo = Utils.findRequiredViewAsType(source, R.id.tvUserBaseInfo, "field 'tvUserBaseInfo'", TextView.class);
        target.llytUserBaseInfo = Utils.findRequiredViewAsType(source, R.id.llytUserBaseInfo, "field 'llytUserBaseInfo'", LinearLayout.class);
        target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tvProductInfo, "field 'tvProductInfo'", TextView.class);
        target.llyProductInfo = Utils.findRequiredViewAsType(source, R.id.llyProductInfo, "field 'llyProductInfo'", LinearLayout.class);
        target.tvCreditInfo = Utils.findRequiredViewAsType(source, R.id.tvCreditInfo, "field 'tvCreditInfo'", TextView.class);
        target.tvFicoResult = Utils.findRequiredViewAsType(source, R.id.tvFicoResult, "field 'tvFicoResult'", TextView.class);
        target.llFicoResult = Utils.findRequiredViewAsType(source, R.id.llFicoResult, "field 'llFicoResult'", LinearLayout.class);
        target.tvBaiRongResult = Utils.findRequiredViewAsType(source, R.id.tvBaiRongResult, "field 'tvBaiRongResult'", TextView.class);
        target.llBaiRongResult = Utils.findRequiredViewAsType(source, R.id.llBaiRongResult, "field 'llBaiRongResult'", LinearLayout.class);
        target.llyCreditInfo = Utils.findRequiredViewAsType(source, R.id.llyCreditInfo, "field 'llyCreditInfo'", LinearLayout.class);
        target.tvVisitInfo = Utils.findRequiredViewAsType(source, R.id.tvVisitInfo, "field 'tvVisitInfo'", TextView.class);
        target.llyVisitInfo = Utils.findRequiredViewAsType(source, R.id.llyVisitInfo, "field 'llyVisitInfo'", LinearLayout.class);
        // The last two lookups are ordinary required views like the others; the constructor fails
        // on the first missing one, so later fields stay unset when that happens.
        target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
        target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation so these fields are still
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the activity's references to views; afterwards any code that
        // touches one of these fields gets a NullPointerException.
        target.toolbar = null;
        target.tvReason = null;
        target.tvUserName = null;
        target.tvPhoneNumber = null;
        target.tvID = null;
        target.tvUserType = null;
        target.tvCarType = null;
        target.llytIDPics = null;
        target.llytAuthPics = null;
        target.llytOtherPics = null;
        target.tvIDPicsCount = null;
        target.tvAuthPicsCount = null;
        target.tvOtherPicsCount = null;
        target.tvCreditCheckingResult = null;
        target.llytCreditCheckingResult = null;
        target.llytVisitPics = null;
        target.tvVisitPicsCount = null;
        target.llytVisitVideos = null;
        target.tvVisitVideosCount = null;
        target.btnSave = null;
        target.tvLoadError = null;
        target.vLoadError = null;
        target.vNormal = null;
        target.textView = null;
        target.tvRight = null;
        target.tvReasonTitle = null;
        target.tvUserBaseInfo = null;
        target.llytUserBaseInfo = null;
        target.tvProductInfo = null;
        target.llyProductInfo = null;
        target.tvCreditInfo = null;
        target.tvFicoResult = null;
        target.llFicoResult = null;
        target.tvBaiRongResult = null;
        target.llBaiRongResult = null;
        target.llyCreditInfo = null;
        target.tvVisitInfo = null;
        target.llyVisitInfo = null;
        target.ivLoadError = null;
        target.tvLoadErrorTitle = null;

        // Cleared last, after the fields, so that the null check above catches every later call.
        this.target = null;
    }
}
