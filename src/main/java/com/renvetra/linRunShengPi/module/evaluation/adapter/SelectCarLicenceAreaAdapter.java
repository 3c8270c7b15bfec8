/*
 * Drives a grouped city picker list. Position 0 is a GPS row, position 1 is a grid of recent
 * cities, and each position from 2 on holds one city. setRawDatas copies the input lists and
 * rebuilds the rows in that order, and the header logic, the letter lookup and the delegates all
 * depend on those positions. Location progress is kept in locateState and mGpsCity, which the GPS
 * row reads at bind time. Every tap goes through the single OnItemClickListener, either as a
 * chosen City or as a request to locate again.
 */
package com.renvetra.linRunShengPi.module.evaluation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.City;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.Item;
import com.renvetra.linRunShengPi.view.adapter.lv.common.LVSingleItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.lv.common.LVViewHolder;
import com.renvetra.linRunShengPi.view.adapter.rv.common.GroupMultiItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ItemViewDelegate;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewHolder;
import com.renvetra.linRunShengPi.view.widget.listview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectCarLicenceAreaAdapter extends GroupMultiItemTypeAdapter<Item> {


    /**
     * These are the keys for the three delegates. Each row's viewType must be one of them, and
     * each delegate's isForViewType accepts only its own value.
     */
    public static final int VIEW_TYPE_RECENT_CITY = 1;
    public static final int VIEW_TYPE_GPS = 0;
    public static final int VIEW_TYPE_NORMAL = 4;
    private List<City> mCities = new ArrayList<>();
    private List<City> mRecentCities = new ArrayList<>();


    private String mGpsCity;


    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Starts as locating, so the GPS row shows its progress bar until updateLocateState reports
     * another state.
     */
    private String locateState = "locating";


    public SelectCarLicenceAreaAdapter(Context context) {
        super(context);
        mContext = context;

        addItemViewDelegate(VIEW_TYPE_GPS, new GpsDelagate());
        addItemViewDelegate(VIEW_TYPE_RECENT_CITY, new RecentCityDelagate());
        addItemViewDelegate(VIEW_TYPE_NORMAL, new NormalDelagate());

    }

    @Override
    public boolean isFirstItemOfGroup(int position) {
        // Positions 0, 1 and 2 always start a group: the GPS row, the recent row and the first
        // city. Each later city starts a group when its first letter differs from the previous
        // row's, ignoring case. For cities with letters b, b and c at positions 2, 3 and 4, the
        // results are true, false and true.
        if (position == 0 || position == 1 || position == 2) {
            return true;
        } else {
            Item<City> preItem = mDatas.get(position - 1);
            Item<City> curItem = mDatas.get(position);
            return !curItem.data.firstLetter.equalsIgnoreCase(preItem.data.firstLetter);
        }
    }

    @Override
    public String itemAsHeader(int position) {
        String header;
        if (position == 0) {
            header = "当前定位城市";
        } else if (position == 1) {
            header = "最近使用";

        } else {
            Item<City> item = mDatas.get(position);
            header = item.data.firstLetter.toUpperCase();
        }
        return header;
    }

    public interface OnItemClickListener {
        void onItemClick(City city);

        void doGps();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public void setGpsCity(String gpsCity) {
        // A null city is shown as a location-failed label. This changes only the text and not
        // locateState, and the GPS row displays mGpsCity only while locateState is success.
        mGpsCity = (gpsCity == null ? "定位失败" : gpsCity);
        notifyDataSetChanged();
    }

    public void startGpsCity() {
        mGpsCity = "定位中...";
        notifyDataSetChanged();
    }

    public void updateLocateState(String state, String data) {
        locateState = state;
        mGpsCity = data;
        notifyDataSetChanged();
    }

    public void setRawDatas(List<City> cities, List<City> recentCities) {

        // Both input lists are copied into the adapter's own lists, so later changes to the
        // caller's lists do not affect the rows until this method is called again. A null argument
        // makes addAll throw.
        mCities.clear();
        mCities.addAll(cities);

        mRecentCities.clear();
        mRecentCities.addAll(recentCities);
        setDatas(toItems());

    }


    /**
     * The order is fixed: GPS row, recent row, then the cities in the given order, and the
     * positional checks elsewhere depend on it. The GPS item stores mGpsCity as it was when the
     * list was built. The GPS row reads the field directly, so later updates to the location text
     * still appear.
     */
    private List<Item> toItems() {
        List<Item> items = new ArrayList<>();
        //gps
        items.add(Item.newItem(mGpsCity, VIEW_TYPE_GPS));
        //recent cities
        items.add(Item.newItem(mRecentCities, VIEW_TYPE_RECENT_CITY));

        //normal cities
        for (int i = 0; i < mCities.size(); i++) {
            items.add(Item.newItem(mCities.get(i), VIEW_TYPE_NORMAL));
        }

        return items;
    }

    public int getPositionOfLetter(String letter) {
        int position = -1;

        // The location string resource maps to position 0 and the recent label maps to position 1.
        // Any other letter returns the first city row from index 2 whose first letter matches,
        // ignoring case, or -1 if no row matches.
        if (letter.equals(mContext.getString(R.string.location))) {
            position = 0;
        } else if (letter.equals("历史")) {
            position = 1;
        } else {
            for (int i = 2; i < mDatas.size(); i++) {
                Item<City> item = mDatas.get(i);

                if (item.data.firstLetter.equalsIgnoreCase(letter)) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }


    class GpsDelagate<T extends Item<String>> implements ItemViewDelegate<T> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.city_gps;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return item.viewType == VIEW_TYPE_GPS;
        }

        @Override
        public void convert(ViewHolder holder, T item, int position) {

            ProgressBar progressBar = holder.getView(R.id.progressBar);
            TextView tvCity = holder.getView(R.id.tvCity);
            // The expected states are success, failed and locating. The switch has no default, so
            // any other value leaves the progress bar and text as the view last had them.
            switch (locateState) {
                case "success":
                    progressBar.setVisibility(View.GONE);
                    tvCity.setText(mGpsCity);
                    break;
                case "failed":
                    progressBar.setVisibility(View.GONE);
                    tvCity.setText("定位失败");
                    break;
                case "locating":
                    progressBar.setVisibility(View.VISIBLE);
                    tvCity.setText("定位中..");
                    break;
            }


            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // pick the first known city whose name is part of the located city
                    for (City city : mCities) {
                        Log.i("city1", mCities.get(0).provinceName + mCities.get(0).cityId + mCities.get(0).cityName);
                        // A null mGpsCity skips every city, and an empty city list never enters
                        // the loop. Both cases reach doGps, and so does a located text that
                        // contains no city name.
                        if (mGpsCity == null || !mGpsCity.contains(city.cityName)) {
                            continue;
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(city);
                        }
                        // Returning here stops doGps from also running once a city has been
                        // reported.
                        return;

                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.doGps();

                    }
                }
            });


        }
    }

    class RecentCityDelagate<T extends Item<List<City>>> implements ItemViewDelegate<T> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.city_recent;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return item.viewType == VIEW_TYPE_RECENT_CITY;
        }

        @Override
        public void convert(ViewHolder holder, final T item, int position) {

            NoScrollGridView gvRecentCity = holder.getView(R.id.gvRecentCity);
          // A new list adapter is built over item.data on each bind, so the grid shows the recent
          // cities held by this row's item at the time it is bound.
          LVSingleItemTypeAdapter<City> commonAdapter = new LVSingleItemTypeAdapter<City>(mContext, R.layout.simple_text_middle, item.data) {
              @Override
              protected void convert(LVViewHolder viewHolder, final City city, int position) {
                  viewHolder.setText(R.id.textView, city.cityName);
                  viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_round_border_2);
                  viewHolder.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          if (mOnItemClickListener != null) {
                              mOnItemClickListener.onItemClick(city);
                          }
                      }
                  });
              }
          };
            gvRecentCity.setAdapter(commonAdapter);

        }
    }

    public class NormalDelagate<T extends Item<City>> implements ItemViewDelegate<T> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.simple_text_left;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return item.viewType == VIEW_TYPE_NORMAL;
        }

        @Override
        public void convert(ViewHolder holder, final T item, int position) {
            // The background and text color are set on every bind, so a recycled row never keeps
            // styling from an earlier use.
            holder.setBackgroundRes(R.color.windowColorBg);
            holder.setTextColorRes(R.id.textView, R.color.textColorPrimary);
            holder.setText(R.id.textView, item.data.cityName);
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
