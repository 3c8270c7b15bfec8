// Stand-in for Banner 1.4 (com.youth.banner): ImageLoaderInterface, which makes the view of a
// banner page and loads one image (path, URL or resource) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
