package com.example.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cat.sdk.ad.ADBannerAd;
import com.cat.sdk.ad.ADInteractionAd;
import com.cat.sdk.ad.ADMParams;
import com.cat.sdk.ad.ADNativeExpressAd;
import com.cat.sdk.ad.ADRewardVideoAd;
import com.cat.sdk.ad.ADSplashAd;
import com.cat.sdk.bean.ADMFeedAd;
import com.cat.sdk.bean.ADMFeedExtraInfo;
import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.api.ImageInfo;
import com.ixvovo.openadsdk.api.listener.ITemplateInteractionListener;
import com.ixvovo.openadsdk.common.AdError;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;
import com.ixvovo.openadsdk.shake.ShakeInfo;
import com.ixvovo.openadsdk.template.rendering.splash.SplashTemplateExpress;
import com.lantedex.UMTSDK;
import com.lantedex.api.init.UMTInitCallBack;
import com.lantedex.api.init.UMTInitConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

/**
 * An app's screen using the SDK: it inits the SDK with its ad server's URL, then loads and shows each ADM ad
 * type on each of its slot ids, one ad at a time, and logs every callback. A network's slots are added by
 * appending its slot ids to the lists below.
 */
public class ExampleActivity extends Activity {
    public static final String TAG = "ExampleActivity";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_SERVER_URL = "serverUrl";

    static final List<String> SPLASH_SLOTS = Arrays.asList(
            "064505500718585", // MG
            "558876166899434", // Kuaishou
            "fancy-splash", // Fancy
            "fy-splash", // FY
            "ylh-splash", // YLH
            "baidu-splash", // Baidu
            "gromore-splash", // GroMore
            "qumeng-splash", // Qumeng
            "adx-ifly-splash", // iFly through ADX and UMN
            "adx-jd-splash", // JD through ADX and UMN
            "ms-splash", // MS
            "gt-splash", // GT
            "otp-splash", // OTP
            "rs-splash", // RS
            "wm-splash", // WM
            "ow-splash", // OW
            "fs-splash", // FS
            "bz-splash"); // BZ
    static final List<String> REWARD_SLOTS = Arrays.asList(
            "15031869", // MG
            "15031364", // Kuaishou
            "fancy-reward", // Fancy
            "fy-reward", // FY
            "ylh-reward", // YLH
            "baidu-reward", // Baidu
            "gromore-reward", // GroMore
            "qumeng-reward", // Qumeng
            "adx-ifly-reward", // iFly through ADX and UMN
            "ms-reward", // MS
            "gt-reward", // GT
            "otp-reward", // OTP
            "rs-reward", // RS
            "wm-reward", // WM
            "ow-reward", // OW
            "fs-reward", // FS
            "bz-reward"); // BZ
    static final List<String> INTERSTITIAL_SLOTS = Arrays.asList(
            "15031870", // MG
            "15021259", // Kuaishou
            "fancy-interstitial", // Fancy
            "fy-interstitial", // FY
            "ylh-interstitial", // YLH
            "baidu-interstitial", // Baidu
            "gromore-interstitial", // GroMore
            "qumeng-interstitial", // Qumeng
            "adx-ifly-interstitial", // iFly through ADX and UMN
            "ms-interstitial", // MS
            "gt-interstitial", // GT
            "otp-interstitial", // OTP
            "rs-interstitial", // RS
            "wm-interstitial", // WM
            "ow-interstitial", // OW
            "fs-interstitial", // FS
            "bz-interstitial"); // BZ
    static final List<String> BANNER_SLOTS = Arrays.asList(
            "15031872", // MG
            "15032181", // Kuaishou
            "fancy-feed", // Fancy
            "fy-feed", // FY
            "wangmai-feed", // Wangmai
            "ylh-feed", // YLH
            "baidu-feed", // Baidu
            "gromore-feed", // GroMore
            "qumeng-feed", // Qumeng
            "ms-feed", // MS
            "gt-feed", // GT
            "otp-feed", // OTP
            "rs-feed", // RS
            "wm-feed", // WM
            "fs-feed", // FS
            "bz-feed"); // BZ
    static final List<String> NATIVE_SLOTS = Arrays.asList(
            "15001155", // MG, express
            "15001140", // Kuaishou, native
            "fancy-feed", // Fancy, express
            "fancy-native", // Fancy, native
            "fy-feed", // FY, express
            "wangmai-feed", // Wangmai, express
            "wangmai-native", // Wangmai, native
            "ylh-feed", // YLH, express
            "baidu-feed", // Baidu, express
            "gromore-feed", // GroMore, express
            "qumeng-feed", // Qumeng, express
            "adx-ifly-feed", // iFly through ADX and UMN, native
            "adx-pangle-feed", // Pangle through ADX and UMN, express
            "adx-pangle-native", // Pangle through ADX and UMN, native
            "adx-wangmai-feed", // Wangmai through ADX and UMN, express
            "adx-wangmai-native", // Wangmai through ADX and UMN, native
            "ms-feed", // MS, express
            "gt-feed", // GT, express
            "otp-feed", // OTP, express
            "rs-feed", // RS, express
            "wm-feed", // WM, express
            "fs-feed", // FS, express
            "bz-feed"); // BZ, express

