/*
 * Shows a map with a subordinate's visit position, taken from the Serializable intent extra
 * "SubordinatesBean", together with this device's own position. onCreate gets the map, starts a
 * high-accuracy AMap location client with this activity as the listener, draws the subordinate
 * marker when a visit latitude is present and sets zoom 17. Each onLocationChanged callback clears
 * the map and redraws the markers. It then centres the camera on the subordinate when known, and
 * otherwise on the device after a successful fix. The MapView's lifecycle calls are forwarded from
 * the matching activity callbacks.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.util.Logger;

public class MapActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, AMapLocationListener {


    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Filled once in onCreate from mapView and used for every marker and camera change afterwards.
     */
    AMap aMap = null;


    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    private SubordinatesBean subordinatesBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so it must already be bound by then through
        // getViews.
        mapView.onCreate(savedInstanceState);
        // Callers must put the bean under this exact key, because its fields are read below and in
        // every location callback.
        subordinatesBean= (SubordinatesBean) getIntent().getSerializableExtra("SubordinatesBean");
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 开始定位，结果在onLocationChanged()中回调
        mlocationClient.startLocation();

        // A non-empty visit_lat is taken to mean visit_lng is also present and numeric; both are
        // parsed as float and widened to double for LatLng, so "30.5" becomes 30.5.
        if (!TextUtils.isEmpty(subordinatesBean.getVisit_lat())) {
            LatLng latLng = new LatLng(Float.parseFloat(subordinatesBean.getVisit_lat()), Float.parseFloat(subordinatesBean.getVisit_lng()));
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title("我是下属").snippet(""));
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected));
        }

        //设置地图缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "下属位置");

    }


    @Override
    public void onMyLocationChange(Location location) {


    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the client is released before the map is destroyed,
        // since onLocationChanged draws on aMap; super.onDestroy comes last.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Logger.i("testtest2", aMapLocation);
        // A failed fix draws no device marker and moves the camera only to the subordinate.
        boolean located = aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS;
        // clear removes every marker, including the one drawn in onCreate, so both markers are
        // redrawn on each callback.
        aMap.clear();
        // Built even after a failed fix, but used only when located is true.
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (located) {
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title("本机位置").snippet(""));
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mylocation));
        }


        // The subordinate takes camera priority. If visit_lat is empty and the fix succeeded, the
        // camera centres on the device; if both are missing, the camera stays where it was.
        if (!TextUtils.isEmpty(subordinatesBean.getVisit_lat())) {
            LatLng latLng2 = new LatLng(Float.parseFloat(subordinatesBean.getVisit_lat()), Float.parseFloat(subordinatesBean.getVisit_lng()));
            Marker marker2 = aMap.addMarker(new MarkerOptions().position(latLng2).title("我是下属").snippet(""));
            marker2.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected));
            //移动到下属位置
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng2));
        } else if (located) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }


}
