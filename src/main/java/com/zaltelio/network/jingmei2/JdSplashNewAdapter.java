/*
 * Adapts a second splash SDK to the custom splash adapter base class. After the ids pass and init
 * succeeds, loadAd builds the ad from the caller's context and renderWidth, and JdSplashAdListener
 * then drives the adapter through the public static accessors. Those accessors store the rendered
 * splash view, report load and render failures, and trigger cache and dismiss handling. The
 * adFlowStatus field ties the steps together: cache success is reported only at 30, dismissal sets
 * 80 and runs once, and a show error sets 70. show adds the stored view to the container, and
 * mainHandler holds the timed dismissal.
 */
package com.zaltelio.network.jingmei2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.splash.JADSplash;
import com.zaltelio.adtype.splash.custom.UMNCustomSplashAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.InitCallback2;
import com.zaltelio.common.LogUtil;
import com.zaltelio.utils.BaseUtils;

public class JdSplashNewAdapter extends UMNCustomSplashAdapter {
    private final String logTag = customTag + this.getClass().getSimpleName();

    private JADSplash splashAd;
    /**
     * The handler is bound to the main looper, so the auto-dismiss posted after exposure runs on
     * the UI thread. dismiss() and destory() clear every pending callback on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private View splashView;
    /**
     * Public, with a default of 640, and read only when loadAd builds the ad, so a new value must
     * be set before init succeeds.
     */
    public int renderWidth = 640;

    @Override
    public void destory() {
        // Clearing the handler first stops a pending auto-dismiss from running on an ad that has
        // been destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void loadSplashAd(final Context context, AdLoadConfig adConfig) {
        // Builds splashInfo before the id check so that error reports can attach it.
        createSplashInfo(adConfig);
        if (TextUtils.isEmpty(adConfig.slotConfig.appId) || TextUtils.isEmpty(adConfig.slotConfig.slotId)) {
            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302",
                        Jd2InitManager.getName() + "appid\u6216 slotid \u4e3a\u7a7a").setInfo(splashInfo));
            }
            return;
        }
        // Init uses BaseUtils.getContext(). The caller's context is passed on to loadAd
        // only after init succeeds.
        Jd2InitManager.getInstance().initSDK(BaseUtils.getContext(), adConfig, new InitCallback2() {
            @Override
            public void onSuccess() {
                loadAd(context);
            }

            @Override
            public void onError(Throwable throwable) {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo("500041", Jd2InitManager.getName() + "\u521d\u59cb\u5316\u5931\u8d25 " + throwable.getMessage())
                            .setInfo(splashInfo));
                }
            }
        });
    }

    private void loadAd(Context context) {
        // The slot id comes from the inherited mBaseAdConfig, not from the adConfig argument given
        // to loadSplashAd.
        splashAd = new JADSplash(context, mBaseAdConfig.slotConfig.slotId, renderWidth);
        splashAd.loadAd(new JdSplashAdListener(this));
    }

    // Accessors used by JdSplashAdListener, which cannot reach the inherited members directly
    public static View setSplashView(JdSplashNewAdapter adapter, View view) {
        // Returns the same view so the caller can keep using it in one expression.
        adapter.splashView = view;
        return view;
    }

    public static JADSplash getSplashAd(JdSplashNewAdapter adapter) {
        return adapter.splashAd;
    }

    public static Handler getMainHandler(JdSplashNewAdapter adapter) {
        return adapter.mainHandler;
    }

    public static String getLogTag(JdSplashNewAdapter adapter) {
        return adapter.logTag;
    }

    public static void notifyRenderFailure(JdSplashNewAdapter adapter, int errCode, String errMsg) {
        adapter.onRenderFail(errCode, errMsg);
    }

    public static void notifyLoadFailure(JdSplashNewAdapter adapter, String errCode, String errMsg) {
        adapter.onAdDataLoadFailed(errCode, errMsg);
    }

    public static void notifyCacheReady(JdSplashNewAdapter adapter) {
        adapter.notifyCacheSuccess();
    }

    public static void notifyDataLoaded(JdSplashNewAdapter adapter) {
        adapter.onAdDataLoaded();
    }

    public static void dismissSplash(JdSplashNewAdapter adapter, boolean removeView) {
        adapter.dismiss(removeView);
    }

    // Reports the cached ad only once rendering has finished
    private void notifyCacheSuccess() {
        // Any other status drops the event, so a cache signal that arrives before the status
        // reaches 30 is never reported.
        if (loadListener != null && adFlowStatus == 30) {
            loadListener.onAdCacheSuccess(splashInfo);
        }
    }

    // Dismisses at most once, whether closed by the user or by the timer
    private void dismiss(boolean removeView) {
        // If the user closes the ad and the status becomes 80, a later timer call finds 80 and
        // does nothing, so onAdDismiss fires only once.
        if (eventListener != null && adFlowStatus != 80) {
            adFlowStatus = 80;
            // Cancels the pending auto-dismiss so it cannot run after a manual close.
            mainHandler.removeCallbacksAndMessages(null);
            if (removeView) {
                // When removeView is false, the splash view stays attached, and only the status
                // and the listener are updated.
                splashAd.removeSplashView();
            }
            eventListener.onAdDismiss(splashInfo);
        }
    }

    private void notifyShowError() {
        if (eventListener != null) {
            // The status is set to 70 before the listener is told, so later status checks see the
            // failure.
            adFlowStatus = 70;
            eventListener.onShowError(new ErrorInfo("-1001", "\u64ad\u653e\u5931\u8d25"));
        }
    }

    @Override
    public void show(ViewGroup container) {
        // If the ad or the view is missing, nothing is added and no error is reported. Exceptions
        // from addView, such as a null container or a view that already has a parent, are logged
        // and not thrown.
        try {
            if (splashAd != null && splashView != null) {
                container.addView(splashView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
            }
        } catch (Exception e) {
            LogUtil.printException(e);
        }

    }
}
