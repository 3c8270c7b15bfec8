package com.renvetra.linRunShengPi.view.adapter.lv.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView / GridView holder of one item view, kept as the view's tag; child views are looked up
 * once and kept.
 */
public class LVViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;
    private Context mContext;

    private LVViewHolder(Context context, View itemView) {
        mContext = context;
        mConvertView = itemView;
        mConvertView.setTag(this);
    }

    /** The holder of convertView, or a new one around a freshly inflated layoutId. */
    public static LVViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new LVViewHolder(context, itemView);
        }
        return (LVViewHolder) convertView.getTag();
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

    public View getConvertView() {
        return mConvertView;
    }

    public LVViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public LVViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    /** Background of the whole item. */
    public LVViewHolder setBackgroundRes(int backgroundRes) {
        mConvertView.setBackgroundResource(backgroundRes);
        return this;
    }

    /** Click on the whole item. */
    public LVViewHolder setOnClickListener(View.OnClickListener listener) {
        mConvertView.setOnClickListener(listener);
        return this;
    }
}
