/* Stand-in for the Oneway ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;
import standin.StandIn;

public class OWRewardedAd {
    private final String placementId;
    private final OWRewardedAdListener listener;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(placementId, listener::onAdReady, () -> listener.onSdkError(OnewaySdkError.NO_FILL, "no fill"));
    }

    /** Watched to its end, or skipped after 5 s on a slot whose reward is not earned. */
    public void show(Activity activity) {
        boolean watched = StandIn.rewards(placementId);
        OnewayAdCloseType closeType = watched ? OnewayAdCloseType.COMPLETED : OnewayAdCloseType.SKIPPED;
        StandIn.showFullScreen(activity, "Oneway", "reward", () -> {
            listener.onAdShow(placementId);
            listener.onAdFinish(placementId, closeType, watched ? "15" : "5");
        }, () -> listener.onAdClick(placementId), () -> listener.onAdClose(placementId, closeType));
    }

    public int getEcpm() {
        return StandIn.price(placementId);
    }

    public void destory() {
    }
}
