/*
 * Callback for the outcome of a compression run: success, failure, or progress, each with a
 * message.
 */
package com.renvetra.linRunShengPi.module.familytask.videocompress;

public interface CompressListener {

  void onExecSuccess(String message);

  void onExecFail(String message);

  void onExecProgress(String message);
}
