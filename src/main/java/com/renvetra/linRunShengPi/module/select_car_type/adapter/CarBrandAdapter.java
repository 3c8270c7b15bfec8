/*
 * Feeds a grouped list of car brands. setRawDatas copies the brands and picks out those whose
 * names contain any of a fixed set of substrings. toItems then flattens them into one hot item at
 * position 0 followed by one normal item per brand. Two delegates bind these rows: the hot one as
 * a grid of logos and names, the normal one as a single text-and-logo row. isFirstItemOfGroup,
 * itemAsHeader and getPositionOfLetter read the same flattened list to place letter headers and to
 * find a letter's row, and clicks on either row kind go to one OnItemClickListener.
 */
package com.renvetra.linRunShengPi.module.select_car_type.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrand;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.Item;
import com.renvetra.linRunShengPi.view.adapter.lv.common.LVSingleItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.lv.common.LVViewHolder;
import com.renvetra.linRunShengPi.view.adapter.rv.common.GroupMultiItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ItemViewDelegate;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewHolder;
import com.renvetra.linRunShengPi.view.widget.listview.NoScrollGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends GroupMultiItemTypeAdapter<Item> {
    public static final int VIEW_TYPE_HOT = 0;
    /**
     * Brands shown in the grid row; cleared and refilled on every setRawDatas call.
     */
    private List<CarBrand> mHotCarBrands = new ArrayList<>();
    public static final int VIEW_TYPE_NORMAL = 2;
    private List<CarBrand> mCarBrands = new ArrayList<>();


    private Context mContext;

    /**
     * The hot row always opens its own group. A brand row opens a group when its first letter
     * differs, ignoring case, from the row above, so letters a, A, b at positions 1 to 3 give
     * true, false, true.
     */
    public boolean isFirstItemOfGroup(int position) {
        boolean isGroupStart;
        if (getItemViewType(position) == VIEW_TYPE_HOT) {
            isGroupStart = true;
        } else {
            // Position 1 is the first brand row, and the item before it is the hot item, whose
            // data is a list rather than a brand, so it cannot be compared by letter.
            if (position == 1) {
                return true;
            }
            Item<CarBrand> preItem = mDatas.get(position - 1);
            Item<CarBrand> curItem = mDatas.get(position);
            isGroupStart = !(curItem.data.firstLetter.equalsIgnoreCase(preItem.data.firstLetter));
        }
        return isGroupStart;
    }

    /**
     * Returns the fixed hot-brands title for the hot row and the upper-cased first letter for any
     * brand row.
     */
    public String itemAsHeader(int position) {
        String headerString;
        if (getItemViewType(position) == VIEW_TYPE_HOT) {
            headerString = "热门品牌";
        } else {
            Item<CarBrand> item = mDatas.get(position);
            headerString = item.data.firstLetter.toUpperCase();
        }
        return headerString;
    }



    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CarBrand carBrand);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keys 0 and 2 are the view types toItems writes into each Item, so every item has a matching
     * delegate.
     */
    public CarBrandAdapter(Context context) {
        super(context);
        mContext = context;
        addItemViewDelegate(VIEW_TYPE_HOT, new HotDelagate());
        addItemViewDelegate(VIEW_TYPE_NORMAL, new NormalDelagate());
    }

    public void setRawDatas(List<CarBrand> carBrands) {
        //筛选出热门品牌
        mHotCarBrands.clear();
        String[] hots = {"奥迪", "奔驰", "大众", "宝马", "丰田", "福特", "本田", "现代"};
        // The outer loop runs over the substrings, so hot brands come out in substring order, not
        // input order, and a brand is added once per listed substring its name contains. With null
        // input the body never runs and the hot list stays empty.
        for (int i = 0; carBrands != null && i < hots.length; i++) {
            for (int j = 0; j < carBrands.size(); j++) {
                if (carBrands.get(j).brandName.contains(hots[i])) {
                    mHotCarBrands.add(carBrands.get(j));
                }
            }
        }

        // A null list keeps the previous brands but still rebuilds the items, now with an empty
        // hot list.
        if (carBrands != null) {
            mCarBrands.clear();
            mCarBrands.addAll(carBrands);
        }
        setDatas(toItems());
    }

    /**
     * The hot item is added even when no brand matched, so position 0 always holds the grid row
     * and brand i sits at position i + 1.
     */
    private List<Item> toItems() {
        List<Item> datas = new ArrayList<>();
        datas.add(Item.newItem(mHotCarBrands, VIEW_TYPE_HOT));

        for (int i = 0; i < mCarBrands.size(); i++) {
            datas.add(Item.newItem(mCarBrands.get(i), VIEW_TYPE_NORMAL));
        }
        return datas;
    }

    class HotDelagate<T extends Item<List<CarBrand>>> implements ItemViewDelegate<T> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.select_car_type_item_hot;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return item.viewType == VIEW_TYPE_HOT;
        }

        @Override
        public void convert(ViewHolder holder, T item, int position) {
            NoScrollGridView gvHot = holder.getView(R.id.gvHot);
            // A new grid adapter over the item's brand list is made on every bind of this row.
            LVSingleItemTypeAdapter<CarBrand> commonAdapter = new LVSingleItemTypeAdapter<CarBrand>(CarBrandAdapter.this.mContext, R.layout.simple_image_text_vertical, item.data) {
                @Override
                protected void convert(LVViewHolder viewHolder, CarBrand carBrand, int position) {
                    viewHolder.setBackgroundRes(R.color.white);
                    viewHolder.setText(R.id.textView, carBrand.brandName);
                    viewHolder.setTextColorRes(R.id.textView, R.color.text_color_primary);
                    Picasso.with(mContext)
                            .load(carBrand.logo)
                            .into((ImageView) viewHolder.getView(R.id.imageView));
                    // Grid clicks report the brand but never change mSeletedPosition, so a hot
                    // pick is not highlighted in the rows below.
                    viewHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CarBrandAdapter.this.mOnItemClickListener != null) {
                                CarBrandAdapter.this.mOnItemClickListener.onItemClick(carBrand);
                            }
                        }
                    });
                }
            };
            gvHot.setAdapter(commonAdapter);
        }
    }

    /**
     * Adapter position of the highlighted brand row. It starts at 0, which is always the hot row,
     * so no brand row is highlighted until one is tapped.
     */
    private int mSeletedPosition;

    public class NormalDelagate<T extends Item<CarBrand>> implements ItemViewDelegate<T> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.simple_image_text_left;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return item.viewType == VIEW_TYPE_NORMAL;
        }

        @Override
        public void convert(ViewHolder holder, T item, int position) {
            holder.setBackgroundRes(R.color.white);
            if (position == mSeletedPosition) {
                holder.setTextColorRes(R.id.textView, R.color.text_color_accent);
            } else {
                holder.setTextColorRes(R.id.textView, R.color.text_color_primary);
            }
            holder.setText(R.id.textView, item.data.brandName);
            Picasso.with(mContext)
                    .load(item.data.logo)
                    .into((ImageView) holder.getView(R.id.imageView));
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is stored, then notifyDataSetChanged
                    // rebinds every row so the old highlight returns to the primary color before
                    // the listener runs.
                    mSeletedPosition = position;
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item.data);
                    }
                }
            });
        }
    }

    /**
     * Returns 0 for the hot label, otherwise the position of the first brand whose letter matches
     * ignoring case, or -1 when none does.
     */
    public int getPositionOfLetter(String firstLetter) {
        if (firstLetter.equals("热门")) {
            return 0;
        }
        // Scanning starts at 1 because position 0 holds the hot list rather than a single brand.
        for (int i = 1; i < mDatas.size(); i++) {
            Item<CarBrand> item = mDatas.get(i);
            if (item.data.firstLetter.equalsIgnoreCase(firstLetter)) {
                return i;
            }
        }
        return -1;
    }

}
