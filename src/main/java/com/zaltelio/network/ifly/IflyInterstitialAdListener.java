/*
 * Turns the SDK's interstitial callbacks for one IflyInterstitialAdapter into UMN events, always
 * passing the adapter's absUbixInfo. A load reports to loadListener, with a price in cents when
 * the source bids, and the show events report to eventListener. The adapter's closed flag, read
 * and set through its static accessors, is shared by onADClose and the click-to-close timer.
 */
package com.zaltelio.network.ifly;

import com.shu.priory.Interstitial.IFLYInterstitialListener;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.RewardDataRef;
import com.zaltelio.adtype.interstital.api.UMNInterstitalParams;
import com.zaltelio.core.common.BaseDevConfig;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.BaseUtils;

public class IflyInterstitialAdListener implements IFLYInterstitialListener {

	public final IflyInterstitialAdapter adapter;

public IflyInterstitialAdListener(IflyInterstitialAdapter adapter){ 
this.adapter = adapter;
}

public void onADClose(){ 
adapter.showLog(IflyInterstitialAdapter.getLogTag(adapter), "onADClose isClosed=" + IflyInterstitialAdapter.isClosed(adapter));
    				// Dismiss is reported only if the timer has not already closed the ad; the
    				// flag is set even with no eventListener, so a later timer run does nothing.
    				if (!IflyInterstitialAdapter.isClosed(adapter) && adapter.eventListener != null) {
    					adapter.eventListener.onAdDismiss(adapter.absUbixInfo);
    				}
    				IflyInterstitialAdapter.setClosed(adapter, true);
 }

public void onAdClick(){ 
adapter.showLog(IflyInterstitialAdapter.getLogTag(adapter), ": onAdClick");
    				if (adapter.eventListener != null) {
    					adapter.eventListener.onAdClick(adapter.absUbixInfo);
    				}
    				// With closeAfterClick set on UMNInterstitalParams, the ad is dismissed and
    				// destroyed 1000 ms after a click; other params never close on click.
    				BaseDevConfig params = adapter.mBaseAdConfig.devConfig;
    				if (params instanceof UMNInterstitalParams) {
    					if (((UMNInterstitalParams) params).closeAfterClick) {
    						BaseUtils.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (IflyInterstitialAdapter.getInterstitialAd(adapter) != null && !IflyInterstitialAdapter.isClosed(adapter)) {
					// Marking closed before the callback keeps a later onADClose from reporting a
					// second dismiss.
					IflyInterstitialAdapter.setClosed(adapter, true);
					if (adapter.eventListener != null) {
						adapter.eventListener.onAdDismiss(adapter.absUbixInfo);
					}
					IflyInterstitialAdapter.getInterstitialAd(adapter).destroy();
				}
			}
			}, 1000L);
    					}
    				}
 }

public void onAdExposure(){ 
adapter.showLog(IflyInterstitialAdapter.getLogTag(adapter), "onAdExposure");
				if (adapter.eventListener != null) {
					adapter.eventListener.onAdShow(adapter.absUbixInfo);
				}
 }

public void onAdFailed(AdError adError){ 
adapter.showLog(IflyInterstitialAdapter.getLogTag(adapter), "onAdFailed msg:" + adError.getErrorDescription() + ",code:" + adError.getErrorCode());
				// 50 means showing, so the failure is a show error (-1001); at any other phase it
				// is a load error (-1000); both carry the SDK's code and description as detail.
				if (adapter.adFlowStatus == 50) {
					if (adapter.eventListener != null) {
						adapter.eventListener.onShowError(new ErrorInfo("-1001", "展示失败", adError.getErrorCode() + "", adError.getErrorDescription()).setInfo(adapter.absUbixInfo));
					}
				} else {
					if (adapter.loadListener != null) {
						adapter.loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", adError.getErrorCode() + "", adError.getErrorDescription()).setInfo(adapter.absUbixInfo));
					}
				}
 }

public void onAdLoaded(RewardDataRef rewardDataRef) {
				adapter.showLog(IflyInterstitialAdapter.getLogTag(adapter), "onADLoaded");
				if (adapter.loadListener != null) {
					if (rewardDataRef != null) {
						IflyInterstitialAdapter.setDataRef(adapter, rewardDataRef);
						if (adapter.mBaseAdConfig.slotInfo.biddingType == 1) {
							// The SDK price times 100 gives cents, and the cast truncates: 1.25
							// gives 125, 0.999 gives 99.
							double priceCent = IflyInterstitialAdapter.getDataRef(adapter).getPrice() * 100.0;
							adapter.showLog(IflyInterstitialAdapter.getLogTag(adapter), "price:" + IflyInterstitialAdapter.getDataRef(adapter).getPrice() + ", priceCent:" + priceCent);
							adapter.absUbixInfo.setBiddingEcpm((int) priceCent);
						}
					}
					// Success is reported even for a null rewardDataRef; then no ref is stored and
					// no bidding price is set.
					adapter.loadListener.onAdCacheSuccess(adapter.absUbixInfo);
				}
	}

public void onAdVideoCached(){ 
adapter.showLog(IflyInterstitialAdapter.getLogTag(adapter), "onAdVideoCached");
 }

public void onAdVideoComplete(){ 
adapter.showLog(IflyInterstitialAdapter.getLogTag(adapter), "onAdVideoComplete");
 }

}
