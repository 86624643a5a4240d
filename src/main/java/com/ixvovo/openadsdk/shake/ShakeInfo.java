package com.ixvovo.openadsdk.shake;

/**
 * An ad's shake: the hint the shake view shows and the acceleration (m/s², gravity left out) that
 * counts as a shake.
 */
public class ShakeInfo {
    private final String title;
    private final float threshold;

    public ShakeInfo(String title, float threshold) {
        this.title = title;
        this.threshold = threshold;
    }

    public String getTitle() {
        return title;
    }

    public float getThreshold() {
        return threshold;
    }
}
