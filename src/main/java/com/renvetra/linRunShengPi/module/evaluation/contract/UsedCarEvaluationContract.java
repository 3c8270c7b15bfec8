package com.renvetra.linRunShengPi.module.evaluation.contract;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.Images;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

/**
 * UsedCarEvaluationContract
 * Describe: 二手车估价界面契约类
 */
public interface UsedCarEvaluationContract {
    /**
     * Form values pass as plain strings. evaluateSucceed receives the raw JSON result, unparsed.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 设置车型
         */
        void setCarType(String carType);

        /**
         * 获取车型
         */
        String getCarType();

        /**
         * 设置区域
         */
        void setArea(String cityName);

        /**
         * 获取区域
         */
        String getArea();

        /**
         * 设置注册日期
         */
        void setRegDate(String regDate);

        /**
         * 获取注册日期
         */
        String getRegDate();

        /**
         * 设置公里数
         */
        void setKM(String km);

        /**
         * 获取公里数
         */
        String getKM();

        /**
         * 估价成功
         */
        void evaluateSucceed(JsonElement value);

        /**
         * 估价失败
         */
        void evaluateFailed(int errorCode, String errorMsg);

    }

    /**
     * Argument order is seriesName before modelName. The token ends up in the request body.
     * imgsFile becomes an array of file_path/file_id objects and is left out of the request when
     * empty.
     */
    interface Presenter extends BasePresenter {
        /**
         * 估价
         *
         * @param token      TOKEN
         * @param modelId    车型ID
         * @param cityCode   城市code
         * @param regDate    注册日期
         * @param km         公里数
         * @param brandName  品牌名称
         * @param cityName   城市名称
         * @param modelName  车款名称
         * @param seriesName 车系名称
         */
        void evaluate(
                String token, String modelId, String cityCode,
                String regDate, String km, String brandName,
                String cityName, String seriesName, String modelName,
                ArrayList<Images> imgsFile);
    }
}
