/*
 * Settings screen that shows the app version, keeps a location on/off flag in SystemPreferences
 * under KEY_GPS, and routes its rows to cache clearing, password change, version history, the
 * logout dialog and an update check. The update check goes through a MainPresenter created in
 * initViews; the presenter field is filled only through setPresenter, so getData depends on
 * MainPresenter's constructor calling it. Loading and error callbacks from the presenter come back
 * through the MainContract.View methods at the end.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.config.SystemPreferences;
import com.renvetra.linRunShengPi.gloabl.IntentKeys;
import com.renvetra.linRunShengPi.module.main.contract.MainContract;
import com.renvetra.linRunShengPi.module.main.presenter.MainPresenter;
import com.renvetra.linRunShengPi.util.DialogUtils;
import com.renvetra.linRunShengPi.util.ToastUtilStance;

public class SettingActivity extends BaseActivity implements MainContract.View {



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlCheckVersion)
    RelativeLayout rlCheckVersion;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rlChangePassWord)
    RelativeLayout rlChangePassWord;
    @BindView(R.id.tvDownLogin)
    TextView tvDownLogin;
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;
    @BindView(R.id.rlVersionRecorid)
    RelativeLayout rlVersionRecorid;
    @BindView(R.id.rlVersionNumber)
    RelativeLayout rlVersionNumber;
    @BindView(R.id.tvVersionCode)
    TextView tvVersionCode;
    @BindView(R.id.sDingWei)
    Switch sDingWei;
    @BindView(R.id.sWifi)
    Switch sWifi;
    private String versionName;
    MainContract.Presenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "设置");

        Boolean mgps = false;
        // A stored 2 means off; any other value, including whatever getInt returns when nothing
        // has been saved, shows the switch on.
        int anInt = SystemPreferences.getInt(IntentKeys.KEY_GPS);
        if (anInt == 2) {
            mgps = false;
        } else {
            mgps = true;
        }
        sDingWei.setChecked(mgps);

        sDingWei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves 1 when switched on and 2 when off, matching the read above.
                int igps = 2;
                if (isChecked) {
                    igps = 1;
                }
                SystemPreferences.save(IntentKeys.KEY_GPS, igps);
            }
        });


        // If the lookup throws, versionName stays null and Java string concatenation shows
        // "Vnull".
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }

        tvVersionCode.setText("V" + versionName);
        // The instance is not kept here; it reaches this screen through setPresenter.
        new MainPresenter(this, this);
    }



    @OnClick({R.id.rlCheckVersion, R.id.rlChangePassWord, R.id.tvDownLogin, R.id.rlClear, R.id.rlVersionRecorid})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.rlClear:
                startActivity(new Intent(SettingActivity.this, ClearCacheActivity.class));
                break;
            case R.id.rlCheckVersion:
                getData();
                break;
            case R.id.rlChangePassWord:
                startActivity(new Intent(SettingActivity.this, SettingChangePassWordActivity.class));
                break;
            case R.id.rlVersionRecorid:
                ActivityRouter.routeTo(SettingActivity.this, VersionUpActivity.class, null);
                break;
            case R.id.tvDownLogin:
                DialogUtils.showOutLoginDialog(SettingActivity.this);
                break;
        }
    }

    /**
     * Asks the presenter whether a newer version exists; a NullPointerException follows if
     * setPresenter was never called.
     */
    public void getData() {
        presenter.isUpVersion();

    }



    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    @Override
    public void toUP() {
    }

    @Override
    public void showError(String error) {
        // Shows the presenter's error text as a toast on this screen.
        ToastUtilStance.getToastUtil().showToast(this, error);
    }
}
