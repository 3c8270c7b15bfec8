/*
 * Log helpers that write under one fixed tag with the caller's tag and message joined by " == ".
 * i, e and d print only while IntentKeys.IS_PRINT_LOG is true. showLogCompletion always prints,
 * cutting a long string into pieces of showCount characters between numbered marker lines;
 * startOSSlog turns on the OSS SDK's own logging.
 */
package com.renvetra.linRunShengPi.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.renvetra.linRunShengPi.gloabl.IntentKeys;

public class Logger {
    private static final String TAG = "linrunshengpi";

    public static void i(String tag, Object msg ) {
        // The message string is only built when the flag is on; a null msg prints as "null".
        if(IntentKeys.IS_PRINT_LOG){
            Log.i(TAG, tag+" == "+msg);

        }
    }
    public static void e(String tag, Object msg ) {
        if(IntentKeys.IS_PRINT_LOG){
            Log.e(TAG, tag+" == "+msg);

        }
    }

    public static void d(String tag, Object msg ) {
        if(IntentKeys.IS_PRINT_LOG){
            Log.d(TAG, tag+" == "+msg);
        }
    }

    public static void startOSSlog(){

        OSSLog.enableLog();
    }

    /**
     * Recurses once per extra chunk: length 250 with showCount 100 prints 0–100, recurses on the
     * 150-character rest, which prints 100 and then the last 50. showCount must be positive: 0
     * recurses on the same string until the stack overflows. A null log throws.
     */
    public static void showLogCompletion(String TITLE,String log,int showCount){
        Log.i(TITLE,"--------1");
        if(log.length()>showCount) {
            //超过了一次加载的最大显示数,继续截取拼接
            String show = log.substring(0, showCount);
            Log.i(TITLE,""+show);
            Log.i(TITLE,"--------2");
            // Only a rest longer than one chunk recurses; a rest of exactly showCount characters
            // is printed directly.
            if(log.length()-showCount>showCount) {
                //剩下的字符可以再分割
                String partLog = log.substring(showCount, log.length());
                showLogCompletion(TITLE, partLog, showCount);
            }else {
                Log.i(TITLE,"--------3");
                String surplusLog = log.substring(showCount,log.length());
                Log.i(TITLE,""+surplusLog);

            }

        }else{
            Log.i(TITLE,"--------4");
            Log.i(TITLE,""+log);

        }
        Log.i(TITLE,"--------5");
    }


}