    private final Queue<Runnable> ads = new ArrayDeque<>();
    private FrameLayout adArea;
    private boolean done;
    private SplashTemplateExpress fantiSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Ads");
        root.addView(title);
        adArea = new FrameLayout(this);
        root.addView(adArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        for (String slotId : SPLASH_SLOTS) {
            ads.add(() -> showSplash(slotId));
        }
        ads.add(() -> showFanTiSplash(false));
        ads.add(() -> showFanTiSplash(true));
        for (String slotId : REWARD_SLOTS) {
            ads.add(() -> showReward(slotId));
        }
        for (String slotId : INTERSTITIAL_SLOTS) {
            ads.add(() -> showInterstitial(slotId));
        }
        for (String slotId : BANNER_SLOTS) {
            ads.add(() -> showBanner(slotId));
        }
        for (String slotId : NATIVE_SLOTS) {
            ads.add(() -> showNative(slotId));
        }

        UMTInitConfig config = new UMTInitConfig();
        config.appId = getIntent().getStringExtra(EXTRA_APP_ID);
        config.serverUrl = getIntent().getStringExtra(EXTRA_SERVER_URL);
        config.isDebug = true;
        UMTSDK.init(getApplicationContext(), config, new UMTInitCallBack() {
            @Override
            public void onSucc() {
                Log.i(TAG, "SDK ready");
                next();
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i(TAG, "SDK init failed: " + code + " " + msg);
                done = true;
            }
        });
    }

    /** True once every ad has been shown and closed (or has failed). */
    public boolean isDone() {
        return done;
    }

    private void next() {
        adArea.removeAllViews();
        Runnable ad = ads.poll();
        if (ad == null) {
            Log.i(TAG, "all ads done");
            done = true;
        } else {
            ad.run();
        }
    }

    private void showSplash(String slotId) {
        FrameLayout container = new FrameLayout(this);
        adArea.addView(container);
        new ADSplashAd(this, new ADMParams.Builder().slotId(slotId).show(0).layout(container).build(), new Logger("splash", slotId)).loadAD();
    }

