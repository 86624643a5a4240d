/*
 * Loads and shows rewarded video ads from the ad network SDK. load sends a request whose listener
 * stores the result in rewardAd, reports its material, and signals a cached load, with the ad's
 * eCPM when bidding type is 1. show maps each SDK video event to one mediation callback: show,
 * click, close, completion, play error, reward and skip. isReady and destroy read the same stored
 * ad. Until a load succeeds, they see null and report not ready or do nothing.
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
import com.lantedex.reward.api.UMTCustomRewardAdapter;

public class QMRewardAdapter extends UMTCustomRewardAdapter {

  public static final String TAG = "QMRewardAdapter";
  /**
   * Written only by a non-null load result and read by isReady, show and destroy.
   */
  private IMultiAdObject rewardAd;

  /**
   * The ad config argument is not read here. Only the slot ID and the bidding type from the server
   * config shape the request and its result.
   */
  @Override public void load(Context context, UMTAdConfig umtAdConfig, UMTAdnServerConfig umtAdnServerConfig) {
    AdRequestParam adRequestParams = new AdRequestParam.Builder().adslotID(umtAdnServerConfig.getAdnSlotId())
        .adType(4)
        .adLoadListener(new AdRequestParam.ADLoadListener() {
          @Override public void onADLoaded(IMultiAdObject iMultiAdObject) {
            showLog(TAG, "onADLoaded: ");
            // A null ad object in a load callback is reported as a generic ADN_LOAD_FAIL.
            if (iMultiAdObject != null) {
              rewardAd = iMultiAdObject;
              reportMaterial(QMUtils.createMaterialInfo(rewardAd));
              // bidding type 1 reports the network's own eCPM
              if (umtAdnServerConfig.getBiddingType() == 1) {
                callAdCacheSucc(rewardAd.getECPM());
                showLog(TAG, "ecpm: " + rewardAd.getECPM());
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
        .build();
    // If the SDK gives no request object, nothing is sent and the load fails.
    IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
    if (adRequest != null) {
      adRequest.invokeADV(adRequestParams);
    } else {
      callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
    }
  }

  /**
   * A throw from isValid maps to ADN_NO_API, while a false result maps to ADN_NOT_READY.
   */
  @Override public AdnReadyStatus isReady() {
    if (rewardAd != null) {
      try {
        showLog(TAG,"isReady:"+rewardAd.isValid());
        if (rewardAd.isValid()) {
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

  @Override public void show(Activity activity) {
    // With no loaded ad or no activity, nothing is shown and no callback fires.
    if (rewardAd != null && activity != null) {
      rewardAd.showRewardVideo(activity, new AdRequestParam.ADRewardVideoListener() {

        @Override public void onAdShow(Bundle bundle) {
          showLog(TAG, "onAdShow: ");
          callAdShow();
        }

        @Override public void onAdClick(Bundle bundle) {
          showLog(TAG, "onAdClick: ");
          callAdClick();
        }

        @Override public void onAdClose(Bundle bundle) {
          showLog(TAG, "onAdClose: ");
          callAdDismiss();
        }

        @Override public void onVideoComplete(Bundle bundle) {
          showLog(TAG, "onVideoComplete: ");
          callVideoComplete();
        }

        // Play errors always use the fixed VIDEO_ERROR code and message; the SDK's bundle is not
        // read.
        @Override public void onVideoError(Bundle bundle) {
          showLog(TAG, "onVideoError: ");
          callVideoPlayError(ErrorConstant.VIDEO_ERROR.getCodeString(), ErrorConstant.VIDEO_ERROR.getMsg());
        }

        // Reward verification follows the SDK's reward event alone, whether or not onVideoComplete
        // or onSkippedVideo has fired.
        @Override public void onReward(Bundle bundle) {
          showLog(TAG, "onReward: ");
          callRewardVerify();
        }

        @Override public void onSkippedVideo(Bundle bundle) {
          showLog(TAG, "onSkippedVideo: ");
          callVideoSkip();
        }
      });
    }
  }

  /**
   * Exceptions from the SDK's destroy are logged rather than passed to the caller.
   */
  @Override public void destroy() {
    try {
      showLog(TAG, "destory");
      if (rewardAd != null) {
        rewardAd.destroy();
      }
    } catch (Exception e) {
      showException(e);
    }
  }
}
