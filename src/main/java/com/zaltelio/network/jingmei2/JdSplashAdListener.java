/*
 * Feeds the splash SDK's callbacks back into JdSplashNewAdapter, mostly through its static
 * helpers. Load success reads a bidding price and calls notifyDataLoaded. Render success stores
 * the view, sets adFlowStatus to 30 and calls notifyCacheReady. Load and render failures go to
 * their own notify helpers. Click and exposure report to eventListener with splashInfo. Exposure
 * also starts a timer that calls dismissSplash, which a close from the SDK calls too.
 */
package com.zaltelio.network.jingmei2;

import android.view.View;

import com.jd.ad.sdk.splash.JADSplashListener;
import com.zaltelio.common.LogUtil;

public class JdSplashAdListener implements JADSplashListener {
        public final JdSplashNewAdapter adapter;
        public JdSplashAdListener(JdSplashNewAdapter adapter) {
               this.adapter = adapter;
        }

        @Override
        public void onClick() {
            adapter.showLog(JdSplashNewAdapter.getLogTag(adapter), "onAdClick");
            if (adapter.eventListener != null) {
                adapter.eventListener.onAdClick(adapter.splashInfo);
            }
        }

        @Override
        public void onClose() {
            adapter.showLog(JdSplashNewAdapter.getLogTag(adapter), "onClose ");
            JdSplashNewAdapter.dismissSplash(adapter, false);
        }

        @Override
        public void onExposure() {
            adapter.showLog(JdSplashNewAdapter.getLogTag(adapter), "onAdExposure");
            if (adapter.eventListener != null) {
                // At status 70 exposure is ignored: there is no onAdShow and no timer; otherwise
                // the status becomes 60 before the show is reported.
                if (adapter.adFlowStatus != 70) {
                    adapter.adFlowStatus = 60;
                    adapter.eventListener.onAdShow(adapter.splashInfo);
                    // 6000 ms after exposure, dismissSplash runs with true on the adapter's main
                    // handler; onClose calls it with false.
                    JdSplashNewAdapter.getMainHandler(adapter).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JdSplashNewAdapter.dismissSplash(adapter, true);
                        }
                    }, 6000L);

                }
            }
        }

        @Override
        public void onLoadFailure(int code, String msg) {
            adapter.showLog(JdSplashNewAdapter.getLogTag(adapter), "onLoadFailure code:" + code + " ,msg:" + msg);
            JdSplashNewAdapter.notifyLoadFailure(adapter, code + "", msg);
        }

        @Override
        public void onLoadSuccess() {
            try {
                // The extra's price goes into the bidding ecpm unconverted, and only for a bidding
                // source whose extra is present.
                if (adapter.mBaseAdConfig.slotConfig.bidType == 1 && JdSplashNewAdapter.getSplashAd(adapter).getJADExtra() != null) {
                    adapter.showLog(JdSplashNewAdapter.getLogTag(adapter), "price:" + JdSplashNewAdapter.getSplashAd(adapter).getJADExtra().getPrice());
                    adapter.splashInfo.setBiddingEcpm(JdSplashNewAdapter.getSplashAd(adapter).getJADExtra().getPrice());
                }
                JdSplashNewAdapter.notifyDataLoaded(adapter);
            } catch (Exception e) {
                // Any exception is printed and swallowed; if it is thrown before notifyDataLoaded,
                // that call is skipped.
                LogUtil.printException(e);
            }
        }

        @Override
        public void onRenderFailure(int code, String msg) {
            adapter.showLog(JdSplashNewAdapter.getLogTag(adapter), "onRenderFailure code:" + code + " ,msg:" + msg);
            JdSplashNewAdapter.notifyRenderFailure(adapter, code, msg);
        }

        /**
         * 预加载成功
         */
        @Override
        public void onRenderSuccess(View view) {
            adapter.showLog(JdSplashNewAdapter.getLogTag(adapter), "onAdRenderSuccess");
            if (adapter.loadListener != null) {
                // The price is read again on render and overwrites what load success set.
                if (adapter.mBaseAdConfig.slotConfig.bidType == 1 && JdSplashNewAdapter.getSplashAd(adapter).getJADExtra() != null) {
                    adapter.showLog(JdSplashNewAdapter.getLogTag(adapter), "price:" + JdSplashNewAdapter.getSplashAd(adapter).getJADExtra().getPrice());
                    adapter.splashInfo.setBiddingEcpm(JdSplashNewAdapter.getSplashAd(adapter).getJADExtra().getPrice());
                }
                JdSplashNewAdapter.setSplashView(adapter, view);
                // 30 marks the ad as rendered and cached and is set before notifyCacheReady; none
                // of this runs when loadListener is null.
                adapter.adFlowStatus = 30;
                JdSplashNewAdapter.notifyCacheReady(adapter);
            }
        }
    }
