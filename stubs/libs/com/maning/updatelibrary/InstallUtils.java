// Stand-in for MNUpdateAPK's InstallUtils (com.maning.updatelibrary): downloads the APK with
// OkHttp on a background thread, reporting through DownloadCallBack on the main thread, and
// installAPK starts the system installer with an ACTION_VIEW intent. When the system property
// server.url is set, the url's scheme, host and port are replaced by it.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        /**
         * This stub has no cancleDownload and never calls cancle, so a download here always ends
         * in onComplete or onFail; in MNUpdateAPK, InstallUtils.cancleDownload stops the running
         * download and reports it through cancle.
         */
        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean downloading;
    private static volatile DownloadCallBack callBack;

    private final Context context;
    private String apkUrl;
    private String apkPath;

    private InstallUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Full path of the file to write; defaults to update.apk in the app's cache folder. */
    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        InstallUtils.callBack = callBack;
        return this;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    /** Points the running download's reports at a new callback (e.g. a recreated screen). */
    public static void setDownloadCallBack(DownloadCallBack callBack) {
        InstallUtils.callBack = callBack;
    }

    public void startDownload() {
        final File file = new File(apkPath != null ? apkPath : new File(context.getCacheDir(), "update.apk").getPath());
        downloading = true;
        post(() -> callBack.onStart());
        new Thread(() -> {
            try {
                HttpUrl url = HttpUrl.get(apkUrl);
                String server = System.getProperty("server.url");
                if (server != null && !server.isEmpty()) {
                    HttpUrl s = HttpUrl.get(server);
                    url = url.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
                }
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final long total = response.body().contentLength();
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    long done = 0, lastReport = 0;
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            long now = System.currentTimeMillis();
                            if (total > 0 && (now - lastReport >= 100 || done == total)) {
                                lastReport = now;
                                final long current = done;
                                post(() -> callBack.onLoading(total, current));
                            }
                        }
                    }
                }
                downloading = false;
                post(() -> callBack.onComplete(file.getPath()));
            } catch (final Exception e) {
                downloading = false;
                post(() -> callBack.onFail(e));
            }
        }, "InstallUtils").start();
    }

    private static void post(final Runnable report) {
        MAIN.post(() -> {
            if (callBack != null) report.run();
        });
    }

    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (callBack != null) callBack.onSuccess();
        } catch (Exception e) {
            if (callBack != null) callBack.onFail(e);
        }
    }
}
