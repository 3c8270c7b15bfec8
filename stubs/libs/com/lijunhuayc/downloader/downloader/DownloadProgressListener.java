// Stand-in for lijunhuayc downloader's DownloadProgressListener: the download's callbacks, all
// made on the main thread.
package com.lijunhuayc.downloader.downloader;

public interface DownloadProgressListener {
    void onDownloadTotalSize(int totalSize);

    /** downloadedSize in bytes, percent 0..100, speed in bytes per second. */
    void updateDownloadProgress(int downloadedSize, float percent, float speed);

    void onDownloadSuccess(String path);

    void onDownloadFailed();

    void onPauseDownload();

    void onStopDownload();
}
