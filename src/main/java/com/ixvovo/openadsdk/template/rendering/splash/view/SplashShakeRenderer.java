/*
 * Splash renderer that adds a shake prompt to the base one. After the base binding, it shows the
 * click-message container. It places a ShakeView centred horizontally, 120dp above the bottom of
 * adView, and replaces the title with shake-tip text. A detected shake reports onAdShake, takes
 * the same first-click path as a tap (stopping the countdown) and enables clicks, unless the ad
 * has already registered a click.
 */
package com.ixvovo.openadsdk.template.rendering.splash.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvovo.openadsdk.R;
import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.template.rendering.splash.SplashAdRootView;
import com.ixvovo.openadsdk.shake.ShakeListener;
import com.ixvovo.openadsdk.shake.view.ShakeView;
import com.ixvovo.openadsdk.utils.AdUtils;
import com.ixvovo.openadsdk.utils.DimenUtils;
import com.ixvovo.openadsdk.helper.AdTextHelper;

public class SplashShakeRenderer extends SplashAdRenderer {

    private ShakeView shakeView;
    private final ShakeListener shakeListener = () -> {

        // Once the ad has a click, further shakes are ignored, so onAdShake is not reported again.
        if (((UnifyAdInfo) nativeAd).hasClicked()) {
            return;
        }

        if (listener != null) {
            listener.onAdShake();
        }

        notifyViewClick();
        setClickEnabled(true);
    };

    public SplashShakeRenderer(Context context, SplashAdRootView rootView, AdSlot adSlot, INativeAd nativeAd) {
        super(context, rootView, adSlot, nativeAd);
    }

    @Override
    protected void bindAdData() {
        super.bindAdData();

        if (getClickMessageContainer() != null) {
            getClickMessageContainer().setVisibility(View.VISIBLE);
        }

        shakeView = new ShakeView(context);
        // The shake settings come from the ad itself through AdUtils.getShakeInfo.
        shakeView.setShakeInfo(AdUtils.getShakeInfo(nativeAd));

        FrameLayout.LayoutParams shakeViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shakeViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        shakeViewLayoutParams.bottomMargin = (int) DimenUtils.dipToPx(context, 120.0F);

        shakeView.setVisibility(View.VISIBLE);
        shakeView.setClickable(false);
        shakeView.setOnShakeListener(shakeListener, true);

        adView.addView(shakeView, shakeViewLayoutParams);
        // This overwrites the click-tip title that super.bindAdData set, so the shake tip replaces
        // it.
        StringBuilder clickTipsBuilder = new StringBuilder(context.getResources().getString(R.string.fanti_ad_splash_shake_tips_pre))
                .append(AdTextHelper.getDspName((UnifyAdInfo) nativeAd, context));
        titleText.setText(clickTipsBuilder);
    }
}
