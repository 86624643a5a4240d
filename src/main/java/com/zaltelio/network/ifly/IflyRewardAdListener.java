/*
 * Receives reward video SDK callbacks and turns each into calls on the adapter's load or event
 * listener, using the adapter's info object and, through static accessors, its private tag and
 * data reference. Load results go to loadListener and show-time events go to eventListener; each
 * call is skipped when that listener is null. Failures are routed by adFlowStatus, which show sets
 * before displaying.
 */
package com.zaltelio.network.ifly;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.RewardDataRef;
import com.shu.priory.listener.IFLYRewardListener;
import com.zaltelio.core.utils.error.ErrorInfo;

public class IflyRewardAdListener implements IFLYRewardListener {
    /**
     * The adapter whose listeners, info and state every callback reads.
     */
    public final IflyRewardAdapter rewardAdapter;

    public IflyRewardAdListener(IflyRewardAdapter rewardAdapter) {
        this.rewardAdapter = rewardAdapter;
    }

    /**
     * One exposure reports both the ad show and the start of video playback.
     */
    public void onAdExposure() {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onAdExposure");
        if (rewardAdapter.eventListener != null) {
            rewardAdapter.eventListener.onAdShow(rewardAdapter.absUbixInfo);
            rewardAdapter.eventListener.onVideoPlayStart(rewardAdapter.absUbixInfo);
        }
    }

    public void onAdClick(boolean clicked) {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onADClicked");
        if (rewardAdapter.eventListener != null) {
            rewardAdapter.eventListener.onAdClick(rewardAdapter.absUbixInfo);
        }
    }

    /**
     * Time-over and cache events are only logged; no listener is told.
     */
    public void onAdTimeOver() {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onAdTimeOver");
    }

    public void onAdVideoCached() {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onAdVideoCached");
    }

    public void onAdVideoComplete() {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onVideoComplete");
        if (rewardAdapter.eventListener != null) {
            rewardAdapter.eventListener.onVideoPlayComplete(rewardAdapter.absUbixInfo);
        }
    }

    public void onAdFailed(AdError adError) {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onAdFailed msg:" + adError.getErrorDescription() + ",code:" + adError.getErrorCode());
        // The value 50 is set by the adapter's show just before showAd, so a failure after show
        // becomes a show error, while any earlier failure counts as no fill.
        if (rewardAdapter.adFlowStatus == 50) {
            if (rewardAdapter.eventListener != null) {
                rewardAdapter.eventListener.onShowError(new ErrorInfo("-1001", "展示失败", String.valueOf(adError.getErrorCode()), adError.getErrorDescription()).setInfo(rewardAdapter.absUbixInfo));
            }
        } else if (rewardAdapter.loadListener != null) {
            rewardAdapter.loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", String.valueOf(adError.getErrorCode()), adError.getErrorDescription()).setInfo(rewardAdapter.absUbixInfo));
        }
    }

    @Override
    public void onAdLoaded(RewardDataRef dataRef) {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onADLoaded");
        // With no load listener this callback does nothing, and the data reference is not stored
        // either.
        if (rewardAdapter.loadListener != null) {
            if (dataRef != null) {
                // Saved on the adapter so notifyWin and notifyLoss report this same response.
                IflyRewardAdapter.setRewardDataRef(rewardAdapter, dataRef);
                if (rewardAdapter.mBaseAdConfig.config.biddingType == 1) {
                    // The bidding price is scaled by 100 and truncated, e.g. 2.5 becomes 250.
                    double price = IflyRewardAdapter.getRewardDataRef(rewardAdapter).getPrice() * 100.0d;
                    rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "price:" + IflyRewardAdapter.getRewardDataRef(rewardAdapter).getPrice() + ", priceCent:" + price);
                    rewardAdapter.absUbixInfo.setBiddingEcpm((int) price);
                }
            }
            // Cache success is reported even when dataRef is null, in which case no price or
            // reference is set.
            rewardAdapter.loadListener.onAdCacheSuccess(rewardAdapter.absUbixInfo);
        }
    }

    public void onADClose() {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onAdClose");
        if (rewardAdapter.eventListener != null) {
            rewardAdapter.eventListener.onAdDismiss(rewardAdapter.absUbixInfo);
        }
    }

    /**
     * Reward verification is forwarded as soon as the SDK reports the reward; no further check is
     * made here.
     */
    public void onAdReward() {
        rewardAdapter.showLog(IflyRewardAdapter.getTagName(rewardAdapter), "onAdReward");
        if (rewardAdapter.eventListener != null) {
            rewardAdapter.eventListener.onRewardVerify(rewardAdapter.absUbixInfo);
        }
    }
}
