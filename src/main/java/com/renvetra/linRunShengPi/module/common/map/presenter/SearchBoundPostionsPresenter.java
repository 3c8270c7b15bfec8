/*
 * Searches AMap points of interest within a circle around a given point and reports one of three
 * outcomes to the view: a list of positions, none found, or an error. loadBoundPositions builds
 * the query, bound and listener and starts the search. Results arrive later on the listener, and
 * unsubscribe detaches the listener of the last search started.
 */
package com.renvetra.linRunShengPi.module.common.map.presenter;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renvetra.linRunShengPi.module.common.map.contract.SearchBoundPositionsContract;

import java.util.List;

/**
 * 周边兴趣点搜索 Presenter
 */

public class SearchBoundPostionsPresenter implements SearchBoundPositionsContract.Presenter {

    private Context mContext;

    private SearchBoundPositionsContract.View mView;

    /**
     * Replaced by each loadBoundPositions call, so it refers to the latest search.
     */
    private PoiSearch mPoiSearch;

    public SearchBoundPostionsPresenter(Context context, SearchBoundPositionsContract.View view) {
        mContext = context;
        mView = view;

        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // Null until the first search, so unsubscribe before any load does nothing.
        if (mPoiSearch != null) {
            mPoiSearch.setOnPoiSearchListener(null);
        }
    }

    @Override
    public void loadBoundPositions(LatLng latLng, int radius) {
        // 搜索中心点周围 radius 米内的兴趣点；高德要求关键字和类别至少给一个，这里不给关键字，只给可作为地址的类别
        PoiSearch.Query query = new PoiSearch.Query("", "商务住宅|公司企业|政府机构及社会团体|地名地址信息|生活服务|购物服务|餐饮服务", "");
        // Only the first page of up to 20 results is requested; no further pages are fetched.
        query.setPageSize(20);
        query.setPageNum(0);
        mPoiSearch = new PoiSearch(mContext, query);
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), radius));
        // Set before searchPOIAsyn, so no result can arrive without a listener.
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                // The result can arrive after the screen has closed; returning here keeps it from
                // touching a dead view.
                if (!mView.isAlive()) {
                    return;
                }
                // 1000 是高德服务的成功码
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    // A null result counts the same as an empty list: for example, a success code
                    // with no POIs shows the no-result state.
                    List<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
                    if (pois == null || pois.size() == 0) {
                        mView.showNoBoundPostions();
                    } else {
                        mView.showBoundPositions(pois);
                    }
                } else {
                    mView.showLoadBoundPositionsError();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

            }
        });
        mPoiSearch.searchPOIAsyn();
    }
}
