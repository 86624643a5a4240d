package com.ixvovo.openadsdk.template.rendering;

import android.content.Context;
import android.view.View;

import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.api.listener.ITemplateInteractionListener;
import com.ixvovo.openadsdk.view.InsightAdView;

/**
 * Builds a template's root view and its renderer once, and passes the express ad's calls on to the
 * renderer.
 */
public abstract class RenderFactory {
    protected Context context;
    protected AdSlot adSlot;
    protected INativeAd nativeAd;
    protected InsightAdView rootView;
    protected BaseTemplateRenderer renderer;

    /**
     * The fields are set first: createRootView and createRenderer read them.
     */
    protected RenderFactory(Context context, AdSlot adSlot, INativeAd nativeAd, ITemplateInteractionListener listener) {
        this.context = context;
        this.adSlot = adSlot;
        this.nativeAd = nativeAd;
        rootView = createRootView(context);
        renderer = createRenderer(context);
        renderer.setListener(listener);
    }

    protected abstract InsightAdView createRootView(Context ctx);

    protected abstract BaseTemplateRenderer createRenderer(Context ctx);

    public View getView() {
        return rootView;
    }

    public void setListener(ITemplateInteractionListener listener) {
        renderer.setListener(listener);
    }

    public void render() {
        renderer.render();
    }

    public void release() {
        renderer.release();
    }
}
