/*
 * Adapts the network's interstitial ads to the mediation framework, choosing between a video and
 * an image interstitial through is_video from the server's custom JSON. load builds one of the two
 * SDK ad objects with its own listener. Both listeners forward show, click and close, set status
 * to 1 and report the cache result when ready, and turn errors into cache or load failures
 * depending on status. isReady reads status, show picks the object by is_video again, and destroy
 * releases whichever objects exist.
 */
package com.cat.sdk.custom.ow;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

import org.json.JSONObject;

public class OWInterstitialAdapter extends UMTCustomInterstitialAdapter {
    private String TAG = "OWInterstitialAdapter";
    private OWInterstitialAd owInterstitialAd;
    private OWInterstitialImageAd owInterstitialImageAd;
    /**
     * A value of 1 selects the video interstitial, and any other value selects the image one. show
     * branches on this field again, so it must still hold the value it had at load.
     */
    private int is_video;
    /**
     * Stays 0 until either listener's onAdReady sets it to 1.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            // org.json's getInt also accepts a numeric string such as "1". A missing key or bad
            // JSON throws and is ignored, which keeps the field's earlier value (0 on the first
            // load) and selects the image ad.
            is_video = jsonObject.getInt("is_video");
        } catch (Exception ignored) {
        }
        DeveloperLog.LogE(TAG, "load is_video = " + is_video);

        if (is_video == 1) {
            OWInterstitialAdListener listener = new OWInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    DeveloperLog.LogE(TAG, "onAdReady");
                    status = 1;
                    int price = 0;
                    try {
                        DeveloperLog.LogE(TAG, "onAdReady");
                        // If getEcpm throws, price stays 0, and it is passed on only when the
                        // bidding type is 1.
                        price = owInterstitialAd.getEcpm();

                    } catch (Exception ignored) {

                    }

                    if (customConfig.getBiddingType() == 1) {
                        callAdCacheSucc(price);
                    } else {
                        callAdCacheSucc();
                    }

                }

                @Override
                public void onAdShow(String placementId) {
                    DeveloperLog.LogE(TAG, "onAdShow");
                    callAdShow();
                }

                @Override
                public void onAdClick(String placementId) {
                    DeveloperLog.LogE(TAG, "onAdClick");
                    callAdClick();
                }

                @Override
                public void onAdClose(String placementId, OnewayAdCloseType closeType) {
                    DeveloperLog.LogE(TAG, "onAdClose");
                    callAdDismiss();
                }

                @Override
                public void onAdFinish(String placementId, OnewayAdCloseType closeType, String playedDurationInSecond) {
                    // Completion is only logged here, and the framework learns the ad ended
                    // through onAdClose.
                    DeveloperLog.LogE(TAG, "onAdFinish");
                }

                @Override
                public void onSdkError(OnewaySdkError err, String info) {
                    DeveloperLog.LogE(TAG, "onAdError:s=" + err + "&i=" + info);
                    // An error after the ready callback becomes a cache failure with code "0". An
                    // error before it becomes a load failure with code "1".
                    if (status == 1) {
                        callAdCacheFail("0", info);
                    } else {

                        callLoadFail("1", info);
                    }
                }
            };

            // Casting the context to Activity means load needs an Activity context, or it throws
            // ClassCastException.
            owInterstitialAd = new OWInterstitialAd((Activity) context, customConfig.getAdnSlotId(), listener);
            owInterstitialAd.loadAd();

        } else {
            // This listener applies the same event mapping as the video one, but to the image ad.
            OWInterstitialImageAdListener listener = new OWInterstitialImageAdListener() {
                @Override
                public void onAdReady() {
                    DeveloperLog.LogE(TAG, "onAdReady");
                    status = 1;

                    int price = 0;
                    try {
                        DeveloperLog.LogE(TAG, "onAdReady");
                        price = owInterstitialImageAd.getEcpm();

                    } catch (Exception ignored) {

                    }

                    if (customConfig.getBiddingType() == 1) {
                        callAdCacheSucc(price);
                    } else {
                        callAdCacheSucc();
                    }
                }

                @Override
                public void onAdShow(String placementId) {
                    DeveloperLog.LogE(TAG, "onAdShow");
                    callAdShow();
                }

                @Override
                public void onAdClick(String placementId) {
                    DeveloperLog.LogE(TAG, "onAdClick");
                    callAdClick();
                }

                @Override
                public void onAdClose(String placementId, OnewayAdCloseType closeType) {
                    DeveloperLog.LogE(TAG, "onAdClose");
                    callAdDismiss();
                }

                @Override
                public void onAdFinish(String placementId, OnewayAdCloseType closeType, String playedDurationInSecond) {
                    DeveloperLog.LogE(TAG, "onAdFinish");
                }

                @Override
                public void onSdkError(OnewaySdkError err, String info) {
                    DeveloperLog.LogE(TAG, "onAdError:s=" + err + "&i=" + info);
                    if (status == 1) {
                        callAdCacheFail("0", info);
                    } else {

                        callLoadFail("1", info);
                    }
                }
            };

            // The slot id comes directly from the server config, and the custom JSON here only
            // supplies is_video.
            owInterstitialImageAd = new OWInterstitialImageAd((Activity) context, customConfig.getAdnSlotId(), listener);
            owInterstitialImageAd.loadAd();
        }

    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(TAG, "show is_video=" + is_video);
        // The ad of the matching kind must have been created by load before show is called.
        if (is_video == 1) {
            owInterstitialAd.show(activity);

        } else {
            owInterstitialImageAd.show(activity);
        }

    }

    @Override
    public void destroy() {
        // Both fields are checked because each load sets only one, and two loads of different
        // kinds can leave both set.
        if (owInterstitialAd != null) {
            owInterstitialAd.destory();
            owInterstitialAd = null;
        }

        if (owInterstitialImageAd != null) {
            owInterstitialImageAd.destory();
            owInterstitialImageAd = null;
        }
    }
}
