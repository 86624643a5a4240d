/*
 * Wraps the Baidu SDK's SplashAd as a UMTCustomSplashAdapter. load builds the ad with one request
 * extra and a SplashInteractionListener whose callbacks map to inherited call* methods, show marks
 * status 5 and attaches the ad to a ViewGroup, and destroy releases the SDK ad. The inherited
 * status field links show to the listener: a failure after show is reported as a show error, any
 * earlier one as a load failure. The dismiss type is shared state too: a skip sets 2, and any
 * other dismissal sets 1 unless 2 is already set.
 */
package com.lantedex.network.baidu;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

public class BdSplashAdapter extends UMTCustomSplashAdapter {
    private final static String TAG = "BdSplashAdapter";
    /**
     * Created in load; show, isReady, destroy and the listener's price lookups read it, and each
     * checks it for null first.
     */
    private SplashAd splashAD;

    @Override
    public void load(Context context, final UMTAdConfig adConfig, final UMTAdnServerConfig config) {

        SplashInteractionListener listener = new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                showLog(TAG, "onADLoaded");
                // Bidding type 1 attaches getIntegerPrice of the SDK's ECPM level to load success;
                // other types, or a null ad, send no price.
                if (config.getBiddingType() == 1 && splashAD != null) {
                    callAdDataLoadSucc(getIntegerPrice(splashAD.getECPMLevel()));
                } else {
                    callAdDataLoadSucc();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                showLoge(TAG, "onAdFailed:" + reason);
                // status 5: show() has already been called
                if (status == 5) {
                    // The same SDK failure callback thus yields either a show error or a load
                    // failure, chosen only by whether show has set status to 5.
                    callAdShowError(ErrorConstant.ADN_SHOW_FAIL.getCodeString(), reason);
                } else {
                    callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), reason);
                }
            }

            @Override
            public void onLpClosed() {
                showLog(TAG, "onLpClosed");
            }

            @Override
            public void onAdPresent() {
                showLog(TAG, "onAdPresent");
            }

            @Override
            public void onAdExposed() {
                showLog(TAG, "onAdExposed");
                callAdShow();
            }

            @Override
            public void onAdDismissed() {
                showLog(TAG, "onAdDismissed");
                // If a skip has already set dismiss type 2, a later dismissal keeps it; otherwise
                // the type becomes 1 before the dismiss is reported.
                if (getDismissType() != 2) {
                    setDismissType(1);
                }
                callAdDismiss();
            }

            @Override
            public void onAdSkip() {
                showLog(TAG, "onSkippedAd");
                // The type is set before callAdDismiss so that whatever handles the dismiss
                // already sees 2.
                setDismissType(2);
                callAdDismiss();
            }

            @Override
            public void onAdClick() {
                showLog(TAG, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdCacheSuccess() {
                showLog(TAG, "onAdCacheSuccess");
                if (config.getBiddingType() == 1 && splashAD != null) {
                    // Same price rule as load success: a price only for bidding type 1 with a
                    // non-null ad.
                    callAdCacheSucc(getIntegerPrice(splashAD.getECPMLevel()));
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onAdCacheFailed() {
                showLoge(TAG, "onAdCacheFailed");
                callAdCacheFail(ErrorConstant.ADN_LOAD_CACHE_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_CACHE_FAIL.getMsg());
            }
        };
        // Every splash request carries the extra use_dialog_frame set to "true".
        RequestParameters requestParameters = new RequestParameters.Builder()
                .addExtra("use_dialog_frame", "true")
                .build();
        // The listener exists before the ad, but its callbacks read splashAD, which is assigned
        // here before load starts the request.
        splashAD = new SplashAd(context, config.getAdnSlotId(), requestParameters, listener);
        splashAD.load();
    }


    @Override
    public void show(ViewGroup viewGroup) {
        // Set before any null check, so even when nothing is shown, later onAdFailed calls are
        // reported as show errors rather than load failures.
        status = 5;
        if (splashAD != null) {
            showLog(TAG, "prepare show" + "group != null:" + (viewGroup != null) + " mSplashAd.isReady():" + splashAD.isReady());
        }
        // A null ad or ViewGroup makes show a no-op apart from the status change and the log.
        if (splashAD != null && viewGroup != null) {
            showLog(TAG, "show succ");
            splashAD.show(viewGroup);
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        if (splashAD != null) {
            showLog(TAG, "isReady:" + splashAD.isReady());
            if (splashAD.isReady()) {
                return AdnReadyStatus.ADN_READY;
            }
            return AdnReadyStatus.ADN_NOT_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        // Releases the SDK ad; the field keeps its reference afterwards.
        if (splashAD != null) {
            splashAD.destroy();
        }
    }
}
