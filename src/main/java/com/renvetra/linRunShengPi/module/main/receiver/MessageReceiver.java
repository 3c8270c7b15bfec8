/*
 * Passes the "key" string extra of each broadcast it receives to the listener set through
 * SetOnUpdateUIListenner. The listener must be set before the first broadcast arrives, because
 * onReceive calls it directly.
 */
package com.renvetra.linRunShengPi.module.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvetra.linRunShengPi.util.Logger;

public class MessageReceiver extends BroadcastReceiver {
    UpdateUIListenner updateUIListenner;
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("MessageReceiver","11111");
        // A missing extra gives null, which is passed on to the listener unchanged.
        String key = intent.getStringExtra("key");
        updateUIListenner.UpdateUI(key);
    }
    public interface UpdateUIListenner {
        void UpdateUI(String message);
    }

    //设置更新监听器
    public void SetOnUpdateUIListenner(UpdateUIListenner updateUIListenner){
        this.updateUIListenner=updateUIListenner;
    }
}
