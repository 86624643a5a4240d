/*
 * Drives one splash ad. bindAdData finds the views and wires the skip and click handlers, and
 * onAttached starts a countdown whose end runs onCountdownFinished, which stops rendering and
 * reports onAdFinished. needCloseAd, set once the show is tracked, switches how the host lifecycle
 * is handled. While it is true, focus changes are ignored and a pause then resume of the same
 * activity finishes the ad. While it is false, losing focus pauses the countdown and playback, and
 * regaining focus resumes them. Skip tears everything down and reports onAdClosed instead.
 */
package com.ixvovo.openadsdk.template.rendering.splash.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.openadsdk.R;
import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.player.ui.InsightPlayerView;
import com.ixvovo.openadsdk.template.rendering.BaseTemplateRenderer;
import com.ixvovo.openadsdk.template.rendering.splash.SplashAdRootView;
import com.ixvovo.openadsdk.template.rendering.splash.countdown.SplashCountdown;
import com.ixvovo.openadsdk.utils.AdUtils;
import com.ixvovo.openadsdk.event.AdEventManager;
import com.ixvovo.openadsdk.log.AdLogger;
import com.ixvovo.openadsdk.helper.AdTextHelper;

public class SplashAdRenderer extends BaseTemplateRenderer {

    /**
     * Local class name of the first activity paused after the show; empty until then, and compared
     * against each resumed activity.
     */
    private String activityName;
    protected TextView titleText;
    protected TextView countdownText;
    protected ImageView appLogo;
    /**
     * Set by trackShow; cleared when the ad finishes on resume, or when a click-message container
     * is bound.
     */
    private boolean needCloseAd = false;
    protected View skipContainer;
    protected View clickMessageContainer;
    protected boolean adClickable = true;
    /**
     * Makes only the first click act, whether it came from a tap or a shake.
     */
    protected boolean clickedOnce = false;
    protected SplashCountdown countdown;

    public SplashAdRenderer(Context context, SplashAdRootView rootView, AdSlot adSlot, INativeAd nativeAd) {
        super(context, rootView, adSlot, nativeAd);
    }

    private int getCountdownSeconds() {
        // A zero or negative value falls back to 5 seconds, so 0 gives 5 and 3 stays 3.
        int second = AdUtils.getSplashCountdown(nativeAd);
        if (second <= 0) {
            second = 5;
        }
        return second;
    }

    private void startCountdown() {

        // The countdown is built only once; a second startCountdown reuses it and just calls start
        // again.
        if (countdown == null) {
            countdown = new SplashCountdown(countdownText, getCountdownSeconds(),
                    this::onCountdownFinished, remaining ->
            {
                AdLogger.log(logTag, "onTick: interval = " + remaining);
            });
        }

        countdown.start();
    }

    @Override
    protected void onAttached() {
        super.onAttached();


        startCountdown();
    }

    @Override
    protected void trackShow() {
        super.trackShow();
        this.needCloseAd = true;
    }

    protected View getClickMessageContainer() {
        return clickMessageContainer;
    }

    // Remembers the activity that was paused after the ad was shown, so the ad can finish when it resumes.
    @Override
    public void onHostPaused(Activity activity) {
        super.onHostPaused(activity);
        // Only the first pause is recorded, because the name is stored only while activityName is
        // still empty.
        if (needCloseAd && TextUtils.isEmpty(activityName) && activity != null) {
            AdLogger.log(logTag, "onActivityPaused:" + activity.getLocalClassName() + ", mNeedCloseAd = " + needCloseAd);
            activityName = activity.getLocalClassName();
        }
    }

    @Override
    public void onHostResumed(Activity activity) {
        super.onHostResumed(activity);

        // The name must match the recorded one. needCloseAd is cleared before notifying, so a
        // later resume does not report the finish again.
        if (needCloseAd && !TextUtils.isEmpty(activityName) && activity != null && activityName.equals(activity.getLocalClassName())) {
            AdLogger.log(logTag, "onActivityResumed:" + activity.getLocalClassName());
            this.needCloseAd = false;
            notifyAdFinished();
        }
    }

