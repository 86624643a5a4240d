/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.nativepot;

public class WMVideoOption {
    public void setSilence(boolean silence) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }
}
