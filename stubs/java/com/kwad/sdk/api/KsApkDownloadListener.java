/*
 * Stand-in for the Kuaishou ad SDK (com.kwad), not the real SDK: a plain placeholder so that the adapters in
 * com.lantedex.network.kuaishou run here. Behaviour comes from standin.StandIn.
 */
package com.kwad.sdk.api;

public interface KsApkDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onInstalled();

    void onDownloadFailed();

    void onPaused(int progress);
}
