/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.nativepot;

public class WMVideoOption {
    private boolean silence;
    private boolean autoPlay;

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
