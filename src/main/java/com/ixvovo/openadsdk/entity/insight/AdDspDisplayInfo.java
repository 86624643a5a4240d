package com.ixvovo.openadsdk.entity.insight;

/**
 * How the DSP that supplied the ad is shown: its name in the ad label and its logo.
 */
public class AdDspDisplayInfo {
    private final String displayName;
    private final String logo;

    public AdDspDisplayInfo(String displayName, String logo) {
        this.displayName = displayName;
        this.logo = logo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLogo() {
        return logo;
    }
}
