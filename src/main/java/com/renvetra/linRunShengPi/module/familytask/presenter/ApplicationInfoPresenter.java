/*
 * Presenter for an application-info screen: it fetches three parts of a work order, merges them,
 * and fills an upload service and the view; it also sends location updates. loadData zips
 * user-create info, file types and uploaded files. It splits the types into photo and video types,
 * attaches each file to its matching type, and builds per-type item lists in the service before
 * handing counts to the view. setLocation and onLocationChanged each send one request and pass the
 * answer to the view. All subscriptions share one CompositeDisposable that unsubscribe() and
 * loadData clear.
 */
package com.renvetra.linRunShengPi.module.familytask.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.ImageInfoBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.activity.ApplicationInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.contract.ApplicationInfoContract;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationInfoPresenter implements ApplicationInfoContract.Presenter {

    private Context mContext;

    private ApplicationInfoContract.View mView;
    /**
     * Collects every request's Disposable from onSubscribe, so that clear() can dispose all
     * in-flight requests at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ApplicationInfoPresenter(Context context, ApplicationInfoContract.View view) {
        mContext = context;
        mView = view;

        // Hands this presenter to the view inside the constructor, so the view can call back as
        // soon as the presenter exists.
        mView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes the requests but leaves the container usable, so later loads can still
        // register.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadData(String token, String workid, boolean showLoadingIndicator, UploadService service) {
        if (showLoadingIndicator) {
            mView.showPageLoading();
        }

        // Clearing here also disposes any pending setLocation or onLocationChanged request, not
        // only an earlier load.
        mCompositeDisposable.clear();

        Observable<ResponseResult<JsonElement>> userCreateInfo = ApplicationInfoRepositiory.getInstance()
                .getUserCreateInfo(token, workid);
        Observable<ResponseResult<JsonElement>> imageType = ApplicationInfoRepositiory.getInstance()
                .getListImageType(token, workid, "1", "1");
        Observable<ResponseResult<JsonElement>> image = ApplicationInfoRepositiory.getInstance()
                .getListImages(token, workid);


        // zip waits until each of the three requests has emitted and combines their results into
        // one value; if any request errors, the combined stream errors and onError runs.
        Observable.zip(userCreateInfo, imageType, image, new Function3<ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<ArrayList>>() {
            @Override
            public ResponseResult<ArrayList> apply(ResponseResult<JsonElement> jsonElementResponseResult, ResponseResult<JsonElement> jsonElementResponseResult2, ResponseResult<JsonElement> jsonElementResponseResult3) throws Exception {
                Logger.showLogCompletion("apply-000-12222", jsonElementResponseResult.data + "", 8000);
                Logger.showLogCompletion("apply-000-2", jsonElementResponseResult2.data + "", 4000);
                Logger.showLogCompletion("apply-000-3", jsonElementResponseResult3.data + "", 4000);
                ResponseResult<ArrayList> allData = new ResponseResult<>();
                // Only when all three codes are 200 is data filled, with the payloads in request
                // order: index 0 is user-create info, 1 is file types, 2 is uploaded files.
                // Otherwise the result gets code 400 and a message, and data stays unset.
                if (jsonElementResponseResult.code == 200 && jsonElementResponseResult2.code == 200 && jsonElementResponseResult3.code == 200) {
                    ArrayList<Object> objects = new ArrayList<>();
                    allData.code = 200;
                    objects.add(jsonElementResponseResult.data);
                    objects.add(jsonElementResponseResult2.data);
                    objects.add(jsonElementResponseResult3.data);
                    allData.data = objects;
                } else {
                    allData.code = 400;
                    allData.msg = "请求失败";
                }


                return allData;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpObserver<ArrayList>() {
            @Override
            protected void onSuccess(ArrayList value) {
                // These reads take three elements, matching the list built in the 200 branch
                // above.
                Logger.i("apply-0000-1",String.valueOf(value.get(0)));
                Logger.i("apply-0000-2",String.valueOf(value.get(1)));
                Logger.i("apply-0000-3",String.valueOf(value.get(2)));

                // If any payload is null, parsing is skipped and the screen is closed instead.
                if (null != value.get(0) && null != value.get(1)&& null != value.get(2)){
                    OrderInfoTitleBean orderInfoTitleBean = new Gson().fromJson(value.get(0).toString(),OrderInfoTitleBean.class);
                    //图片类型 文件名字等
                    ArrayList<PhotoTypeBean> photoTypeBeans = new Gson().fromJson(value.get(1).toString(), new TypeToken<ArrayList<PhotoTypeBean>>() {
                    }.getType());
                    ArrayList<PhotoTypeBean> photoTypeBeans2 = new ArrayList<>();
                    ArrayList<PhotoTypeBean> vedioTypeBeans2 = new ArrayList<>();
                    // Splits the types by file_type: exactly "1" goes to the photo list and every
                    // other value to the video list. For example, types A("1"), B("2") and C("1")
                    // give photos [A, C] and videos [B].
                    for (int i =0 ;i<photoTypeBeans.size(); i++){
                        if (photoTypeBeans.get(i).file_type.equals("1"))
                            photoTypeBeans2.add(photoTypeBeans.get(i));
                        else
                            vedioTypeBeans2.add(photoTypeBeans.get(i));
                    }
                    int photoSize = 0;
                    int photoSizeVideo = 0;
                    //图片 video
                    ArrayList<ImageInfoBean> imageInfoBeans = new Gson().fromJson(value.get(2).toString(), new TypeToken<ArrayList<ImageInfoBean>>() {
                    }.getType());
                    // Matches each uploaded file against every type by comparing its file_class_id
                    // with the type id. A file whose class id matches two types is added to and
                    // counted for both, and a file that matches no type is dropped. For example,
                    // files with class ids A, A and B give photoSize 2 and photoSizeVideo 1.
                    for (int i = 0 ;i<imageInfoBeans.size();i++){
                        for (int x = 0 ;x<photoTypeBeans2.size();x++){
                            if (imageInfoBeans.get(i).getFile_class_id().equals(photoTypeBeans2.get(x).id)){
                                photoSize ++;
                                // Path and id are appended in the same step, so each type's
                                // file_path and file_id_list stay the same length and index d in
                                // one matches index d in the other, which fiterData relies on.
                                photoTypeBeans2.get(x).file_path.add(imageInfoBeans.get(i).getFile_path());
                                photoTypeBeans2.get(x).file_id_list.add(imageInfoBeans.get(i).getFile_id());
                            }
                        }
                        for (int z = 0 ;z<vedioTypeBeans2.size();z++){
                            if (imageInfoBeans.get(i).getFile_class_id().equals(vedioTypeBeans2.get(z).id)){
                                photoSizeVideo ++;
                                vedioTypeBeans2.get(z).file_path.add(imageInfoBeans.get(i).getFile_path());
                                // Video types also get the cover image in the same step, which
                                // gives fiterData2 three parallel lists.
                                vedioTypeBeans2.get(z).file_image.add(imageInfoBeans.get(i).getCover_image());
                                vedioTypeBeans2.get(z).file_id_list.add(imageInfoBeans.get(i).getFile_id());
                            }
                        }
                    }

                    // The service receives the type lists with their files already attached.
                    service.setAllDataHashMap("ALL_IMAGE",photoTypeBeans2);
                    service.setAllDataHashMapVideo("ALL_VIDEO", vedioTypeBeans2);

                    // Builds one item list per type, keyed by the type's getId(); put replaces any
                    // list stored earlier under the same key.
                    for (int y = 0;y<photoTypeBeans2.size();y++){
                        ArrayList<UploadItemEntity> fiterDataArr = fiterData(photoTypeBeans2,y);
                        service.getHashMap().put(photoTypeBeans2.get(y).getId(),fiterDataArr);
                    }

                    for (int z = 0;z<vedioTypeBeans2.size();z++){
                        ArrayList<UploadItemEntity> fiterDataArr2 = fiterData2(vedioTypeBeans2,z);
                        service.getVedioHashMap().put(vedioTypeBeans2.get(z).getId(),fiterDataArr2);
                    }

                    // Runs after both maps are filled; the view then gets the parsed header and
                    // the two match counts.
                    service.setPhotoSize();
                    mView.setData(orderInfoTitleBean,photoSize,photoSizeVideo);


                }else{
                    // Casts the view to ApplicationInfoActivity to show the toast and finish that
                    // activity.
                    Toast.makeText(((ApplicationInfoActivity) mView),"数据有误", Toast.LENGTH_SHORT).show();
                    ((ApplicationInfoActivity) mView).finish();
                }



            }

            @Override
            protected void onFailed(int code, String msg) {
                Logger.i("apply---3","onFailed"+code+msg);
                // Both onFailed and onError switch the page to its failed state.
                mView.FailPageLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable here is what lets unsubscribe() and the next loadData
                // cancel this request.
                mCompositeDisposable.add(d);
                Logger.i("apply---3","onSubscribe");

            }

            @Override
            public void onError(Throwable e) {
                mView.FailPageLoading();
                Logger.i("apply---3","onError"+e);

            }

            @Override
            public void onComplete() {
                Logger.i("apply---3","onComplete");

            }
        });
    }


    @Override
    public void setLocation(String token, String address, String work_id) {
        mView.showLoadingIndicator();

        ApplicationInfoRepositiory.getInstance().setLocation(token,address,work_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {
            @Override
            protected void onSuccess(JsonElement value) {
                try {
                    // Reads customer_address from the response object; if parsing fails or the key
                    // is missing, the JSONException is printed and the view is not updated.
                    JSONObject jsonObject = new JSONObject(value.toString());
                    String customer_address = jsonObject.getString("customer_address");
                    mView.setLocation(customer_address);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailed(int code, String msg) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onError(Throwable e) {
                // The indicator shown at the start is hidden on error and on completion, so it
                // goes away whether or not onSuccess updated the view.
                mView.hideLoadingIndicator();
            }

            @Override
            public void onComplete() {
                mView.hideLoadingIndicator();
            }
        });

    }

    @Override
    public void onLocationChanged(String token, int locationType, String work_id, double latitude, double longitude, String address) {
        mView.showLoadingIndicator();
        ApplicationInfoRepositiory.getInstance().onLocationChanged(token,locationType,work_id,latitude,longitude,address).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {
            @Override
            protected void onSuccess(JsonElement value) {
                Logger.i("dfdfdfdfdf",value.toString());
                // The raw response text goes to the view together with the locationType passed in,
                // so the view can tell which kind of location request was answered.
                mView.changeLocation(value.toString(),locationType);
            }

            @Override
            protected void onFailed(int code, String msg) {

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


    /**
     * Turns one photo type's parallel path and id lists into upload items marked as finished
     * photos, each tagged with the type's id and file_name; a type with no files yields an empty
     * list.
     */
    private ArrayList<UploadItemEntity> fiterData(ArrayList<PhotoTypeBean> photoTypeBeans2, int y) {
        ArrayList<String> file_path = photoTypeBeans2.get(y).file_path;
        ArrayList<String> file_id_list = photoTypeBeans2.get(y).file_id_list;

        ArrayList<UploadItemEntity> fileImage = new ArrayList<>();

        for (int d = 0; d < file_path.size(); d++) {
            UploadItemEntity imageItem = new UploadItemEntity<>();
            imageItem.path = (file_path.get(d));
            imageItem.id = (file_id_list.get(d));
            imageItem.status = (UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY);
            imageItem.itemType = (2);
            // The item's name is also set to the file id.
            imageItem.name = (file_id_list.get(d));
            imageItem.tagID = (photoTypeBeans2.get(y).id);
            imageItem.tag = (photoTypeBeans2.get(y).file_name);
            fileImage.add(imageItem);
        }

        return fileImage;
    }

    /**
     * Same conversion for a video type: pathVideo gets the video path, path gets its cover image,
     * and the status marks a finished video.
     */
    private ArrayList<UploadItemEntity> fiterData2(ArrayList<PhotoTypeBean> vedioTypeBeans2, int y) {
        ArrayList<String> file_path = vedioTypeBeans2.get(y).file_path;
        ArrayList<String> file_id_list = vedioTypeBeans2.get(y).file_id_list;
        ArrayList<String> file_image = vedioTypeBeans2.get(y).file_image;

        ArrayList<UploadItemEntity> fileImage = new ArrayList<>();

        for (int d = 0; d < file_path.size(); d++) {
            UploadItemEntity imageItem = new UploadItemEntity<>();
            imageItem.pathVideo =(file_path.get(d));
            imageItem.path = (file_image.get(d));
            Logger.i("fiterData2", imageItem.path );
            imageItem.id =(file_id_list.get(d));
            imageItem.name = (file_id_list.get(d));
            imageItem.itemType = (2);
            imageItem.status = (UploadItemEntity.STATUS_VIDEO_FINSH_MYCOMPILY);

            fileImage.add(imageItem);
        }

        return fileImage;
    }




}
