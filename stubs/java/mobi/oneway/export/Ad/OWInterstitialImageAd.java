/* Stand-in for the Oneway ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;
import standin.StandIn;

public class OWInterstitialImageAd {
    private final String placementId;
    private final OWInterstitialImageAdListener listener;

    public OWInterstitialImageAd(Activity activity, String placementId, OWInterstitialImageAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(placementId, listener::onAdReady, () -> listener.onSdkError(OnewaySdkError.NO_FILL, "no fill"));
    }

    public void show(Activity activity) {
        StandIn.showFullScreen(activity, "Oneway", "interstitial", () -> {
            listener.onAdShow(placementId);
            listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "15");
        }, () -> listener.onAdClick(placementId), () -> listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED));
    }

    /**
     * Unlike the Oneway SDK's bid price, this returns the number after the placement id's last
     * '-', else 100.
     */
    public int getEcpm() {
        return StandIn.price(placementId);
    }

    public void destory() {
    }
}
