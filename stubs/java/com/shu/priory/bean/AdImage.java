/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.bean;

public class AdImage {
    public String getUrl() {
        return "";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
