package com.ixvovo.openadsdk.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.openadsdk.api.AdSlot;

/**
 * 模板广告的基类
 *
 * @param <A> 广告素材类型
 * @param <L> 回调类型
 */
public abstract class BaseExpressAd<A, L> {
    protected AdSlot mAdSlot;
    protected A mNativeAd;
    protected L listener;

    protected BaseExpressAd(AdSlot slot, A ad) {
        this.mAdSlot = slot;
        this.mNativeAd = ad;
    }

    /**
     * Set it before startRender, so that the render result reaches it.
     */
    public void setExpressInteractionListener(L listener) {
        this.listener = listener;
    }

    public abstract void showAd(ViewGroup container, Context context);

    public abstract View getAdView(Context context);

    public abstract void startRender();

    public abstract void destroy();
}
