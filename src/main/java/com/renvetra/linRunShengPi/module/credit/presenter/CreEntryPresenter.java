/*
 * Drives the credit entry screen: getBank fetches the user's bank code and maps it to a bank index
 * on the view, then, whether that request ends normally or with an error, calls islimit. islimit
 * shows failure code 425 in a view dialog and any other failure as a toast. Both requests send the
 * token from UserManager, run on the io scheduler and deliver on the main thread. Each
 * subscription goes into one CompositeDisposable, so unsubscribe cancels whatever is still in
 * flight.
 */
package com.renvetra.linRunShengPi.module.credit.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.CreditInfoRepositiory;
import com.renvetra.linRunShengPi.module.credit.contract.CreditEntryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CreEntryPresenter implements CreditEntryContract.Presenter {

    Context mContext;
    CreditEntryContract.View mView;
    /**
     * Holds every subscription made here. unsubscribe clears it rather than disposing it, so later
     * calls can still add to it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    public CreEntryPresenter(Context mContext, CreditEntryContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // Registers itself with the view so the view can call back into it.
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
    public void getBank() {
        // The indicator shown here is hidden in onError or onComplete, just before islimit shows
        // it again.
        mView.showLoadingIndicator();
        CreditInfoRepositiory.getInstance().getBank(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Stays null when the body cannot be parsed or has no "bankcode" key; in
                        // that case no bank is set.
                        String bank_code = null;
                        try {
                            bank_code = new JSONObject(value.toString()).getString("bankcode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (bank_code == null) {
                            return;
                        }

                        // Maps codes "01" to "04" onto indices 0 to 3; for example, "03" gives
                        // setBank(2). Any other code leaves the view unchanged.
                        switch (bank_code) {
                            case "01" :
                                mView.setBank(0);
                                break;
                            case "02" :
                                mView.setBank(1);
                            break;
                            case "03" :
                                mView.setBank(2);
                            break;
                            case "04" :
                                mView.setBank(3);
                            break;
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    // A failed bank request still chains to islimit, so islimit runs whichever way
                    // getBank ends.
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                        islimit();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                        islimit();
                    }
                });
    }

    @Override
    public void islimit() {
        // Shows the indicator again; this request's own onError or onComplete hides it.
        mView.showLoadingIndicator();
        CreditInfoRepositiory.getInstance().islimit(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Code 425 sends the server message to the view's dialog; every other
                        // failure code only shows a toast.
                        switch (code) {
                            case 425 :
                                mView.showDialog(msg);
                                break;
                            default:
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }
}
