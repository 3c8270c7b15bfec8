/*
 * Shows how many uploads the running UploadService holds for one operation flag, and how many of
 * them are still uploading. The flag comes from the launching intent, and go passes it on to
 * Upload2Activity. On resume the screen binds only to a service that is already running. Once
 * connected, it registers its handler under the flag and refreshes the text, and every message
 * that handler receives triggers another refresh. onDestroy undoes the bind only if one was
 * requested.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.activity;

import android.content.ComponentName;
import android.content.Context;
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
import com.renvetra.linRunShengPi.module.upphotovideo.service.UploadService;
import com.renvetra.linRunShengPi.util.ServiceUtil;

public class Page2Activity extends AppCompatActivity {

    private UploadService mService;

    /**
     * True from onServiceConnected until onServiceDisconnected, and it gates the resume path that
     * calls mService.
     */
    private boolean mBound;
    /**
     * Records that bindService was called, so onDestroy unbinds only a connection this screen
     * made.
     */
    private boolean mBindRequested;

    private String mOpFlag;

    private TextView tvMessage;

    /**
     * Ignores what and the payload, so any message from the service simply rereads both counts.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            updateUI();
            return true;
        }
    });

    private ServiceConnection mServiceConnnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBound = true;
            UploadService.UploadBinder binder = (UploadService.UploadBinder) iBinder;
            mService = binder.getService();
            mService.setHandler(mOpFlag, mHandler);
            updateUI();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page2);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        mOpFlag = getIntent().getStringExtra("opFlag");
        if (mOpFlag == null || mOpFlag.equals("")) {
            throw new IllegalStateException("必须指定 opFlag");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This screen binds only when the service already runs, so it does not create the service
        // itself. When already bound, it re-registers the handler and refreshes the counts
        // instead.
        if (ServiceUtil.isServiceExisted(this, UploadService.class.getName()) && !mBound) {
            Intent intent = new Intent(this, UploadService.class);
            bindService(intent, mServiceConnnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        } else if (mBound) {
            mService.setHandler(mOpFlag, mHandler);
            updateUI();
        } else {
            tvMessage.setText("未开启服务");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBindRequested) {
            unbindService(mServiceConnnection);
        }
    }

    /**
     * Reads both counts for this flag and is reached only after mService has been set by the
     * connection callback.
     */
    private void updateUI() {
        int totalNumber = mService.getTotalNumber(mOpFlag);
        int uploadingNumber = mService.getUploadingNumber(mOpFlag);
        tvMessage.setText(
                "总数：" + totalNumber +
                        "\r\n" +
                        "正在上传数：" + uploadingNumber
        );
    }

    /**
     * Forwards the same opFlag, which Upload2Activity requires and throws without.
     */
    public void go(View view) {
        Intent intent = new Intent(this, Upload2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("opFlag", mOpFlag);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
