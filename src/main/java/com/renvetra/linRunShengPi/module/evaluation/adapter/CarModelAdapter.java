/*
 * Lists the models of one series, with two filter grids on top: item 0 holds the distinct gear
 * types, item 1 the distinct liters, and model rows follow, grouped by modelYear. setRawDatas
 * stores the full model list, derives both option lists from it and clears any selection. A tap in
 * either grid records the chosen value and calls filter, which rebuilds the rows from mCarModels,
 * keeping only matches. The option grids stay complete while filtering, and a tap on a model row
 * reports it through the listener.
 */
package com.renvetra.linRunShengPi.module.evaluation.adapter;

import android.content.Context;
import android.view.View;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModel;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.Item;
import com.renvetra.linRunShengPi.view.adapter.lv.common.LVSelectableSingleItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.lv.common.LVViewHolder;
import com.renvetra.linRunShengPi.view.adapter.rv.common.GroupMultiItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ItemViewDelegate;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewHolder;
import com.renvetra.linRunShengPi.view.widget.listview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CarModelAdapter extends GroupMultiItemTypeAdapter<Item> {
    private Context mContext;

    /**
     * The gear and liter items always sit at positions 0 and 1, and model rows start at 2.
     */
    public static final int VIEW_TYPE_GEAR_TYPE = 0;
    public static final int VIEW_TYPE_LITER = 1;
    public static final int VIEW_TYPE_NORMAL = 3;

    /**
     * The full, unfiltered model list; filter always starts from this list, not from the current
     * items.
     */
    private List<CarModel> mCarModels = new ArrayList<>();

    private List<String> mGearTypes = new ArrayList<>();
    private List<String> mLiters = new ArrayList<>();

    /**
     * The selected position in each grid and its value are set together by the grid click
     * handlers. A position of -1 with a null value means no filter on that field.
     */
    private int mSelectedGearTypePosition = -1;
    private String mSelectedGearType = null;
    private int mSelectedLiterPosition = -1;
    private String mSelectedLiter = null;

    public interface OnItemClickListener {
        void onItemClick(CarModel carModel);
    }

    private OnItemClickListener mOnItemClickListener;

    public CarModelAdapter(Context context) {
        super(context);
        mContext = context;

        addItemViewDelegate(VIEW_TYPE_GEAR_TYPE, new GearTypeDelagate());
        addItemViewDelegate(VIEW_TYPE_LITER, new LiterDelagate());
        addItemViewDelegate(VIEW_TYPE_NORMAL, new NormalDelagate());
    }

    /**
     * The option lists keep first-seen order and drop duplicates by equals. For example, gear
     * types [auto, manual, auto] give [auto, manual].
     */
    public void setRawDatas(List<CarModel> carModels) {
        if (mCarModels != null) {
            mCarModels.clear();
            mCarModels.addAll(carModels);

            mGearTypes.clear();
            for (int i = 0; i < mCarModels.size(); i++) {
                String gearType = mCarModels.get(i).gearType;

                if (!mGearTypes.contains(gearType)) {
                    mGearTypes.add(gearType);
                }
            }

            mLiters.clear();
            for (int i = 0; i < mCarModels.size(); i++) {
                String liter = mCarModels.get(i).liter;

                if (!mLiters.contains(liter)) {
                    mLiters.add(liter);
                }
            }
        }

        // Both selections are reset, so a new data set starts unfiltered with no option
        // highlighted. The rows are built from carModels directly rather than through filter.
        mSelectedGearType = null;
        mSelectedGearTypePosition = -1;
        mSelectedLiter = null;
        mSelectedLiterPosition = -1;
        setDatas(toItems(carModels));
    }

    /**
     * A model is kept when each selected field equals its value, while an unselected field matches
     * anything. For example, with a gear type chosen and liter null, only models of that gear type
     * remain, in their original order. A selection is never cleared here, so tapping another
     * option only replaces it.
     */
    public void filter() {
        List<CarModel> carModels = new ArrayList<>();

        for (CarModel carModel : mCarModels) {
            if (mSelectedGearType == null && mSelectedLiter == null) {
                carModels.add(carModel);
            } else if (mSelectedGearType != null && carModel.gearType.equals(mSelectedGearType) && mSelectedLiter == null) {
                carModels.add(carModel);
            } else if (mSelectedGearType == null && mSelectedLiter != null && carModel.liter.equals(mSelectedLiter)) {
                carModels.add(carModel);
            } else if (mSelectedGearType != null && mSelectedLiter != null && carModel.gearType.equals(mSelectedGearType) && carModel.liter.equals(mSelectedLiter)) {
                carModels.add(carModel);
            }
        }

        setDatas(toItems(carModels));
        notifyDataSetChanged();
    }

    /**
     * Positions 0 and 1 carry the whole option lists, not the filtered ones, so model rows start
     * at 2. isFirstItemOfGroup depends on this fixed layout.
     */
    private List<Item> toItems(List<CarModel> carModels) {
        List<Item> items = new ArrayList<>();
        items.add(Item.newItem(mGearTypes, VIEW_TYPE_GEAR_TYPE));
        items.add(Item.newItem(mLiters, VIEW_TYPE_LITER));

        for (int i = 0; i < carModels.size(); i++) {
            items.add(Item.newItem(carModels.get(i), VIEW_TYPE_NORMAL));
        }
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isFirstItemOfGroup(int position) {
        boolean result = false;

        // Positions 0 and 1 are the option grids and 2 is the first model row, so each starts a
        // group. Later rows start one when modelYear differs from the row above; for example,
        // years Y1, Y1, Y2 at positions 2 to 4 give headers at 2 and 4.
        if (position == 0 || position == 1 || position == 2){
            result = true;
        } else{
            CarModel preCarModel = (CarModel) mDatas.get(position-1).data;
            CarModel curCarModel = (CarModel) mDatas.get(position).data;
            if (!curCarModel.modelYear.equals(preCarModel.modelYear)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public String itemAsHeader(int position) {
        // The header text for a model row is its modelYear.
        CarModel carModel = (CarModel) mDatas.get(position).data;
        return carModel.modelYear;
    }

    /**
     * Shows a model's shortName with no highlight state; a click only reports the model to the
     * listener.
     */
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
        public void convert(ViewHolder holder, final T item, final int position) {
            holder.setBackgroundRes(R.color.white);
            holder.setTextColorRes(R.id.textView, R.color.textColorPrimary);
            holder.setText(R.id.textView, item.data.shortName);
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

    class GearTypeDelagate<T extends Item<List<String>>> implements ItemViewDelegate<T> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.select_car_type_item_gear_type;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return item.viewType == VIEW_TYPE_GEAR_TYPE;
        }

        @Override
        public void convert(ViewHolder holder, final T item, final int position) {
            NoScrollGridView gvGearType = holder.getView(R.id.gvGearType);

            // A new grid adapter is built on each bind. Highlighting compares each cell's position
            // with mSelectedGearTypePosition instead of using the isSelected flag passed in.
            LVSelectableSingleItemTypeAdapter<String> adapter = new LVSelectableSingleItemTypeAdapter<String>(mContext, R.layout.simple_text_middle, item.data) {
                @Override
                protected void convert(LVViewHolder holder, final String item, final int position, boolean isSelected) {
                    holder.setText(R.id.textView, item);
                    if (position == mSelectedGearTypePosition) {
                        holder.setTextColorRes(R.id.textView, R.color.textColorAccent);
                        holder.getConvertView().setBackgroundResource(R.drawable.shape_round_border_1);
                    } else {
                        holder.setTextColorRes(R.id.textView, R.color.textColorPrimary);
                        holder.getConvertView().setBackgroundResource(R.drawable.shape_round_border_2);
                    }

                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cell is marked and the outer list refreshed, then the value is
                            // stored and filter runs. filter replaces the data and refreshes
                            // again, which redraws this grid with the new highlight.
                            mSelectedGearTypePosition = position;
                            notifyDataSetChanged();

                            mSelectedGearType = item;
                            filter();
                        }
                    });
                }
            };

            gvGearType.setAdapter(adapter);
        }
    }

    class LiterDelagate<T extends Item<List<String>>> implements ItemViewDelegate<T> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.select_car_type_item_liter;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return item.viewType == VIEW_TYPE_LITER;
        }

        @Override
        public void convert(ViewHolder holder, final T item, int position) {
            NoScrollGridView gvLiter = holder.getView(R.id.gvLiter);

            // Works like the gear type grid but against the liter selection. The two filters
            // combine, so choosing both keeps only models that match both.
            LVSelectableSingleItemTypeAdapter<String> adapter = new LVSelectableSingleItemTypeAdapter<String>(mContext, R.layout.simple_text_middle, item.data) {
                @Override
                protected void convert(LVViewHolder holder, final String item, final int position, boolean isSelected) {
                    holder.setText(R.id.textView, item);

                    if (mSelectedLiterPosition == position) {
                        holder.setTextColorRes(R.id.textView, R.color.textColorAccent);
                        holder.getConvertView().setBackgroundResource(R.drawable.shape_round_border_1);
                    } else {
                        holder.setTextColorRes(R.id.textView, R.color.textColorPrimary);
                        holder.getConvertView().setBackgroundResource(R.drawable.shape_round_border_2);
                    }

                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same order as the gear type click: the position comes first for the
                            // highlight, then the value that filter reads.
                            mSelectedLiterPosition = position;
                            notifyDataSetChanged();

                            mSelectedLiter = item;
                            filter();
                        }
                    });
                }
            };

            gvLiter.setAdapter(adapter);
        }
    }
}
