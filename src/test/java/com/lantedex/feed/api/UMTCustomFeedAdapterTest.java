/*
 * Checks how a custom feed adapter's load results reach the app: one ad that reports render
 * success during load must still deliver that result to a render listener set afterwards and carry
 * its bidding price, and an adapter that returns no ads must end in a no-ad error. The helper
 * load() registers adapter info for network 2002, builds the ad and request configs and calls
 * innerLoad with a cache listener. The tests then read the adapter's ads and compare the ordered
 * events list. The list is shared across loads, so it must be cleared between them.
 */
package com.lantedex.feed.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTFeedAd;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedRenderListener;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdSlotInfoProto;
import com.lantedex.common.AdCacheListener;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.common.request.AdnRequestConfig;
import com.lantedex.constant.AdapterRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed network that renders while loading (it reports render success before the app has asked
 * for a render), under client bidding, and one that loads no ads.
 */
@RunWith(RobolectricTestRunner.class)
public class UMTCustomFeedAdapterTest {

    /**
     * Callbacks from both the cache listener and the render listener append here in arrival order,
     * and the assertions compare its toString, for example "[success, rendered]".
     */
    private final List<String> events = new ArrayList<>();

    public static class TestFeedAd extends UMTCustomFeedAdBean {
        @Override
        public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo extraInfo) {
        }

        @Override
        public AdnReadyStatus getReadyStatus() {
            return AdnReadyStatus.ADN_NOT_READY;
        }

        @Override
        public long getBiddingPrice() {
            // For the "test-feed-320" slot the test expects an eCPM of 320, so that load must
            // count as client bidding; any other case yields 0.
            return isClientBidding() ? 320 : 0;
        }

        @Override
        public boolean isFeedExpress() {
            return true;
        }

        @Override
        public void onDestroy() {
        }
    }

    public static class TestFeedAdapter extends UMTCustomFeedAdapter {
        @Override
        public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig serverConfig) {
            List<UMTCustomFeedAdBean> ads = new ArrayList<>();
            // A slot id containing "empty" leaves the list empty, but callLoadAdSucc is still
            // called with it; the test expects error 500513 in that case.
            if (!serverConfig.getAdnSlotId().contains("empty")) {
                ads.add(createFeedAd(TestFeedAd.class));
            }
            // Load success is reported before render success, so each ad's render result exists
            // before the app has set a listener or called render().
            callLoadAdSucc(ads);
            for (UMTCustomFeedAdBean feedAd : ads) {
                feedAd.callRenderSucc();
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Each call re-initialises AppConfig and re-registers network 2002, then returns the adapter
     * so the caller can read its ads. The assertions follow with no wait, so the test relies on
     * the listener having run by the time innerLoad returns.
     */
    private TestFeedAdapter load(String adnSlotId) {
        AppConfig.init(RuntimeEnvironment.getApplication(), new UMTInitConfig());
        AdSlotInfoProto info = new AdSlotInfoProto();
        info.adnId = 2002;
        info.appKey = "test";
        info.initType = 2;
        info.initClass = "test.TestInitManager";
        // Registration must come before getAdapter below, which looks the adapter up by the same
        // adnId 2002.
        AdapterRegistry.register(info);
        AdBean ad = new AdBean();
        ad.adConfig = new UMTAdConfig.Builder().setSlotId("test-feed").build();
        // The floor of 100 sits below the 320 bid, so the priced ad is not rejected on price.
        ad.adData.slot.floorPrice = 100;
        AdnRequestConfig adnConfig = new AdnRequestConfig();
        adnConfig.slot = new AdnRequestConfig.Slot();
        adnConfig.slot.adnSlotId = adnSlotId;
        // Below the floor a bidding network would fail first, so the empty one has a fixed price.
        adnConfig.slot.biddingType = adnSlotId.contains("empty") ? 2 : 1;
        adnConfig.slotInfo = info;
        adnConfig.adapterInfo = AdapterRegistry.getAdapter(info.adnId);
        TestFeedAdapter adapter = new TestFeedAdapter();
        adapter.innerLoad(RuntimeEnvironment.getApplication(), ad, adnConfig, new AdCacheListener() {
            @Override
            public void onAdCacheSuccess(IAdnBridge info) {
                events.add("success");
            }

            @Override
            public void onNoAdError(IAdnBridge info, AdError2 error) {
                events.add("error " + error.code);
            }

            // A timeout records nothing, which would leave the events list short and fail the
            // equality assertions.
            @Override
            public void onTimeout() {
            }
        });
        return adapter;
    }

    @Test
    public void feedAdsCarryThePriceAndAnEarlyRenderResult() {
        TestFeedAdapter adapter = load("test-feed-320");
        // get(0) depends on the slot id not containing "empty", so exactly one ad was loaded.
        UMTFeedAd feedAd = new UMTFeedAd(adapter.getFeedAdList().get(0));
        // The listener is attached after render success was already reported during load; the test
        // expects "rendered" regardless.
        feedAd.setFeedExpressRenderListener(new UMTFeedRenderListener() {
            @Override
            public void onAdRenderSucc() {
                events.add("rendered");
            }

            @Override
            public void onAdRenderFail(UMTErrorInfo error) {
                events.add("render failed");
            }
        });
        feedAd.render();

        // Readiness is the ad's own, so a network whose ads say "not ready" still loads.
        assertEquals("[success, rendered]", events.toString());
        assertEquals(320, feedAd.getAdnInfo().getEcpm());

        // Clearing is needed so the next assertion sees only the second load's events.
        events.clear();
        load("test-feed-empty");
        // Expects exactly one event, the error, and no "success" from the empty list.
        assertEquals("[error 500513]", events.toString());
    }
}
