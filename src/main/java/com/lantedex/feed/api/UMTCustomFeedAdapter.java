package com.lantedex.feed.api;

import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.base.adapter.ProxyAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the network feed adapters. A load ends with the network's feed ads (callLoadAdSucc);
 * their show, render and video events come from the ads themselves.
 */
public abstract class UMTCustomFeedAdapter extends ProxyAdapter {

    private static final String TAG = "UMTCustomFeedAdapter";

    private final List<UMTCustomFeedAdBean> feedAdList = new ArrayList<>();

    /**
     * Builds a feed ad through its no-arg constructor and gives it this request's state before
     * returning, since ads use it in their init. Null when the class cannot be built.
     */
    public <T extends UMTCustomFeedAdBean> T createFeedAd(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T feedAd = constructor.newInstance();
            feedAd.ad = ad;
            feedAd.adnConfig = adnConfig;
            feedAd.adBean = adBean;
            return feedAd;
        } catch (Exception e) {
            showException(e);
            return null;
        }
    }

    /**
     * The network's ads are loaded. Under client bidding the first ad's price is the network's
     * price.
     */
    public void callLoadAdSucc(List<? extends UMTCustomFeedAdBean> ads) {
        showLog(TAG, "callLoadAdSucc");
        if (ads != null) {
            feedAdList.addAll(ads);
        }
        if (!feedAdList.isEmpty() && feedAdList.get(0).isClientBidding()) {
            notifyLoadSuccess(feedAdList.get(0).getBiddingPrice());
        } else {
            notifyLoadSuccess();
        }
    }

    public List<UMTCustomFeedAdBean> getFeedAdList() {
        return feedAdList;
    }

    /**
     * 1 express (template), 2 native (self-render).
     */
    public int getRenderType() {
        return adnConfig.slot.renderType;
    }

    /**
     * Readiness belongs to each feed ad, so an adapter holding ads has no readiness of its own;
     * without ads it is not ready.
     */
    @Override
    public AdnReadyStatus isReady() {
        return feedAdList.isEmpty() ? AdnReadyStatus.ADN_NOT_READY : AdnReadyStatus.ADN_NO_API;
    }
}
