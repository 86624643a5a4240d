/*
 * Wraps a native ad as a template express ad and hands its view and rendering to a renderer that
 * the subclass builds in createTemplateRenderer. getAdView and startRender both build the renderer
 * on first use and reuse it later. startRender gives the renderer the listener before asking it to
 * render, and destroy releases the renderer if one was built.
 */
package com.ixvovo.openadsdk.template.rendering;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.api.listener.ITemplateInteractionListener;
import com.ixvovo.openadsdk.common.BaseExpressAd;

/**
 * 使用模板渲染的模板广告的基类
 *
 * @param <T>  泛型，为对应的广告基类型
 * @param <L>  模板广告的回调
 */
public abstract class BaseTemplateExpress<T extends INativeAd, L extends ITemplateInteractionListener> extends BaseExpressAd<INativeAd, ITemplateInteractionListener> {
    protected RenderFactory mRenderFactory;
    protected Context mContext;

    protected BaseTemplateExpress(AdSlot slot, INativeAd ad) {
        super(slot, ad);
    }

    /**
     * Falls back to the SDK-wide context when no context has been set on this ad.
     */
    public Context getContext() {
        if (mContext != null) {
            return mContext;
        }
        return FanTiAdSdk.getContext();
    }

    /**
     * 模板特有的
     */
    @Override
    public void showAd(ViewGroup container, Context context) {
        //仅作为接口保留，模板渲染专用
    }

    /**
     * 创建对应的渲染实例
     */
    public abstract RenderFactory createTemplateRenderer(Context context, INativeAd nativeAd);

    /**
     * Builds the renderer only once. If the factory returns null, the next call tries again, so
     * callers must still handle a null mRenderFactory.
     */
    private void checkAndInitRenderer(Context context) {
        if (mRenderFactory == null) {
            mRenderFactory = createTemplateRenderer(context, mNativeAd);
        }
    }

    @Deprecated
    @Override
    public View getAdView(Context context) {
        checkAndInitRenderer(context);
        return mRenderFactory != null ? mRenderFactory.getView() : null;
    }

    @Override
    public void startRender() {
        // The listener is attached before render so that a result reported while render runs is
        // delivered.
        checkAndInitRenderer(getContext());
        if (mRenderFactory != null) {
            mRenderFactory.setListener(listener);
            mRenderFactory.render();
        }
    }

    @Override
    public void destroy() {
        if (mRenderFactory != null) {
            mRenderFactory.release();
        }
    }

}
