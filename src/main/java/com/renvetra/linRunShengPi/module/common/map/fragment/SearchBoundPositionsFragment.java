/*
 * Lets the user pick a nearby place on an AMap map: a pin stays fixed at the screen centre and the
 * places around that centre are listed below. The fragment forwards its lifecycle to the MapView,
 * runs a location client between onResume and onPause, and acts as the map's LocationSource so
 * fixes feed the location dot. Whenever the camera stops, it asks the presenter for points of
 * interest within radius 500 of the centre and reverse-geocodes the centre to report its city; the
 * presenter's answer returns through the show methods. The host gets selections and city changes
 * through OnSearchBoundPositionsListener, and moveMapToNewCity geocodes a keyword to move the
 * camera.
 */
package com.renvetra.linRunShengPi.module.common.map.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.model.entity.map.CityEntity;
import com.renvetra.linRunShengPi.model.entity.map.PositionEntity;
import com.renvetra.linRunShengPi.module.common.map.adapter.BoundPositionsAdapter;
import com.renvetra.linRunShengPi.module.common.map.contract.SearchBoundPositionsContract;
import com.renvetra.linRunShengPi.module.common.map.presenter.SearchBoundPostionsPresenter;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.List;

public class SearchBoundPositionsFragment extends LazyFragment implements LocationSource, AMapLocationListener, SearchBoundPositionsContract.View {

