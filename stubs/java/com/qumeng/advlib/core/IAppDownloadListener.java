/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

public interface IAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currentBytes, String appName);

    void onDownloadPaused(long totalBytes, long currentBytes, String appName);

    void onDownloadFailed();

    void onDownloadCompleted(String appName);

    void onInstalled(String appName);
}
