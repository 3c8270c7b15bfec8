/*
 * Drives the detail screen for one credit report awaiting processing. It fetches the report for a
 * member, sends a claim operation, submits the processing result with attached images, and fetches
 * a download link for a document. Each request goes through CreditRepositioryReport on an RxJava
 * IO thread, and its callbacks run on the Android main thread. There the view's loading dialog,
 * shown before the call, is hidden on completion or error. Every subscription is added to one
 * shared CompositeDisposable, so unsubscribe, and setProcessed at its start, cancel whatever
 * requests are still running.
 */
package com.renvetra.linRunShengPi.module.creditreport.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.creditreport.contract.WaitProcessedReportDetailContract;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportPersonData;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.WordData;
import com.renvetra.linRunShengPi.module.creditreport.model.repository.CreditRepositioryReport;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.Images;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitProcessedReportDetailPresenter implements WaitProcessedReportDetailContract.Presenter {
	
	private Context mContext;
	private WaitProcessedReportDetailContract.View mView;
	
	private boolean mIsFirstLoad = true;
	private int mPageNo = 0;
	private int mPageSize = 10;
	
	/**
	 * Holds the Disposable of every request started here; clear() disposes them all but, unlike
	 * dispose(), leaves the container usable for later requests.
	 */
	private CompositeDisposable mCompositeDisposable;
	
	public WaitProcessedReportDetailPresenter(Context mContext, WaitProcessedReportDetailContract.View mView ) {
		mCompositeDisposable = new CompositeDisposable();
		this.mContext = mContext;
		this.mView = mView;
		// mView must be non-null, since the constructor immediately calls it to register this
		// presenter.
		this.mView.setPresenter(this);
	}
	
	
	/**
	 * Loads nothing on start; the view has to call getCreditReportDetail itself to fill the
	 * screen.
	 */
	@Override
	public void start() {
		
	}
	
	@Override
	public void unsubscribe() {
		// Disposing the pending requests stops their callbacks from reaching the view, for example
		// once the screen goes away.
		mCompositeDisposable.clear();
	}
	
	/**
	 * Builds the image payload for setProcessed with one JSON object per image, in list order:
	 * "org" and "src" both hold the file path and "alt" holds the file id. Two images give a
	 * two-element array, and an empty list gives an empty array. A JSONException ends the loop,
	 * and the objects added so far are returned.
	 */
	public static JSONArray getJsonArray(ArrayList<Images> imgList) {
		JSONArray jsonArray = new JSONArray();
		
		try {
			for (int i = 0; i < imgList.size(); i++) {
				JSONObject jsonObjectUserIDInfo = new JSONObject();
				jsonObjectUserIDInfo.put("org", imgList.get(i).getFile_path());
				jsonObjectUserIDInfo.put("src", imgList.get(i).getFile_path());
				jsonObjectUserIDInfo.put("alt", imgList.get(i).getFile_id());
				jsonArray.put(jsonObjectUserIDInfo);

				
				Logger.i("hehe1", jsonObjectUserIDInfo.toString());
				
				
			}
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}


	@Override
	public void getCreditReportDetail(String token,String member_id) {
		
		
		mView.showLoadingDialog();
		// The request carries the token held by UserManager; the network call runs on an IO thread
		// and the callbacks below on the main thread, where the view may be touched.
		CreditRepositioryReport.getInstance().getCreditReportDetail(UserManager.getInstance().getTokenString(),member_id)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpObserver<JsonElement>() {
					
					@Override
					protected void onSuccess(JsonElement jsonObject) {
						Log.i("7777", jsonObject.toString());
						try {


							Gson gson = new Gson();
							// Gson maps the whole response onto CreditReportPersonData; if this or
							// the view call throws, the catch below only hides the dialog and
							// calls no error method of the view.
							CreditReportPersonData creditReportPersonData = gson.fromJson(jsonObject.toString(), CreditReportPersonData.class);
							mView.getCreditReportDetailSuccess(creditReportPersonData);
							Log.i("77779", creditReportPersonData.getAttachments().get_$1().size() + "777");

						} catch (Exception e) {
							Log.i("77775555", e.toString());
							mView.hideLoadingDialog();
						}
					}
					
					@Override
					protected void onFailed(int code, String msg) {
						mView.hideLoadingDialog();
						mView.getCreditReportDetailError(code, msg);
					}
					
					@Override
					public void onSubscribe(Disposable d) {
						// Registering the Disposable lets unsubscribe or a later setProcessed
						// cancel this request.
						mCompositeDisposable.add(d);
					}
					
					@Override
					public void onError(Throwable e) {
						mView.hideLoadingDialog();
						// ExceptionEngine turns the Throwable into an ApiException whose code and
						// message are handed to the view.
						ApiException apiException = ExceptionEngine.handleException(e);
						mView.getCreditReportDetailError(apiException.code, apiException.msg);
					}
					
					@Override
					public void onComplete() {
						// onComplete and onError are RxJava's mutually exclusive terminal events,
						// so one of them hides the dialog when the stream ends.
						mView.hideLoadingDialog();						
					}
				});
		
	}

	
	@Override
	public void setProcessed(String member_id, String work_id, String inquire_status, String inquire_description, ArrayList<Images> imgs, boolean showLoadingIndicator) {
		mView.showLoadingDialog();
		// Clearing before sending disposes any earlier request of this presenter still running,
		// such as a detail load, so its callbacks cannot reach the view after the submit starts.
		mCompositeDisposable.clear();
		
		JSONArray jsonObject1 = new JSONArray();
		
		
		// If building the array throws, for example a NullPointerException on a null image list,
		// the empty array created above is sent instead.
		try {
			jsonObject1 = getJsonArray(imgs);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Sends member, work id, status, description and the image array under the UserManager
		// token.
		CreditRepositioryReport.getInstance().setdocredit(UserManager.getInstance().getTokenString(),member_id,
				work_id,inquire_status,inquire_description,jsonObject1)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpObserver<JsonElement>() {
					
					@Override
					protected void onSuccess(JsonElement jsonObject) {

						try {

							mView.setProcessedSuccess();


						} catch (Exception e) {

							mView.hideLoadingDialog();
						}
					}
					
					@Override
					protected void onFailed(int code, String msg) {
						mView.hideLoadingDialog();
						// Failures of this submit are reported through setClaimError, the same
						// view method setClaim uses.
						mView.setClaimError(code, msg);
					}
					
					@Override
					public void onSubscribe(Disposable d) {
						mCompositeDisposable.add(d);
					}
					
					@Override
					public void onError(Throwable e) {
						mView.hideLoadingDialog();
						Log.i("778",e.toString());
						ApiException apiException = ExceptionEngine.handleException(e);
						mView.setClaimError(apiException.code, apiException.msg);
					}
					
					@Override
					public void onComplete() {
						mView.hideLoadingDialog();
					}
				});
		
	}
	
	@Override
	public void getDownloadDoc(String token, String work_id, String member_id,String file_class_id) {
		Log.i("778",work_id);
		mView.showLoadingDialog();
		CreditRepositioryReport.getInstance().getDownloadDoc(UserManager.getInstance().getTokenString(),work_id,member_id,file_class_id)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpObserver<JsonElement>() {
					
					@Override
					protected void onSuccess(JsonElement jsonObject) {
						try {


							Gson gson = new Gson();
							// Only the URL of the parsed WordData is passed on; a parsing failure
							// is mapped through ExceptionEngine and reported to
							// getDownloadDocError like a network error.
							WordData creditReportPersonData = gson.fromJson(jsonObject.toString(), WordData.class);
							mView.getDownloadDocSuccess(creditReportPersonData.getUrl());
							Log.i("7789", creditReportPersonData.getUrl());

						} catch (Exception e) {
							mView.hideLoadingDialog();
							Log.i("778",e.toString());
							ApiException apiException = ExceptionEngine.handleException(e);
							mView.getDownloadDocError(apiException.code, apiException.msg);
						}
					}
					
					@Override
					protected void onFailed(int code, String msg) {
						Log.i("778",msg);
						// Forwards the code and message unchanged to getDownloadDocError.
						mView.getDownloadDocError(code, msg);
					}
					
					@Override
					public void onSubscribe(Disposable d) {
						mCompositeDisposable.add(d);
					}
					
					@Override
					public void onError(Throwable e) {
						mView.hideLoadingDialog();
						Log.i("778",e.toString());
						ApiException apiException = ExceptionEngine.handleException(e);
						mView.getDownloadDocError(apiException.code, apiException.msg);
					}
					
					@Override
					public void onComplete() {
						mView.hideLoadingDialog();
					}
				});
	}
	
	@Override
	public void setClaim(String member_id, String operation, boolean showLoadingIndicator) {
		
		
		mView.showLoadingDialog();
		// Sends the member id and operation with the UserManager token; unlike setProcessed, this
		// does not clear other pending requests first.
		CreditRepositioryReport.getInstance().setclaim(UserManager.getInstance().getTokenString(), member_id, operation)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpObserver<JsonElement>() {
					
					@Override
					protected void onSuccess(JsonElement jsonObject) {
						
						// Tells the view of success first, then hides the dialog here instead of
						// leaving it to onComplete.
						mView.setClaimSuccess();
						mView.hideLoadingDialog();
					}
					
					@Override
					protected void onFailed(int code, String msg) {
						mView.setClaimError(code, msg);
					}
					
					@Override
					public void onSubscribe(Disposable d) {
						mCompositeDisposable.add(d);
					}
					
					@Override
					public void onError(Throwable e) {
						mView.hideLoadingDialog();
						ApiException apiException = ExceptionEngine.handleException(e);
						mView.setClaimError(apiException.code, apiException.msg);
					}
					
					@Override
					public void onComplete() {
						
						mView.hideLoadingDialog();
					}
				});
		
		
	}
	
	
}
