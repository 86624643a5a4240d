/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.nativepot;

import android.view.View;

public class WMVideoBean {
    private final View videoView;
    private final WMVideoControl videoControl;

    public WMVideoBean(View videoView, WMVideoControl videoControl) {
        this.videoView = videoView;
        this.videoControl = videoControl;
    }

    public View getVideoView() {
        return videoView;
    }

    public WMVideoControl getVideoControl() {
        return videoControl;
    }
}
