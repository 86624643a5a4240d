/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.model;

public class PtgImageInfo {
    public String getImageUrl() {
        return "";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
