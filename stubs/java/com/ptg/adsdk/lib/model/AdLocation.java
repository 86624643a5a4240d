/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.model;

public class AdLocation {
    public void setLongitude(double longitude) {
    }

    public void setLatitude(double latitude) {
    }
}
