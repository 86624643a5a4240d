/*
 * Loads and shows interstitial ads from the ad network SDK for the mediation layer. load sends a
 * request with the slot ID and a load listener. The listener stores the returned ad in
 * interstitialAd, reports its material, and signals a cached load, with the ad's eCPM when bidding
 * type is 1. show, isReady and destroy all act on that stored ad, so they depend on a successful
 * load first; before that, show does nothing and isReady reports not ready. The ad config from
 * load is kept so that show's click handler can read the close-after-click option.
 */
package com.lantedex.network.qumeng;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

public class QMInterstitialAdapter extends UMTCustomInterstitialAdapter {

  public static final String TAG = "QMInterstitialAdapter";
  /**
   * Written only by a non-null load result and then shared by show, isReady and destroy. A later
   * successful load replaces it.
   */
  private IMultiAdObject interstitialAd;
  /**
   * Kept from the most recent load so the click callback can check interCloseAfterClick.
   */
  UMTAdConfig umtAdConfig;

  /**
   * Results arrive through the listener callbacks, not as a return value. Each callback ends in
   * either callAdCacheSucc or callLoadFail.
   */
  @Override public void load(Context context, UMTAdConfig umtAdConfig, UMTAdnServerConfig umtAdnServerConfig) {
    this.umtAdConfig = umtAdConfig;
    AdRequestParam adRequestParams = new AdRequestParam.Builder().adslotID(umtAdnServerConfig.getAdnSlotId())
        .adType(2)
        .adLoadListener(new AdRequestParam.ADLoadListener() {
          @Override public void onADLoaded(IMultiAdObject iMultiAdObject) {
            showLog(TAG, "onADLoaded: ");
            // A null ad object in a load callback counts as a load failure with the generic
            // ADN_LOAD_FAIL message.
            if (iMultiAdObject != null) {
              interstitialAd = iMultiAdObject;
              reportMaterial(QMUtils.createMaterialInfo(interstitialAd));
              // bidding type 1 reports the network's own eCPM
              if (umtAdnServerConfig.getBiddingType() == 1) {
                callAdCacheSucc(interstitialAd.getECPM());
                showLog(TAG, "ecpm: " + interstitialAd.getECPM());
              } else {
                callAdCacheSucc();
              }
            } else {
              callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
            }
          }

          // The SDK's own message replaces the generic text, so the failure carries the network's
          // reason.
          @Override public void onAdFailed(String message) {
            callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), message);
            showLog(TAG, "onAdFailed: " + message);
          }
        })
        .build();
    // When createAdRequest returns null, no request is sent and the load fails.
    IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
    if (adRequest != null) {
      adRequest.invokeADV(adRequestParams);
    } else {
      callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
    }
  }

  @Override public void show(Activity activity) {
    // With no loaded ad or no activity, nothing is shown and no callback fires.
    if (interstitialAd != null && activity != null) {
      interstitialAd.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
        @Override public void onAdClick() {
          showLog(TAG, "onAdClick: ");
          callAdClick();
          // When interCloseAfterClick is set, a click also closes the ad. The click has already
          // been reported at this point, and any error from closing is only logged.
          if (umtAdConfig!=null&&umtAdConfig.interCloseAfterClick) {
            try {
              AiClkAdManager.getInstance().closeInteractionAd(interstitialAd);
            } catch (Throwable throwable) {
              showException(throwable);
            }
          }
        }

        @Override public void onADExposed() {
          showLog(TAG, "onADExposed: ");
          callAdShow();
        }

        @Override public void onAdFailed(String message) {
          showLog(TAG, "onAdFailed: " + message);
          callAdShowError(ErrorConstant.ADN_SHOW_FAIL.getCodeString(), message);
        }

        @Override public void onAdClose(Bundle bundle) {
          showLog(TAG, "onAdClose: ");
          callAdDismiss();
        }
      });
    }
  }

  /**
   * ADN_NO_API means isValid itself threw, which is kept apart from a plain not-ready answer. A
   * loaded ad whose isValid returns false reads ADN_NOT_READY.
   */
  @Override public AdnReadyStatus isReady() {
    if (interstitialAd != null) {
      try {
        showLog(TAG,"isReady:"+interstitialAd.isValid());
        if (interstitialAd.isValid()) {
          return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
      } catch (Throwable e) {
        return AdnReadyStatus.ADN_NO_API;
      }
    }
    return AdnReadyStatus.ADN_NOT_READY;
  }

  /**
   * Exceptions from the SDK's destroy are logged rather than passed to the caller.
   */
  @Override public void destroy() {
    try {
      showLog(TAG, "destory");
      if (interstitialAd != null) {
        interstitialAd.destroy();
      }
    } catch (Exception e) {
      showException(e);
    }
  }
}
