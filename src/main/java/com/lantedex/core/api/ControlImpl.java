/*
 * Runs one ad request across the networks in the slot's strategy and reports a single result.
 * requestAdNetwork passes control to start on the main thread. start builds one AdnRequestConfig
 * per network, arms the total timer and calls loadNetwork, which checks the network, finds its
 * adapter, arms its own timer and runs initAdn; a successful init starts the adapter's load. Each
 * outcome goes through onNetworkSuccess or onNetworkFail, and the last one calls finish, while the
 * total timer calls onTotalTimeOut; both paths go through end. pendingInits is shared by all
 * instances, and finished is never cleared, so one instance serves one request.
 */
package com.lantedex.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lantedex.api.IController;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.bean.AdnErrorInfo;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.base.AdnRegistry;
import com.lantedex.base.adapter.InitManagerRegistry;
import com.lantedex.base.adapter.AdnAdapter;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.common.AdCacheListener;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.interfaces.AdnInitListener;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.common.request.AdnRequestConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.BaseUtils;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.report.ReportBuilder;
import com.lantedex.utils.report.ReportSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads every network of one request at once and keeps the best. The request ends once: with the
 * highest price when all networks have answered, with no fill when none succeeded, or with
 * onTimeout when the total time is up (bid then gives the winner). All state is kept on the main
 * thread; a network's result is taken up after its callback has returned, and every adapter but
 * the winner is destroyed.
 */
public class ControlImpl implements IController {
    public static final String TAG = "ControlImpl";

    private static final long DEFAULT_TOTAL_TIME_OUT = 5000;

    /**
     * Networks whose init is running, with the loads waiting for it, so that a network is
     * initialised once even when several requests start together. An entry lasts until the init
     * answers or the request that started it ends; a later request then starts the init again.
     * Main thread only.
     */
    private static final Map<Long, List<AdnInitListener>> pendingInits = new HashMap<>();

    /**
     * The pendingInits entries this request created, so that end can drop exactly those entries.
     */
    private final Map<Long, List<AdnInitListener>> startedInits = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdnRequestConfig> adnConfigs = new ArrayList<>();
    /**
     * The adapter found for each network. A failed network's entry is removed and destroyed at
     * once, and end destroys every remaining adapter except the winner.
     */
    private final Map<AdnRequestConfig, AdnAdapter> adapters = new HashMap<>();
    /**
     * Networks that have reported, whether success or failure. Its size reaching adnConfigs' size
     * ends the request normally, and membership drops a second report from the same network.
     */
    private final Set<AdnRequestConfig> answered = new HashSet<>();
    private final Set<AdnAdapter> succeeded = new HashSet<>();
    private AdBean ad;
    private AdCacheListener listener;
    private boolean finished;
    private AdnAdapter winner;

