package com.ixvovo.openadsdk.template.rendering.splash;

import android.content.Context;

import com.ixvovo.openadsdk.view.InsightAdView;

/**
 * The full-screen root of a splash ad.
 */
public class SplashAdRootView extends InsightAdView {
    public SplashAdRootView(Context context) {
        super(context);
    }
}
