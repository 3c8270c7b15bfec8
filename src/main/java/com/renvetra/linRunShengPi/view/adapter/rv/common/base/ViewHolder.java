/*
 * Wraps one inflated RecyclerView item and caches its child views by id, so a holder that is bound
 * many times calls findViewById once per id. The setters return the holder so calls can be
 * chained.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * RecyclerView holder of one item view; child views are looked up once and kept.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The cache belongs to one holder. An id that is not found is stored as null, so get misses
     * again and the search is repeated on every call.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;
    private Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // textColorRes is a color resource id resolved through Resources, not a color value.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    /** Background of the whole item. */
    public ViewHolder setBackgroundRes(int backgroundRes) {
        mConvertView.setBackgroundResource(backgroundRes);
        return this;
    }

    /** Click on the whole item. */
    public ViewHolder setOnClickListener(View.OnClickListener listener) {
        mConvertView.setOnClickListener(listener);
        return this;
    }
}
