/*
 * Shows car models as plain text rows grouped under their model year. setRawDatas copies the
 * models and wraps each one in an item of the single view type, and one delegate binds the short
 * name and forwards clicks. isFirstItemOfGroup and itemAsHeader read the same item list, so a
 * header appears wherever the year changes. Rows keep the input order, so models must arrive
 * sorted by year for each year to form a single group.
 */
package com.renvetra.linRunShengPi.module.select_car_type.adapter;

import android.content.Context;
import android.view.View;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModel;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.Item;
import com.renvetra.linRunShengPi.view.adapter.rv.common.GroupMultiItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ItemViewDelegate;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarModelAdapter extends GroupMultiItemTypeAdapter<Item> {

    public static final int VIEW_TYPE_NORMAL = 3;
    private List<CarModel> mCarModels = new ArrayList<>();
    private Context mContext;

    /**
     * Row 0 always opens a group. Later rows open one when the year text differs exactly from the
     * row above, so years a, a, b give true, false, true.
     */
    public boolean isFirstItemOfGroup(int position) {
        if (position == 0) {
            return true;
        }
        CarModel preCarModel = (CarModel) mDatas.get(position - 1).data;
        CarModel curCarModel = (CarModel) mDatas.get(position).data;
        return !(curCarModel.modelYear.equals(preCarModel.modelYear));
    }

    /**
     * The header text is the stored year string, unformatted.
     */
    public String itemAsHeader(int position) {
        return ((CarModel) mDatas.get(position).data).modelYear;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CarModel carModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * View type 3 is the only one registered and the only one toItems writes.
     */
    public CarModelAdapter(Context context) {
        super(context);
        mContext = context;
        addItemViewDelegate(VIEW_TYPE_NORMAL, new NormalDelagate());
    }

    public void setRawDatas(List<CarModel> carModels) {
        if (mCarModels != null) {
            mCarModels.clear();
            mCarModels.addAll(carModels);
        }
        // Items are built from the argument itself; mCarModels only keeps a copy.
        setDatas(toItems(carModels));
    }

    private List<Item> toItems(List<CarModel> data) {
        List<Item> datas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            datas.add(Item.newItem(data.get(i), VIEW_TYPE_NORMAL));
        }
        return datas;
    }

    public class NormalDelagate<T extends Item<CarModel>> implements ItemViewDelegate<T> {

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
            holder.setTextColorRes(R.id.textView, R.color.text_color_primary);
            holder.setText(R.id.textView, item.data.shortName);
            // A click here records no selection and changes no color; it only reports the model.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item.data);
                    }
                }
            });
        }
    }
}
