package com.ixvovo.openadsdk.report.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.log.AdLogger;

/**
 * Opens the deep link of the ad last given to setAdInfo.
 */
public class DeepLinkManager {
    private static final String TAG = "DeepLinkManager";
    private static final DeepLinkManager INSTANCE = new DeepLinkManager();
    private UnifyAdInfo adInfo;

    public static DeepLinkManager getInstance() {
        return INSTANCE;
    }

    public void setAdInfo(UnifyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Starts the app the deep link names and tells the listener it jumped; without the SDK context,
     * a deep link or an app that opens it, the jump is cancelled.
     */
    public void handleDeepLink(DeepLinkListener listener) {
        Context context = FanTiAdSdk.getContext();
        String deepLink = adInfo != null ? adInfo.getDeepLink() : null;
        if (context != null && !TextUtils.isEmpty(deepLink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                listener.onDeepLinkJumped(false);
                return;
            }
        }
        AdLogger.error(TAG, "no app opens " + deepLink);
        listener.onDeepLinkCanceled();
    }

    public interface DeepLinkListener {
        void onDeepLinkCanceled();

        void onDeepLinkJumped(boolean userConfirmed);
    }
}