    /**
     * Set only through setPresenter by the presenter built in onCreate; the camera callback calls
     * it directly.
     */
    private SearchBoundPositionsContract.Presenter mPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.llytLoadError)
    LinearLayout llytLoadError;

    /**
     * Obtained in initMap; setListeners, the marker, geocode and location code all use it, so
     * initMap has to run before them.
     */
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Supplied by the map in activate and cleared in deactivate; while it is null, location fixes
     * are not passed on to the map.
     */
    private OnLocationChangedListener mLocationChangedListener;
    /**
     * Cleared on the first successful fix, so only that fix reports a city and recentres the
     * camera; later fixes only move the location dot.
     */
    private boolean mFirstLoc = true;
    private MarkerOptions mMarkerOption;
    /**
     * Created on the first camera stop and reused afterwards.
     */
    private Marker mMarker;
    /**
     * Shared by reverse geocoding after camera moves and forward geocoding from moveMapToNewCity;
     * the single listener registered in setListeners handles both kinds of answer.
     */
    private GeocodeSearch mGeocoderSearch;

    private BoundPositionsAdapter mAdapter;

    private Unbinder mUnbinder;
    private OnSearchBoundPositionsListener mOnSearchBoundPositionsListener;

    public static SearchBoundPositionsFragment newInstance() {
        return new SearchBoundPositionsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSearchBoundPositionsListener) {
            mOnSearchBoundPositionsListener = (OnSearchBoundPositionsListener) context;
        } else {
            // Failing fast here lets every later callback use mOnSearchBoundPositionsListener
            // without checks.
            throw new IllegalArgumentException("必须实现OnSearchBoundPositionsListener接口");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept; the fragment reaches it only through setPresenter.
        new SearchBoundPostionsPresenter(getContext(), this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_search_bound_positions, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();

        ButterKnife.bind(mRootView);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The list is built before the map; setListeners later needs both mAdapter and the objects
        // created in initMap.
        initRecyclerView();

        initMap();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BoundPositionsAdapter();
        recyclerView.setAdapter(mAdapter);
        // Every row gets the same bottom line, one y1 dimension thick, with no other sides drawn.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(getContext()) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, getResources().getColor(R.color.divider), getResources().getDimensionPixelOffset(R.dimen.y1), 0, 0)
                        .create();
            }
        });
    }

    private void initMap() {
        // Runs the setup only while aMap is unset, so another call keeps the existing map and
        // geocoder.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 隐藏地图上默认的缩放控件
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            // 显示地图上默认的位置按钮并可以设置默认事件
            uiSettings.setMyLocationButtonEnabled(true);
            // 将地图上绘制了可视化定位小蓝点
            aMap.setMyLocationEnabled(true);
            // 设置定位小蓝点具体的图标以及其他状态
            setupLocationStyle();
            // 构建逆编码搜索组件实例
            mGeocoderSearch = new GeocodeSearch(getContext());
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // 周围地址列表的Item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Converts the tapped PoiItem into a PositionEntity: title, snippet as position,
                // coordinates, and an address made by joining province, city and area names with
                // no separator, e.g. "P", "C" and "A" give "PCA".
                PoiItem data = (PoiItem) adapter.getData().get(position);
                PositionEntity pos = new PositionEntity();
                pos.title = data.getTitle();
                pos.position = data.getSnippet();
                pos.latLonPoint = data.getLatLonPoint();
                pos.address = data.getProvinceName() + data.getCityName() + data.getAdName();
                Logger.i("周围地址列表 Item 点击事件", pos.address);
                mOnSearchBoundPositionsListener.onBoundPositionSelected(pos);
            }
        });

        // 定位点改变事件
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // Each camera stop runs three steps: place the pin (only the first call creates
                // it), ask the presenter for places within radius 500 of the new target, and
                // reverse-geocode that target.
                addMarkersToMap();  // 往地图上添加Marker

                // 搜索附近兴趣点
                mPresenter.loadBoundPositions(cameraPosition.target, 500);

                // 逆编码搜索事件
                LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // Query for the new centre with a search radius of 200 and coordinates of type
                // "autonavi"; the answer comes back in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                mGeocoderSearch.getFromLocationAsyn(query);
            }
        });
        mGeocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            // 逆编码，根据经纬度搜索地址
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
                // Reports the city only on success with a non-null formatted address; any other
                // result is dropped without telling the host.
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        String city = result.getRegeocodeAddress().getCity();
                        mOnSearchBoundPositionsListener.onCityChanged(city);
                    }
                }

            }

            // 地理编码，根据地址搜索经纬度
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    // A null or empty result shows a long toast and leaves the camera where it is.
                    if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                            || geocodeResult.getGeocodeAddressList().size() <= 0) {
                        ToastUtil.showToast("无法切换到该位置（找不到关键字 - 政府）", Toast.LENGTH_LONG);
                    } else {
                        // 获取地址的坐标
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        // Only the first match is used when the geocoder returns several.
                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();
                        double longititude = geocodeAddress.getLatLonPoint().getLongitude();
                        // 移动到指定坐标
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longititude), 15, 0, 0));
                        // Zoom 15 with no tilt or bearing, the same view the first location fix
                        // uses.
                        aMap.moveCamera(cameraUpdate);
                    }

                }
            }
        });
    }

    /**
     * Called on every onResume; an older client is destroyed first so only one client delivers
     * fixes. The new client sends continuous fixes every 1000 ms in high-accuracy mode, with
     * addresses, Wi-Fi scanning and mock locations refused, each to onLocationChanged.
     */
    private void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Expects onResume to have created mLocationClient; it only pauses updates, and onDestroy
     * releases the client.
     */
    private void stopLocation() {
        //停止定位
        mLocationClient.stopLocation();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();

        // Location runs only while the fragment is resumed; onPause stops it.
        startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();

        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();

        stopLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();

        // The null check covers a fragment destroyed before it ever resumed.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 自定义系统定位小蓝点
     */
    private void setupLocationStyle() {
        //自定义精度范围的圆形边框颜色
        int STROKE_COLOR = Color.argb(180, 3, 145, 255);
        //自定义精度范围的圆形边框宽度
        float STROKE_WIDTH = 5;
        //自定义精度范围的圆形填充颜色
        int FILL_COLOR = Color.argb(10, 0, 0, 180);

        // Needs aMap, so it is called only from initMap after the map is obtained.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 设置定位蓝点的展示类型，并自定义图标
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.ic_gps_point));
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(STROKE_WIDTH);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 往地图添加 Marker
     */
    private void addMarkersToMap() {
        // Later calls do nothing; the pin keeps the screen position set below while the map moves
        // under it.
        if (mMarker == null) {
            mMarkerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)).draggable(true);
            mMarker = aMap.addMarker(mMarkerOption);

            // 将 Marker 固定在地图中心点的屏幕位置
            LatLng latLng = aMap.getCameraPosition().target;
            // The pin is placed by screen pixels of the current target, not by coordinate, which
            // keeps it at that screen spot.
            Point latLngScreen = aMap.getProjection().toScreenLocation(latLng);
            mMarker.setPositionByPixels(latLngScreen.x, latLngScreen.y);
        }
    }

    /**
     * 定位成功后回调函数
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; failed fixes are ignored entirely.
            if (aMapLocation.getErrorCode() == 0) {
                // Only the first successful fix tells the host its city and centres the camera at
                // zoom 15.
                if (mFirstLoc) {
                    // 定位到城市
                    mOnSearchBoundPositionsListener.onCityLocated(aMapLocation.getCity());

                    // 移动到指定坐标
                    CameraUpdate cameraUpdate = CameraUpdateFactory.
                            newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15, 0, 0));
                    aMap.moveCamera(cameraUpdate);

                    mFirstLoc = false;
                }
                // Every successful fix is passed on once the map has activated this source, which
                // draws the location dot.
                if (mLocationChangedListener != null) {
                    mLocationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                }
            }
        }
    }

    /**
     * 激活定位
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map because setListeners registers this fragment as its LocationSource.
        mLocationChangedListener = onLocationChangedListener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mLocationChangedListener = null;
    }

    @Override
    public void setPresenter(SearchBoundPositionsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showBoundPositions(List<PoiItem> datas) {
        // Shows the list and hides the error panel before filling the adapter.
        recyclerView.setVisibility(View.VISIBLE);
        llytLoadError.setVisibility(View.GONE);
        mAdapter.setNewData(datas);
    }

    @Override
    public void showNoBoundPostions() {
        // Hides the list, shows the error panel and empties the adapter.
        recyclerView.setVisibility(View.GONE);
        llytLoadError.setVisibility(View.VISIBLE);
        mAdapter.setNewData(null);
    }

    @Override
    public void showLoadBoundPositionsError() {
        // Same steps as showNoBoundPostions, so no results and a failed load look the same on
        // screen.
        recyclerView.setVisibility(View.GONE);
        llytLoadError.setVisibility(View.VISIBLE);
        mAdapter.setNewData(null);
    }

    @Override
    public boolean isAlive() {
        // Checks only that the fragment is attached, not that its view still exists.
        return isAdded();
    }

    /**
     * 跳转到指定城市
     *
     * @param keyword
     */
    public void moveMapToNewCity(CityEntity city, String keyword) {
        // A null or empty keyword falls back to a fixed default, the same one named in the
        // not-found toast.
        keyword = (keyword == null || keyword.equals("")) ? "政府" : keyword;
        // 地理编码
        GeocodeQuery query = new GeocodeQuery(keyword, city.cityName);
        // Geocodes the keyword within city.cityName; the answer arrives in onGeocodeSearched,
        // which moves the camera.
        mGeocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Implemented by the host activity, as onAttach requires.
     */
    public interface OnSearchBoundPositionsListener {
        // 选中某个兴趣点
        void onBoundPositionSelected(PositionEntity positionEntity);

        // 定位到了某个城市
        void onCityLocated(String cityName);

        // 地图中心所在城市改变
        void onCityChanged(String cityName);
    }

}
