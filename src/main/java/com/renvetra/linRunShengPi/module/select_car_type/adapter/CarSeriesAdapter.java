/*
 * Turns a flat series list into grouped text rows. Entries whose is_top is "1" act as section
 * titles and are dropped, and each later entry is tagged with the latest title through setTopname.
 * isFirstItemOfGroup and itemAsHeader use that tag to place headers. The single delegate binds
 * names, highlights the tapped row and forwards clicks, while unSelectAll clears the highlight and
 * leaves rebinding to the caller.
 */
package com.renvetra.linRunShengPi.module.select_car_type.adapter;

import android.content.Context;
import android.text.TextUtils;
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

    public static final int VIEW_TYPE_TOP = 1;
    public static final int VIEW_TYPE_NORMAL = 2;
    private Context mContext;

    /**
     * Only the normal delegate is registered, and toItems never emits title entries as rows.
     */
    public CarSeriesAdapter(Context context) {
        super(context);
        mContext = context;
        addItemViewDelegate(VIEW_TYPE_NORMAL, new NormalDelagate());
    }

    public void setRawDatas(List<CarSeries> carSeries) {
        setDatas(toItems(carSeries));
    }

    /**
     * For input [A title, x, y, B title, z], the result is x and y tagged A and z tagged B.
     * Entries before the first title get an empty tag. The tags are written into the caller's
     * CarSeries objects.
     */
    private List<Item> toItems(List<CarSeries> data) {
        List<Item> datas = new ArrayList<>();
        String topName = "";
        for (int i = 0; i < data.size(); i++) {
            CarSeries curCarSeries = data.get(i);
            if (data.get(i).is_top.equals("1")) {
                topName = data.get(i).name;
            } else {
                data.get(i).setTopname(topName);
                datas.add(Item.newItem(curCarSeries, VIEW_TYPE_NORMAL));
            }
        }
        return datas;
    }

    //创建分类列表头
    public boolean isFirstItemOfGroup(int position) {
        // Position 0 always opens a group. Later, a group starts only when both tags are non-empty
        // and differ, so in the example z at position 2 opens B, while untagged rows never open
        // one.
        boolean isGroupStart;
        if (position == 0) {
            isGroupStart = true;
        } else {
            CarSeries preCarSeries = (CarSeries) mDatas.get(position - 1).data;
            CarSeries curCarSeries = (CarSeries) mDatas.get(position).data;
            isGroupStart = (TextUtils.isEmpty(curCarSeries.getTopname()) ||
                    TextUtils.isEmpty(preCarSeries.getTopname())) ? false :
                    !(curCarSeries.getTopname().equals(preCarSeries.getTopname()));
        }
        return isGroupStart;
    }

    /**
     * Returns the tag, which is empty for rows before the first title.
     */
    public String itemAsHeader(int position) {
        CarSeries carSeries = (CarSeries) mDatas.get(position).data;
        return carSeries.getTopname();
    }

    private OnItemClickListener mOnItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(CarSeries carSeries);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Starts at 0, so the first row is highlighted until a tap or unSelectAll changes it.
     */
    private int mSelectedPosition;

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
        public void convert(ViewHolder holder, T item, int position) {
            holder.setBackgroundRes(R.color.white);
            if (position == mSelectedPosition) {
                holder.setTextColorRes(R.id.textView, R.color.text_color_accent);
            } else {
                holder.setTextColorRes(R.id.textView, R.color.text_color_primary);
            }
            holder.setText(R.id.textView, item.data.name);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bind-time position becomes the highlight, and notifyDataSetChanged
                    // recolors every row before the listener is told.
                    mSelectedPosition = position;
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item.data);
                    }
                }
            });
        }
    }

    /**
     * Sets a position no row has; the change shows only once the rows are rebound.
     */
    public void unSelectAll() {
        mSelectedPosition = -1;
    }

}
