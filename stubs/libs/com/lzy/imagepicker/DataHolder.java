// Stand-in for lzy ImagePicker's DataHolder: keeps large lists (the shown folder's images) in
// memory between the picker's screens instead of passing them in an Intent.
package com.lzy.imagepicker;

import java.util.HashMap;
import java.util.Map;

public class DataHolder {

    public static final String DH_CURRENT_IMAGE_FOLDER_ITEMS = "dh_current_image_folder_items";

    private static final DataHolder sInstance = new DataHolder();

    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return sInstance;
    }

    public void save(String key, Object object) {
        data.put(key, object);
    }

    public Object retrieve(String key) {
        return data.get(key);
    }
}