    /** A FanTi splash rendered from a loaded ad: an image ad, or its shake variant; it closes after its countdown. */
    private void showFanTiSplash(boolean shake) {
        FrameLayout container = new FrameLayout(this);
        adArea.addView(container);
        FanTiAdSdk.init(this);
        UnifyAdInfo ad = new UnifyAdInfo();
        try {
            ad.setImageInfo(new ImageInfo(writeFanTiImage()));
        } catch (IOException e) {
            Log.i(TAG, "FanTi image not written: " + e);
        }
        ad.setAdDspDisplayInfo(new AdDspDisplayInfo("Demo", null));
        ad.setCountdown(5);
        if (shake) {
            ad.setShakeInfo(new ShakeInfo("摇一摇", 15f));
        }
        String name = shake ? "FanTi shake splash" : "FanTi splash";
        fantiSplash = new SplashTemplateExpress(this, new AdSlot(), ad);
        fantiSplash.setExpressInteractionListener(new ITemplateInteractionListener() {
            @Override
            public void onAdRenderSuccess(View adView) {
                Log.i(TAG, name + ": rendered");
                container.addView(adView);
            }

            @Override
            public void onAdRenderFail(AdError error) {
                Log.i(TAG, name + ": render failed " + error);
                leaveFanTiSplash(container);
            }

            @Override
            public void onAdClicked(View adView) {
                Log.i(TAG, name + ": clicked");
            }

            @Override
            public void onAdShake() {
                Log.i(TAG, name + ": shaken");
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, name + ": closed");
                leaveFanTiSplash(container);
            }

            @Override
            public void onAdFinished() {
                Log.i(TAG, name + ": finished");
                leaveFanTiSplash(container);
            }
        });
        fantiSplash.startRender();
    }

    /** The FanTi ad's image: a plain PNG in the cache dir, as a file:// URL. */
    private String writeFanTiImage() throws IOException {
        File file = new File(getCacheDir(), "fanti-splash.png");
        Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x33, 0x66, 0x99));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** Leaves the FanTi splash once: removes its view first (that unregisters its lifecycle callbacks), then destroys it. */
    private void leaveFanTiSplash(ViewGroup container) {
        if (fantiSplash == null) {
            return;
        }
        SplashTemplateExpress splash = fantiSplash;
        fantiSplash = null;
        container.removeAllViews();
        splash.destroy();
        next();
    }

    private void showReward(String slotId) {
        new ADRewardVideoAd(this, new ADMParams.Builder().slotId(slotId).show(0).build(), new Logger("reward", slotId)).loadAD();
    }

    private void showInterstitial(String slotId) {
        new ADInteractionAd(this, new ADMParams.Builder().slotId(slotId).show(0).build(), new Logger("interstitial", slotId)).loadAD();
    }

    private void showBanner(String slotId) {
        FrameLayout container = new FrameLayout(this);
        adArea.addView(container);
        new ADBannerAd(this, new ADMParams.Builder().slotId(slotId).layout(container).build(), new Logger("banner", slotId)).loadAD();
    }

    private void showNative(String slotId) {
        final ADNativeExpressAd[] ad = new ADNativeExpressAd[1];
        ad[0] = new ADNativeExpressAd(this, new ADMParams.Builder().slotId(slotId).build(), new Logger("native", slotId) {
            @Override
            public void onGetFeed(ADMFeedAd feed) {
                super.onGetFeed(feed);
                FrameLayout container = new FrameLayout(ExampleActivity.this);
                adArea.addView(container);
                if (feed.getExpressAd()) {
                    container.addView(feed.getFeedAdView());
                    return;
                }
                // A native ad is laid out by the app from its material; its close control is the app's own.
                FrameLayout content = new FrameLayout(ExampleActivity.this);
                TextView text = new TextView(ExampleActivity.this);
                text.setText(feed.getTitle() + ": " + feed.getDescription());
                content.addView(text);
                TextView close = new TextView(ExampleActivity.this);
                close.setText("Close");
                close.setTag("close");
                close.setOnClickListener(v -> {
                    log("closed by the app");
                    next();
                });
                content.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
                ADMFeedExtraInfo extra = new ADMFeedExtraInfo();
                extra.setClickViewList(Collections.singletonList(content));
                extra.setCloseView(close);
                ad[0].register(ExampleActivity.this, container, content, extra);
            }
        });
        ad[0].loadAD();
    }

    /** Logs every callback of one ad; its close or failure moves on to the next ad. */
    private class Logger implements ADSplashAd.ADSplashAdListener, ADRewardVideoAd.ADRewardListener,
            ADInteractionAd.ADInteractionAdListener, ADBannerAd.ADBannerAdListener, ADNativeExpressAd.NativeExpressAdListener {
        private final String name;

        Logger(String type, String slotId) {
            name = type + " " + slotId;
        }

        void log(String event) {
            Log.i(TAG, name + ": " + event);
        }

        @Override
        public void onADLoadSuccess(String msg) {
            log("loaded, eCPM " + msg);
        }

        @Override
        public void onADLoadedFail(int i, String s) {
            log("failed " + i + " " + s);
            next();
        }

        @Override
        public void onADShow() {
            log("shown");
        }

        @Override
        public void onADClick() {
            log("clicked");
        }

        @Override
        public void onADClose() {
            log("closed");
            next();
        }

        @Override
        public void onADReward() {
            log("rewarded");
        }

        @Override
        public void onADLoadStart() {
            log("load started");
        }

        @Override
        public void onADVideoPlayComplete() {
            log("video complete");
        }

        @Override
        public void onGetAdView(View view) {
            log("got its view");
        }

        @Override
        public void onGetFeed(ADMFeedAd feed) {
            log("got the feed ad");
        }
    }
}