    @Override
    public void requestAdNetwork(final Context context, AdBean ad, AdCacheListener listener) {
        this.ad = ad;
        this.listener = listener;
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    start(context);
                } catch (Throwable e) {
                    LogUtils.error(e);
                    // A throw before the end becomes an UNKNOWN_ERROR answer. Once the request has
                    // finished, the listener has already been answered, so the error is only
                    // logged.
                    if (!finished) {
                        finish(new AdError2(ErrorConstant.UNKNOWN_ERROR, e.getMessage()));
                    }
                }
            }
        });
    }

    private void start(Context context) {
        for (AdnRequestConfig.Slot slot : ad.adData.networks) {
            AdnRequestConfig adnConfig = new AdnRequestConfig();
            adnConfig.slot = slot;
            // The key is the app id joined with the network's appAdnId. A missing slot info fails
            // that network with ADN_CONFIG_ERROR in loadNetwork.
            adnConfig.slotInfo = AdStore.adnSlotInfos.get(AppConfig.instance.appId + slot.appAdnId);
            adnConfig.requestInfo.umtRequestId = ad.requestId;
            adnConfig.requestInfo.bidFloorPrice = ad.adData.slot.floorPrice;
            adnConfig.requestInfo.tolerateTimeOut = slot.tolerateTimeOut;
            adnConfigs.add(adnConfig);
        }
        if (adnConfigs.isEmpty()) {
            finish(new AdError2(ErrorConstant.STRATEGY_NO_ADN_ERROR));
            return;
        }
        // fetchAdTimeOut is in seconds; zero or less takes the default.
        long totalTimeOut = ad.adConfig.fetchAdTimeOut > 0 ? ad.adConfig.fetchAdTimeOut * 1000L : DEFAULT_TOTAL_TIME_OUT;
        // Posted before any network starts, so even synchronous answers run under the timer. end
        // clears it together with every other pending callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTotalTimeOut();
            }
        }, totalTimeOut);
        // A network that fails its checks is answered at once. When every network fails this way,
        // the last failure calls finish inside this loop.
        for (AdnRequestConfig adnConfig : adnConfigs) {
            loadNetwork(context, adnConfig);
        }
    }

    private void loadNetwork(final Context context, final AdnRequestConfig adnConfig) {
        if (finished) {
            return;
        }
        if (adnConfig.slotInfo == null) {
            onNetworkFail(adnConfig, new AdError2(ErrorConstant.ADN_CONFIG_ERROR));
            return;
        }
        // The checks run in order (slot info, init class, adapter), and the first one that fails
        // decides the recorded error.
        if (!AdnRegistry.verifyInitClass(adnConfig)) {
            onNetworkFail(adnConfig, new AdError2(ErrorConstant.PREDIRECT_FAIL_NO_ADN));
            return;
        }
        Object found = AdnRegistry.findAdapter(ad, adnConfig);
        if (!(found instanceof AdnAdapter)) {
            // findAdapter returns either the adapter or an AdError2 saying why none was made. Any
            // other result is reported as LOAD_ADAPTER_ERROR.
            onNetworkFail(adnConfig, found instanceof AdError2 ? (AdError2) found : new AdError2(ErrorConstant.LOAD_ADAPTER_ERROR));
            return;
        }
        final AdnAdapter adapter = (AdnAdapter) found;
        // Registered before init starts, so a network timeout or end can destroy the adapter while
        // its init or load is still running.
        adapters.put(adnConfig, adapter);
        // For example, with 3000 ms the network fails with ADN_FLOOR_TIMEOUT if it has not
        // answered by then. Its later answer is ignored because answered already holds it.
        if (adnConfig.requestInfo.tolerateTimeOut > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onNetworkFail(adnConfig, new AdError2(ErrorConstant.ADN_FLOOR_TIMEOUT));
                }
            }, adnConfig.requestInfo.tolerateTimeOut);
        }
        initAdn(context, adnConfig, new AdnInitListener() {
            @Override
            public void onSucc() {
                // The init may answer after the request has ended or after this network's own
                // timer failed it; in that case no load starts.
                if (!finished && !answered.contains(adnConfig)) {
                    adapter.innerLoad(context, ad, adnConfig, new AdCacheListener() {
                        @Override
                        public void onAdCacheSuccess(final IAdnBridge info) {
                            // Posted, not handled inline, so the adapter's callback returns before
                            // the request state changes.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onNetworkSuccess(adnConfig, adapter);
                                }
                            });
                        }

                        @Override
                        public void onNoAdError(IAdnBridge info, final AdError2 error) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onNetworkFail(adnConfig, error);
                                }
                            });
                        }

                        @Override
                        public void onTimeout() {
                        }
                    });
                }
            }

            @Override
            public void onError(AdError2 error) {
                // Wraps the init error under ADN_INIT_FAIL, keeping the network's own code and
                // message as the inner details.
                onNetworkFail(adnConfig, new AdError2(ErrorConstant.ADN_INIT_FAIL.getCodeString(), ErrorConstant.ADN_INIT_FAIL.getMsg(), error.code, error.msg));
            }
        });
    }

    /**
     * An initialised network goes on at once; otherwise its init manager runs once, with the
     * application context, and every load waiting for it hears the result on the main thread.
     */
    private void initAdn(Context context, AdnRequestConfig adnConfig, AdnInitListener initListener) {
        UMTCustomInitManager initManager = InitManagerRegistry.initManagers.get(adnConfig.slotInfo.adnId);
        if (initManager.isInited) {
            initListener.onSucc();
            return;
        }
        final long adnId = adnConfig.slotInfo.adnId;
        List<AdnInitListener> waiting = pendingInits.get(adnId);
        // Another load of this network, from this request or another, is already initialising it.
        // This listener joins that list and is answered with the others.
        if (waiting != null) {
            waiting.add(initListener);
            return;
        }
        final List<AdnInitListener> waiters = new ArrayList<>();
        waiters.add(initListener);
        pendingInits.put(adnId, waiters);
        startedInits.put(adnId, waiters);
        initManager.innerInitAdn(context.getApplicationContext(), ad, adnConfig, new AdnInitListener() {
            @Override
            public void onSucc() {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The two-argument remove drops the entry only while it still maps to this
                        // list, so a newer init that started after end withdrew this one is left
                        // in place.
                        pendingInits.remove(adnId, waiters);
                        // Waiters are answered in the order they joined, including loads from
                        // requests that have since ended; the finished checks in those requests
                        // discard the answer.
                        for (AdnInitListener waiter : waiters) {
                            waiter.onSucc();
                        }
                    }
                });
            }

            @Override
            public void onError(final AdError2 error) {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        pendingInits.remove(adnId, waiters);
                        for (AdnInitListener waiter : waiters) {
                            waiter.onError(error);
                        }
                    }
                });
            }
        });
    }

    private void onNetworkSuccess(AdnRequestConfig adnConfig, AdnAdapter adapter) {
        // answered.add filters duplicates, so each network counts once, whichever comes first of
        // success, failure or its own timer.
        if (finished || !answered.add(adnConfig)) {
            return;
        }
        succeeded.add(adapter);
        // With three networks, the third answer of any kind calls finish(null), and end then
        // chooses the winner.
        if (answered.size() == adnConfigs.size()) {
            finish(null);
        }
    }

    /**
     * A network that fails, or runs out of its own time, is recorded in the request's error list
     * and destroyed.
     */
    private void onNetworkFail(AdnRequestConfig adnConfig, AdError2 error) {
        if (finished || !answered.add(adnConfig)) {
            return;
        }
        addError(adnConfig, error);
        AdnAdapter adapter = adapters.remove(adnConfig);
        if (adapter != null) {
            // Destroyed and removed at once, so neither best nor end sees this adapter again.
            adapter.innerDestroy();
        }
        if (answered.size() == adnConfigs.size()) {
            finish(null);
        }
    }

    private void addError(AdnRequestConfig adnConfig, AdError2 error) {
        // The name comes from the adapter info when it is set, otherwise from the slot info's
        // appKey, otherwise it is empty. adnId falls back to 0 without slot info.
        String adnName = adnConfig.adapterInfo != null ? adnConfig.adapterInfo.getAppKey() : adnConfig.slotInfo != null ? adnConfig.slotInfo.appKey : "";
        long adnId = adnConfig.slotInfo != null ? adnConfig.slotInfo.adnId : 0;
        ad.errorRecord.adnErrorInfos.add(new AdnErrorInfo(adnName, adnConfig.slot.adnSlotId, adnId, error.code, error.msg));
        // ADN's checks (the floor, not ready) have sent their own report.
        if (!ErrorConstant.ADN_BIDDING_PRICE_INVALID.getCodeString().equals(error.code) && !ErrorConstant.ADN_NOT_READY_INVALID.getCodeString().equals(error.code)) {
            ReportSender.send(ReportBuilder.buildAdErrorReport(ad, adnConfig, error, null));
        }
    }

    private void onTotalTimeOut() {
        // Only networks that never answered get TOTAL_TIME_OUT; answered networks keep the result
        // already recorded.
        for (AdnRequestConfig adnConfig : adnConfigs) {
            if (!answered.contains(adnConfig)) {
                addError(adnConfig, new AdError2(ErrorConstant.TOTAL_TIME_OUT));
            }
        }
        end();
        // The listener hears onTimeout, not a success or no-fill callback. bid then returns the
        // winner that end chose.
        listener.onTimeout();
    }

    /**
     * The one final callback. A given error (nothing could be loaded at all) wins over the
     * networks' results.
     */
    private void finish(AdError2 error) {
        // end runs first, so the winner is chosen and every other adapter destroyed before the
        // listener is called.
        end();
        if (error != null && winner != null) {
            winner.innerDestroy();
            winner = null;
        }
        if (error == null && winner != null) {
            listener.onAdCacheSuccess(winner);
        } else {
            // Without a given error, no winner means every network failed or none was ready. The
            // answer then carries all recorded network errors under TOTAL_REQUEST_FILA.
            listener.onCallbackNoAdError(null, error != null ? error : new AdError2(ErrorConstant.TOTAL_REQUEST_FILA, ad.errorRecord.adnErrorInfos));
        }
    }

    private void end() {
        finished = true;
        // Clears the total timer, every network timer and any result still queued, so nothing
        // changes the request state after this.
        handler.removeCallbacksAndMessages(null);
        for (Map.Entry<Long, List<AdnInitListener>> init : startedInits.entrySet()) {
            pendingInits.remove(init.getKey(), init.getValue());
        }
        // Only ready adapters can win here. A succeeded adapter that reports ADN_NOT_READY is
        // destroyed below along with the losers.
        winner = (AdnAdapter) best(true);
        ad.store.loadTime = SystemClock.elapsedRealtime();
        for (AdnAdapter adapter : adapters.values()) {
            if (adapter != winner) {
                adapter.innerDestroy();
            }
        }
        LogUtils.debug(TAG + " end, winner: " + (winner != null ? winner.adnConfig.slot.adnSlotId : null));
    }

    @Override
    public IAdnBridge bid(boolean checkReady) {
        if (finished) {
            // After the end the answer is fixed: the winner chosen by end, or null.
            return winner;
        }
        // While networks are still loading, this returns the best of those that have already
        // succeeded and does not end the request.
        return best(checkReady);
    }

    /**
     * The highest price among the networks that succeeded: a bidding network's own eCPM, else
     * the slot's price. On a tie the network listed first in the strategy wins.
     */
    private IAdnBridge best(boolean checkReady) {
        AdnAdapter best = null;
        long bestPrice = 0;
        for (AdnRequestConfig adnConfig : adnConfigs) {
            AdnAdapter adapter = adapters.get(adnConfig);
            if (adapter == null || !succeeded.contains(adapter)) {
                continue;
            }
            if (checkReady && adapter.isReady() == AdnReadyStatus.ADN_NOT_READY) {
                continue;
            }
            // A bidding network reporting 120 loses to a fixed-price network priced 150. A first
            // candidate priced 0 is still taken, because best == null accepts it.
            long price = adnConfig.slot.biddingType == 1 ? adapter.getAdBean().getPrice() : adnConfig.slot.price;
            if (best == null || price > bestPrice) {
                best = adapter;
                bestPrice = price;
            }
        }
        return best;
    }
}
