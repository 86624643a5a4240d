package com.lantedex.common;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lantedex.api.IController;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.base.adapter.AdnAdapter;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdBean2;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.interfaces.CountDownListener;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.common.interfaces.ShowEventListener;
import com.lantedex.common.request.AdRequestCallback;
import com.lantedex.common.request.RequestRefresher;
import com.lantedex.common.request.RequestState;
import com.lantedex.common.request.RequestValidator;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.report.ReportBuilder;
import com.lantedex.utils.report.ReportSender;

import java.lang.ref.WeakReference;

/**
 * Holds the state of one ad request. successAdapter and controller stay null until network loading
 * sets them, and the getters below fall back when they are null.
 */
public abstract class BaseAdLoader {
    public AdBean ad;

    public boolean executeShowMethod;

    WeakReference<Context> contextWeakReference;

    public IController controller;

    public AdnAdapter successAdapter;

    /**
     * Keeps the context for the networks' load, then asks the ad server for the slot's strategy;
     * the answer goes on through AdLoadRequestListener. ad must already be set.
     */
    public void loadAd(final Context context, UMTAdConfig adConfig, AdCacheListener listener) {
        if (AppConfig.initConfig == null) {
            listener.onCallbackNoAdError(null, new AdError2(ErrorConstant.INIT_ERROR));
            return;
        }
        if (context == null) {
            listener.onCallbackNoAdError(null, new AdError2(ErrorConstant.LOAD_PARAMS_CONTEXT_ERROR));
            return;
        }
        if (TextUtils.isEmpty(adConfig.slotId)) {
            listener.onCallbackNoAdError(null, new AdError2(ErrorConstant.LOAD_PARAMS_SLOT_ERROR));
            return;
        }
        contextWeakReference = new WeakReference<>(context);
        refreshInit();
        RequestRefresher.requestAd(ad, new AdLoadRequestListener(this, listener));
    }

    public abstract void init(UMTAdConfig adConfig);

    /**
     * 距上次请求超过配置的间隔（秒，默认 600）时刷新请求
     */
    private void refreshInit() {
        int delayTime = AdStore.globalSetting != null ? AdStore.globalSetting.refreshInterval : 600;
        // delayTime is in seconds and the 1000L makes the product a long in milliseconds. With the
        // default 600, a refresh happens once more than 600000 ms have passed since
        // RequestState.lastRequestTime.
        if (SystemClock.elapsedRealtime() - RequestState.lastRequestTime > delayTime * 1000L) {
            RequestRefresher.refresh();
        }
    }

    final void adnLoad(final Context context, final AdCacheListener adCacheListener) {
        IController controllerImpl = null;
        try {
            // The controller is created by reflection. Any failure, including a missing class or a
            // failed cast, goes to the listener as UNKNOWN_ERROR, and this.controller is left
            // unchanged.
            Class<?> controllerClass = Class.forName("com.lantedex.core.api.ControlImpl");
            controllerImpl = (IController) controllerClass.newInstance();
            this.controller = controllerImpl;
            controllerImpl.requestAdNetwork(context, ad, adCacheListener);
        } catch (Throwable e) {
            adCacheListener.onCallbackNoAdError(null, new AdError2(ErrorConstant.UNKNOWN_ERROR, e.getMessage()));
            LogUtils.error(e);
        }
    }

    public String getAdRequestId() {
        return ad.requestId;
    }

    public void destroy() {
        if (successAdapter != null) {
            successAdapter.innerDestroy();
        }
    }

    public AdnReadyStatus isValid() {
        AdnReadyStatus adnReadyStatus = AdnReadyStatus.ADN_NOT_READY;
        if (successAdapter != null) {
            adnReadyStatus = successAdapter.isReady();
        }
        return adnReadyStatus;
    }

    /**
     * The start of a splash or reward show: only the first call with a loaded adapter goes on. It
     * reports the show start, and with somewhere to show, show-ready for a ready adapter. Returns
     * whether the show goes on, which needs somewhere to show.
     */
    protected boolean startShow(boolean hasTarget) {
        if (executeShowMethod || successAdapter == null) {
            return false;
        }
        executeShowMethod = true;

        ReportSender.send(ReportBuilder.buildShowStart(ad, successAdapter.adnConfig));
        if (!hasTarget) {
            return false;
        }
        if (successAdapter.isReady() != AdnReadyStatus.ADN_NOT_READY) {
            ReportSender.send(ReportBuilder.buildShowReady(ad, successAdapter.adnConfig));
        }
        return true;
    }

    public IAdnBridge getSuccInfo() {
        if (controller != null) {
            // Returns null until adnLoad has assigned a controller.
            return controller.bid(true);
        }
        return null;
    }

    public AdBean2 getExportAdBean() {
        AdBean2 adBean;
        if (successAdapter != null) {
            adBean = successAdapter.getAdBean();
        } else {
            // When no adapter has succeeded, the caller gets an empty AdBean2 instead of null.
            adBean = new AdBean2();
        }
        return adBean;
    }

    /**
     * Where a manager's load listener reports the load result.
     */
    public interface LoadCallBack {
        void onLoadSuccess(AdBean ad, IAdnBridge info);

