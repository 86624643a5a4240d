/*
 * Loads one native feed ad through UMTSDK, renders it into a UMTFeedAdView and passes its show,
 * click, dismiss, render and error events to an ADBannerAdListener. The constructor resolves the
 * slot id and takes the optional container from ADMParams. loadAD creates the view and starts the
 * request. The load callback keeps the first ad, attaches event and render listeners, then calls
 * render and register. On render success the view goes into the container, or to the caller
 * through onGetAdView when there is no container. resume, pause and destroy forward to the loaded
 * ad and do nothing before one has loaded.
 */
package com.cat.sdk.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.UMTSDK;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTFeedAd;
import com.lantedex.api.bean.UMTFeedAdListener;
import com.lantedex.api.bean.UMTFeedEventListener;
import com.lantedex.api.bean.UMTFeedRenderListener;
import com.lantedex.api.bean.UMTFeedVideoAdListener;
import com.lantedex.feed.api.UMTFeedAdView;

import java.util.List;

public class ADBannerAd {

    /**
     * Id actually sent to the SDK, which may differ from admParams.getSlotId() after initSlotId
     * remaps it.
     */
    private String slot_id;
    private String tag = "ADBannerAd";

    protected Activity activity;

    /**
     * Optional host view; when null the rendered view is handed out through onGetAdView instead of
     * being attached here.
     */
    private FrameLayout containerFl;

    private ADMParams admParams;

    /**
     * Stays null until onAdLoaded runs; the null checks in resume, pause and destroy depend on
     * this.
     */
    private UMTFeedAd feedAdBean;
    /**
     * Created anew by every loadAD call and filled by the SDK through register.
     */
    private UMTFeedAdView feedAdView;

    private ADBannerAdListener listener;

    public ADBannerAd(Activity activity, ADMParams admParams, ADBannerAdListener adBannerAdListener) {
        this.admParams = admParams;
        this.activity = activity;
        this.listener = adBannerAdListener;
        // admParams.getSlotId() must not be null, because initSlotId calls equals on it.
        slot_id = initSlotId(admParams.getSlotId());
        containerFl = admParams.getLayout();
    }

