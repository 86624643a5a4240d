/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.interf;

import com.ptg.adsdk.lib.model.AdLocation;

import java.util.List;

/** The app's answers to the SDK's privacy questions; each has a default. */
public abstract class PtgCustomController {
    public boolean isAllowSDKObtainPhoneInfo() {
        return false;
    }

    public String getMediaDeviceImei() {
        return null;
    }

    public boolean isAllowSDKObtainAndroidId() {
        return false;
    }

    public String getMediaAndroidId() {
        return null;
    }

    public boolean isAllowSDKObtainOaId() {
        return false;
    }

    public String getMediaDeviceOaId() {
        return null;
    }

    public boolean isAllowSDKObtainMacAddress() {
        return false;
    }

    public String getMediaMacAddress() {
        return null;
    }

    public boolean isAllowSDKObtainLocation() {
        return false;
    }

    public AdLocation getMediaLocation() {
        return null;
    }

    public boolean isAllowSDKInstallList() {
        return false;
    }

    public List<String> getMediaInstalledPackages() {
        return null;
    }

    public boolean isAllowSDKObtainWifiState() {
        return false;
    }

    public boolean isAllowSDKObtainWriteExternal() {
        return false;
    }

    public String getAliBoot() {
        return null;
    }

    public String getAliUpdate() {
        return null;
    }

    public boolean isAllowSDKObtainIp() {
        return false;
    }

    public int getPersonalizedState() {
        return 0;
    }

    public boolean getProgrammaticRecommendState() {
        return true;
    }
}
