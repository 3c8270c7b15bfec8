/*
 * Shows upload counts for one opFlag, as reported by UploadService. onCreate requires a non-empty
 * opFlag. onResume binds to the service only if it is already running, re-registers the handler if
 * the activity is already bound, and otherwise shows a "not started" message. Once connected,
 * mHandler is registered with the service under opFlag, and any message on it refreshes the
 * counts. go() opens Upload2Activity with the same opFlag.
 */
package com.renvetra.linRunShengPi.module.common.upload.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.common.upload.service.UploadService;
import com.renvetra.linRunShengPi.util.ServiceUtil;

public class Page2Activity extends AppCompatActivity {

    /**
     * Set only in onServiceConnected; updateUI dereferences it, so it may run only after a
     * connection.
     */
    private UploadService mService;
    /**
     * True from onServiceConnected until onServiceDisconnected; onResume uses it to choose between
     * binding and reusing the connection.
     */
    private boolean mBound;
    /**
     * Set once bindService has been called, and read by onDestroy.
     */
    private boolean mBindRequested;
    private String mOpFlag;

    /**
     * Any message refreshes the text whatever its content; the handler is built on the main
     * thread's looper, so updateUI runs there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            updateUI();
            return true;
        }
    });

    private TextView tvMessage;

    private ServiceConnection mServiceConnnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBound = true;

            UploadService.UploadBinder binder = (UploadService.UploadBinder) service;
            mService = binder.getService();
            // Registers the handler with the service under this flag so the service can post
            // updates for this group.
            mService.setHandler(mOpFlag, mHandler);
            updateUI();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page2);
        tvMessage = (TextView) findViewById(R.id.tvMessage);

        mOpFlag = getIntent().getStringExtra("opFlag");
        // Both a missing and an empty opFlag are rejected, because every service query is keyed by
        // it.
        if (mOpFlag == null || mOpFlag.equals("")) {
            throw new IllegalStateException("必须指定 opFlag");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binding happens only when ServiceUtil reports the service running and no connection
        // exists yet.
        if (ServiceUtil.isServiceExisted(this, UploadService.class.getName()) && !mBound) {
            Intent intent = new Intent(this, UploadService.class);
            bindService(intent, mServiceConnnection, BIND_AUTO_CREATE);
            mBindRequested = true;
        } else if (mBound) {
            // When the screen returns while still bound, the handler is registered again and the
            // counts are re-read, since they may have changed in the meantime.
            mService.setHandler(mOpFlag, mHandler);
            updateUI();
        } else {
            tvMessage.setText("未开启服务");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding a connection that was never bound throws
        if (mBindRequested) {
            unbindService(mServiceConnnection);
        }
    }

    private void updateUI() {
        int totalNumber = mService.getTotalNumber(mOpFlag);
        int uploadingNumber = mService.getUploadingNumber(mOpFlag);
        tvMessage.setText("总数：" + totalNumber + "\r\n正在上传数：" + uploadingNumber);
    }

    public void go(View view) {
        Intent intent = new Intent(this, Upload2Activity.class);

        Bundle data = new Bundle();
        // Passes the same flag on so the next screen works on the same upload group.
        data.putString("opFlag", mOpFlag);
        intent.putExtras(data);

        startActivity(intent);
    }
}
