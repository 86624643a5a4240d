package com.zaltelio.network.ifly;

import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYSplashListener;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * SDK listener for one splash load. It reaches the adapter's inherited listener through static
 * accessors that all return the same eventListener.
 */
public class IflySplashAdapter$2 implements IFLYSplashListener {
        public final  IflySplashAdapter val$adapter;
        public IflySplashAdapter$2( IflySplashAdapter adapter) {
               val$adapter = adapter;
        }

        @Override
        public void onAdClick(boolean b) {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onAdClick");
            // The check and the call read the same eventListener field, so a null listener
            // silently drops the event.
            if (val$adapter.getEventListener( val$adapter) != null) {
                val$adapter.getClickListener( val$adapter).onAdClick(val$adapter.splashInfo);
            }
        }

        @Override
        public void onAdExposure() {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onADExposure");
            if (val$adapter.getExposureListener( val$adapter) != null) {
                val$adapter.getShowListener( val$adapter).onAdShow(val$adapter.splashInfo);
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onAdFailed msg:" + adError.getErrorDescription() + ",code:" + adError.getErrorCode());

            // One SDK failure callback serves both phases. After show() set status 50 it becomes a
            // show error (-1001); otherwise it is a no-fill load error (-1000). The SDK code and
            // description go into the detail fields.
            if ( val$adapter.adFlowStatus == 50) {
                if ( val$adapter.getFailureListener( val$adapter) != null) {
                     val$adapter.getShowErrorListener( val$adapter).onShowError(new ErrorInfo("-1001", "\u5c55\u793a\u5931\u8d25", adError.getErrorCode() + "", adError.getErrorDescription()).setInfo( val$adapter.splashInfo));
                }
            } else {
                if ( val$adapter.loadListener != null) {
                     val$adapter.loadListener.onNoAdError(new ErrorInfo("-1000", "\u6ca1\u6709\u5e7f\u544a\u586b\u5145", adError.getErrorCode() + "", adError.getErrorDescription()).setInfo( val$adapter.splashInfo));
                }
            }
        }

        @Override
        public void onAdLoaded(SplashDataRef splashDataRef) {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onAdLoaded");
            if ( val$adapter.loadListener != null) {
                if (splashDataRef != null) {
                     val$adapter.splashDataRef = splashDataRef;
                    // bidType 1 marks a bidding slot. The price is scaled by 100 and truncated to
                    // int, e.g. 12.5 gives 1250.0 and an ecpm of 1250.
                    if ( val$adapter.mBaseAdConfig.slotConfig.bidType == 1) {
                        final double priceCent = splashDataRef.getPrice() * 100;
                         val$adapter.showLog( val$adapter.getLogTag(val$adapter), "price:" + splashDataRef.getPrice() + ", priceCent:" + priceCent);
                        val$adapter.splashInfo.setBiddingEcpm((int) priceCent);
                    }
                }
                 // Cache success is reported even for a null ref. In that case no price is set and
                 // splashDataRef keeps its earlier value.
                 val$adapter.loadListener.onAdCacheSuccess( val$adapter.splashInfo);
            }
        }

        @Override
        public void onAdSkip() {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onAdSkip");
            if ( val$adapter.getSkipListener( val$adapter) != null) {
                 // skipped is true here and false on the timer path, so both paths end in
                 // onAdDismiss and only the flag tells them apart.
                 val$adapter.splashInfo.skipped = true;
                 val$adapter.getDismissListener( val$adapter).onAdDismiss( val$adapter.splashInfo);
            }
        }

        @Override
        public void onAdTimeOver() {
            val$adapter.showLog( val$adapter.getLogTag( val$adapter), "onAdTimeOver");
            if ( val$adapter.getTimeOverListener( val$adapter) != null) {
                 val$adapter.splashInfo.skipped = false;
                 val$adapter.getTimeOverDismissListener( val$adapter).onAdDismiss( val$adapter.splashInfo);
            }
        }

        @Override
        public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
            val$adapter.showLog( val$adapter.getLogTag( val$adapter), "onShowDownloadDialog");
            return false;
        }

        @Override
        public void onDownloading() {
            val$adapter.showLog( val$adapter.getLogTag( val$adapter), "onDownloading");
        }

        @Override
        public void onConfirm() {
            val$adapter.showLog( val$adapter.getLogTag( val$adapter), "onConfirm");
        }

        @Override
        public void onCancel() {
            val$adapter.showLog( val$adapter.getLogTag( val$adapter), "onCancel");
        }
    }
