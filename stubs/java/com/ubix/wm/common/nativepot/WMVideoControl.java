/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.nativepot;

import standin.StandIn;

/** Plays the placeholder video: start and stop reach its listener. */
public class WMVideoControl {
    private final WMVideoListener listener;

    public WMVideoControl(WMVideoListener listener) {
        this.listener = listener;
    }

    public void start() {
        StandIn.post(listener::onStart);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        StandIn.post(listener::onStop);
    }

    public void setSilence(boolean silence) {
    }
}
