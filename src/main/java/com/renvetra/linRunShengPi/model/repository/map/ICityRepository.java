/*
 * Contract for fetching every city; callers pass a Context on each call.
 */
package com.renvetra.linRunShengPi.model.repository.map;

import android.content.Context;

import com.renvetra.linRunShengPi.model.entity.map.CityEntity;

import java.util.List;

public interface ICityRepository {
    /**
     * 获取所有城市
     * @param context 上下文
     * @return 城市列表
     */
    List<CityEntity> getCities(Context context);
}
