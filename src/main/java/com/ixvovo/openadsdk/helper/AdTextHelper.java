package com.ixvovo.openadsdk.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;

/**
 * Texts shown with an ad.
 */
public class AdTextHelper {
    /**
     * The name the tips end with: the DSP's display name, else the name of the app the ad's deep
     * link opens, else empty. Never null.
     */
    public static String getDspName(UnifyAdInfo ad, Context context) {
        AdDspDisplayInfo displayInfo = ad.getAdDspDisplayInfo();
        if (displayInfo != null && !TextUtils.isEmpty(displayInfo.getDisplayName())) {
            return displayInfo.getDisplayName();
        }
        return getAppName(ad, context);
    }

    /**
     * Nothing to prepare: getDspName looks the app's name up itself.
     */
    public static void prepare(UnifyAdInfo ad) {
    }

    private static String getAppName(UnifyAdInfo ad, Context context) {
        if (context == null || TextUtils.isEmpty(ad.getDeepLink())) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo info = packageManager.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDeepLink())), 0);
        return info != null ? String.valueOf(info.loadLabel(packageManager)) : "";
    }
}
