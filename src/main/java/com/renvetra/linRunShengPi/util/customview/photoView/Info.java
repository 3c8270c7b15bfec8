package com.renvetra.linRunShengPi.util.customview.photoView;

import android.graphics.RectF;

/**
 * Where an image view sits on the screen: PhotoView animates from and back to it.
 */
public class Info {

    RectF mRect = new RectF();

    Info(RectF rect) {
        mRect.set(rect);
    }
}
