package com.ixvovo.openadsdk.template.rendering.splash;

import android.content.Context;

import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.api.listener.ITemplateInteractionListener;
import com.ixvovo.openadsdk.template.rendering.BaseTemplateExpress;
import com.ixvovo.openadsdk.template.rendering.RenderFactory;
import com.ixvovo.openadsdk.template.rendering.splash.stub.SplashRendererFactory;

/**
 * 开屏模板广告. The app sets the listener, calls startRender, adds the view it gets in
 * onAdRenderSuccess to its splash container and calls destroy when it leaves the splash.
 */
public class SplashTemplateExpress extends BaseTemplateExpress<INativeAd, ITemplateInteractionListener> {

    /**
     * @param context the activity that shows the splash
     */
    public SplashTemplateExpress(Context context, AdSlot slot, INativeAd ad) {
        super(slot, ad);
        this.mContext = context;
    }

    @Override
    public RenderFactory createTemplateRenderer(Context context, INativeAd nativeAd) {
        return new SplashRendererFactory(context, mAdSlot, nativeAd, true, listener);
    }
}
