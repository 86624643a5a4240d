/*
 * Receives a native video ad's playback start, end and error.
 */
package com.zaltelio.adtype.nativead.api;

public interface UMNNativeMediaListener {
    void onVideoStart();

    void onVideoEnd();

    void onVideoError();
}
