/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.interf;

public interface PtgAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currentBytes, String fileName);

    void onDownloadPaused(long totalBytes, long currentBytes, String fileName);

    void onDownloadCancel();

    void onDownloadFailed(String fileName);

    void onDownloadFinished(String fileName);

    void onInstalled(String fileName);
}
