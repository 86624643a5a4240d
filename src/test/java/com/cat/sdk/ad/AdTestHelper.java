package com.cat.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cat.sdk.bean.ADMFeedAd;
import com.cat.sdk.bean.ADMFeedExtraInfo;
import com.lantedex.UMTSDK;
import com.lantedex.api.init.UMTInitCallBack;
import com.lantedex.api.init.UMTInitConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.AdServer;

/**
 * Shared by the tests: starts the ad server stand-in (once), inits UMTSDK against it, loads and shows each
 * ADM ad type and plays the user, tapping a stand-in's placeholder and its "close" control, while it runs the
 * main looper until the callbacks arrive.
 */
public final class AdTestHelper {
    public static final String LOADED = "onADLoadSuccess";
    public static final String FAILED = "onADLoadedFail";
    public static final String SHOWN = "onADShow";
    public static final String CLICKED = "onADClick";
    public static final String CLOSED = "onADClose";
    public static final String REWARDED = "onADReward";
    private static final long WAIT_MS = 10000;
    private static AdServer server;

    private AdTestHelper() {
    }

    public static AdServer server() {
        if (server == null) {
            server = AdServer.start();
        }
        return server;
    }

    /** Inits UMTSDK with the stand-in server's URL, waits for its success and gives a resumed activity. */
    public static Activity init() {
        UMTInitConfig config = new UMTInitConfig();
        config.appId = server().appId();
        config.serverUrl = server().url();
        Events init = new Events();
        UMTSDK.init(RuntimeEnvironment.getApplication(), config, new UMTInitCallBack() {
            @Override
            public void onSucc() {
                init.add("init");
            }

            @Override
            public void onFail(int code, String msg) {
                init.add(FAILED);
                init.message = code + " " + msg;
            }
        });
        init.await("init");
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Splash, interstitial, reward video and a feed through the ADM classes, on the slots "<network>-<format>". */
    public static void allFormats(Activity activity, String network) {
        splash(activity, network + "-splash");
        reward(activity, network + "-reward");
        interstitial(activity, network + "-interstitial");
        nativeAd(activity, network + "-feed");
    }

    /** A splash shown into a container of the activity as soon as it loads: loaded, shown, clicked, closed. */
    public static Events splash(Activity activity, String slotId) {
        FrameLayout container = container(activity);
        Events events = new Events();
        new ADSplashAd(activity, new ADMParams.Builder().slotId(slotId).show(0).layout(container).build(), events).loadAD();
        return seeAll(activity, events);
    }

    /** A reward video shown by show() once loaded: loaded, shown, rewarded, clicked, closed. */
    public static Events reward(Activity activity, String slotId) {
        Events events = new Events();
        ADRewardVideoAd ad = new ADRewardVideoAd(activity, new ADMParams.Builder().slotId(slotId).show(1).build(), events);
        ad.loadAD();
        events.await(LOADED);
        ad.show(activity);
        events.await(REWARDED);
        return seeAll(activity, events);
    }

    /** A reward video on a "noreward" slot, shown and closed: the app gets no reward (the network did not verify it). */
    public static Events rewardNotEarned(Activity activity, String slotId) {
        Events events = new Events();
        ADRewardVideoAd ad = new ADRewardVideoAd(activity, new ADMParams.Builder().slotId(slotId).show(1).build(), events);
        ad.loadAD();
        events.await(LOADED);
        ad.show(activity);
        events.await(SHOWN);
        placeholderClose(activity).performClick();
        events.await(CLOSED);
        assertFalse(events.names.toString(), events.names.contains(REWARDED));
        return events;
    }

    /** An interstitial shown as soon as it loads: loaded, shown, clicked, closed. */
    public static Events interstitial(Activity activity, String slotId) {
        Events events = new Events();
        new ADInteractionAd(activity, new ADMParams.Builder().slotId(slotId).show(0).build(), events).loadAD();
        return seeAll(activity, events);
    }

    /** Only loads an interstitial (shown on show()): its one success or failure. */
    public static Events load(Activity activity, String slotId) {
        Events events = new Events();
        new ADInteractionAd(activity, new ADMParams.Builder().slotId(slotId).show(1).build(), events).loadAD();
        events.await();
        // past any timeout, so that a second result would be here too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return events;
    }

    /** A banner added to its layout once rendered: loaded, shown, clicked, closed (which empties the layout). */
    public static Events banner(Activity activity, String slotId) {
        FrameLayout layout = container(activity);
        Events events = new Events();
        new ADBannerAd(activity, new ADMParams.Builder().slotId(slotId).layout(layout).build(), events).loadAD();
        seeAll(activity, events);
        assertEquals(0, layout.getChildCount());
        return events;
    }

    /**
     * A feed ad as an app shows it: an express one's view is added to the activity (loaded, shown, clicked,
     * closed); a native one is laid out from its material and registered with its click views (loaded, shown,
     * clicked; closing it is the app's own).
     */
    public static Events nativeAd(Activity activity, String slotId) {
        Events events = new Events();
        ADNativeExpressAd ad = new ADNativeExpressAd(activity, new ADMParams.Builder().slotId(slotId).build(), events);
        ad.loadAD();
        events.await(LOADED, "onGetFeed");
        FrameLayout container = container(activity);
        if (events.feed.getExpressAd()) {
            container.addView(events.feed.getFeedAdView());
            return seeAll(activity, events);
        }
        FrameLayout content = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(events.feed.getTitle());
        content.addView(title);
        ADMFeedExtraInfo extra = new ADMFeedExtraInfo();
        extra.setClickViewList(Collections.singletonList(title));
        ad.register(activity, container, content, extra);
        events.await(SHOWN);
        title.performClick();
        events.await(CLICKED);
        return events;
    }

    /** Waits for loaded and shown, taps the ad, then its close control. */
    private static Events seeAll(Activity activity, Events events) {
        events.await(LOADED, SHOWN);
        ((View) placeholderClose(activity).getParent()).performClick();
        events.await(CLICKED);
        placeholderClose(activity).performClick();
        events.await(CLOSED);
        return events;
    }

    /** The topmost ad's close control (the last one drawn). */
    private static View placeholderClose(Activity activity) {
        View close = lastClose(activity.getWindow().getDecorView());
        assertNotNull("no stand-in ad on screen", close);
        return close;
    }

    private static View lastClose(View view) {
        if ("close".equals(view.getTag())) {
            return view;
        }
        View found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View close = lastClose(((ViewGroup) view).getChildAt(i));
                found = close != null ? close : found;
            }
        }
        return found;
    }

    private static FrameLayout container(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.removeAllViews();
        content.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    /** Records the ADM callbacks by name; message is the last success or failure message, feed the last feed ad. */
    public static final class Events implements ADSplashAd.ADSplashAdListener, ADRewardVideoAd.ADRewardListener,
            ADInteractionAd.ADInteractionAdListener, ADBannerAd.ADBannerAdListener, ADNativeExpressAd.NativeExpressAdListener {
        public final List<String> names = new ArrayList<>();
        public String message;
        public ADMFeedAd feed;

        void add(String name) {
            names.add(name);
        }

        /**
         * Runs the main looper (its clock standing still) until every name has arrived, or with no names until a
         * success or a failure has; fails at a failure not waited for, or after 10 s.
         */
        public void await(String... wanted) {
            List<String> want = Arrays.asList(wanted);
            long end = System.currentTimeMillis() + WAIT_MS;
            while (want.isEmpty() ? !names.contains(LOADED) && !names.contains(FAILED) : !names.containsAll(want)) {
                if (names.contains(FAILED) && !want.isEmpty() && !want.contains(FAILED)) {
                    fail("failed: " + message + " (waited for " + want + ")");
                }
                if (System.currentTimeMillis() > end) {
                    fail("waited for " + want + ", got " + names);
                }
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }

        @Override
        public void onADLoadSuccess(String msg) {
            message = msg;
            add(LOADED);
        }

        @Override
        public void onADLoadedFail(int i, String s) {
            message = i + " " + s;
            add(FAILED);
        }

        @Override
        public void onADShow() {
            add(SHOWN);
        }

        @Override
        public void onADClick() {
            add(CLICKED);
        }

        @Override
        public void onADClose() {
            add(CLOSED);
        }

        @Override
        public void onADReward() {
            add(REWARDED);
        }

        @Override
        public void onADLoadStart() {
            add("onADLoadStart");
        }

        @Override
        public void onADVideoPlayComplete() {
            add("onADVideoPlayComplete");
        }

        @Override
        public void onGetAdView(View view) {
            add("onGetAdView");
        }

        @Override
        public void onGetFeed(ADMFeedAd bean) {
            feed = bean;
            add("onGetFeed");
        }
    }
}
