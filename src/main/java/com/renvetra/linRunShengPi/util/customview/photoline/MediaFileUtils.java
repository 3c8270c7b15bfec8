package com.renvetra.linRunShengPi.util.customview.photoline;

import android.os.Environment;

import java.io.File;

/**
 * New files for the camera: type 1 a photo (IMG_<time>.jpg in the app's photo folder), type 2 a
 * video (VID_<time>.mp4 in its "video" sub folder). These are the folders ClearCacheActivity
 * measures and clears.
 */
public class MediaFileUtils {

    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 2;

    public static File getOutputMediaFile(int type) {
        File photoDir = new File(Environment.getExternalStorageDirectory(), "linRunShenPI");
        File dir = type == MEDIA_TYPE_VIDEO ? new File(photoDir, "video") : photoDir;
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        long time = System.currentTimeMillis();
        if (type == MEDIA_TYPE_IMAGE) {
            return new File(dir, "IMG_" + time + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            return new File(dir, "VID_" + time + ".mp4");
        }
        return null;
    }
}
