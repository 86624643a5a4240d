/*
 * A SplashAdRenderer subclass that adds nothing: its constructor passes the context, root view,
 * slot and ad straight to the parent.
 */
package com.ixvovo.openadsdk.template.rendering.splash.view;

import android.content.Context;

import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.template.rendering.splash.SplashAdRootView;

/**
 * Splash renderer without shake.
 */
public class SplashPlainRenderer extends SplashAdRenderer {
    public SplashPlainRenderer(Context context, SplashAdRootView rootView, AdSlot adSlot, INativeAd nativeAd) {
        super(context, rootView, adSlot, nativeAd);
    }
}
