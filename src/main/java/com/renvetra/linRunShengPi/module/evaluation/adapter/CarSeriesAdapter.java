/*
 * Shows the series of one brand as rows, with a header for each seriesGroupName. setRawDatas wraps
 * each series in a row item, and isFirstItemOfGroup and itemAsHeader read those items to place
 * headers. Tapping a row highlights it and reports the series through the listener. Callers can
 * clear the highlight with unSelectAll.
 */
package com.renvetra.linRunShengPi.module.evaluation.adapter;

import android.content.Context;
import android.view.View;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeries;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.Item;
import com.renvetra.linRunShengPi.view.adapter.rv.common.GroupMultiItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ItemViewDelegate;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesAdapter extends GroupMultiItemTypeAdapter<Item> {
    private Context mContext;

    public static final int VIEW_TYPE_NORMAL = 2;

    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * until a click moves it or unSelectAll sets -1, which no position matches.
     */
    private int mSelectedPosition;

    public interface OnItemClickListener {
        void onItemClick(CarSeries carSeries);
    }

    private OnItemClickListener mOnItemClickListener;

    public CarSeriesAdapter(Context context) {
        super(context);
        mContext = context;

        addItemViewDelegate(VIEW_TYPE_NORMAL, new NormalDelagate());
    }

    /**
     * Items keep the caller's order, so rows of one group share a header only when the caller
     * passes them next to each other.
     */
    public void setRawDatas(List<CarSeries> carSeries) {
        setDatas(toItems(carSeries));
    }

    private List<Item> toItems(List<CarSeries> carSeries) {
        List<Item> items = new ArrayList<>();

        for (int i = 0; i < carSeries.size(); i++) {
            items.add(Item.newItem(carSeries.get(i), VIEW_TYPE_NORMAL));
        }
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isFirstItemOfGroup(int position) {
        boolean result = false;

        // Position 0 always opens a group; a later row opens one when its seriesGroupName differs
        // from the row above, ignoring case. For example, groups X, x, Y give headers at 0 and 2.
        if (position == 0){
            result = true;
        } else{
            CarSeries preCarSeries = (CarSeries) mDatas.get(position-1).data;
            CarSeries curCarSeries = (CarSeries) mDatas.get(position).data;
            if (!curCarSeries.seriesGroupName.equalsIgnoreCase(preCarSeries.seriesGroupName)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public String itemAsHeader(int position) {
        CarSeries carSeries = (CarSeries) mDatas.get(position).data;
        return carSeries.seriesGroupName;
    }

    public class NormalDelagate<T extends Item<CarSeries>> implements ItemViewDelegate<T> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.simple_text_left;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return item.viewType == VIEW_TYPE_NORMAL;
        }

        @Override
        public void convert(ViewHolder holder, final T item, final int position) {
            holder.setBackgroundRes(R.color.main_color_bg);
            if (position == mSelectedPosition){
                holder.setTextColorRes(R.id.textView, R.color.textColorAccent);
            }else{
                holder.setTextColorRes(R.id.textView, R.color.textColorPrimary);
            }
            holder.setText(R.id.textView, item.data.name);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose is_top equals "1" ignore taps: the highlight stays and no
                    // callback fires.
                    if (!item.data.is_top.equals("1")){
                        mSelectedPosition = position;
                        notifyDataSetChanged();
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(item.data);
                        }
                    }
                }
            });
        }
    }

    /**
     * This does not refresh the list; rows show the change only at their next bind.
     */
    public void unSelectAll() {
        mSelectedPosition = -1;
    }
}
