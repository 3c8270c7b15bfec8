/*
 * Binds a FamilyTaskActivity to its toolbar, title text, TabLayout and ViewPager by id in the
 * constructor. unbind() sets those four fields to null and forgets the target, after which another
 * unbind() throws.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class FamilyTaskActivity_ViewBinding<T extends FamilyTaskActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FamilyTaskActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // The tab strip and the pager are found independently, and this binding does not connect
        // them to each other.
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind(), since the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.textView = null;
        target.tlTab = null;
        target.vp = null;

        this.target = null;
    }
}
