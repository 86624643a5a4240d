/*
 * Base class that each ad network's init code extends. innerInitAdn queues one pending request per
 * caller, sends an init-start report and runs the subclass's initAdn, either through
 * BaseUtils.runInMainThread or on the calling thread, as isMainThreadInit selects. The subclass
 * then calls callInitSuccess or callInitFail, which notify every queued listener, report the
 * outcome and empty the queue. These three methods share adnInitBeans and lock on the instance.
 * Helpers forward logging to LogUtils and return device ids, preferring PrivacyConfig values.
 */
package com.lantedex.api;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.config.PrivacyConfig;
import com.lantedex.common.interfaces.AdnInitListener;
import com.lantedex.common.request.AdnRequestConfig;
import com.lantedex.utils.BaseUtils;
import com.lantedex.utils.params.DeviceParams;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.report.ReportBuilder;
import com.lantedex.utils.report.ReportSender;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 自定义初始化管理器抽象模板
 */
public abstract class UMTCustomInitManager {

    //初始化SDK时是否在主线程
    public boolean isMainThreadInit = true;

    public abstract void initAdn(Context context, UMTCustomInitConfig initConfig);

    /**
     * AdnRegistry.prepareAdn reads both versions once per adnId, when it loads the manager, and
     * caches only the ones that are not empty.
     */
    public abstract String getAdnSDKVersion();

    public String getAdapterVersion() {
        return "";
    }

    /**
     * @return 广告类型与适配器类的映射，默认返回null
     */
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        // In adapterMode 1, AdnRegistry.prepareAdn stores this result in a ConcurrentHashMap,
        // which throws on a null value; the error is logged and the adnId stays unregistered.
        return null;
    }

    /**
     * Filled from AdapterRegistry's app key by AdnRegistry.prepareAdn.
     */
    public String adnName;

    /**
     * Requests still waiting for the init outcome, in arrival order; callInitSuccess and
     * callInitFail drain it.
     */
    private final CopyOnWriteArrayList<InnerAdnInitBean> adnInitBeans = new CopyOnWriteArrayList<>();

    /**
     * Set only by callInitSuccess; innerInitAdn does not check it, so every call runs initAdn
     * again.
     */
    public boolean isInited = false;

    public synchronized void innerInitAdn(final Context context, AdBean adBean, AdnRequestConfig adnConfig, AdnInitListener initListener) {
        try {
            // The bean is queued before initAdn runs, so a subclass that reports success at once
            // on this thread still finds and notifies it, since the lock is reentrant.
            adnInitBeans.add(new InnerAdnInitBean(initListener, adBean, adnConfig, SystemClock.elapsedRealtime()));

            final UMTCustomInitConfig umtCustomInitConfig = new UMTCustomInitConfig(adnConfig, AppConfig.initConfig);

            ReportSender.send(ReportBuilder.buildInitStartReport(adBean, adnConfig));
            if (isMainThreadInit) {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdn(context, umtCustomInitConfig);
                    }
                });

            } else {
                initAdn(context, umtCustomInitConfig);
            }
        } catch (Exception e) {
            // A failure while starting is reported with fixed codes, and a bean already queued
            // stays pending for a later callInitSuccess or callInitFail.
            ReportSender.send(ReportBuilder.buildInitFailReport(adBean, adnConfig, new AdError2("3400", "500041", "500041", e.getMessage())));
        }
    }

    /**
     * One pending request: the listener to notify, the ad and config used in reports, and the
     * elapsedRealtime at which it was queued.
     */
    public static class InnerAdnInitBean {
        public AdnInitListener adnInitListener;
        public AdBean ad;
        public AdnRequestConfig adnConfig;
        public long startTime;

        public InnerAdnInitBean(AdnInitListener adnInitListener, AdBean ad, AdnRequestConfig adnConfig, long startTime) {
            this.adnInitListener = adnInitListener;
            this.ad = ad;
            this.adnConfig = adnConfig;
            this.startTime = startTime;
        }
    }


    public final synchronized void callInitSuccess() {
        try {
            isInited = true;
            for (InnerAdnInitBean innerAdnInitBean : adnInitBeans) {
                innerAdnInitBean.adnInitListener.onSucc();
                // Duration is elapsedRealtime minus the queued start: a request queued at 5000 and
                // finished at 5800 reports 800 ms.
                ReportSender.send(ReportBuilder.buildInitSuccessReport(innerAdnInitBean.ad, innerAdnInitBean.adnConfig, SystemClock.elapsedRealtime() - innerAdnInitBean.startTime));
            }
            adnInitBeans.clear();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    public final synchronized void callInitFail(String code, String msg) {
        try {
            for (InnerAdnInitBean innerAdnInitBean : adnInitBeans) {
                innerAdnInitBean.adnInitListener.onError(new AdError2(code, msg));
                // The listener receives the network's code and msg as given; the report wraps them
                // in fixed outer codes.
                ReportSender.send(ReportBuilder.buildInitFailReport(innerAdnInitBean.ad, innerAdnInitBean.adnConfig, new AdError2("3400", "500040", code, msg)));
            }
            adnInitBeans.clear();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void showException(Throwable e) {
        LogUtils.logException(e);
    }


    public void showLog(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public void showLoge(String tag, String msg) {
        LogUtils.logError(tag, msg);
    }

    /**
     * Never returns null: PrivacyConfig.androidId is used first, then DeviceParams.androidId, else
     * an empty string.
     */
    public String getUMTAndroidId() {
        if (!TextUtils.isEmpty(PrivacyConfig.androidId)) {
            return PrivacyConfig.androidId;
        }
        String androidId = DeviceParams.androidId;
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return "";
    }

    /**
     * Same fallback order as getUMTAndroidId, applied to the OAID.
     */
    public String getUMTOaid() {
        if (!TextUtils.isEmpty(PrivacyConfig.oaid)) {
            return PrivacyConfig.oaid;
        }
        String oaid = DeviceParams.oaid;
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return "";
    }
}
