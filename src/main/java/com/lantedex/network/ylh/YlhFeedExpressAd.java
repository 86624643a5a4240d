/*
 * Wraps one SDK express feed view for the mediation layer. The adapter calls init right after
 * loading, which installs a media listener that turns video lifecycle events into base-class
 * callbacks and starts or stops progress updates. The adapter's express listener forwards render,
 * exposure, click and close events through renderSucc, renderFail, adShow, adClick and adDismiss.
 * The other overrides answer queries by reading the view and its bound data, and onDestroy stops
 * progress updates and destroys the view.
 */
package com.lantedex.network.ylh;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

public class YlhFeedExpressAd extends UMTCustomFeedAdBean {
    /**
     * Set by init; while it is null, the queries below return their fallback values.
     */
    private NativeExpressADView expressResponse;
    private static final String TAG = "YlhFeedExpressAd";
    /**
     * Cached player from the bound data: getVideoCurrentPosition fills it once and reuses it,
     * while getVideoDuration re-reads it on every call and overwrites the cache.
     */
    private AdData.VideoPlayer videoPlayer;


    /**
     * 初始化广告对象
     *
     * @param expressResponse
     */
    public void init(NativeExpressADView expressResponse) {
        this.expressResponse = expressResponse;
        if (expressResponse != null) {
            expressResponse.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView nativeExpressADView) {
                    showLog(TAG, "onVideoInit");
                }

                @Override
                public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                    showLog(TAG, "onVideoLoading");
                }

                @Override
                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                    showLog(TAG, "onVideoCached");
                    callVideoLoaded();
                }

                @Override
                public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
                    showLog(TAG, "onVideoReady");

                    // The base-class duration is stored before callVideoReady so that listeners
                    // reacting to ready can read it.
                    videoDuration = duration;
                    //添加对外回调
                    callVideoReady();
                }

                @Override
                public void onVideoStart(NativeExpressADView nativeExpressADView) {
                    showLog(TAG, "onVideoStart");
                    //添加对外回调
                    callVideoStart();
                    // Progress updates run only after start; pause, complete, error, dismiss and
                    // onDestroy each cancel them.
                    startUpdateProgress();
                }

                @Override
                public void onVideoPause(NativeExpressADView nativeExpressADView) {
                    showLog(TAG, "onVideoPause");
                    //添加对外回调
                    callVideoPause();
                    cancelVideoProgressUpdate();
                }

                @Override
                public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                    showLog(TAG, "onVideoComplete");
                    //添加对外回调
                    callVideoFinish();
                    cancelVideoProgressUpdate();
                }

                @Override
                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                    showLoge(TAG, "onVideoError:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
                    //添加对外回调
                    callVideoError(adError.getErrorCode() + "", adError.getErrorMsg());
                    cancelVideoProgressUpdate();

                }

                @Override
                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                    showLog(TAG, "onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                    showLog(TAG, "onVideoPageClose");

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        showLog(TAG, "onDestroy");
        cancelVideoProgressUpdate();
        if (expressResponse != null) {
            expressResponse.destroy();
        }
    }

    /**
     * 获取当前视频播放位置
     */
    @Override
    public long getVideoCurrentPosition() {
        // The lookup happens lazily on the first call and returns -1 while the view, its bound
        // data or the player is missing; once the player is cached, later calls skip these checks.
        if (videoPlayer == null) {
            if (expressResponse == null || expressResponse.getBoundData() == null) {
                return -1;
            }
            videoPlayer = expressResponse.getBoundData().getProperty(AdData.VideoPlayer.class);
            if (videoPlayer == null) {
                return -1;
            }
        }
        return videoPlayer.getCurrentPosition();
    }

    /**
     * 获取广告视频总时长
     */
    @Override
    public long getVideoDuration() {
        // Unlike the position query, this always re-fetches the player and returns -1 when any
        // link in the chain is missing.
        if (expressResponse == null || expressResponse.getBoundData() == null) {
            return -1;
        }
        videoPlayer = expressResponse.getBoundData().getProperty(AdData.VideoPlayer.class);
        if (videoPlayer == null) {
            return -1;
        }
        return videoPlayer.getDuration();
    }

    /**
     * 获取广告素材类型
     */
    @Override
    public int getExpressAdMaterialType() {
        // Returns 0 when there is no bound data; otherwise pattern type 2 gives 1, type 4 gives
        // 19, and any other type gives 12.
        if (expressResponse == null || expressResponse.getBoundData() == null) {
            return 0;
        }
        if (expressResponse.getBoundData().getAdPatternType() == 2) {
            return 1;
        } else if (expressResponse.getBoundData().getAdPatternType() == 4) {
            return 19;
        } else {
            return 12;
        }
    }

    /**
     * 广告是否有效
     *
     * @return
     */
    @Override
    public AdnReadyStatus getReadyStatus() {
        // Not ready both when the view reports invalid and when init was never given a view.
        if (expressResponse != null) {
            showLog(TAG, "isValid:" + expressResponse.isValid());
            if (expressResponse.isValid()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    /**
     * 获取广告返回竞价
     *
     * @return
     */
    @Override
    public long getBiddingPrice() {
        // The view's ECPM is returned only under client bidding; otherwise, or without a view, the
        // price is 0 whatever the SDK reports.
        if (isClientBidding()) {
            if (expressResponse != null) {
                showLog(TAG, "price:" + expressResponse.getECPM());
                return expressResponse.getECPM();
            }
        }
        return 0;
    }

    /**
     * 渲染广告视图
     */
    @Override
    public void renderView() {
        showLog(TAG, "renderView");
        // Expects init to have set a non-null view, since render is called without a check; the
        // outcome arrives later through the adapter's onRenderSuccess or onRenderFail.
        expressResponse.render();
    }

    public void renderSucc() {
        showLog(TAG, "renderSucc");
        callRenderSucc();
    }

    public void renderFail() {
        showLoge(TAG, "renderFail");
        callRenderFail(ErrorConstant.ADN_RENDER_FAIL.getCodeString(), ErrorConstant.ADN_RENDER_FAIL.getMsg());
    }

    public void adShow() {
        showLog(TAG, "adShow");
        callAdShow();
    }

    public void adClick() {
        showLog(TAG, "adClick");
        callAdClick();
    }

    public void adDismiss() {
        showLog(TAG, "adDismiss");
        // Progress updates are cancelled before the dismiss callback, so no update follows a
        // dismissal.
        cancelVideoProgressUpdate();
        callAdDismiss();
    }

    @Override
    public View getExpressView() {
        // Returns the SDK view itself as the express view, which is null before init.
        return expressResponse;
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView view, UMTFeedExtraInfo info) {

    }
}
