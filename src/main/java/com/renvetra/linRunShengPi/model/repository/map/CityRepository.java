/*
 * Loads the city list from the bundled cityName.txt JSON and flattens it into CityEntity objects.
 * One lazily created instance is shared through getInstance, and getCities keeps no state between
 * calls, so every call rereads and reparses the file. Each top-level group supplies one first
 * letter that is copied onto every city inside it, and the result keeps file order.
 */
package com.renvetra.linRunShengPi.model.repository.map;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvetra.linRunShengPi.model.entity.map.CityEntity;
import com.renvetra.linRunShengPi.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class CityRepository implements ICityRepository {
    private static CityRepository sInstance;

    private CityRepository() {

    }

    /**
     * Synchronized so two first calls on different threads cannot each create an instance.
     */
    public static synchronized CityRepository getInstance() {
        if (sInstance == null) {
            sInstance = new CityRepository();
        }
        return sInstance;
    }

    @Override
    public List<CityEntity> getCities(Context context) {
        List<CityEntity> datas = new ArrayList<>();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(FileUtils.readJsonFile(context, "cityName.txt")).getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
            // A missing key makes Gson's get return null, so the chained call throws.
            String firstLetter = jsonObject.get("shouZiMu").getAsString();
            JsonArray jsonArray1 = jsonObject.get("cityName").getAsJsonArray();
            // Example: a group with letter A holding two cities yields two entities, both with
            // firstLetter A.
            for (int j = 0; j < jsonArray1.size(); j++) {
                CityEntity city = new CityEntity();
                city.firstLetter = firstLetter;
                city.cityName = jsonArray1.get(j).getAsJsonObject().get("name").getAsString();
                city.cityCode = jsonArray1.get(j).getAsJsonObject().get("code").getAsString();
                datas.add(city);
            }
        }
        return datas;
    }
}
