/*
 * Feeds a sectioned brand list: one leading item holds the hot brands as a grid, then one row per
 * brand, grouped under its first letter. setRawDatas must run first. It picks hot brands by name
 * match, copies the full list and rebuilds the items in mDatas, which isFirstItemOfGroup,
 * itemAsHeader and getPositionOfLetter all read. Two delegates render the two view types, and a
 * click in either reports the brand through the one listener. mSeletedPosition marks the
 * highlighted row.
 */
package com.renvetra.linRunShengPi.module.evaluation.adapter;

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
    private Context mContext;

    /**
     * These view type ids both register the delegates and tag the items; only position 0 gets
     * VIEW_TYPE_HOT.
     */
    public static final int VIEW_TYPE_HOT = 0;
    public static final int VIEW_TYPE_NORMAL = 2;

    private List<CarBrand> mHotCarBrands = new ArrayList<>();
    private List<CarBrand> mCarBrands = new ArrayList<>();

    /**
     * Adapter position of the highlighted brand row. It starts at 0, the hot item, so no normal
     * row is highlighted until one is clicked.
     */
    private int mSeletedPosition;

    public interface OnItemClickListener {
        void onItemClick(CarBrand carBrand);
    }

    private OnItemClickListener mOnItemClickListener;

    public CarBrandAdapter(Context context) {
        super(context);
        mContext = context;

        addItemViewDelegate(VIEW_TYPE_HOT, new HotDelagate());
        addItemViewDelegate(VIEW_TYPE_NORMAL, new NormalDelagate());
    }

    /**
     * Hot brands are collected term by term, so the grid follows the order of hots rather than of
     * carBrands, and a name containing two terms is added once for each. A null list gives an
     * empty hot grid but keeps the previous mCarBrands.
     */
    public void setRawDatas(List<CarBrand> carBrands) {
        mHotCarBrands.clear();
        // brands whose name contains one of these go into the "hot" grid
        String hots[] = {"大众","本田","丰田","宝马","奥迪","奔驰","日产","现代"};
        for (int i = 0; carBrands != null && i < hots.length;i++){
            for (int j = 0; j < carBrands.size();j++){
                if (carBrands.get(j).brandName.contains(hots[i])){
                    mHotCarBrands.add(carBrands.get(j));
                }
            }
        }

        if (carBrands != null) {
            mCarBrands.clear();
            mCarBrands.addAll(carBrands);
        }

        // This replaces the adapter data with a fresh item list; the hot item is added even when
        // its list is empty.
        setDatas(toItems());
    }

    /**
     * Index 0 wraps the whole hot list and indexes 1 to n wrap mCarBrands in the order given.
     * Letter groups come out contiguous only if the caller passes brands sorted by firstLetter.
     */
    private List<Item> toItems() {
        List<Item> items = new ArrayList<>();
        items.add(Item.newItem(mHotCarBrands, VIEW_TYPE_HOT));

        for (int i = 0; i < mCarBrands.size(); i++) {
            items.add(Item.newItem(mCarBrands.get(i), VIEW_TYPE_NORMAL));
        }
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A header starts at the hot item, at position 1 (the first brand), and wherever firstLetter
     * changes from the row above, ignoring case. For example, letters A, a, B at positions 1 to 3
     * give headers at 1 and 3.
     */
    @Override
    public boolean isFirstItemOfGroup(int position) {
        boolean result = false;

        if (getItemViewType(position) == VIEW_TYPE_HOT) {
            result = true;
        } else if (position == 1) {
            result = true;
        } else {
            Item<CarBrand> preItem = (Item<CarBrand>) mDatas.get(position - 1);
            Item<CarBrand> curItem = (Item<CarBrand>) mDatas.get(position);

            if (!curItem.data.firstLetter.equalsIgnoreCase(preItem.data.firstLetter)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public String itemAsHeader(int position) {
        String lookupKey;

        if (getItemViewType(position) == VIEW_TYPE_HOT) {
            lookupKey = "热门品牌";
        } else {
            Item<CarBrand> item = (Item<CarBrand>) mDatas.get(position);
            lookupKey = item.data.firstLetter.toUpperCase();
        }

        return lookupKey;
    }

    /**
     * Renders one brand row with its name and a logo loaded from a fixed base address plus brandId
     * and ".jpg". For example, brandId 12 loads the base followed by "12.jpg".
     */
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
        public void convert(ViewHolder holder, final T item, final int position) {
            holder.setBackgroundRes(R.color.white);
            if (position == mSeletedPosition) {
                holder.setTextColorRes(R.id.textView, R.color.textColorAccent);
            } else {
                holder.setTextColorRes(R.id.textView, R.color.textColorPrimary);
            }
            holder.setText(R.id.textView, item.data.brandName);
            String url = "https://ssl-assets.che300.com/theme/images/brand/large/b";
            Picasso.with(mContext)
                    .load(url+item.data.brandId + ".jpg")
                    .into((ImageView) holder.getView(R.id.imageView));

            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the clicked adapter position and redraws every row, so that only
                    // this one keeps the accent color.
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
     * Fills the grid inside the hot item with its own list adapter over the hot brands. Here the
     * image comes from the brand's logo field and cells are never highlighted. Clicks go to the
     * same listener without touching mSeletedPosition.
     */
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
        public void convert(ViewHolder holder, final T item, int position) {
            NoScrollGridView gvHot = holder.getView(R.id.gvHot);

            // A new grid adapter is made on each bind, so it always shows the current item.data
            // list.
            LVSingleItemTypeAdapter<CarBrand> commonAdapter = new LVSingleItemTypeAdapter<CarBrand>(mContext, R.layout.simple_image_text_vertical, item.data) {
                @Override
                protected void convert(LVViewHolder viewHolder, final CarBrand carBrand, int position) {
                    viewHolder.setBackgroundRes(R.color.white);
                    viewHolder.setText(R.id.textView, carBrand.brandName);
                    viewHolder.setTextColorRes(R.id.textView, R.color.textColorPrimary);
                    Picasso.with(mContext)
                            .load(carBrand.logo)
                            .into((ImageView) viewHolder.getView(R.id.imageView));

                    viewHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(carBrand);
                            }
                        }
                    });
                }
            };

            gvHot.setAdapter(commonAdapter);
        }
    }

    /**
     * Maps a side-index letter to an adapter position. The hot label string gives 0; any other
     * letter gives the first row from position 1 whose firstLetter matches, ignoring case, or -1
     * when none matches. For example, with letters A and B at positions 1 and 2, "b" returns 2.
     */
    public int getPositionOfLetter(String firstLetter) {
        if (firstLetter.equals(mContext.getString(R.string.hot))) {
            return 0;
        } else {
            for (int i=1;i<mDatas.size();i++) {
                Item<CarBrand> item = (Item<CarBrand>) mDatas.get(i);

                if (item.data.firstLetter.equalsIgnoreCase(firstLetter)) {
                    return i;
                }
            }
        }

        return -1;
    }
}
