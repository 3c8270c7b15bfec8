/*
 * Callback for a load attempt, with a message on failure.
 */
package com.renvetra.linRunShengPi.module.familytask.videocompress;

public interface InitListener {

  void onLoadSuccess();

  void onLoadFail(String message);
}
