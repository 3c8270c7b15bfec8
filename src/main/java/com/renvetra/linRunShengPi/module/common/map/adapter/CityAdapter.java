/*
 * Lists cities and groups them by firstLetter, giving group headers to the list through IGroup.
 * Grouping assumes the data is sorted so that equal letters sit next to each other.
 * getPositionOfLetter turns an index letter into the position to scroll to.
 */
package com.renvetra.linRunShengPi.module.common.map.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.map.CityEntity;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.IGroup;

/**
 * 城市列表
 */

public class CityAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> implements IGroup {

    public CityAdapter() {
        super(R.layout.item_city, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {

        helper.setText(R.id.tvCity, item.cityName);
    }

    @Override
    public boolean isFirstItemOfGroup(int position) {
        // Position 0 always starts a group. Otherwise a row starts one when its letter differs
        // from the previous row's, ignoring case: letters "a", "A", "b" start groups at positions
        // 0 and 2.
        if (position == 0) {
            return true;
        } else {
            CityEntity preItem = getData().get(position - 1);
            CityEntity curItem = getData().get(position);
            return !curItem.firstLetter.equalsIgnoreCase(preItem.firstLetter);
        }
    }

    @Override
    public String getHeader(int position) {
        // Returns the uppercase letter for the first row of a group and null for every other row.
        return isFirstItemOfGroup(position) ? itemAsHeader(position) : null;
    }

    @Override
    public String itemAsHeader(int position) {
        return getData().get(position).firstLetter.toUpperCase();
    }

    /**
     * Scans in order and returns the first index whose letter matches, ignoring case, or -1 when
     * no city has that letter.
     */
    public int getPositionOfLetter(String firstLetter) {
        for (int i = 0; i < getData().size(); i++) {
            CityEntity item = getData().get(i);
            if (item.firstLetter.equalsIgnoreCase(firstLetter)) {
                return i;
            }
        }

        return -1;
    }
}
