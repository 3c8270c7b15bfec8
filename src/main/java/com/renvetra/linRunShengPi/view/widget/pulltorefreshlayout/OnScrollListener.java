/*
 * Single-method callback that passes one boolean, canScroll, to implementers.
 */
package com.renvetra.linRunShengPi.view.widget.pulltorefreshlayout;

public interface OnScrollListener {
    void onScrollChange(boolean canScroll);
}
