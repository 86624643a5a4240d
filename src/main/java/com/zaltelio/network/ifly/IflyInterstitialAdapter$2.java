package com.zaltelio.network.ifly;

/**
 * Forwards SDK events for one adapter to its listeners.
 */
public class IflyInterstitialAdapter$2 implements com.shu.priory.Interstitial.IFLYInterstitialListener {

	public final com.zaltelio.network.ifly.IflyInterstitialAdapter target;

public IflyInterstitialAdapter$2(com.zaltelio.network.ifly.IflyInterstitialAdapter thiz){ 
target = thiz;
}

/**
 * isClosed makes dismiss fire at most once, whether here or from the delayed close after a click.
 * It is set even when no listener is attached.
 */
public void onADClose(){ 
target.showLog( com.zaltelio.network.ifly.IflyInterstitialAdapter.getLogTag( target ), "onADClose isClosed=" + com.zaltelio.network.ifly.IflyInterstitialAdapter.isClosed( target ) );
    				if (! com.zaltelio.network.ifly.IflyInterstitialAdapter.isClosed( target ) && com.zaltelio.network.ifly.IflyInterstitialAdapter.getDismissListener( target ) != null) {
    					com.zaltelio.network.ifly.IflyInterstitialAdapter.getDismissNotifier( target ).onAdDismiss( target.absUbixInfo );
    				}
    				com.zaltelio.network.ifly.IflyInterstitialAdapter.setClosed( target, true );
 }

public void onAdClick(){ 
target.showLog( com.zaltelio.network.ifly.IflyInterstitialAdapter.getLogTag( target ), ": onAdClick" );
    				if ( com.zaltelio.network.ifly.IflyInterstitialAdapter.getClickListener( target ) != null) {
    					com.zaltelio.network.ifly.IflyInterstitialAdapter.getClickNotifier( target ).onAdClick( target.absUbixInfo );
    				}
    				// With closeAfterClick, the ad is closed 1000 ms after a click.
    				com.zaltelio.core.common.BaseDevConfig params = target.mBaseAdConfig.devConfig;
    				if (params instanceof com.zaltelio.adtype.interstital.api.UMNInterstitalParams) {
    					if (((com.zaltelio.adtype.interstital.api.UMNInterstitalParams) params).closeAfterClick) {
    						com.zaltelio.utils.BaseUtils.postDelayed(new java.lang.Runnable() {
			@Override
			public void run() {
				// Skipped if the ad is gone or already closed. Marking closed before dismiss and
				// destroy stops a later onADClose from dismissing again.
				if ( com.zaltelio.network.ifly.IflyInterstitialAdapter.getInterstitialAd( target ) != null && !  com.zaltelio.network.ifly.IflyInterstitialAdapter.isClosed( target )) {
					 com.zaltelio.network.ifly.IflyInterstitialAdapter.setClosed( target, true);
					if ( com.zaltelio.network.ifly.IflyInterstitialAdapter.getDelayedDismissListener( target) != null) {
						com.zaltelio.network.ifly.IflyInterstitialAdapter.getDelayedDismissNotifier( target).onAdDismiss( target.absUbixInfo );
					}
					 com.zaltelio.network.ifly.IflyInterstitialAdapter.getInterstitialAd( target ).destroy();
				}
			}
			}, 1000L);
    					}
    				}
 }

public void onAdExposure(){ 
target.showLog( com.zaltelio.network.ifly.IflyInterstitialAdapter.getLogTag( target ), "onAdExposure");
				if ( com.zaltelio.network.ifly.IflyInterstitialAdapter.getExposureListener( target) != null) {
					com.zaltelio.network.ifly.IflyInterstitialAdapter.getExposureNotifier( target).onAdShow( target.absUbixInfo);
				}
 }

public void onAdFailed(com.shu.priory.config.AdError adError){ 
target.showLog( com.zaltelio.network.ifly.IflyInterstitialAdapter.getLogTag( target ), "onAdFailed msg:" + adError.getErrorDescription() + ",code:" + adError.getErrorCode() );
				// Status 50, set by show(), means the failure happened during display; otherwise
				// it is a load failure reported as -1000.
				if ( target.adFlowStatus == 50) {
					if (  com.zaltelio.network.ifly.IflyInterstitialAdapter.getShowErrorListener( target) != null) {
						com.zaltelio.network.ifly.IflyInterstitialAdapter.getShowErrorNotifier( target).onShowError(new com.zaltelio.core.utils.error.ErrorInfo( "-1001", "展示失败", adError.getErrorCode() + "", adError.getErrorDescription()).setInfo( target.absUbixInfo));
					}
				} else {
					if ( target.loadListener != null) {
						target.loadListener.onNoAdError(new com.zaltelio.core.utils.error.ErrorInfo( "-1000", "没有广告填充", adError.getErrorCode() + "", adError.getErrorDescription()).setInfo( target.absUbixInfo));
					}
				}
 }

public void onAdLoaded(com.shu.priory.conn.RewardDataRef rewardDataRef) {
				target.showLog( com.zaltelio.network.ifly.IflyInterstitialAdapter.getLogTag( target ), "onADLoaded");
				// Without a loadListener, nothing is stored or reported.
				if ( target.loadListener != null) {
					if (rewardDataRef != null) {
						 com.zaltelio.network.ifly.IflyInterstitialAdapter.setDataRef( target , rewardDataRef );
						if ( target.mBaseAdConfig.slotInfo.biddingType == 1) {
							// Price times 100, truncated to int, e.g. 1.234 becomes 123. Only
							// applies when biddingType is 1.
							double priceCent =  com.zaltelio.network.ifly.IflyInterstitialAdapter.getDataRef( target ).getPrice() * 100.0;
							target.showLog( com.zaltelio.network.ifly.IflyInterstitialAdapter.getLogTag( target ), "price:" +  com.zaltelio.network.ifly.IflyInterstitialAdapter.getDataRef( target ).getPrice() + ", priceCent:" + priceCent);
							target.absUbixInfo.setBiddingEcpm((int) priceCent);
						}
					}
					target.loadListener.onAdCacheSuccess(target.absUbixInfo);
				}
	}

/**
 * Only logged; load success is reported from onAdLoaded.
 */
public void onAdVideoCached(){ 
target.showLog( com.zaltelio.network.ifly.IflyInterstitialAdapter.getLogTag( target ), "onAdVideoCached");
 }

public void onAdVideoComplete(){ 
target.showLog( com.zaltelio.network.ifly.IflyInterstitialAdapter.getLogTag( target ), "onAdVideoComplete");
 }

}