    public void loadAD() {
        DeveloperLog.LogE(tag, "onAdLoaded params slotid =" + slot_id +",height=" + admParams.getHeight() + ",width="+ admParams.getWidth());
        // Size and timeout come from ADMParams unchanged; the slot id is the remapped one.
        UMTAdConfig umtAdConfig = new UMTAdConfig
                .Builder()
                .setSlotId(slot_id)
                .fetchAdTimeOut(admParams.getFetchAdTimeOut())
                .setHeight(admParams.getHeight())
                .setWidth(admParams.getWidth())
                .build();
        UMTFeedAdListener feedAdListener = new UMTFeedAdListener() {
            @Override
            public void onAdLoaded(List<UMTFeedAd> ads) {
                //广告加载成功回调
                DeveloperLog.LogE(tag, "onAdLoaded");
                // onADLoadStart is only reported after the load has already succeeded, before
                // rendering starts.
                listener.onADLoadStart();
                // Only the first ad of the returned list is used.
                feedAdBean = ads.get(0);

                UMTFeedVideoAdListener umtFeedVideoAdListener = new UMTFeedVideoAdListener() {
                    @Override
                    public void onVideoLoaded() {
                        // 视频加载完成
                    }

                    @Override
                    public void onVideoStart() {
                        // 开始播放视频
                    }

                    @Override
                    public void onVideoPause() {
                        // 视频暂停
                    }

                    @Override
                    public void onVideoResume() {
                        // 视频重新开始播放
                    }

                    @Override
                    public void onVideoReady() {
                        // 视频播放器加载完毕
                    }

                    @Override
                    public void onVideoProgressUpdate(long currentPosition, long duration) {
                        // 视频播放进度
                    }

                    @Override
                    public void onVideoFinish() {
                        // 播放完毕
                    }

                    @Override
                    public void onVideoError(UMTErrorInfo errorInfo) {
                    }
                };
                feedAdBean.setFeedEventListener(new UMTFeedEventListener() {
                    @Override
                    public void onAdShow() {
                        DeveloperLog.LogE(tag, "onAdShow");
                        listener.onADShow();
                    }

                    @Override
                    public void onAdClick() {
                        DeveloperLog.LogE(tag, "onAdClick");
                        listener.onADClick();
                    }

                    @Override
                    public void onAdDismiss() {
                        DeveloperLog.LogE(tag, "onAdDismiss");
                        // Clearing the container removes the ad view from the screen before the
                        // caller learns of the close.
                        if(containerFl != null){
                            containerFl.removeAllViews();
                        }
                        listener.onADClose();
                    }

                    @Override
                    public void onShowError(UMTErrorInfo error) {
                        // A show error is reported as a load failure with type 0, the same type as
                        // a failed load; a render failure uses type 1.
                        DeveloperLog.LogE(tag, "onShowError:i=0&s="+error);
                        listener.onADLoadedFail(0,error+"");
                    }
                });
                feedAdBean.setFeedExpressRenderListener(new UMTFeedRenderListener() {
                    @Override
                    public void onAdRenderSucc() {
                        DeveloperLog.LogE(tag, "onAdRenderSucc");
                        String msg = "";
                        try {
                            // The eCPM is scaled by the stored "rate" percentage, 100 when unset;
                            // for example, 200 at rate 80 gives 160, and 199 at rate 50 gives 99
                            // through integer division.
                            long ecpm = feedAdBean.getAdnInfo().getEcpm();
                            ecpm = ecpm * SpUtils.getSpInt(activity, "rate", 100) / 100;
                            // If anything in the block throws, msg stays empty and the success is
                            // still reported.
                            msg = ecpm + "";
                        } catch (Exception e) {
                        }
                        DeveloperLog.LogE(tag, "onAdLoaded msg=" + msg);
                        // The caller hears of success before the view is placed, so it cannot rely
                        // on the view being attached yet.
                        listener.onADLoadSuccess(msg);
                        if (containerFl != null) {
                            // Old views are removed first so a reload does not stack a second ad
                            // in the container.
                            containerFl.removeAllViews();
                            containerFl.addView(feedAdView);
                            containerFl.setVisibility(View.VISIBLE);
                        } else {
                            listener.onGetAdView(feedAdView);
                        }
                    }

                    @Override
                    public void onAdRenderFail(UMTErrorInfo error) {
                        DeveloperLog.LogE(tag, "onAdRenderFail:i=0&s="+error);
                        listener.onADLoadedFail(1,error+"");
                    }
                });

                // render starts rendering, and its outcome arrives in onAdRenderSucc or
                // onAdRenderFail above; register then binds the ad to feedAdView.
                feedAdBean.render();
                feedAdBean.register(activity, feedAdView, null, null);
            }

            @Override
            public void onError(UMTErrorInfo error) {
                //广告加载失败回调
                DeveloperLog.LogE(tag, "onError:i=0&s="+error);
                listener.onADLoadedFail(0,error+"");
            }
        };
        // The view must exist before the load starts, because the load and render callbacks read
        // this field.
        feedAdView = new UMTFeedAdView(activity);
        UMTSDK.createAdLoader().loadFeedAd(activity, umtAdConfig, feedAdListener);
    }

    /**
     * Forwards the lifecycle to the ad; before a successful load it does nothing.
     */
    public void resume(){
        if (feedAdBean != null){
            feedAdBean.onResume();
        }
    }

    public void pause(){
        if (feedAdBean != null){
            feedAdBean.onPause();
        }
    }

    public void destroy(){
        if (feedAdBean != null){
            feedAdBean.destroy();
        }
    }



    /**
     * Swaps three specific incoming ids for replacement ids and returns any other id unchanged;
     * oldId must not be null.
     */
    private String initSlotId(String oldId){
        String slotId = oldId;
        if (oldId.equals("15031872")){
            slotId = "1000280";
        }else if(oldId.equals("15032181")){
            slotId = "1000273";
        }else if(oldId.equals("15032357")){
            slotId = "1000250";
        }
        return slotId;
    }

    /**
     * Callbacks through which ADBannerAd reports each stage; onGetAdView is only called when no
     * container was supplied.
     */
    public interface ADBannerAdListener{
        public void onADLoadedFail(int requestType,String msg);
        public void onADLoadSuccess(String msg);
        public void onADLoadStart();
        public void onADShow();
        public void onADClick();
        public void onADClose();
        public void onGetAdView(View view);
    }
}
