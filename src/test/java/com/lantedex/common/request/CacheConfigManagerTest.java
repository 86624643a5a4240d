/*
 * Checks how slot strategies from ad responses are kept in AdStore's in-memory maps and come back
 * after a simulated restart. restart clears those maps and the adapter registry, then has
 * CacheConfigManager.init rebuild them. storeStrategy applies an empty init config and feeds one
 * successful response carrying CONTENT for SLOT. Later tests apply failing, empty or unchanged
 * responses, an init config with an error code, and a 503 from a local server, then inspect memory
 * and restarted state. The callback keeps only the last success and the last error, in result and
 * error.
 */
package com.lantedex.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.base.nano.AdProto;
import com.lantedex.base.nano.AdProto.AdRequestProto;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdItemProto;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdSlotInfoProto;
import com.lantedex.common.config.AppConfig;
import com.lantedex.constant.AdapterRegistry;
import com.lantedex.constant.ErrorConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CacheConfigManagerTest {

    private static final String SLOT = "ks-splash";
    /**
     * Strategy for the slot: ad type 1, floor price 50 and one network "ks" with slot id
     * ks-splash-300. All three are checked after a restart.
     */
    private static final String CONTENT = "{\"adType\":1,\"floorPrice\":50,\"muteStatus\":1,\"videoPlayNetType\":0,"
            + "\"networks\":[{\"appAdnId\":\"ks\",\"adnSlotId\":\"ks-splash-300\",\"biddingType\":1,\"price\":0,\"renderType\":1}]}";

    /**
     * Written by the callback. JUnit makes a new test instance per test, so both start null.
     */
    private AdBean result;
    private AdError2 error;

    private final AdRequestCallback callback = new AdRequestCallback() {
        @Override
        public void onSuccess(AdBean adBean) {
            result = adBean;
        }

        @Override
        public void onError(AdError2 error2) {
            error = error2;
        }
    };

    @Before
    public void setUp() {
        UMTInitConfig config = new UMTInitConfig();
        config.appId = "umt-app";
        // The app id "umt-app" is the prefix of the keys under which AdStore keeps slot infos and
        // app params.
        AppConfig.init(RuntimeEnvironment.getApplication(), config);
        restart();
    }

    /**
     * A new process: memory is empty, CacheConfigManager.init reads the database.
     */
    private void restart() {
        AdStore.cacheBeans.clear();
        AdStore.appParams.clear();
        AdStore.adnSlotInfos.clear();
        AdapterRegistry.adapters.clear();
        // Runs only after every map is cleared, so whatever it loads can only come from storage,
        // not from earlier state.
        CacheConfigManager.init();
    }

    /**
     * code is the request-level status and itemCode the slot item's status. updated says whether
     * content is new. One slot info is keyed "ks", with adnId 3 and adapterMode 1.
     */
    private static AdProto response(int code, int itemCode, boolean updated, String content) {
        AdProto response = new AdProto();
        response.request = new AdRequestProto();
        response.request.code = code;
        response.request.appParams = "params-1";
        AdItemProto item = new AdItemProto();
        item.code = itemCode;
        item.updated = updated;
        item.slotId = SLOT;
        item.version = 1;
        item.content = content;
        response.request.ads = new AdItemProto[]{item};
        AdSlotInfoProto info = new AdSlotInfoProto();
        info.adnId = 3;
        info.appKey = "ks";
        info.appAdnId = "ks";
        info.adapterMode = 1;
        response.request.slotInfos = new HashMap<>();
        response.request.slotInfos.put("ks", info);
        return response;
    }

    private static AdBean newAd(int adapterType) {
        AdBean ad = new AdBean();
        ad.slotId = SLOT;
        // The ad type of the request; RequestValidator compares it with the strategy's adType.
        ad.typeInfo.adapterType = adapterType;
        return ad;
    }

    private void storeStrategy() {
        AdProto config = new AdProto();
        config.config = new AdProto.AdConfigProto();
        // An empty config applies with no error, which the null return shows.
        assertNull(CacheConfigManager.applyInitConfig(config));
        CacheConfigManager.onAdResponse(newAd(1), response(0, 0, true, CONTENT), callback);
        assertNotNull(result);
        // Cleared so later assertions see only results from their own calls.
        result = null;
    }

    @Test
    public void strategyIsStoredAndComesBackAfterRestart() {
        storeStrategy();
        restart();

        assertEquals(CONTENT, AdStore.cacheBeans.get(SLOT).content);
        assertEquals(1, AdStore.cacheBeans.get(SLOT).adInfo.version);
        // The key is appId plus appAdnId: "umt-app" + "ks" gives "umt-appks".
        assertEquals(3, AdStore.adnSlotInfos.get("umt-appks").adnId);
        // An adapter for adnId 3 is registered again from the restored slot info.
        assertNotNull(AdapterRegistry.getAdapter(3));
        assertEquals("params-1", AdStore.appParams.get("umt-app"));

        // The restored strategy is usable: the slot's settings and its network, for its own ad type only.
        AdBean ad = newAd(1);
        ad.cacheBean = AdStore.cacheBeans.get(SLOT);
        // A null return means the ad passed, and ad.adData is filled from the cached strategy:
        // floor 50 and the ks-splash-300 network.
        assertNull(RequestValidator.validate(ad));
        assertEquals(50, ad.adData.slot.floorPrice);
        assertEquals("ks-splash-300", ad.adData.networks.get(0).adnSlotId);
        AdBean reward = newAd(3);
        reward.cacheBean = ad.cacheBean;
        // Ad type 3 against a strategy for type 1 fails with the slot ad-type error.
        assertEquals(ErrorConstant.LOAD_PARAMS_SLOT_ADTYPE_ERROR.getCodeString(), RequestValidator.validate(reward).code);
    }

    @Test
    public void failingResponseWipesTheCache() {
        storeStrategy();
        // A request code of 1 fails with "300407" and clears the cache, both in memory and in
        // storage.
        CacheConfigManager.onAdResponse(newAd(1), response(1, 0, true, CONTENT), callback);

        assertEquals("300407", error.code);
        assertTrue(AdStore.cacheBeans.isEmpty());
        restart();
        assertTrue(AdStore.cacheBeans.isEmpty());
    }

    @Test
    public void responseWithoutRequestOrAdsReportsItsError() {
        // An AdProto with no request at all gives the same "300407".
        CacheConfigManager.onAdResponse(newAd(1), new AdProto(), callback);
        assertEquals("300407", error.code);

        AdProto noAds = response(0, 0, true, CONTENT);
        // An empty ads array, with request code 0, reports the empty-strategy error.
        noAds.request.ads = new AdItemProto[0];
        CacheConfigManager.onAdResponse(newAd(1), noAds, callback);
        assertEquals(ErrorConstant.STRATEGY_EMPTY_ERROR.getMsg(), error.msg);
    }

    @Test
    public void unchangedItemOnlyRefreshesItsTime() {
        storeStrategy();
        // An old time of 1 makes the refresh visible as a larger value.
        AdStore.cacheBeans.get(SLOT).updateTime = 1;
        // updated false with empty content keeps the stored CONTENT and only updates its time,
        // both in memory and after a restart.
        CacheConfigManager.onAdResponse(newAd(1), response(0, 0, false, ""), callback);

        assertEquals(CONTENT, result.cacheBean.content);
        assertTrue(result.cacheBean.updateTime > 1);
        restart();
        assertEquals(CONTENT, AdStore.cacheBeans.get(SLOT).content);
    }

    @Test
    public void configWithErrorCodeFallsBackToDefaults() {
        AdProto config = new AdProto();
        config.config = new AdProto.AdConfigProto();
        config.config.code = 5;
        // Non-zero code 5: the timeout of 99 is not applied, and the default of 600 is used.
        config.config.timeout = 99;

        AdError2 configError = CacheConfigManager.applyInitConfig(config);
        assertEquals(ErrorConstant.INIT_CONFIG_STATUS_ERROR.getCodeString(), configError.code);
        // subCode carries the config's code as text.
        assertEquals("5", configError.subCode);
        assertEquals(600, AdStore.adConfig.timeout);
        restart();
        assertEquals(5, AdStore.adConfig.code);
        // After a restart the stored config keeps code 5 with default strategy values, such as
        // maxPoolSize 20.
        assertEquals(20, AdStore.adConfig.strategy.maxPoolSize);
    }

    @Test
    public void httpErrorBecomesNetworkError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/strategy", exchange -> {
            // Every request to /strategy gets 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        try {
            // Sends requests to the local server instead of the configured one.
            AppConfig.initConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            RequestRefresher.requestAd(newAd(1), callback);
            // Polls for up to 500 rounds of 10 ms, about 5 s, idling the main looper each time so
            // callbacks posted there run.
            for (int i = 0; i < 500 && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(ErrorConstant.NETWORK_ERROR.getCodeString(), error.code);
            // The HTTP status is kept as text in netCode, alongside the generic network error
            // code.
            assertEquals("503", error.netCode);
        } finally {
            server.stop(0);
        }
    }
}
