/*
 * Loads and shows splash ads from the ad network SDK. load sends a request carrying an extra
 * bundle with countdown_time set to 5. It stores the returned ad in splashAd and reports a cached
 * load, with the ad's eCPM when bidding type is 1. show draws the ad into the given container and
 * turns SDK events into click, show and dismiss callbacks, marking a skip with a dismiss type
 * before dismissing. Unlike the other formats here, a show call without a loaded ad or container
 * reports a show error.
 */
package com.lantedex.network.qumeng;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

public class QMSplashAdapter extends UMTCustomSplashAdapter {

  public static final String TAG = "QMSplashAdapter";
  /**
   * Set only by a non-null load result; show, isReady and destroy all act on it.
   */
  private IMultiAdObject splashAd;

  @Override public void load(Context context, UMTAdConfig umtAdConfig, UMTAdnServerConfig umtAdnServerConfig) {
    // The bundle is attached through extraBundle, so the countdown value travels with this request
    // only.
    Bundle bundle = new Bundle();
    bundle.putInt("countdown_time", 5);
    AdRequestParam adRequestParams = new AdRequestParam.Builder().adslotID(umtAdnServerConfig.getAdnSlotId())
        .adType(6)
        .adLoadListener(new AdRequestParam.ADLoadListener() {
          @Override public void onADLoaded(IMultiAdObject iMultiAdObject) {
            showLog(TAG, "onADLoaded: ");
            // A null ad object in a load callback is reported as a generic ADN_LOAD_FAIL.
            if (iMultiAdObject != null) {
              splashAd = iMultiAdObject;
              reportMaterial(QMUtils.createMaterialInfo(splashAd));
              // bidding type 1 reports the network's own eCPM
              if (umtAdnServerConfig.getBiddingType() == 1) {
                callAdCacheSucc(splashAd.getECPM());
                showLog(TAG, "ecpm: " + splashAd.getECPM());
              } else {
                callAdCacheSucc();
              }
            } else {
              callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
            }
          }

          // The SDK's failure message is passed through in place of the generic one.
          @Override public void onAdFailed(String message) {
            callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), message);
            showLog(TAG, "onAdFailed: " + message);
          }
        })
        .extraBundle(bundle)
        .build();
    // A null request object means the load is never sent and fails.
    IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
    if (adRequest != null) {
      adRequest.invokeADV(adRequestParams);
    } else {
      callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
    }
  }

  @Override public void show(ViewGroup viewGroup) {
    if (splashAd != null && viewGroup != null) {
      splashAd.showSplashView(viewGroup, new IMultiAdObject.SplashEventListener() {
        @Override public void onObClicked() {
          showLog(TAG, "onObClicked: ");
          callAdClick();
        }

        @Override public void onObShow() {
          showLog(TAG, "onObShow: ");
          callAdShow();
        }

        @Override public void onObSkip() {
          showLog(TAG, "onObSkip: ");
          // dismiss type 2: closed by the user skipping
          setDismissType(2);
          callAdDismiss();
        }

        // A countdown that runs out dismisses without setting a dismiss type, so only onObSkip
        // marks its dismissal with type 2.
        @Override public void onObTimeOver() {
          showLog(TAG, "onObTimeOver: ");
          callAdDismiss();
        }
      });
    } else {
      // A missing ad or a null container reports ADN_SHOW_FAIL with its generic message.
      callAdShowError(ErrorConstant.ADN_SHOW_FAIL.getCodeString(), ErrorConstant.ADN_SHOW_FAIL.getMsg());
    }
  }

  /**
   * A throw from isValid maps to ADN_NO_API, while a false result maps to ADN_NOT_READY.
   */
  @Override public AdnReadyStatus isReady() {
    if (splashAd != null) {
      try {
        showLog(TAG,"isReady:"+splashAd.isValid());
        if (splashAd.isValid()) {
          return AdnReadyStatus.ADN_READY;
        }else {
          return AdnReadyStatus.ADN_NOT_READY;
        }
      } catch (Throwable e) {
        return AdnReadyStatus.ADN_NO_API;
      }
    }
    return AdnReadyStatus.ADN_NOT_READY;
  }

  /**
   * Catching Throwable means an Error raised by the SDK's destroy is logged as well.
   */
  @Override public void destroy() {
    try {
      if (splashAd != null) {
        splashAd.destroy();
      }
    } catch (Throwable e) {
      showException(e);
    }
  }
}
