/*
 * Shows a list of cities for picking a licence-plate area, with a letter slide bar that jumps to
 * sections, an entry for the current located city fed by AMap location updates, and the recently
 * picked cities. onCreate builds the presenter and asks it for cities. getCitiesSucceed or
 * getCitiesFailed then fills the adapter or reports the error. initViews creates the adapter that
 * setListeners, onLocationChanged and getCitiesSucceed all use, so the views must be set up before
 * any of these run. A picked city is returned to the caller as JSON and stored in a recent-city
 * table of at most eight rows. onDestroy releases the AMap client and the platform passive
 * listener.
 */
package com.renvetra.linRunShengPi.module.evaluation.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.db.dao.RecentCityDao;
import com.renvetra.linRunShengPi.module.evaluation.adapter.SelectCarLicenceAreaAdapter;
import com.renvetra.linRunShengPi.module.evaluation.contract.SelectCarLicenceAreaContract;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.City;
import com.renvetra.linRunShengPi.module.evaluation.presenter.SelectCarLicenceAreaPresenter;
import com.renvetra.linRunShengPi.util.PermissionManager;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.UIUtils;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.StickyHeaderItemDecoration;
import com.renvetra.linRunShengPi.view.widget.SlideBar;

import java.util.List;

/**
 * 选择车牌地区页
 *
 */
