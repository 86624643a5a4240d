/*
 * Wraps a third-party SDK feed-ad load and turns its callbacks into the simpler
 * NativeExpressAdListener callbacks. The constructor translates the configured slot id, and loadAD
 * then requests one feed ad asynchronously. When the ad arrives, the wrapper keeps the first one
 * and attaches show, click and dismiss forwarding. It then follows one of two paths: an express ad
 * is rendered into an internal view, while a native ad has its material copied into an ADMFeedAd.
 * The caller may then call register, resume, pause and destroy, which all act on the ad stored by
 * the load callback.
 */
package com.cat.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cat.sdk.bean.ADMAdnExtraInfo;
import com.cat.sdk.bean.ADMFeedAd;
import com.cat.sdk.bean.ADMFeedExtraInfo;
import com.cat.sdk.bean.ADMImage;
import com.cat.sdk.bean.ADMVideo;
import com.cat.sdk.bean.DownloadAppInfo;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.UMTSDK;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTFeedAd;
import com.lantedex.api.bean.UMTFeedAdListener;
import com.lantedex.api.bean.UMTFeedEventListener;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedRenderListener;
import com.lantedex.api.bean.UMTFeedVideoAdListener;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.feed.api.UMTFeedAdView;

import java.util.ArrayList;
import java.util.List;

public class ADNativeExpressAd {
    protected Activity activity;
    /**
     * Set only inside onAdLoaded, so it stays null until a load succeeds; register dereferences it
     * without a check, while resume, pause and destroy skip when it is null.
     */
    private UMTFeedAd feedAdBean;
    /**
     * Recreated on every loadAD call and handed to every ADMFeedAd this class builds, so each load
     * delivers a different view object.
     */
    private UMTFeedAdView feedAdView;
    private ADMParams admParams;
    private NativeExpressAdListener listener;
    /**
     * Fixed in the constructor through initSlotId and reused for every loadAD call on this
     * instance.
     */
    private String slot_id;
    private String tag ="ADNativeExpressAd";
    /**
     * For a successful load the callbacks arrive in this order: onADLoadStart, then
     * onADLoadSuccess, then onGetFeed. onADShow, onADClick and onADClose follow later, from the
     * event listener attached in onAdLoaded.
     */
    public interface NativeExpressAdListener {
        void onADClose();//广告关闭

        void onADLoadSuccess(String msg);//广告加载成功

        /**
         * In this class requestType is 0 for load and show errors and 1 for an express render
         * failure; msg is the SDK error in string form.
         */
        void onADLoadedFail(int requestType,String msg);//广告加载失败


        void onGetFeed(ADMFeedAd bean);//返回信息流广告


        void onADShow();
        void onADClick();

