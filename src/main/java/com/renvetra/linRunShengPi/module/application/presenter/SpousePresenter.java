/*
 * Keeps one Spouse instance for the screen's lifetime and hands it to the view on request.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;

import com.renvetra.linRunShengPi.model.entity.Spouse;
import com.renvetra.linRunShengPi.module.application.contract.SpouseContract;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the spouse being edited on the screen and makes no requests of its own.
 */
public class SpousePresenter implements SpouseContract.Presenter {
    private Context mContext;
    private SpouseContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Created once with the presenter; getLocalSpouse returns this same object every time, so
     * changes the view makes on it are kept.
     */
    private Spouse mSpouse = new Spouse();

    public SpousePresenter(Context context, SpouseContract.View view) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // Nothing is added to the container in this class, so this clear cancels no request of its
        // own.
        mCompositeDisposable.clear();
    }

    @Override
    public Spouse getLocalSpouse() {
        return mSpouse;
    }
}
