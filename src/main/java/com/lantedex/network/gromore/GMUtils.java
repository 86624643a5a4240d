package com.lantedex.network.gromore;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

import java.util.List;

/**
 * Price helpers shared by the GroMore adapters.
 */
public class GMUtils {

    /**
     * The highest eCPM among the ads the ad's mediation manager holds in its cache, the fallback
     * when the best eCPM is missing or not positive. 0 when the ad is none of the GroMore ad types,
     * has no manager, or no cached eCPM is a number. Callers cast it to int, so 12.9 becomes 12.
     */
    public static double getBestPriceInCacheNew(Object ad) {
        MediationManager mediationManager = null;
        if (ad instanceof CSJSplashAd) {
            mediationManager = ((CSJSplashAd) ad).getMediationManager();
        } else if (ad instanceof TTFullScreenVideoAd) {
            mediationManager = ((TTFullScreenVideoAd) ad).getMediationManager();
        } else if (ad instanceof TTRewardVideoAd) {
            mediationManager = ((TTRewardVideoAd) ad).getMediationManager();
        } else if (ad instanceof TTFeedAd) {
            mediationManager = ((TTFeedAd) ad).getMediationManager();
        }
        double bestPrice = 0;
        List<MediationAdEcpmInfo> cacheList = mediationManager != null ? mediationManager.getCacheList() : null;
        if (cacheList != null) {
            for (MediationAdEcpmInfo ecpmInfo : cacheList) {
                try {
                    if (ecpmInfo != null && ecpmInfo.getEcpm() != null) {
                        bestPrice = Math.max(bestPrice, Double.parseDouble(ecpmInfo.getEcpm()));
                    }
                } catch (NumberFormatException e) {
                    // an eCPM that is not a number is left out
                }
            }
        }
        return bestPrice;
    }
}
