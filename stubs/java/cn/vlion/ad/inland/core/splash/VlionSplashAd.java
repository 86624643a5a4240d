/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.splash;

import android.content.Context;
import android.view.ViewGroup;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.StandIn;

public class VlionSplashAd {
    private final VlionSlotConfig config;
    private VlionSplashListener listener;

    public VlionSplashAd(Context context, VlionSlotConfig config) {
        this.config = config;
    }

    public void setVlionSplashListener(VlionSplashListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(config.getSlotID(), () -> listener.onAdLoadSuccess(StandIn.price(config.getSlotID())),
                () -> listener.onAdLoadFailure(new VlionAdError(-1, "no fill")));
    }

    public void showAd(ViewGroup container) {
        StandIn.showSplash(container, "Vlion", listener::onAdExposure, listener::onAdClick, listener::onAdClose);
    }

    public void notifyWinPrice(int price, VlionBidderSource source) {
    }

    public void destroy() {
    }
}
