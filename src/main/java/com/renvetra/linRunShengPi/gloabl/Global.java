/*
 * Holds shared upload-type key strings and a helper that returns the app's "ad" image folder.
 */
package com.renvetra.linRunShengPi.gloabl;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Global {

    //上传身份证正反面
    public static final String KEY_UPLOAD_IDPICS = "1";
    //上传认证文件
    public static final String KEY_UPLOAD_AUTHPICS = "2";
    //上传征信授权书
    public static final String KEY_UPLOAD_CREDITPICS = "3";
    //上传其他文件
    public static final String KEY_UPLOAD_OTHERPICS = "15";
    public static final String KEY_UPLOAD_CAR_DEALER = "18";
    public static final String KEY_UPLOAD_CAR_USED = "19";
    public static final String KEY_UPLOAD_Cerdit_USED = "20";


    /**
     * Builds the path from the app-specific external Pictures directory plus "ad", and creates any
     * missing folders with mkdirs before returning it; repeated calls return the same path.
     */
    public static File getADDir(Context context){
        File adFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "ad");
        if (!adFile.exists()) {
            adFile.mkdirs();
        }
        return adFile;
    }

}