        void onLoadFail(AdBean ad, AdError2 error);
    }

    /**
     * The load listener of the splash, reward and feed managers, on the pattern of
     * InterstitialManager's: the winner becomes successAdapter and callBack reports it; a failure
     * carries the collected per-ADN errors. On the total timeout an adapter that already succeeded
     * still counts as a load success; only with none does the load fail with TOTAL_TIME_OUT.
     */
    public class LoadResultListener extends AdCacheListener {
        private final String tag;
        private final AdBean ad;
        private final LoadCallBack callBack;

        public LoadResultListener(String tag, AdBean ad, LoadCallBack callBack) {
            this.tag = tag;
            this.ad = ad;
            this.callBack = callBack;
        }

        @Override
        public void onAdCacheSuccess(IAdnBridge info) {
            successAdapter = (AdnAdapter) info;
            callBack.onLoadSuccess(ad, info);
        }

        @Override
        public void onNoAdError(IAdnBridge info, AdError2 error) {
            LogUtils.error(tag, "onNoAdError:" + error.toString());
            error.adnErrorInfos = ad.errorRecord.adnErrorInfos;
            callBack.onLoadFail(ad, error);
        }

        @Override
        public void onTimeout() {
            LogUtils.error(tag, "onTimeout:");
            ad.isTimeout = true;
            IAdnBridge info = getSuccInfo();
            if (info != null) {
                successAdapter = (AdnAdapter) info;
                callBack.onLoadSuccess(ad, info);
            } else {
                callBack.onLoadFail(ad, new AdError2(ErrorConstant.TOTAL_TIME_OUT, ad.errorRecord.adnErrorInfos));
            }
        }
    }

    /**
     * The show events of the splash or reward adapter being shown, on the pattern of
     * InterstitialManager.show: each goes on to callBack; a show, dismiss or show error cancels the
     * countdown, and a show error keeps the adapter's own code and message inside a SHOW_FAIL
     * error. Without any of the three within 5 s of startCountDown the show fails with
     * SHOW_TIMEOUT.
     */
    public class ShowEventForwarder implements ShowEventListener {
        private final AdCallBack<?, ?> callBack;
        private final CountDownListener showListener;

        public ShowEventForwarder(final AdCallBack<?, ?> callBack, final String timeoutMessage) {
            this.callBack = callBack;
            showListener = new CountDownListener() {
                @Override
                public void onTimeout() {
                    LogUtils.showError(timeoutMessage);
                    callBack.onAdShowFail(ad, successAdapter, new AdError2(ErrorConstant.SHOW_TIMEOUT));
                }
            };
        }

        /**
         * To be called before the adapter's internalShow, so a callback raised during that call
         * finds a running countdown to cancel.
         */
        public void startCountDown() {
            showListener.startCountDown(5000);
        }

        @Override
        public void onAdClick(IAdnBridge info) {
            callBack.onAdClick(ad, info);
        }

        @Override
        public void onAdDismiss(IAdnBridge info) {
            showListener.cancle();
            callBack.onAdDismiss(ad, info);
        }

        @Override
        public void onAdShow(IAdnBridge info) {
            showListener.cancle();
            callBack.onAdShow(ad, info);
        }

        @Override
        public void onAdShowError(IAdnBridge info, AdError2 error) {
            showListener.cancle();
            callBack.onAdShowFail(ad, info, new AdError2(ErrorConstant.SHOW_FAIL.getCodeString(), ErrorConstant.SHOW_FAIL.getMsg(), error.code, error.msg));
        }
    }

    public static class AdLoadRequestListener implements AdRequestCallback {
        final AdCacheListener listener;
        final BaseAdLoader loader;

        public AdLoadRequestListener(BaseAdLoader loader, AdCacheListener listener) {
            this.loader = loader;
            this.listener = listener;
        }

        @Override
        public void onSuccess(AdBean adBean) {
            // If the context was never set or has been collected, the result is dropped and the
            // listener is never called.
            if (loader.contextWeakReference == null || loader.contextWeakReference.get() == null) {
                return;
            }
            // A non-null validation error stops the load. The error is reported and passed to the
            // listener, and no networks are requested.
            AdError2 adError = RequestValidator.validate(adBean);
            if (adError != null) {
                ReportSender.send(ReportBuilder.build(adBean, adError));
                listener.onCallbackNoAdError(null, adError);
            } else {
                adBean.timeInfo.adnLoadTime = SystemClock.elapsedRealtime();
                ReportSender.send(ReportBuilder.build(adBean));
                loader.adnLoad(loader.contextWeakReference.get(), listener);
            }
        }

        @Override
        public void onError(AdError2 error) {
            ReportSender.send(ReportBuilder.build(loader.ad, error));
            // The network code is folded into msg only when present, giving for example "net
            // code:404 msg:timeout". The report above is built before this rewrite.
            if (!TextUtils.isEmpty(error.netCode)) {
                error.msg = "net code:" + error.netCode + " msg:" + error.msg;
            }
            listener.onCallbackNoAdError(null, error);
        }
    }
}
