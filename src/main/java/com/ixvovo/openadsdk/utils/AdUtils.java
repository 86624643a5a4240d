/*
 * Static helpers that read an ad's shake, countdown, mute and deep-link settings. Each falls back
 * to null, 0, muted or false when the ad is not a UnifyAdInfo, including null.
 */
package com.ixvovo.openadsdk.utils;

import android.text.TextUtils;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.shake.ShakeInfo;

/**
 * The ad's settings, read from its UnifyAdInfo (defaults for any other ad).
 */
public class AdUtils {

    public static boolean isShakeAd(INativeAd ad) {
        // An ad counts as a shake ad exactly when it carries a ShakeInfo.
        return getShakeInfo(ad) != null;
    }

    /**
     * This gives the same answer as isShakeAd.
     */
    public static boolean isShakeEnabled(INativeAd ad) {
        return isShakeAd(ad);
    }

    public static ShakeInfo getShakeInfo(INativeAd ad) {
        return ad instanceof UnifyAdInfo ? ((UnifyAdInfo) ad).getShakeInfo() : null;
    }

    public static ShakeInfo getShakeConfig(INativeAd ad) {
        return getShakeInfo(ad);
    }

    /**
     * 0 when the ad sets none.
     */
    public static int getSplashCountdown(INativeAd ad) {
        return ad instanceof UnifyAdInfo ? ((UnifyAdInfo) ad).getCountdown() : 0;
    }

    public static boolean isMuted(INativeAd ad) {
        // Ads that are not UnifyAdInfo count as muted.
        return !(ad instanceof UnifyAdInfo) || ((UnifyAdInfo) ad).isMuted();
    }

    public static boolean isDeepLink(INativeAd ad) {
        // True only for a UnifyAdInfo with a non-empty deep link.
        return ad instanceof UnifyAdInfo && !TextUtils.isEmpty(((UnifyAdInfo) ad).getDeepLink());
    }
}
