/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIn;

/** The video view of a video ad. The stand-in plays nothing: render, pause and resume only report. */
public class XNativeView extends FrameLayout {
    private final FeedPortraitVideoView mVideoView;
    private INativeVideoListener videoListener;

    public XNativeView(Context context) {
        super(context);
        mVideoView = new FeedPortraitVideoView(context);
        addView(mVideoView);
    }

    public void setVideoMute(boolean mute) {
    }

    public void setNativeItem(NativeResponse response) {
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        videoListener = listener;
    }

    public void render() {
        report(() -> videoListener.onRenderingStart());
    }

    public void pause() {
        report(() -> videoListener.onPause());
    }

    public void resume() {
        report(() -> videoListener.onResume());
    }

    private void report(Runnable event) {
        if (videoListener != null) {
            StandIn.post(event);
        }
    }
}