        void onADLoadStart();
    }
    public ADNativeExpressAd(Activity activity, ADMParams admParams, NativeExpressAdListener listener) {
        this.admParams=admParams;
        this.activity = activity;

        this.listener = listener;
        // admParams.getSlotId() must be non-null, because initSlotId calls equals on it.
        slot_id = initSlotId(admParams.getSlotId());
    }
    public void loadAD(){
        DeveloperLog.LogE(tag, "onAdLoaded params slotid =" + slot_id
                + ",height=" + admParams.getHeight()+",width="+ admParams.getWidth());
        // Height and width are passed on exactly as given in admParams, with no fallback for zero
        // or negative values.
        UMTAdConfig umtAdConfig = new UMTAdConfig.Builder().setSlotId(slot_id)
                .fetchAdTimeOut(admParams.getFetchAdTimeOut())
                .setHeight(admParams.getHeight()).setWidth(admParams.getWidth())
                .build();
        feedAdView = new UMTFeedAdView(activity);
        UMTFeedAdListener feedAdListener = new UMTFeedAdListener() {
            /*
             * 信息流广告加载结果
             * @param feedAds 广告对象
             */
            @Override
            public void onAdLoaded(List<UMTFeedAd> feedAds) {
                DeveloperLog.LogE(tag, "onAdLoaded");
                // Fires as soon as ads arrive, before the express or native branch, so it comes
                // before onADLoadSuccess and also before a later render failure.
                listener.onADLoadStart();

                // Only the first ad of the batch is kept. An empty list throws here, after
                // onADLoadStart has already been sent.
                feedAdBean = feedAds.get(0);


                // 视频回调对象只被创建，未设置到广告上
                new UMTFeedVideoAdListener() {
                    @Override
                    public void onVideoLoaded() {
                        //视频加载成功

                    }

                    @Override
                    public void onVideoStart() {
                        //开始播放
                    }

                    @Override
                    public void onVideoPause() {
                        //视频暂停
                    }

                    @Override
                    public void onVideoResume() {
                        //视频恢复播放
                    }

                    @Override
                    public void onVideoFinish() {
                        //视频播放结束
                    }

                    @Override
                    public void onVideoProgressUpdate(long current, long total) {
                        //视频播放中
                    }

                    @Override
                    public void onVideoError(UMTErrorInfo error) {
                        //播放错误
                    }

                    @Override
                    public void onVideoReady() {
                        //视频播放准备完成
                    }
                };


                // Attached before either branch, so show, click and dismiss events are forwarded
                // for express and native ads alike. A show error is reported with requestType 0,
                // the same code as a load error.
                feedAdBean.setFeedEventListener(new UMTFeedEventListener() {
                    @Override
                    public void onAdShow() {
                        //广告曝光时触发
                        DeveloperLog.LogE(tag, "onAdShow");
                        listener.onADShow();
                    }

                    @Override
                    public void onAdClick() {
                        //广告点击时触发
                        DeveloperLog.LogE(tag, "onAdClick");
                        listener.onADClick();
                    }

                    @Override
                    public void onShowError(UMTErrorInfo error) {
                        //广告曝光失败，error：错误信息
                        DeveloperLog.LogE(tag, "onShowError:i=0&s="+error);
                        listener.onADLoadedFail(0,""+error);
                    }

                    @Override
                    public void onAdDismiss() {
                        DeveloperLog.LogE(tag, "onAdDismiss");
                        listener.onADClose();
                    }
                });
                DeveloperLog.LogE(tag, "feedAdBean.isExpressAd()=="+feedAdBean.isExpressAd());
                // Express ads are drawn by the SDK into feedAdView, whereas native ads expose raw
                // material for the app to lay out itself.
                if (feedAdBean.isExpressAd()){
                    feedAdBean.setFeedExpressRenderListener(new UMTFeedRenderListener() {
                        @Override
                        public void onAdRenderSucc() {
                            //广告渲染成功，可以开始曝光
                            DeveloperLog.LogE(tag, "onAdRenderSucc");

                            // The reported price is the SDK eCPM scaled by the stored "rate"
                            // percentage, which defaults to 100 and so leaves the value unchanged.
                            // For example, eCPM 250 with rate 80 gives 250*80/100 = 200. Any
                            // exception, such as missing adn info, leaves msg as an empty string,
                            // and success is still reported.
                            String msg="";
                            try {
                                msg=""+feedAdBean.getAdnInfo().getEcpm()* SpUtils.getSpInt(activity,"rate",100)/100L;
                            }catch (Exception e){

                            }

                            DeveloperLog.LogE(tag, "onAdLoaded msg=" + msg);
                            listener.onADLoadSuccess(msg);

                            // For express ads the bean carries only the view, so the caller simply
                            // adds feedAdView to its layout.
                            ADMFeedAd bean = new ADMFeedAd(feedAdView);
                            bean.setExpressAd(true);
                            listener.onGetFeed(bean);
                        }

                        @Override
                        public void onAdRenderFail(UMTErrorInfo error) {
                            //广告渲染失败信息，此次广告请求不可用。error：错误信息
                            DeveloperLog.LogE(tag, "onAdRenderFail:i=0&s="+error);
                            // On render failure neither onADLoadSuccess nor onGetFeed is sent for
                            // this ad.
                            listener.onADLoadedFail(1,""+error);
                        }
                    });


                    // Rendering is requested first, then the ad is registered into the internal
                    // feedAdView with no child view group and no extra info. The success callback
                    // above then hands that same view out.
                    feedAdBean.render();
                    //将广告注册到feedAdView
                    feedAdBean.register(activity,feedAdView,null,null);
                }else {
                    //用于存放图片广告素材
                    List<ADMImage> imageAdList = new ArrayList<>();
                    //应用下载信息
                    DownloadAppInfo downloadAppInfo = null;
                    //广告主图
                    ADMImage mainImgInfo = null;
                    //广告视频
                    ADMVideo feedVideoInfo = null;
                    //广告icon图片
                    ADMImage iconAdInfo = null;
                    //广告logo图片
                    ADMImage logoAdInfo = null;
                    //广告附加属性字段
                    ADMAdnExtraInfo adnExtraInfo = null;

                    // With null material every wrapper stays null and the image list stays empty,
                    // yet a bean is still built and delivered.
                    if (feedAdBean.getMaterial()!=null) {
                        downloadAppInfo = new DownloadAppInfo(feedAdBean.getMaterial().getDownloadAppInfo());
                        mainImgInfo = new ADMImage(feedAdBean.getMaterial().getMainImgInfo());
                        ADMImage videoCoverImage = null;
                        // A cover image is wrapped only when video info exists. ADMVideo is built
                        // either way, possibly from null video info and a null cover.
                        if (feedAdBean.getMaterial().getVideoInfo()!=null){
                            videoCoverImage =new ADMImage(feedAdBean.getMaterial().getVideoInfo().getVideoCoverImgInfo());
                        }
                        feedVideoInfo = new ADMVideo(feedAdBean.getMaterial().getVideoInfo(), videoCoverImage);
                        iconAdInfo = new ADMImage(feedAdBean.getMaterial().getIconMaterialInfo());
                        logoAdInfo = new ADMImage(feedAdBean.getMaterial().getLogoMaterialInfo());
                        List<UMTImage> imageAds = feedAdBean.getMaterial().getImageList();
                        // Each SDK image is wrapped in list order. A null or empty list leaves
                        // imageAdList empty, never null.
                        if (imageAds != null && imageAds.size() > 0) {
                            for (int j = 0; j < imageAds.size(); j++) {
                                ADMImage image = new ADMImage(imageAds.get(j));
                                imageAdList.add(image);
                            }
                        }
                        adnExtraInfo = new ADMAdnExtraInfo(feedAdBean.getMaterial().getAdnExtraInfo());
                    }

                    // The bean receives the raw material alongside the wrapped copies, plus
                    // feedAdView. For native ads that view is not registered here; the caller's
                    // register call does that.
                    ADMFeedAd bean = new ADMFeedAd(feedAdBean.getMaterial(), downloadAppInfo,
                            mainImgInfo, feedVideoInfo, iconAdInfo,
                            logoAdInfo, imageAdList, adnExtraInfo, feedAdView);
                    bean.setExpressAd(false);
                    DeveloperLog.LogE(tag, "feedAdView admFeedAd.isVideo="+bean.isVideo());

                    // Same eCPM-times-rate/100 calculation as the express path; on any exception
                    // msg stays empty.
                    String msg="";
                    try {
                        msg=""+feedAdBean.getAdnInfo().getEcpm()* SpUtils.getSpInt(activity,"rate",100)/100L;
                    }catch (Exception e){

                    }

                    DeveloperLog.LogE(tag, "onAdLoaded msg=" + msg);
                    // For native ads, success and the bean are delivered synchronously inside
                    // onAdLoaded, with no render step.
                    listener.onADLoadSuccess(msg);
                    listener.onGetFeed(bean);
                }

            }

            @Override
            public void onError(UMTErrorInfo error) {
                DeveloperLog.LogE(tag, "onError:i=0&s="+error);
                // A request failure also uses requestType 0, so callers cannot tell it apart from
                // a show error by the code alone.
                listener.onADLoadedFail(0,""+error);
            }
        };
        // Returns immediately; every outcome arrives later through feedAdListener.
        UMTSDK.createAdLoader().loadFeedAd(activity, umtAdConfig, feedAdListener);
    }
    /**
     * Must be called only after onGetFeed: feedAdBean must already be set, and extra must be
     * non-null, since both are dereferenced without checks. The method copies five fields of extra
     * into the SDK's extra info and registers the ad into the caller-supplied container, not the
     * internal feedAdView field.
     */
    public void register(Activity context, FrameLayout feedAdView, ViewGroup
            validChildViewGroup, ADMFeedExtraInfo extra){
        DeveloperLog.LogE(tag, "register");

        UMTFeedExtraInfo umtFeedExtraInfo = new UMTFeedExtraInfo();
        umtFeedExtraInfo.setChoiceViewLayoutParams(extra.getChoiceViewLayoutParams());
        umtFeedExtraInfo.setCloseView(extra.getCloseView());
        umtFeedExtraInfo.setClickViewList(extra.getClickViewList());
        umtFeedExtraInfo.setExtraMap(extra.getExtraMap());
        umtFeedExtraInfo.setCreativeClickViewList(extra.getCreativeClickViewList());

        feedAdBean.register(context, feedAdView, validChildViewGroup,umtFeedExtraInfo);
    }
    /**
     * Before a successful load, resume, pause and destroy do nothing.
     */
    public void resume(){
        if (feedAdBean!=null){
            feedAdBean.onResume();
        }
    }
    public void pause(){
        if (feedAdBean!=null){
            feedAdBean.onPause();
        }
    }
    public void destroy(){
        if (feedAdBean!=null){
            feedAdBean.destroy();
        }
    }
    /**
     * Each known incoming id is replaced by a fixed id through separate equality checks; because
     * the keys are distinct, at most one of them matches. Any other id is returned unchanged, and
     * a null id throws NullPointerException.
     */
    private String initSlotId(String oldId) {
        String newId = oldId;
        // 15001155
        if (oldId.equals("15001155")) {
            newId = "1000258";
        }

        // 15001140
        if (oldId.equals("15001140")) {
            newId = "1000254";
        }

        // 15001145
        if (oldId.equals("15001145")) {
            newId = "1000246";
        }

        // 15032232
        if (oldId.equals("15032232")) {
            newId = "1000250";
        }

        // 923686215755302
        if (oldId.equals("923686215755302")) {
            newId = "1000238";
        }

        // 15031333
        if (oldId.equals("15031333")) {
            newId = "1000242";
        }

        // 15032379
        if (oldId.equals("15032379")) {
            newId = "1000262";
        }

        // 15031365
        if (oldId.equals("15031365")) {
            newId = "1000234";
        }

        return newId;
    }
}
