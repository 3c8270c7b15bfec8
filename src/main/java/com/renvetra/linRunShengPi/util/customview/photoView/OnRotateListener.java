package com.renvetra.linRunShengPi.util.customview.photoView;

/**
 * Reports a rotation in degrees about the point focusX, focusY.
 */
interface OnRotateListener {

    /**
     * Callback for when the PhotoView rotates
     */
    void onRotate(float degrees, float focusX, float focusY);
}
