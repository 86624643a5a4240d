package com.zaltelio.network.jingmei2;

import android.view.View;

import com.jd.ad.sdk.splash.JADSplashListener;
import com.zaltelio.common.LogUtil;

public class JdSplashNewAdapter$2 implements JADSplashListener {
        public final  JdSplashNewAdapter val$adapter;
        public JdSplashNewAdapter$2( JdSplashNewAdapter adapter) {
               val$adapter = adapter;
        }

        @Override
        public void onClick() {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onAdClick");
            if (val$adapter.getClickListenerForCheck( val$adapter) != null) {
                val$adapter.getClickListener( val$adapter).onAdClick( val$adapter.splashInfo);
            }
        }

        @Override
        public void onClose() {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onClose ");
            // A user close dismisses without removing the view. The status check in dismiss()
            // keeps the timer from firing a second dismissal.
            val$adapter.dismissSplash( val$adapter, false);
        }

        @Override
        public void onExposure() {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onAdExposure");
            if (val$adapter.getExposureListener( val$adapter) != null) {
                // An exposure after a show error (status 70) is ignored entirely.
                if ( val$adapter.adFlowStatus != 70) {
                     val$adapter.adFlowStatus = 60;
                     val$adapter.getEventListener( val$adapter).onAdShow( val$adapter.splashInfo);
                    // Auto-dismiss 6000 ms after exposure, removing the splash view. It is
                    // cancelled if dismiss() runs first.
                    val$adapter.getMainHandler( val$adapter).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            val$adapter.dismissSplash( val$adapter, true);
                        }
                    }, 6000L);

                }
            }
        }

        @Override
        public void onLoadFailure(int i, String s) {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onLoadFailure code:" + i + " ,msg:" + s);
            val$adapter.notifyLoadFailure( val$adapter, i + "", s);
        }

        @Override
        public void onLoadSuccess() {
            try {
                // For bidding slots the extra's price becomes the ecpm, here and again after
                // render. A null extra leaves ecpm unset. An exception during the price read also
                // skips notifyDataLoaded.
                if ( val$adapter.mBaseAdConfig.slotConfig.bidType == 1 && val$adapter.getSplashAd( val$adapter).getJADExtra() != null) {
                    val$adapter.showLog(val$adapter.getLogTag( val$adapter), "price:" + val$adapter.getSplashAd( val$adapter).getJADExtra().getPrice());
                    val$adapter.splashInfo.setBiddingEcpm(val$adapter.getSplashAd( val$adapter).getJADExtra().getPrice());
                }
                 val$adapter.notifyDataLoaded( val$adapter);
            } catch (Exception e) {
                LogUtil.printException(e);
            }
        }

        @Override
        public void onRenderFailure(int i, String errmsg) {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onRenderFailure code:" + i + " ,msg:" + errmsg);
             val$adapter.notifyRenderFailure( val$adapter, i, errmsg);
        }

        /**
         * 预加载成功
         */
        @Override
        public void onRenderSuccess(View view) {
            val$adapter.showLog(val$adapter.getLogTag( val$adapter), "onAdRenderSuccess");
            // With no load listener the view is not stored and status stays below 30, so show()
            // adds nothing.
            if ( val$adapter.loadListener != null) {
                if ( val$adapter.mBaseAdConfig.slotConfig.bidType == 1 && val$adapter.getSplashAd( val$adapter).getJADExtra() != null) {
                     val$adapter.showLog( val$adapter.getLogTag(val$adapter), "price:" + val$adapter.getSplashAd( val$adapter).getJADExtra().getPrice());
                     val$adapter.splashInfo.setBiddingEcpm(val$adapter.getSplashAd( val$adapter).getJADExtra().getPrice());
                }
                 // The view is stored before status 30 and the cache notice, so the caller can
                 // show as soon as it hears of success.
                 val$adapter.setSplashView( val$adapter, view);
                 val$adapter.adFlowStatus = 30;
                 val$adapter.notifyCacheReady( val$adapter);
            }
        }
    }
