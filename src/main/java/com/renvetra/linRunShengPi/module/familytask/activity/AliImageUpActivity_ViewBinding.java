/*
 * Connects AliImageUpActivity to its layout. The constructor finds fifteen views under a root
 * view, assigns them to the activity's fields, and hooks three of them (tvDelete, tvFanSelect and
 * tvAllSelect) to the activity's onViewClicked. The three clickable views are also kept in this
 * binding's own fields, so unbind can detach their listeners after the activity's fields are
 * nulled. unbind must follow the constructor and may run once; a second call throws.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class AliImageUpActivity_ViewBinding<T extends AliImageUpActivity> implements Unbinder {
    protected T target;

    /**
     * Raw references to the clickable views, held apart from the activity's fields so their
     * listeners can still be cleared in unbind.
     */
    private View viewTvDelete;
    private View viewTvFanSelect;
    private View viewTvAllSelect;

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    @UiThread
    public AliImageUpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // The layout id include_tag is bound to the field includeTag. The name quoted in the error
        // message is the field's, not the id's.
        target.includeTag = Utils.findRequiredViewAsType(source, R.id.include_tag, "field 'includeTag'", LinearLayout.class);
        target.rlCancleTag = Utils.findRequiredViewAsType(source, R.id.rlCancleTag, "field 'rlCancleTag'", RelativeLayout.class);
        target.tvSelectTag = Utils.findRequiredViewAsType(source, R.id.tvSelectTag, "field 'tvSelectTag'", TextView.class);
        target.rlDeletTag = Utils.findRequiredViewAsType(source, R.id.rlDeletTag, "field 'rlDeletTag'", RelativeLayout.class);
        target.rlSelectTagUp = Utils.findRequiredViewAsType(source, R.id.rlSelectTagUp, "field 'rlSelectTagUp'", RelativeLayout.class);
        target.rlDelet = Utils.findRequiredViewAsType(source, R.id.rlDelet, "field 'rlDelet'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // findRequiredView returns a plain View that can both receive a listener and be cast.
        // castView then checks that it is a TextView and throws otherwise.
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        // All three listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart from p0. The debouncing listener drops a repeat click that arrives
        // before clicks are re-enabled after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFanSelect, "field 'tvFanSelect' and method 'onViewClicked'");
        target.tvFanSelect = Utils.castView(view, R.id.tvFanSelect, "field 'tvFanSelect'", TextView.class);
        viewTvFanSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllSelect, "field 'tvAllSelect' and method 'onViewClicked'");
        target.tvAllSelect = Utils.castView(view, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
        viewTvAllSelect = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.recyclerView = null;
        target.textView = null;
        target.tvDelete = null;
        target.tvFanSelect = null;
        target.tvAllSelect = null;
        target.includeTag = null;
        target.rlCancleTag = null;
        target.tvSelectTag = null;
        target.rlDeletTag = null;
        target.rlSelectTagUp = null;
        target.rlDelet = null;
        target.toolbar = null;
        target.tvRight = null;
        target.tvContent = null;

        // Removing the listeners ends their hold on target through the captured reference. This
        // uses the binding's own view fields because the activity's were nulled just above.
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvFanSelect.setOnClickListener(null);
        viewTvFanSelect = null;
        viewTvAllSelect.setOnClickListener(null);
        viewTvAllSelect = null;

        this.target = null;
    }
}
