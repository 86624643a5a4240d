/*
 * Wraps a third-party SDK splash-ad load and forwards its events to ADSplashAdListener. The
 * constructor translates the slot id. loadAD sizes the request, falling back to screen dimensions
 * when none are given, and loads asynchronously. The load callback stores the ad and reports a
 * price, then shows the ad at once into admParams.getLayout() when getShow() is 0. Otherwise the
 * caller must call show with a container once loading has succeeded.
 */
package com.cat.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.UMTSDK;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTSplashAd;
import com.lantedex.api.bean.UMTSplashAdListener;

public class ADSplashAd {
    private Context context;
    private ADMParams admParams;
    /**
     * Null until onAdLoaded runs, so show and destroy do nothing before a successful load.
     */
    private UMTSplashAd splashAd;
    private ADSplashAdListener listener;
    private String slot_id;
    private String tag ="ADSplashAd";
    /**
     * requestType 0 marks a load failure and 1 a failure to display a loaded ad.
     */
    public interface ADSplashAdListener {
        void onADClose();//广告关闭

        void onADLoadSuccess(String msg);//广告加载成功

        /**
         * In this class requestType is 0 for a load error and 1 for a show error.
         */
        void onADLoadedFail(int requestType,String msg);//广告加载失败

        void onADShow();
        void onADClick();
    }
    public ADSplashAd(Context context, ADMParams admParams, ADSplashAdListener listener) {
        this.admParams=admParams;
        this.context = context;

        this.listener = listener;

        slot_id = initSlotId(admParams.getSlotId());
    }
    public void loadAD(){
        DeveloperLog.LogE(tag, "loadAD slot_id = " + slot_id
                +",admParams.getShow()="+admParams.getShow());
        // A non-positive width or height in admParams falls back to the screen size in dp. For
        // example, width 0 uses the screen width, while width 360 is used as given.
        int phoneWidth = admParams.getWidth() > 0 ? admParams.getWidth() : ScreenUtils
                .getScreenWidthDip(context);
        int phoneHeight = admParams.getHeight() > 0 ? admParams.getHeight()
                : ScreenUtils
                .getRealScreenHeightDp(context);
        UMTAdConfig umtAdConfig = new UMTAdConfig.Builder().setSlotId(slot_id)
                .fetchAdTimeOut(admParams.getFetchAdTimeOut())
                .setWidth(phoneWidth).setHeight(phoneHeight).build();
        UMTSplashAdListener adListener = new UMTSplashAdListener() {
            @Override
            public void onAdLoaded(UMTSplashAd splashAd) {
                DeveloperLog.LogE(tag, "onAdLoaded show="+admParams.getShow());
                ADSplashAd.this.splashAd=splashAd;
                String msg="";
                try {
                    // The price is eCPM times the stored "rate" percentage (default 100) divided
                    // by 100. For example, eCPM 400 with rate 75 gives 300. If anything throws,
                    // msg stays empty and success is still reported.
                    msg=""+splashAd.getAdnInfo().getEcpm()* SpUtils.getSpInt(context,"rate",100)/100L;
                }catch (Exception e){

                }

                DeveloperLog.LogE(tag, "onAdLoaded msg=" + msg);
                listener.onADLoadSuccess(msg);

                // Auto-show mode draws into the layout held by admParams, so that layout must be
                // ready when loading finishes.
                if (admParams.getShow()==0) {
                    splashAd.show(admParams.getLayout());
                }
            }

            @Override
            public void onAdShow(UMTSplashAd splashAd) {
                //广告曝光时触发
                DeveloperLog.LogE(tag, "onAdShow");
                listener.onADShow();
            }

            @Override
            public void onAdClick(UMTSplashAd splashAd) {
                //广告被点击时触发
                DeveloperLog.LogE(tag, "onAdClick");
                listener.onADClick();
            }

            @Override
            public void onAdDismiss(UMTSplashAd splashAd) {
                //广告交互层被关闭时触发
                DeveloperLog.LogE(tag, "onAdDismiss");
                listener.onADClose();
            }

            @Override
            public void onShowError(UMTErrorInfo error) {
                //广告展示失败
                DeveloperLog.LogE(tag, "onShowError:i=1&s="+error);
                listener.onADLoadedFail(1,""+error);
            }

            @Override
            public void onError(UMTErrorInfo error) {
                DeveloperLog.LogE(tag, "onError:i=0&s="+error);
                listener.onADLoadedFail(0,""+error);
            }
        };
        UMTSDK.createAdLoader().loadSplashAd(context, umtAdConfig, adListener);
    }
    /**
     * Manual mode only: the call has effect just when getShow() is 1 and an ad has been stored.
     * Any other case is silently ignored.
     */
    public void show(ViewGroup adContainer){
        if (admParams.getShow()==1 ) {
            if (splashAd!=null){
                splashAd.show(adContainer);
            }
        }
    }
    public void destroy(){

        if (splashAd!=null) {
            splashAd.destroy();
        }
    }

    /**
     * Maps known incoming slot ids to fixed replacements through separate equality checks; unknown
     * ids pass through unchanged, and a null id throws NullPointerException.
     */
    private String initSlotId(String oldId) {
        String newId = oldId;
        // 064505500718585
        if (oldId.equals("064505500718585")) {
            newId = "1000241";
        }

        // 558876166899434
        if (oldId.equals("558876166899434")) {
            newId = "1000270";
        }

        // 15031868
        if (oldId.equals("15031868")) {
            newId = "1000269";
        }

        // 15001141
        if (oldId.equals("15001141")) {
            newId = "1000249";
        }

        // 15001136
        if (oldId.equals("15001136")) {
            newId = "1000257";
        }

        // 15000968
        if (oldId.equals("15000968")) {
            newId = "1000271";
        }

        // 15032376
        if (oldId.equals("15032376")) {
            newId = "1000265";
        }

        // 15032229
        if (oldId.equals("15032229")) {
            newId = "1000253";
        }

        // 15001151
        if (oldId.equals("15001151")) {
            newId = "1000261";
        }

        // 15001230
        if (oldId.equals("15001230")) {
            newId = "1000276";
        }

        // 15000967
        if (oldId.equals("15000967")) {
            newId = "1000272";
        }

        // 15031330
        if (oldId.equals("15031330")) {
            newId = "1000245";
        }

        // 15031362
        if (oldId.equals("15031362")) {
            newId = "1000237";
        }

        return newId;
    }
}