public class SelectCarLicenceAreaActivity extends BaseActivity implements SelectCarLicenceAreaContract.View, AMapLocationListener {
    private Context mContext = this;
    /**
     * Request code for the permission request made by checkLocationPermission; only this code
     * leads onRequestPermissionsResult to start AMap location.
     */
    private static final int REQUEST_LOCATION_CODE = 0xFF;
    private Toolbar toolbar;
    private RecyclerView rvCity;
    private SlideBar slideBar;
    /**
     * Assigned only in setPresenter, so the presenter constructor called in onCreate must call
     * setPresenter before mPresenter.start() runs.
     */
    private SelectCarLicenceAreaContract.Presenter mPresenter;
    private SelectCarLicenceAreaAdapter mAdapter;
    /**
     * Request code for the permission request made in onCreate; a result under this code only
     * shows the granted or denied toast.
     */
    private final static int REQUEST_GPS = 0x01;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_car_licence_area;
    }

    @Override
    protected void getViews() {
        super.getViews();
        toolbar = findViewById(R.id.toolbar);
        rvCity = findViewById(R.id.rvCity);
        // The slide-bar handler casts the layout manager to LinearLayoutManager, so it must stay a
        // linear one.
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        slideBar = findViewById(R.id.slideBar);
    }


    @Override
    protected void initViews() {
        super.initViews();
        initToolbar();
        initLocation();
        initSlideBar();
        initAdapters();
        setItemDecorations();
    }

    private void initLocation() {
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        // Starts location at once when the check passes; otherwise it asks for the permission, and
        // only shows the explanation toast first when the system says a rationale should be shown.
        if (PermissionManager.checkLocation(this)) {//权限检测通过
            startLocation();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {//权限检测不通过，且shouldShowRequestPermissionRationale为true，则向用户提供定位权限说明。
            Toast.makeText(this, "请提供完整权限，以定位您当前位置!", Toast.LENGTH_LONG).show();
            PermissionManager.requestLocation(this, REQUEST_LOCATION_CODE);
        } else {//权限检测不通过，且shouldShowRequestPermissionRationale为false，则直接请求权限。
            PermissionManager.requestLocation(this, REQUEST_LOCATION_CODE);
        }
    }

    private void startLocation() {
        // Stops and destroys any earlier client first, so repeated relocation from doGps leaves
        // just one client sending updates to this listener.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        setupLocationOption(mOption);
        mLocationClient.setLocationOption(mOption);
        mLocationClient.startLocation();
    }

    private void setupLocationOption(AMapLocationClientOption mOption) {
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setNeedAddress(true);
        // Once-location is off, so the client keeps sending fixes every 100000 ms (100 s) until
        // onDestroy stops it.
        mOption.setOnceLocation(false);
        mOption.setWifiActiveScan(true);
        mOption.setMockEnable(false);
        mOption.setInterval(100000L);
    }

    private AMapLocationClient mLocationClient;

    /**
     * Stays null unless location permission was already granted in onCreate; onDestroy relies on
     * that null to skip removeUpdates.
     */
    private LocationListener mPassiveListener;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null fix is ignored and leaves the adapter's locate state as it was.
        if (amapLocation != null) {
            // AMap reports success with error code 0; any other code shows the failed state with
            // no city name.
            if (amapLocation.getErrorCode() == 0) {
                String city = amapLocation.getCity();
                amapLocation.getDistrict();
                mAdapter.updateLocateState("success", city);
            } else {
                mAdapter.updateLocateState("failed", null);
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        //toolbar nav
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //滑动条
        slideBar.setOnLetterChangedListener(new SlideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // A negative position means the adapter has no section for the letter, so the list
                // is not scrolled.
                int position = mAdapter.getPositionOfLetter(letter);
                if (position >= 0) {
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) rvCity.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    layoutManager.setStackFromEnd(true);
                }
            }
        });

        //城市列表点击
        mAdapter.setOnItemClickListener(new SelectCarLicenceAreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(City city) {
                //返回结果
                Gson gson = new Gson();
                // Reuses the intent that launched this screen and adds the city under the "city"
                // key, serialized by Gson, for the caller to parse back.
                Intent intent = getIntent();
                intent.putExtra("city", gson.toJson(city));
                setResult(RESULT_OK, intent);

                //存到数据库中
                RecentCityDao recentCityDao = new RecentCityDao(SelectCarLicenceAreaActivity.this);
                // Cities already in the table are not added again. Otherwise the table is capped
                // at eight rows: with a count of 8, the first row is deleted (leaving 7) and the
                // new city is added (back to 8).
                if (!recentCityDao.isExsit(city)) {
                    if (recentCityDao.getCount() >= 8) {
                        recentCityDao.deleteFirst();
                        recentCityDao.addCity(city);
                    } else {
                        recentCityDao.addCity(city);
                    }
                }
                finish();
            }

            //点击重新定位
            @Override
            public void doGps() {
                // Resets the adapter's located-city entry before startLocation builds a fresh
                // client, whose next fix calls updateLocateState again.
                mAdapter.startGpsCity();//重新显示定位
                startLocation();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is not kept here; only the reference passed back through setPresenter is
        // used.
        new SelectCarLicenceAreaPresenter(this,this);
        mPresenter.start();
        showLoadingDialog();
        mPresenter.getCities();
        // A request is made only when neither fine nor coarse location is granted, and it asks for
        // fine location under REQUEST_GPS. If either is granted, a passive listener is registered
        // that only logs longitude from fixes that other apps request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_GPS);

        } else {
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // With a minimum time of 0 and a minimum distance of 1 metre, the passive provider
            // delivers every fix that has moved at least one metre.
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 1, mPassiveListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Log.i("", location.getLongitude() + "");
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                }

                @Override
                public void onProviderEnabled(String s) {
                }

                @Override
                public void onProviderDisabled(String s) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's work so that no callback reaches this activity after it is
        // destroyed.
        mPresenter.unsubscribe();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mPassiveListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mPassiveListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The toast reflects only the first result and is shown for every request code, including
        // REQUEST_GPS.
        if (grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //用户拒绝权限
                ToastUtil.showToast(getString(R.string.permission_denied), Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToast(getString(R.string.permission_passed), Toast.LENGTH_SHORT);
            }
        }
        // AMap location is restarted only when this result is for REQUEST_LOCATION_CODE and fine
        // location was the first permission and was granted; otherwise the explanation toast is
        // shown again.
        if (requestCode == REQUEST_LOCATION_CODE && permissions.length >= 1 && grantResults.length >= 1) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                Toast.makeText(this, "请提供完整权限，以定位您当前位置!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * init toolbar
     */
    private void initToolbar() {
        // From KitKat on, the toolbar gets extra top padding equal to the status-bar height so its
        // content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            UIUtils.setPaddingOfToolbarAddStatusBarHeight(mContext, toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_white));
        TextView tvTitle = toolbar.findViewById(R.id.textView);
        tvTitle.setText("选择地区");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 初始化adapter
     */
    private void initAdapters() {
        mAdapter = new SelectCarLicenceAreaAdapter(this);
        rvCity.setAdapter(mAdapter);
    }

    /**
     * 设置ItemDecoration
     */
    private void setItemDecorations() {
        // The decoration takes the adapter, so initAdapters must run first; headers are y100 tall
        // and drawn on the left with an x30 offset, and dividers between rows are y1 tall.
        StickyHeaderItemDecoration stickyHeaderItemDecoration =
                new StickyHeaderItemDecoration.Builder(mAdapter)
                        .setHeaderHeight(getResources()
                                .getDimensionPixelOffset(R.dimen.y100))
                        .setHeaderColor(getResources().getColor(R.color.windowColorBg))
                        .setDividerHeight(getResources()
                                .getDimensionPixelOffset(R.dimen.y1))
                        .setDividerColor(getResources().getColor(R.color.windowColorBg))
                        .setGravity(StickyHeaderItemDecoration.GRAVITY_LEFT)
                        .setOffset(getResources().getDimensionPixelOffset(R.dimen.x30)).setTextSize(getResources().getDimensionPixelSize(R.dimen.px_30))
                        .setTextColor(getResources().getColor(R.color.textColorPrimary)).build();
        rvCity.addItemDecoration(stickyHeaderItemDecoration);
    }

    /**
     * 初始化滑动条
     */
    private void initSlideBar() {
        // The first two tags are the location label and the history label, followed by A to Z;
        // each tag is passed as given to the adapter's getPositionOfLetter when the bar is
        // touched.
        slideBar.setTags(new String[]{getString(R.string.location), "历史", "A", "B", "C", "D", "E",
                "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
                "W", "X", "Y", "Z"});
    }

    @Override
    public void setPresenter(SelectCarLicenceAreaContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getCitiesSucceed(List<City> cities, List<City> citiesRecent) {
        // The loading dialog shown in onCreate is hidden on both the success and the failure path.
        hideLoadingDialog();
        Log.i("778855", citiesRecent.size() + "");
        // Passes both the full list and the recent list to the adapter together, then redraws the
        // whole list, since the sections and sticky headers depend on the whole data set.
        mAdapter.setRawDatas(cities, citiesRecent);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCitiesFailed(int code, String msg) {
        hideLoadingDialog();
        ToastUtil.showToast("获取城市失败：" + msg, Toast.LENGTH_SHORT);
    }
}
