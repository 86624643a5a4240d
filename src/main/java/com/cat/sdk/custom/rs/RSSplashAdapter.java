/*
 * Adapts a VlionSplashAd splash ad to the UMTCustomSplashAdapter contract. load builds a slot
 * config from the server and request settings, registers a listener and starts the request. The
 * listener turns each SDK event into the matching base-class callback. The status field links the
 * listener and isReady: it becomes 1 on load success, which makes isReady report ADN_READY and
 * sends later load failures to callAdCacheFail. show and destroy act on the VlionSplashAd that
 * load creates.
 */
package com.cat.sdk.custom.rs;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.splash.VlionSplashAd;
import cn.vlion.ad.inland.core.splash.VlionSplashListener;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import org.json.JSONObject;

public class RSSplashAdapter extends UMTCustomSplashAdapter {

    private String tag = RSSplashAdapter.class.getSimpleName();
    private VlionSplashAd vlionSplashAd;
    private Activity activity;

    /**
     * Load state: 0 until onAdLoadSuccess sets it to 1, and no method in this class sets it back
     * to 0.
     */
    private int status = 0;
    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        // The platform slot id is the fallback. A slot_id key in the server's custom JSON
        // overrides it, and any parse failure or missing key is swallowed, so the fallback stays.
        String slotId = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slotId = jsonObject.getString("slot_id");
        } catch (Exception e) {

        }
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here, before the SDK is touched.
        activity = (Activity) context;
        // Defaults to 5 unless fetchAdTimeOut is positive, so 0 gives 5 and 3 gives 3. The value
        // reaches setTolerateTime unscaled.
        int tolerateTime = 5;
        if(config.fetchAdTimeOut>0){
            tolerateTime= config.fetchAdTimeOut;
        }

        // Non-positive request sizes fall back to the screen size, width in dip and height in real
        // dp, so a full-screen splash is requested by default.
        int width;
        if(config.width>0){
            width = config.width;
        }else{
            width= ScreenUtils.getScreenWidthDip(context);
        }

        int height;
        if(config.height>0){
            height = config.height;
        }else{
            height= ScreenUtils.getRealScreenHeightDp(context);
        }
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slotId+",tolerateTime="+tolerateTime);
        final VlionSlotConfig vlionSlotConfig = new VlionSlotConfig.Builder()
                .setSlotID(slotId)
                .setSize(width,height)
                .setTolerateTime(tolerateTime)
                .setImageScale(2)
                .build();

        vlionSplashAd = new VlionSplashAd(context, vlionSlotConfig);
        vlionSplashAd.setVlionSplashListener(new VlionSplashListener() {
            @Override
            public void onAdLoadSuccess(double price) {
                DeveloperLog.LogE(tag, "onAdLoadSuccess");
                status = 1;
                // Bidding type 1 reports the SDK price with the cached ad, truncated by the long
                // cast (12.7 becomes 12); other types report no price.
                if(customConfig.getBiddingType()==1){
                    callAdCacheSucc((long)price);
                }else{
                    callAdCacheSucc();
                }
                vlionSplashAd.notifyWinPrice(0, VlionBidderSource.OtherReason);
            }

            @Override
            public void onAdLoadFailure(VlionAdError error) {
                DeveloperLog.LogE( tag, "onAdLoadFailure:i="+0+"&i="+error);
                // A failure after a success is reported as a cache failure, not a load failure.
                if(status==1){
                    callAdCacheFail("" + 0,""+error);
                }else{
                    callLoadFail("" + 1,""+error);
                }
            }
            @Override
            public void onAdShowFailure(VlionAdError error) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i="+0+"&i="+error);
                callAdShowError("" + 0,""+error);
            }

            @Override
            public void onAdRenderSuccess() {
                DeveloperLog.LogE( tag, "onAdRenderSuccess");
            }

            @Override
            public void onAdRenderFailure(VlionAdError error) {
                DeveloperLog.LogE( tag, "onAdRenderFailure");
                callAdShowError("" + 1,""+error);
            }

            @Override
            public void onAdExposure() {
                DeveloperLog.LogE( tag, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onAdClick() {
                DeveloperLog.LogE( tag, "onAdClick");
                callAdClick();
            }

            // Closing and skipping both end the splash, so both map to callAdDismiss.
            @Override
            public void onAdClose() {
                DeveloperLog.LogE( tag, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onAdSkip() {
                DeveloperLog.LogE( tag, "onAdSkip");
                callAdDismiss();
            }
        });
        vlionSplashAd.loadAd();
    }

    @Override
    public void show(ViewGroup container) {
        DeveloperLog.LogE(tag, "show");
        // Any exception from showAd is swallowed, including the NullPointerException raised when
        // load has not run, so show never throws to the caller.
        try {
            vlionSplashAd.showAd(container);
        }catch (Exception e){

        }
    }


    @Override
    public AdnReadyStatus isReady() {
        if(status==1){
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void destroy() {
        if(vlionSplashAd !=null){
            vlionSplashAd.destroy();
        }
    }
}
