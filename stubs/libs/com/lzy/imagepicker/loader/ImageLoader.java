// Stand-in for lzy ImagePicker's ImageLoader: the app supplies it (GlideImageLoader) and the
// picker screens draw their images through it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
