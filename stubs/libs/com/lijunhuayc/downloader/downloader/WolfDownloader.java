// Stand-in for lijunhuayc downloader's WolfDownloader: streams the url with OkHttp into saveDir
// (file named after the url's last path segment) on a background thread, and reports size,
// progress and the saved path (or failure) to the listener on the main thread. When the system
// property server.url is set, the url's scheme, host and port are replaced by it.
package com.lijunhuayc.downloader.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WolfDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final DownloaderConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());

    WolfDownloader(DownloaderConfig config) {
        this.config = config;
    }

    public void startDownload() {
        new Thread(this::download, "WolfDownloader").start();
    }

    private void download() {
        final DownloadProgressListener l = config.downloadListener;
        try {
            HttpUrl url = HttpUrl.get(config.downloadUrl);
            String server = System.getProperty("server.url");
            if (server != null && !server.isEmpty()) {
                HttpUrl s = HttpUrl.get(server);
                url = url.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
            }
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                final long total = response.body().contentLength();
                main.post(() -> { if (l != null) l.onDownloadTotalSize((int) total); });
                String name = url.pathSegments().get(url.pathSize() - 1);
                final File file = new File(config.saveDir, name.isEmpty() ? "download" : name);
                long start = System.currentTimeMillis();
                long done = 0, lastReport = 0;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport < 100 && done != total) continue;
                        lastReport = now;
                        final int size = (int) done;
                        final float percent = total > 0 ? done * 100f / total : 0f;
                        final float speed = done * 1000f / Math.max(1, now - start);
                        main.post(() -> { if (l != null) l.updateDownloadProgress(size, percent, speed); });
                    }
                }
                main.post(() -> { if (l != null) l.onDownloadSuccess(file.getAbsolutePath()); });
            }
        } catch (Exception e) {
            e.printStackTrace();
            main.post(() -> { if (l != null) l.onDownloadFailed(); });
        }
    }
}
