/*
 * Wires VideoRecordingActivity to its layout: the constructor looks up ten views into the
 * activity's fields and gives ivChange, ivPhoto, ivDeng and ivClose a debounced click listener
 * that passes the clicked view to onViewClicked. unbind nulls those fields, removes the four
 * listeners and drops the activity, so it can be called only once after the constructor.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.photoline.CameraView;

public class VideoRecordingActivity_ViewBinding<T extends VideoRecordingActivity> implements Unbinder {
    protected T target;

    /**
     * These are kept apart from the target's fields so unbind can still remove the click listeners
     * after those fields are nulled.
     */
    private View viewIvChange;
    private View viewIvPhoto;
    private View viewIvDeng;
    private View viewIvClose;

    @UiThread
    public VideoRecordingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: a required lookup, then a typed cast into the field,
        // then the listener.
        View view;
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
        target.ivFinsh = Utils.findRequiredViewAsType(source, R.id.ivFinsh, "field 'ivFinsh'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.textChrono = Utils.findRequiredViewAsType(source, R.id.textChrono, "field 'textChrono'", Chronometer.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivChange, "field 'ivChange' and method 'onViewClicked'");
        target.ivChange = Utils.castView(view, R.id.ivChange, "field 'ivChange'", ImageView.class);
        viewIvChange = view;
        // The debouncing listener ignores a repeat click that comes before the previous one is
        // cleared, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four buttons share one handler, which has to tell them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
        viewIvPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDeng, "field 'ivDeng' and method 'onViewClicked'");
        target.ivDeng = Utils.castView(view, R.id.ivDeng, "field 'ivDeng'", ImageView.class);
        viewIvDeng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are independent of each other, so the order they are cleared in does not
        // matter.
        target.cameraView = null;
        target.ivChange = null;
        target.ivPhoto = null;
        target.ivDeng = null;
        target.ivClose = null;
        target.ivFinsh = null;
        target.rv = null;
        target.rlBottom = null;
        target.textChrono = null;
        target.add = null;

        // Listeners are removed through the stored views, because target.ivChange and the others
        // are already null at this point.
        viewIvChange.setOnClickListener(null);
        viewIvChange = null;
        viewIvPhoto.setOnClickListener(null);
        viewIvPhoto = null;
        viewIvDeng.setOnClickListener(null);
        viewIvDeng = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;

        // Dropping the target stops the binding holding the activity and marks it cleared for the
        // check above.
        this.target = null;
    }
}
