/*
 * Adapts one PtgNativeExpressAd to the UMT feed bean. init stores the ad, forwards its interaction
 * and video callbacks to the inherited call* methods, and, when the ad carries advert data, builds
 * a UMTAbsFeedMaterial that reads title, images, video and app details from that data on each
 * call, then stores and reports it. The host then drives renderView, getExpressView and
 * getBiddingPrice against the stored ad and frees it through onDestroy. init must run first;
 * before it, most methods return null, 0 or not ready.
 */
package com.lantedex.network.fancy;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ptg.adsdk.lib.interf.NativeAdvertData;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgVideoAdListener;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AppInfo;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedMaterial;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.feed.api.UMTAbsFeedMaterial;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FancyFeedExpressAd extends UMTCustomFeedAdBean {
    private static final String TAG = "FancyFeedExpressAd";
    /**
     * Null until init; every later method reads it, and all except getBiddingPrice check it for
     * null first.
     */
    private PtgNativeExpressAd expressResponse;
    public void init(PtgNativeExpressAd nativeExpressAd){
        this.expressResponse = nativeExpressAd;
        // Render success or failure reported here follows the render() call made in renderView;
        // onDestroy detaches this listener again.
        expressResponse.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                showLog(TAG, "onAdDismiss");
                callAdDismiss();
            }

            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                callAdShow();
            }

            @Override
            public void onRenderFail(AdError adError){
                showLoge(TAG, "onRenderFail code:"+adError.getErrorCode() +"   msg:"+adError.getMessage());
                callRenderFail(adError.getErrorCode()+"", adError.getMessage());
            }

            @Override
            public void onRenderSuccess(View view){
                showLog(TAG, "onRenderSuccess");
                callRenderSucc();
            }
        });
        // Registered for every ad, video or not; progress updates are passed on with duration
        // first and position second, unchanged.
        PtgVideoAdListener videoAdListener= new PtgVideoAdListener() {
            @Override
            public void onVideoStart() {
                showLog(TAG, "onVideoStart");
                callVideoStart();
            }

            @Override
            public void onVideoPause() {
                showLog(TAG, "onVideoPause");
                callVideoPause();
            }

            @Override
            public void onVideoResume() {
                showLog(TAG, "onVideoResume");
                callVideoResume();
            }

            @Override
            public void onVideoComplete() {
                showLog(TAG, "onVideoComplete");
                callVideoFinish();
            }

            @Override
            public void onVideoError(int code, String message) {
                showLoge(TAG, "onVideoError code:" + code + "   s:" + message);
                callVideoError(code+"", message);
            }

            @Override
            public void onVideoProgressUpdate(long duration, long position){
                showLog(TAG, "onVideoProgressUpdate current:"+position +" duration:"+duration);
                callVideoProgressUpdate(duration,position);
            }
        };
        expressResponse.setVideoAdListener(videoAdListener);
        // Captured as final so the anonymous material can read it on each later call; without
        // advert data no material is set or reported.
        final NativeAdvertData advertData = this.expressResponse.getAdvertData();
        if (advertData!= null){
            UMTAbsFeedMaterial feedMaterial = new UMTAbsFeedMaterial() {
                @Override
                public String getTitle() {
                    return advertData.getTitle();
                }

                @Override
                public String getDescription() {
                    return advertData.getDesc();
                }

                @Override
                public String getSource() {
                    return advertData.getBrand();
                }

                @Override
                public String getDownloadCountText() {
                    return null;
                }

                @Override
                public int getInteractionType(){
                   // Action 0 maps to 1 and action 1 maps to 2, as the inline comments label them;
                   // any other action gives 0.
                   if(advertData.getAction()==0){
                       return 1;//下载
                   }else if(advertData.getAction()==1){
                       return 2;//浏览器跳转
                   }
                    return 0;
                }

                @Override
                public boolean isVideo() {
                    return expressResponse.isVideo();
                }

                @Override
                public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {

                    // App info is optional; without it the material reports no download info at
                    // all.
                    AppInfo appInfo = advertData.getApp();
                    if (appInfo!= null){
                        return new UMTFeedMaterial.DownloadAppInfo() {
                            @Override
                            public String getAppName() {
                                return appInfo.getName();
                            }

                            @Override
                            public String getAppVersionName() {
                                return appInfo.getAppVersion();
                            }

                            @Override
                            public String getAppPublisher() {
                                return appInfo.getDevelopers();
                            }

                            @Override
                            public String getPrivacyAgreementUrl() {
                                return appInfo.getPrivacyProtocolUrl();
                            }

                            @Override
                            public String getPermissionUrl() {
                                return appInfo.getPermissionProtocolUrl();
                            }

                            @Override
                            public String getFunctionUrl() {
                                return appInfo.getFunctionDescUrl();
                            }

                            @Override
                            public long getAppSize(){
                                // The app size is always reported as 0, whatever the app.
                                return 0l;
                            }
                        };
                    }
                    return null;
                }

                @Override
                public UMTImage getMainImgInfo() {
                    return null;
                }

                @Override
                public UMTVideo getVideoInfo() {
                    //返回视频
                    PtgNativeExpressAd.CustomizeVideo customizeVideo = expressResponse.getCustomizeVideo();
                    // The customize video is preferred, together with its cover; otherwise the
                    // advert data's video URL is used, with a cover only when that is non-empty;
                    // with neither URL no video info is returned.
                    if (customizeVideo!= null && !TextUtils.isEmpty(customizeVideo.getVideoUrl())) {
                        UMTVideo videoInfo = new UMTVideo();
                        videoInfo.setVideoUrl(customizeVideo.getVideoUrl());
                        videoInfo.setVideoCoverImgInfo(new UMTImage(customizeVideo.getCoverUrl()));
                        return videoInfo;
                    }else if (!TextUtils.isEmpty(advertData.getVideoUrl())) {
                        UMTVideo videoInfo = new UMTVideo();
                        videoInfo.setVideoUrl(advertData.getVideoUrl());
                        if (!TextUtils.isEmpty(advertData.getVideoCover())){
                            videoInfo.setVideoCoverImgInfo(new UMTImage(advertData.getVideoCover()));
                        }

                        return videoInfo;
                    }
                    return null;
                }

                @Override
                public View getAdMediaView() {
                    return null;
                }

                @Override
                public String getAppPackageName() {
                    return null;
                }

                @Override
                public UMTImage getLogoMaterialInfo() {
                    return new UMTImage(advertData.getLogo());
                }

                @Override
                public List<UMTImage> getImageList() {
                    List<PtgImageInfo> imageInfoList = advertData.getImageList();
                    List<UMTImage> imgList= new ArrayList<>();
                    // Each image keeps its URL, width and height; a missing or empty list yields
                    // null rather than an empty list.
                    if (imageInfoList!= null && !imageInfoList.isEmpty()){
                          for (int i=0; i < imageInfoList.size(); i++) {
                              imgList.add(new UMTImage(imageInfoList.get(i).getImageUrl(), imageInfoList.get(i).getWidth(),imageInfoList.get(i).getHeight()));

                          }
                                return imgList;
                    }
                    return null;
                }

                @Override
                public Map<String, Object> getExtraInfo() {
                    return super.getExtraInfo();
                }

                @Override
                public int getAdPatternType() {
                    // Video takes precedence: a video ad gives 1 even if its type is 1; otherwise
                    // type 1 gives 19 and anything else 0.
                    if(expressResponse.isVideo()){
                        return 1;
                    }else if(advertData.getType() == 1){
                        return 19;
                    }
                    return 0;
                }
            };
            // The material is stored on the bean first and then built into material info and
            // reported, once for each init call.
            setMaterialInfo(feedMaterial);
            reportMaterial(createMaterialInfo(feedMaterial));//需要上报物料信息
        }



    }

    @Override
    public void onDestroy() {
        showLog(TAG, "destroy");
        if(expressResponse!=null){
            // The interaction listener is detached before the SDK ad is destroyed.
            expressResponse.setExpressInteractionListener(null);
            expressResponse.destroy();
        }
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
       // Ready only after init, and only when the SDK also reports the ad ready.
       return expressResponse!=null&&expressResponse.isReady()? AdnReadyStatus.ADN_READY: AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public int getExpressAdMaterialType() {
        // Uses the same mapping as the material's getAdPatternType, for example a non-video ad of
        // type 1 gives 19; a missing ad or advert data gives 0.
        if(expressResponse!=null&&expressResponse.getAdvertData()!=null){
            NativeAdvertData advertData = expressResponse.getAdvertData();
            if ( expressResponse.isVideo()) {
                return 1; //视频
            }else if(advertData.getType() == 1){
                return 19;
            }
        }
        return 0;
    }

    @Override
    public void renderView() {
        showLog(TAG, "renderView");
        if(expressResponse!=null){
            // Starts SDK rendering; the outcome arrives through onRenderSuccess or onRenderFail
            // set up in init.
            expressResponse.render();
        }
    }

    @Override
    public View getExpressView() {

       return expressResponse!=null?expressResponse.getExpressAdView():null;
    }

    @Override
    public long getBiddingPrice() {
        // A price is reported only under client bidding; the SDK's ECPM is cast to int, and any
        // exception, including one caused by calling this before init, leaves the price at 0.
        if(isClientBidding()){
            int price = 0;
            try {
                price = (int)expressResponse.getEcpm();
                showLog(TAG, "price:"+price);
            } catch (Exception e) {
                showException(e);
            }
            return price;
        }
        return 0;
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView umtFeedAdView, UMTFeedExtraInfo umtFeedExtraInfo) {

    }
}
