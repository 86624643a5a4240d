/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.ads.nativ;

/** Width and height in dp; -1 is the full width, -2 the height the ad needs. */
public class ADSize {
    /** The placeholder fills the width it gets, so the size is not kept. */
    public ADSize(int width, int height) {
    }
}
