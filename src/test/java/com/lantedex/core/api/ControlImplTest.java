/*
 * setUp registers one custom network, "test", whose init manager counts inits and can be made
 * never to answer, and whose interstitial adapter loads according to its slot id. request builds
 * an interstitial AdBean with a floor of 150 and a network of price 250 for each given slot id.
 * Each test calls ControlImpl.requestAdNetwork, advances the main looper, and compares the static
 * events list with the per-network codes in errorRecord. The network's classes are given to the
 * registry by name, so their instances report through static fields that setUp resets before each
 * test.
 */
package com.lantedex.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.bean.AdnErrorInfo;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTInterstitialAd;
import com.lantedex.api.bean.UMTInterstitialAdListener;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.base.AdnRegistry;
import com.lantedex.base.adapter.AdnAdapter;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdSlotInfoProto;
import com.lantedex.common.AdCacheListener;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.common.request.AdnRequestConfig;
import com.lantedex.constant.AdapterRegistry;
import com.lantedex.interstitial.api.InterstitialManager;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;
import com.lantedex.interstitial.common.InterstitialCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * The choice among a slot's networks, through a custom network as an app would plug one in
 * (initType 2, adapters by class name): adapter slot ids say "nofill", "hang" or the price.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlImplTest {

    /**
     * One ordered log for the init manager, the adapters and the cache listener, read as a single
     * string by the tests.
     */
    private static final List<String> events = new ArrayList<>();
    private static int inits;
    private static boolean initHangs;
    /**
     * True only while callAdCacheSucc runs, so a destroy made inside that call is logged
     * differently.
     */
    private static boolean inCallback;

    public static class TestInitManager extends UMTCustomInitManager {
        @Override
        public void initAdn(Context context, UMTCustomInitConfig initConfig) {
            inits++;
            if (initHangs) {
                // With initHangs set, callInitSuccess is never called, so the init never
                // completes.
                return;
            }
            // Success is posted for later instead of being reported inside initAdn.
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    callInitSuccess();
                }
            });
        }

        @Override
        public String getAdnSDKVersion() {
            return "1";
        }
    }

    public static class TestInterstitialAdapter extends UMTCustomInterstitialAdapter {
        @Override
        public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig serverConfig) {
            final String slotId = serverConfig.getAdnSlotId();
            // Slot ids containing "hang" never answer. The others end in one of the two runnables:
            // cache success at a price taken from the slot id, or a load failure with code "1".
            if (!slotId.contains("hang")) {
                StandIn.load(slotId, new Runnable() {
                    @Override
                    public void run() {
                        inCallback = true;
                        callAdCacheSucc(StandIn.price(slotId));
                        inCallback = false;
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        callLoadFail("1", "no fill");
                    }
                });
            }
        }

        @Override
        public void show(Activity activity) {
            events.add("show " + adnConfig.slot.adnSlotId);
        }

        @Override
        public AdnReadyStatus isReady() {
            return AdnReadyStatus.ADN_READY;
        }

        @Override
        public void destroy() {
            // The tests expect only the plain "destroy" form, so each loser must be destroyed
            // after the winner's success callback has returned.
            events.add((inCallback ? "destroy in its callback " : "destroy ") + adnConfig.slot.adnSlotId);
        }
    }

    private final AdCacheListener listener = new AdCacheListener() {
        @Override
        public void onAdCacheSuccess(IAdnBridge info) {
            // The bridge is cast to AdnAdapter to read which network's slot succeeded.
            events.add("success " + ((AdnAdapter) info).adnConfig.slot.adnSlotId);
        }

        @Override
        public void onNoAdError(IAdnBridge info, AdError2 error) {
            events.add("error " + error.code);
        }

        @Override
        public void onTimeout() {
            events.add("timeout");
        }
    };

    @Before
    public void setUp() {
        events.clear();
        inits = 0;
        initHangs = false;
        UMTInitConfig config = new UMTInitConfig();
        config.appId = "umt-app";
        AppConfig.init(RuntimeEnvironment.getApplication(), config);
        AdSlotInfoProto info = new AdSlotInfoProto();
        info.adnId = 2001;
        info.appKey = "test";
        info.appAdnId = "test";
        // initType 2 means init through initClass. adapterMode 2 with adapterClassName5 names the
        // adapter used for ad type 5, the type request sets.
        info.initType = 2;
        info.initClass = TestInitManager.class.getName();
        info.adapterMode = 2;
        info.adapterClassName5 = TestInterstitialAdapter.class.getName();
        AdapterRegistry.register(info);
        // A new process: the network is not initialised yet.
        AdnRegistry.adapterClassMap.clear();
        // The key is appId plus appAdnId, "umt-app" + "test".
        AdStore.adnSlotInfos.put("umt-app" + "test", info);
    }

    /**
     * fetchAdTimeOut is the request's total time in seconds: a value of 1 times out after 1 s of
     * looper time in the tests below.
     */
    private static AdBean request(int fetchAdTimeOut, String... adnSlotIds) {
        AdBean ad = new AdBean();
        ad.requestId = "request-1";
        ad.typeInfo.adapterType = 5;
        ad.adConfig = new UMTAdConfig.Builder().setSlotId("test-interstitial").fetchAdTimeOut(fetchAdTimeOut).build();
        ad.adData.slot.floorPrice = 150;
        for (String adnSlotId : adnSlotIds) {
            AdnRequestConfig.Slot slot = new AdnRequestConfig.Slot();
            slot.appAdnId = "test";
            slot.adnSlotId = adnSlotId;
            // "fixed" networks are not bidding: the slot's price counts, not the network's.
            slot.biddingType = adnSlotId.contains("fixed") ? 2 : 1;
            // Each network is priced 250, the price that counts for "fixed" networks.
            slot.price = 250;
            ad.adData.networks.add(slot);
        }
        return ad;
    }

    /**
     * One "slotId code" string per failed network, in errorRecord order.
     */
    private static List<String> codes(AdBean ad) {
        List<String> codes = new ArrayList<>();
        for (AdnErrorInfo info : ad.errorRecord.adnErrorInfos) {
            codes.add(info.getAdnSlotId() + " " + info.getCode());
        }
        return codes;
    }

    @Test
    public void highestPriceWinsOnceAllAnswered() {
        AdBean ad = request(5, "nofill", "bid-300", "bid-100", "fixed-900");
        new ControlImpl().requestAdNetwork(RuntimeEnvironment.getApplication(), ad, listener);
        // A single idle runs the posted init and every load callback.
        shadowOf(Looper.getMainLooper()).idle();

        // One init for the network; no fill and below the floor (150) fail; the fixed network
        // answers last and counts 250, so the bid of 300 wins. Each loser is destroyed once its
        // callback has returned.
        assertEquals(1, inits);
        assertEquals("[destroy nofill, destroy bid-100, destroy fixed-900, success bid-300]", events.toString());
        // nofill fails with -4005. bid-100, below the floor of 150, fails with 500511. fixed-900
        // is destroyed as a loser at 250, so it records no code.
        assertEquals("[nofill -4005, bid-100 500511]", codes(ad).toString());
    }

    @Test
    public void aNetworkWhoseInitNeverAnsweredIsInitialisedAgainByTheNextRequest() {
        initHangs = true;
        // The init never answers, so after 1 s the request's 1 s total time runs out and "timeout"
        // is logged.
        new ControlImpl().requestAdNetwork(RuntimeEnvironment.getApplication(), request(1, "bid-200"), listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        initHangs = false;
        new ControlImpl().requestAdNetwork(RuntimeEnvironment.getApplication(), request(5, "bid-300"), listener);
        shadowOf(Looper.getMainLooper()).idle();

        // The second request calls initAdn again instead of waiting on the first, unanswered one.
        assertEquals(2, inits);
        assertEquals("[timeout, success bid-300]", events.toString());
    }

    @Test
    public void noFillEndsWithTheErrorsOfAllNetworks() {
        AdBean ad = request(5, "nofill-1", "nofill-2");
        new ControlImpl().requestAdNetwork(RuntimeEnvironment.getApplication(), ad, listener);
        shadowOf(Looper.getMainLooper()).idle();

        // Both networks fail and are destroyed, then one overall error, 600500, is reported.
        // errorRecord holds both networks' codes.
        assertEquals("[destroy nofill-1, destroy nofill-2, error 600500]", events.toString());
        assertEquals(2, codes(ad).size());
    }

    @Test
    public void totalTimeOutKeepsTheBestThatSucceeded() {
        AdBean ad = request(1, "bid-200", "hang");
        ControlImpl controller = new ControlImpl();
        controller.requestAdNetwork(RuntimeEnvironment.getApplication(), ad, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // bid-200 has answered, but hang keeps the request open, so nothing is reported yet.
        assertEquals("[]", events.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // When the 1 s total runs out, the unanswered network is destroyed with code 600400 and
        // "timeout" is reported. bid(true) still returns bid-200, the best network that succeeded.
        assertEquals("[destroy hang, timeout]", events.toString());
        assertEquals("bid-200", ((AdnAdapter) controller.bid(true)).adnConfig.slot.adnSlotId);
        assertEquals("[hang 600400]", codes(ad).toString());
    }

    @Test
    public void networkOutOfItsOwnTimeFailsWithoutHoldingUpTheRequest() {
        AdBean ad = request(5, "bid-200", "hang");
        // A 500 ms limit for the hanging network alone. After 500 ms it fails with -4004 and
        // bid-200 wins without waiting for the 5 s total.
        ad.adData.networks.get(1).tolerateTimeOut = 500;
        new ControlImpl().requestAdNetwork(RuntimeEnvironment.getApplication(), ad, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("[destroy hang, success bid-200]", events.toString());
        assertEquals("[hang -4004]", codes(ad).toString());
    }

    @Test
    public void interstitialShowsOnceAndTimesOutWithoutShowCallback() {
        AdBean ad = request(5, "bid-300");
        ControlImpl controller = new ControlImpl();
        controller.requestAdNetwork(RuntimeEnvironment.getApplication(), ad, listener);
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> appEvents = new ArrayList<>();
        InterstitialManager manager = new InterstitialManager();
        manager.ad = ad;
        // The callback wraps the app's listener and records show and show-error callbacks in
        // appEvents.
        manager.callBack = new InterstitialCallBack(new UMTInterstitialAdListener() {
            @Override
            public void onAdLoaded(UMTInterstitialAd interstitialAd) {
            }

            @Override
            public void onAdShow(UMTInterstitialAd interstitialAd) {
                appEvents.add("show");
            }

            @Override
            public void onAdClick(UMTInterstitialAd interstitialAd) {
            }

            @Override
            public void onAdDismiss(UMTInterstitialAd interstitialAd) {
            }

            @Override
            public void onShowError(UMTErrorInfo error) {
                appEvents.add("showError " + error.getCode());
            }

            @Override
            public void onError(UMTErrorInfo error) {
            }
        }, manager);
        // Hands the winning bid-300 adapter to the manager as its loaded ad.
        manager.loadSuccess(controller.bid(true));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.show(activity);
        // The second show reaches the adapter no more, so "show bid-300" is logged once.
        manager.show(activity);
        // The adapter never reports a show, so after 5 s the app gets showError 600402 and no
        // "show".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("[success bid-300, show bid-300]", events.toString());
        assertEquals("[showError 600402]", appEvents.toString());
        // bid(false) returns the very adapter the manager holds as its success adapter.
        assertSame(manager.successAdapter, controller.bid(false));
    }
}