    @Override
    protected void onFocusChanged(boolean hasWindowFocus) {
        // Focus only pauses or resumes the ad while needCloseAd is false.
        if (!needCloseAd) {
            if (hasWindowFocus) {
                resumeAd();
            } else {
                pauseAd();
            }
        }
    }

    protected void notifyAdFinished() {
        if (listener != null) {
            listener.onAdFinished();
        }
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        notifyViewClick();
    }

    public void notifyViewClick() {
        AdLogger.log(logTag, "notifyViewClick: mClickedOnce = " + clickedOnce + "mAdClickable = " + adClickable);
        // Later clicks do nothing. If adClickable is false, the first click still uses up the flag
        // without stopping the countdown.
        if (!clickedOnce) {
            clickedOnce = true;
            if (adClickable) {
                // Stop countdown
                if (countdown != null) {
                    countdown.stop();
                }
            }
        }
    }

    /**
     * The countdown calls this on completion; it tears down first, then records the finish event
     * and notifies the listener.
     */
    public void onCountdownFinished() {
        stopRendering();
        releaseStub();
        AdEventManager.getInstance().trackCountdownFinish(nativeAd);
        notifyAdFinished();
    }

    private void releaseStub() {

    }

    /**
     * Stops the countdown and the video for good.
     */
    protected void stopRendering() {
        if (countdown != null) {
            countdown.stop();
        }
        // release() also goes through this method, so every teardown path stops the countdown.
        stopAndRelease();
    }

    @Override
    protected void release() {
        stopRendering();
        super.release();
    }

    protected void bindClickListeners() {

        if (clickMessageContainer != null) {
            // This clears needCloseAd when the container exists; trackShow sets it back to true
            // whenever it runs afterwards.
            this.needCloseAd = false;
            bindTouch(clickMessageContainer);
        }

        if (skipContainer != null) {

            skipContainer.setClickable(true);

            skipContainer.setOnClickListener(v -> {
                if (countdown != null) {
                    // Skip records a skip event and reports onAdClosed rather than onAdFinished.
                    countdown.pause();
                }
                stopRendering();
                releaseStub();
                AdEventManager.getInstance().trackSkip(nativeAd);
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
        }
    }

    @Override
    protected ImageView createCoverView() {
        return adView.findViewById(R.id.fanti_ad_image_view);
    }

    @Override
    protected TextView createLabelView() {
        return adView.findViewById(R.id.fanti_ad_txt_dsp_name);
    }

    @Override
    protected ImageView createLogoView() {
        return adView.findViewById(R.id.fanti_ad_dsp_logo);
    }

    @Override
    protected InsightPlayerView createPlayerView() {
        return adView.findViewById(R.id.fanti_ad_video_view);
    }

    @Override
    protected ImageView createVolumeView() {
        // Returning null means this layout gets no volume control.
        return null;
    }

    @Override
    protected void bindAdData() {
        skipContainer = adView.findViewById(R.id.fanti_ad_count_and_skip_container_ex);
        clickMessageContainer = adView.findViewById(R.id.fanti_ad_click_message_container_ex);
        countdownText = adView.findViewById(R.id.fanti_ad_txt_count_down);
        appLogo = adView.findViewById(R.id.fanti_ad_youku_logo);
        titleText = adView.findViewById(R.id.fanti_ad_txt_title);
        // The title becomes the click-tip prefix followed by the DSP name; the cast requires
        // nativeAd to be a UnifyAdInfo.
        StringBuilder clickTipsBuilder = new StringBuilder(context.getResources().getString(R.string.fanti_ad_splash_click_tips_pre))
                .append(AdTextHelper.getDspName((UnifyAdInfo) nativeAd, context));
        titleText.setText(clickTipsBuilder);

        bindClickListeners();
    }

    /**
     * Resumes an existing countdown and restarts playback. This is the counterpart of pauseAd.
     */
    public void resumeAd() {

        if (countdown != null) {
            countdown.resume();
        }

        startPlayback();
    }

    public void pauseAd() {

        if (countdown != null) {
            countdown.pause();
        }

        pausePlayback();
    }

    @Override
    public void attachTo(ViewGroup container) {
        // Renders into the root view given at construction; the container argument is not read.
        render();
    }
}
