/*
 * Routes the SDK's splash callbacks to the adapter's two listeners, always with its splashInfo:
 * the load result and bidding price go to loadListener, and click, exposure, dismiss and show
 * failure go to eventListener. A failure counts as a show error only while adFlowStatus is 50. The
 * loaded SplashDataRef is kept on the adapter. Skip and time-over both dismiss and differ only in
 * splashInfo.skipped; the download callbacks only log.
 */
package com.zaltelio.network.ifly;

import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYSplashListener;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * SDK listener for one splash load. It reports to the adapter's inherited eventListener.
 */
public class IflySplashAdListener implements IFLYSplashListener {
        public final IflySplashAdapter adapter;
        public IflySplashAdListener(IflySplashAdapter adapter) {
               this.adapter = adapter;
        }

        @Override
        public void onAdClick(boolean b) {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onAdClick");
            if (adapter.eventListener != null) {
                adapter.eventListener.onAdClick(adapter.splashInfo);
            }
        }

        @Override
        public void onAdExposure() {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onADExposure");
            if (adapter.eventListener != null) {
                adapter.eventListener.onAdShow(adapter.splashInfo);
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onAdFailed msg:" + adError.getErrorDescription() + ",code:" + adError.getErrorCode());

            // Only while showing (50) is a failure a show error (-1001) for eventListener; at any
            // other phase it is a load failure (-1000) for loadListener, with the SDK's code and
            // description as detail.
            if (adapter.adFlowStatus == 50) {
                if (adapter.eventListener != null) {
                    adapter.eventListener.onShowError(new ErrorInfo("-1001", "\u5c55\u793a\u5931\u8d25", adError.getErrorCode() + "", adError.getErrorDescription()).setInfo(adapter.splashInfo));
                }
            } else {
                if (adapter.loadListener != null) {
                    adapter.loadListener.onNoAdError(new ErrorInfo("-1000", "\u6ca1\u6709\u5e7f\u544a\u586b\u5145", adError.getErrorCode() + "", adError.getErrorDescription()).setInfo(adapter.splashInfo));
                }
            }
        }

        @Override
        public void onAdLoaded(SplashDataRef splashDataRef) {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onAdLoaded");
            if (adapter.loadListener != null) {
                if (splashDataRef != null) {
                    // The ref is stored before onAdCacheSuccess, so the adapter already holds it
                    // when the load is reported.
                    adapter.splashDataRef = splashDataRef;
                    // slotConfig.bidType is the same flag the interstitial reads as
                    // slotInfo.biddingType: all five config names share one SlotInfo, whose two
                    // flags are equal.
                    if (adapter.mBaseAdConfig.slotConfig.bidType == 1) {
                        // A price of 2.5 gives 250.0 cents, set as 250; fractions of a cent are
                        // cut off by the cast.
                        final double priceCent = splashDataRef.getPrice() * 100;
                        adapter.showLog(IflySplashAdapter.getLogTag(adapter), "price:" + splashDataRef.getPrice() + ", priceCent:" + priceCent);
                        adapter.splashInfo.setBiddingEcpm((int) priceCent);
                    }
                }
                // A null splashDataRef still reports success, with no ref stored and no bidding
                // price.
                adapter.loadListener.onAdCacheSuccess(adapter.splashInfo);
            }
        }

        @Override
        public void onAdSkip() {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onAdSkip");
            if (adapter.eventListener != null) {
                // skipped is set before onAdDismiss so the listener can tell a skip from a
                // time-over; with no eventListener, neither the flag nor the dismiss is touched.
                adapter.splashInfo.skipped = true;
                adapter.eventListener.onAdDismiss(adapter.splashInfo);
            }
        }

        @Override
        public void onAdTimeOver() {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onAdTimeOver");
            if (adapter.eventListener != null) {
                adapter.splashInfo.skipped = false;
                adapter.eventListener.onAdDismiss(adapter.splashInfo);
            }
        }

        @Override
        public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onShowDownloadDialog");
            // Only logs and returns false.
            return false;
        }

        @Override
        public void onDownloading() {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onDownloading");
        }

        @Override
        public void onConfirm() {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onConfirm");
        }

        @Override
        public void onCancel() {
            adapter.showLog(IflySplashAdapter.getLogTag(adapter), "onCancel");
        }
    }
