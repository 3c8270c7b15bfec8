/*
 * Presenter for city selection that wires itself to its view on construction. getCities() reads
 * the city list from the CityRepository singleton and passes it to the view only while the view
 * reports itself alive. unsubscribe() clears the CompositeDisposable.
 */
package com.renvetra.linRunShengPi.module.common.map.presenter;

import android.content.Context;

import com.renvetra.linRunShengPi.model.entity.map.CityEntity;
import com.renvetra.linRunShengPi.model.repository.map.CityRepository;
import com.renvetra.linRunShengPi.module.common.map.contract.CityContract;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 城市选择 Presenter
 */

public class CityPresenter implements CityContract.Presenter {

    private Context mContext;

    /**
     * 注入到 View 中，实现 P 层和 V 层的防腐
     */
    private CityContract.View mView;

    /**
     * Disposable 的容器，可以管理多个 Disposable，防止内存泄漏
     */
    private CompositeDisposable mCompositeDisposable;

    public CityPresenter(Context context, CityContract.View view) {
        this.mCompositeDisposable = new CompositeDisposable();
        mContext = context;
        mView = view;

        // The view gets its presenter as soon as the constructor runs, so it must be able to
        // accept setPresenter at that point.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getCities() {
        // A synchronous read on the calling thread that uses the stored context.
        List<CityEntity> data = CityRepository.getInstance().getCities(mContext);
        // Skips delivery when the view reports it is no longer alive, so a finished screen is
        // never updated.
        if (mView.isAlive()) {
            mView.showCities(data);
        }
    }
}
