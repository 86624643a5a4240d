package com.lantedex.api.custom;

import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.common.request.AdnRequestConfig;

/**
 * What a network's init manager gets: the network's app settings from the server and the app's
 * init config. An init without a slot (pre-init) has no server custom config.
 */
public class UMTCustomInitConfig {

    private final String adnAppId;

    private final String adnAppKey;

    private final String adnAppName;

    private final String serverCustomConfig;

    private final UMTInitConfig umtInitConfig;

    public UMTCustomInitConfig(AdnRequestConfig adnConfig, UMTInitConfig initConfig) {
        adnAppId = adnConfig.slotInfo.adnAppId;
        adnAppKey = adnConfig.slotInfo.appKey;
        adnAppName = adnConfig.slotInfo.adnAppName;
        serverCustomConfig = adnConfig.slot != null ? adnConfig.slot.serverCustomConfig : null;
        umtInitConfig = initConfig;
    }

    /**
     * 广告源appId
     */
    public String getAdnAppId() {
        return adnAppId;
    }

    public String getAdnAppKey() {
        return adnAppKey;
    }

    public String getAdnAppName() {
        return adnAppName;
    }

    public String getServerCustomConfig() {
        return serverCustomConfig == null ? "" : serverCustomConfig;
    }

    public UMTInitConfig getUmtInitConfig() {
        return umtInitConfig;
    }
}
