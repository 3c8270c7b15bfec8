/*
 * Connects each @BindView field of MediaInfoActivity to its view in a layout and later clears
 * them. The constructor looks up every id in the source view and writes the cast result straight
 * into the target's package-visible fields. unbind reverses this by nulling each field and
 * dropping the target reference. The field list must match the activity's @BindView fields one for
 * one, and each id must exist in the layout passed as source.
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

public class MediaInfoActivity_ViewBinding<T extends MediaInfoActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Lookups run in field order. findRequiredViewAsType throws IllegalStateException, naming the
     * field (for example "field 'btnSave'"), when an id is absent or the view is not of the given
     * class. So a layout missing any single id stops the whole binding.
     */
    @UiThread
    public MediaInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvIDPicsCount = Utils.findRequiredViewAsType(source, R.id.tvIDPicsCount, "field 'tvIDPicsCount'", TextView.class);
        target.llytIDPics = Utils.findRequiredViewAsType(source, R.id.llytIDPics, "field 'llytIDPics'", LinearLayout.class);
        target.tvAuthPicsCount = Utils.findRequiredViewAsType(source, R.id.tvAuthPicsCount, "field 'tvAuthPicsCount'", TextView.class);
        target.llytAuthPics = Utils.findRequiredViewAsType(source, R.id.llytAuthPics, "field 'llytAuthPics'", LinearLayout.class);
        target.tvOtherPicsCount = Utils.findRequiredViewAsType(source, R.id.tvOtherPicsCount, "field 'tvOtherPicsCount'", TextView.class);
        target.llytOtherPics = Utils.findRequiredViewAsType(source, R.id.llytOtherPics, "field 'llytOtherPics'", LinearLayout.class);
        target.tvCreditCheckingResult = Utils.findRequiredViewAsType(source, R.id.tvCreditCheckingResult, "field 'tvCreditCheckingResult'", TextView.class);
        target.llytCreditCheckingResult = Utils.findRequiredViewAsType(source, R.id.llytCreditCheckingResult, "field 'llytCreditCheckingResult'", LinearLayout.class);
        target.tvVisitPicsCount = Utils.findRequiredViewAsType(source, R.id.tvVisitPicsCount, "field 'tvVisitPicsCount'", TextView.class);
        target.llytVisitPics = Utils.findRequiredViewAsType(source, R.id.llytVisitPics, "field 'llytVisitPics'", LinearLayout.class);
        target.tvVisitVideosCount = Utils.findRequiredViewAsType(source, R.id.tvVisitVideosCount, "field 'tvVisitVideosCount'", TextView.class);
        target.tvVisitVideosStatus = Utils.findRequiredViewAsType(source, R.id.tvVisitVideosStatus, "field 'tvVisitVideosStatus'", TextView.class);
        target.llytVisitVideos = Utils.findRequiredViewAsType(source, R.id.llytVisitVideos, "field 'llytVisitVideos'", LinearLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.vNormal = Utils.findRequiredViewAsType(source, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
        target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
        target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvFicoResult = Utils.findRequiredViewAsType(source, R.id.tvFicoResult, "field 'tvFicoResult'", TextView.class);
        target.llFicoResult = Utils.findRequiredViewAsType(source, R.id.llFicoResult, "field 'llFicoResult'", LinearLayout.class);
        target.tvBaiRongResult = Utils.findRequiredViewAsType(source, R.id.tvBaiRongResult, "field 'tvBaiRongResult'", TextView.class);
        target.llBaiRongResult = Utils.findRequiredViewAsType(source, R.id.llBaiRongResult, "field 'llBaiRongResult'", LinearLayout.class);
        target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
        target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference into a local so one snapshot serves both the check and the nulling.
        // A second unbind finds null and throws instead of clearing again.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling each field releases the views from the activity, so they can no longer be
        // reached through it after unbind.
        target.tvIDPicsCount = null;
        target.llytIDPics = null;
        target.tvAuthPicsCount = null;
        target.llytAuthPics = null;
        target.tvOtherPicsCount = null;
        target.llytOtherPics = null;
        target.tvCreditCheckingResult = null;
        target.llytCreditCheckingResult = null;
        target.tvVisitPicsCount = null;
        target.llytVisitPics = null;
        target.tvVisitVideosCount = null;
        target.tvVisitVideosStatus = null;
        target.llytVisitVideos = null;
        target.btnSave = null;
        target.vNormal = null;
        target.tvLoadError = null;
        target.vLoadError = null;
        target.textView = null;
        target.tvRight = null;
        target.toolbar = null;
        target.tvFicoResult = null;
        target.llFicoResult = null;
        target.tvBaiRongResult = null;
        target.llBaiRongResult = null;
        target.ivLoadError = null;
        target.tvLoadErrorTitle = null;

        // Cleared last, which is what makes a repeated unbind throw.
        this.target = null;
    }
}
