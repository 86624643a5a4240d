/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.feed;

import android.app.Activity;
import android.view.View;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.StandIn;

public class VlionFeedAd {
    private final Activity activity;
    private final VlionSlotConfig config;
    private VlionFeedListener listener;

    public VlionFeedAd(Activity activity, VlionSlotConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void setVlionFeedListener(VlionFeedListener listener) {
        this.listener = listener;
    }

    /** Loads, then renders: the price first, then the rendered view. */
    public void loadAd() {
        StandIn.load(config.getSlotID(), () -> {
            listener.onAdLoadSuccess(StandIn.price(config.getSlotID()));
            View view = StandIn.adView(activity, "Vlion", "feed", listener::onAdClick, listener::onAdClose);
            StandIn.onAttached(view, listener::onAdExposure);
            listener.onAdRenderSuccess(view);
        }, () -> listener.onAdLoadFailure(new VlionAdError(-1, "no fill")));
    }

    public void notifyWinPrice(int price, VlionBidderSource source) {
    }

    public void destroy() {
    }
}
