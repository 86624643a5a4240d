/* Stand-in for the Oneway ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWInterstitialAdListener {
    void onAdReady();

    void onAdShow(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId, OnewayAdCloseType closeType);

    void onAdFinish(String placementId, OnewayAdCloseType closeType, String playedDurationInSecond);

    void onSdkError(OnewaySdkError error, String info);
}
