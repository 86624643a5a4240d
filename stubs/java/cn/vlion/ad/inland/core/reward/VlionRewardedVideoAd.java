/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.reward;

import android.app.Activity;
import android.content.Context;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.StandIn;

public class VlionRewardedVideoAd {
    private final VlionSlotConfig config;
    private VlionRewardVideoListener listener;

    public VlionRewardedVideoAd(Context context, VlionSlotConfig config) {
        this.config = config;
    }

    public void setVlionRewardVideoListener(VlionRewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(config.getSlotID(), () -> listener.onAdLoadSuccess(StandIn.price(config.getSlotID())),
                () -> listener.onAdLoadFailure(new VlionAdError(-1, "no fill")));
    }

    public void showAd(Activity activity) {
        StandIn.showFullScreen(activity, "Vlion", "reward", () -> {
            listener.onAdRenderSuccess();
            listener.onAdExposure();
            listener.onVideoStart();
            listener.onVideoCompleted();
            listener.onAdReward();
        }, listener::onAdClick, listener::onAdClose);
    }

    public void notifyWinPrice(int price, VlionBidderSource source) {
    }

    public void destroy() {
    }
}
