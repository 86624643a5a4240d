/*
 * Callbacks for a feed ad's video playback, from load to finish or error; errors arrive as
 * UMTErrorInfo.
 */
package com.lantedex.api.bean;

/**
 * Video events of one feed ad.
 */
public interface UMTFeedVideoAdListener {

    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoReady();

    void onVideoProgressUpdate(long current, long duration);

    void onVideoFinish();

    void onVideoError(UMTErrorInfo error);
}
