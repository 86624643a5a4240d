/*
 * Builds the view side of a splash ad: a full-screen SplashAdRootView as the root, then a renderer
 * picked by whether the ad is a shake ad. Both renderer paths inflate the same stub layout and add
 * it to the root view before they construct the renderer. So rootView must already hold the view
 * from createRootView when createRenderer runs.
 */
package com.ixvovo.openadsdk.template.rendering.splash.stub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.openadsdk.R;
import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.api.listener.ITemplateInteractionListener;
import com.ixvovo.openadsdk.template.rendering.BaseTemplateRenderer;
import com.ixvovo.openadsdk.template.rendering.RenderFactory;
import com.ixvovo.openadsdk.template.rendering.splash.SplashAdRootView;
import com.ixvovo.openadsdk.template.rendering.splash.view.SplashAdRenderer;
import com.ixvovo.openadsdk.template.rendering.splash.view.SplashPlainRenderer;
import com.ixvovo.openadsdk.template.rendering.splash.view.SplashShakeRenderer;
import com.ixvovo.openadsdk.utils.AdUtils;
import com.ixvovo.openadsdk.view.InsightAdView;

public class SplashRendererFactory extends RenderFactory {
    protected boolean useStubLayout;

    public SplashRendererFactory(Context context, AdSlot adSlot, INativeAd nativeAd, boolean useStub, ITemplateInteractionListener listener) {
        super(context, adSlot, nativeAd, listener);
        this.useStubLayout = useStub;
    }

    @Override
    protected InsightAdView createRootView(Context ctx) {

        // MATCH_PARENT in both directions makes the splash cover the whole of whatever container
        // it is placed in.
        final SplashAdRootView view = new SplashAdRootView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    private SplashAdRenderer createShakeRenderer() {

        // Inflating with a null parent means the stub's own root layout params are not applied.
        // The cast below relies on rootView being the SplashAdRootView made by createRootView.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.fanti_xadsdk_layout_splash_ad_stub_default, null);
        rootView.addView(layoutView);

        return new SplashShakeRenderer(context, (SplashAdRootView) rootView, adSlot, nativeAd);
    }

    private SplashAdRenderer createPlainRenderer() {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.fanti_xadsdk_layout_splash_ad_stub_default, null);
        rootView.addView(layoutView);

        return new SplashPlainRenderer(context, (SplashAdRootView) rootView, adSlot, nativeAd);
    }

    private SplashAdRenderer selectRenderer() {
        // Shake ads get the shake renderer, which adds a shake prompt on top of the plain one;
        // every other ad gets the plain renderer.
        if (AdUtils.isShakeAd(nativeAd)) {
            return createShakeRenderer();
        }

        return createPlainRenderer();
    }

    @Override
    protected BaseTemplateRenderer createRenderer(Context ctx) {
        return selectRenderer();
    }
}
