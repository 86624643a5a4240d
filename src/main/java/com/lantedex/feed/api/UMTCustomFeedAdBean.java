/*
 * Holds one network feed ad from creation to destroy and turns the network's callbacks into
 * events. Show, click, dismiss, show-error and render results go to the FeedEventListener given by
 * setFeedEventListener; video events go to feedVideoListener. The render outcome is kept in
 * rendered and renderError so internalRender can report it again later. Video progress is polled
 * on the main looper between startUpdateProgress and cancelVideoProgressUpdate or onPause.
 * Download callbacks only log here, and DownloadInfo keeps the last percentage so byte counts can
 * be derived from the material's app size.
 */
package com.lantedex.feed.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedVideoAdListener;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.api.util.ReportMaterialInfoUtil;
import com.lantedex.base.ADN;
import com.lantedex.base.bean.AdError2;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.common.FeedEventListener;

import java.util.List;

/**
 * One feed ad of a network. Its show and render events go to the feed manager's listener, its
 * video events to the app's video listener. Built by UMTCustomFeedAdapter.createFeedAd, which
 * hands it the request's state.
 */
public abstract class UMTCustomFeedAdBean extends ADN {

    private static final String TAG = "UMTCustomFeedAdBean";

    /**
     * Poll period in milliseconds, used both for the first post and for every repeat.
     */
    private static final long PROGRESS_INTERVAL = 1000;

    /**
     * What the default getVideoDuration returns, and so the total sent with each progress update;
     * 0 until something sets it.
     */
    public long videoDuration;

    private UMTAbsFeedMaterial materialInfo;

    private FeedEventListener feedEventListener;

    private UMTFeedVideoAdListener feedVideoListener;

    /**
     * Set by the first callAdDismiss that reaches a listener, after which later dismiss calls are
     * dropped; it is never cleared.
     */
    private boolean dismissed;

    /**
     * Set by callRenderSucc; renderError is set by callRenderFail. Neither clears the other, and
     * internalRender checks renderError first, so a recorded failure outranks a recorded success.
     */
    private boolean rendered;

    private AdError2 renderError;

    private final DownloadInfo info = new DownloadInfo();

    /**
     * Bound to the main looper, so the progress runnable and its listener calls run on the main
     * thread whatever thread starts polling.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports first and then reschedules itself, so polling repeats each interval until
            // removeCallbacks; each report reads the position and duration afresh from the
            // subclass.
            callVideoProgressUpdate(getVideoCurrentPosition(), getVideoDuration());
            progressHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public abstract void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo extraInfo);

    public abstract AdnReadyStatus getReadyStatus();

    public abstract long getBiddingPrice();

    public abstract boolean isFeedExpress();

    public abstract void onDestroy();

    public View getExpressView() {
        return null;
    }

    public void renderView() {
    }

    public int getExpressAdMaterialType() {
        return 0;
    }

    public View getNativeMediaView() {
        return null;
    }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public void onPause() {
        // Pausing stops progress polling, and onResume here does not restart it; polling resumes
        // only through another startUpdateProgress.
        cancelVideoProgressUpdate();
    }

    public void onResume() {
    }

    public void startVideo() {
    }

    public void stopVideo() {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void setVideoMute(boolean mute) {
    }

    public long getVideoCurrentPosition() {
        return 0;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setFeedEventListener(FeedEventListener feedEventListener) {
        this.feedEventListener = feedEventListener;
    }

    public UMTAbsFeedMaterial getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(UMTAbsFeedMaterial materialInfo) {
        this.materialInfo = materialInfo;
    }

    public List<ReportMaterialInfo> createMaterialInfo(final UMTAbsFeedMaterial material) {
        // Each adapter method reads from material when the util calls it, not when the adapter is
        // built.
        return ReportMaterialInfoUtil.createMaterialInfo(new ReportMaterialInfoUtil.ReportMaterialInfoAdapter() {
            @Override
            public boolean isVideo() {
                return material.isVideo();
            }

            @Override
            public UMTVideo getVideoInfo() {
                return material.getVideoInfo();
            }

            @Override
            public List<UMTImage> getImageList() {
                return material.getImageList();
            }

            @Override
            public UMTImage getMainImgInfo() {
                return material.getMainImgInfo();
            }
        });
    }

    /**
     * A price is reported only under client bidding.
     */
    public boolean isClientBidding() {
        // biddingType 1 marks client bidding; a missing config or slot counts as no client
        // bidding.
        return adnConfig != null && adnConfig.slot != null && adnConfig.slot.biddingType == 1;
    }

    /**
     * A network's price text as a whole number; "12.9" gives 12, and text that is no number gives 0.
     */
    public int getIntegerValue(String ecpm) {
        // Null and empty text give 0 before parsing is tried.
        if (TextUtils.isEmpty(ecpm)) {
            return 0;
        }
        try {
            // The cast drops the fraction toward zero: "-3.9" gives -3, "1e3" gives 1000, and
            // "NaN", which parseDouble accepts, casts to 0; values past int range cast to
            // Integer.MAX_VALUE or MIN_VALUE.
            return (int) Double.parseDouble(ecpm.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void showLog(String msg) {
        showLog(TAG, msg);
    }

    public void callAdShow() {
        showLog(TAG, "callAdShow");
        // Without a listener the event is dropped; nothing is queued for a listener set later.
        if (feedEventListener != null) {
            feedEventListener.onAdShow(this);
        }
    }

    public void callAdClick() {
        showLog(TAG, "callAdClick");
        if (feedEventListener != null) {
            feedEventListener.onAdClick(this);
        }
    }

    public void callAdDismiss() {
        showLog(TAG, "callAdDismiss");
        // dismissed is set only when a listener exists, so a dismiss with no listener does not
        // block a later one.
        if (feedEventListener != null && !dismissed) {
            dismissed = true;
            feedEventListener.onAdDismiss(this);
        }
    }

    public void callAdShowError(String code, String msg) {
        showLoge(TAG, "callAdShowError code:" + code + " msg:" + msg);
        if (feedEventListener != null) {
            feedEventListener.onAdShowError(this, new AdError2(code, msg));
        }
    }

    /**
     * Renders the ad. Some networks render while loading and report the result before the app
     * asks; that result is reported again now instead. A self-rendered ad has nothing to render.
     */
    public void internalRender() {
        if (renderError != null) {
            callRenderFail(renderError.code, renderError.msg);
        } else if (rendered) {
            callRenderSucc();
        } else if (!isFeedExpress()) {
            // A self-rendered ad that has no stored result ends here with ADN_RENDER_TYPE_ERROR;
            // only an express ad reaches renderView, whose default does nothing, and that ad must
            // then report through callRenderSucc or callRenderFail.
            callRenderFail(ErrorConstant.ADN_RENDER_TYPE_ERROR.getCodeString(), ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
        } else {
            renderView();
        }
    }

    public void callRenderSucc() {
        showLog(TAG, "callRenderSucc");
        // Recorded before notifying, so a later internalRender reports success again even if no
        // listener was set now.
        rendered = true;
        if (feedEventListener != null) {
            feedEventListener.onRenderSucc(this);
        }
    }

    public void callRenderFail(String code, String msg) {
        showLoge(TAG, "callRenderFail code:" + code + " msg:" + msg);
        // Stored so a later internalRender repeats this same code and message; the listener gets
        // its own AdError2 instance.
        renderError = new AdError2(code, msg);
        if (feedEventListener != null) {
            feedEventListener.onRenderFail(this, new AdError2(code, msg));
        }
    }

    public void callVideoLoaded() {
        showLog(TAG, "callVideoLoaded");
        if (feedVideoListener != null) {
            feedVideoListener.onVideoLoaded();
        }
    }

    public void callVideoReady() {
        showLog(TAG, "callVideoReady");
        if (feedVideoListener != null) {
            feedVideoListener.onVideoReady();
        }
    }

    public void callVideoStart() {
        showLog(TAG, "callVideoStart");
        if (feedVideoListener != null) {
            feedVideoListener.onVideoStart();
        }
    }

    public void callVideoPause() {
        showLog(TAG, "callVideoPause");
        if (feedVideoListener != null) {
            feedVideoListener.onVideoPause();
        }
    }

    public void callVideoResume() {
        showLog(TAG, "callVideoResume");
        if (feedVideoListener != null) {
            feedVideoListener.onVideoResume();
        }
    }

    public void callVideoFinish() {
        showLog(TAG, "callVideoFinish");
        if (feedVideoListener != null) {
            feedVideoListener.onVideoFinish();
        }
    }

    public void callVideoError(String code, String msg) {
        showLoge(TAG, "callVideoError code:" + code + " msg:" + msg);
        if (feedVideoListener != null) {
            // The error is tied to this bean's ad so the app can tell which request failed.
            feedVideoListener.onVideoError(new UMTErrorInfo(new AdError2(code, msg), ad));
        }
    }

    /**
     * No log here, unlike the other callbacks, since this runs every poll period.
     */
    public void callVideoProgressUpdate(long current, long total) {
        if (feedVideoListener != null) {
            feedVideoListener.onVideoProgressUpdate(current, total);
        }
    }

    /**
     * Polls the video position every second on the main thread until cancelled; a second start
     * does not add a second poll.
     */
    public void startUpdateProgress() {
        // Removing first keeps at most one pending post whatever number of starts; the first
        // report comes one period after the start, not at once.
        cancelVideoProgressUpdate();
        progressHandler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
    }

    public void cancelVideoProgressUpdate() {
        // Does nothing when no poll is pending.
        progressHandler.removeCallbacks(progressRunnable);
    }

    public void callDislikeShow() {
        showLog(TAG, "callDislikeShow");
    }

    public void callDislikeCancel() {
        showLog(TAG, "callDislikeCancel");
    }

    public void callDislikeClick(int position, String value, int enforce) {
        showLog(TAG, "callDislikeClick position:" + position + " value:" + value + " enforce:" + enforce);
    }

    public DownloadInfo getInfo() {
        return info;
    }

    public long getDownloadAppTotalBytes() {
        // 0 when there is no material or no download app info.
        if (materialInfo != null && materialInfo.getDownloadAppInfo() != null) {
            return materialInfo.getDownloadAppInfo().getAppSize();
        }
        return 0;
    }

    public long getDownloadAppCurrentBytes(int percent) {
        // Multiplies before dividing so precision holds in long: a size of 2,000,000 at 45 percent
        // gives 90,000,000 / 100 = 900,000, while 45 / 100 first would give 0.
        return getDownloadAppTotalBytes() * percent / 100;
    }

    public String getDownloadAppName() {
        // Never null: any missing link in the chain gives "".
        if (materialInfo != null && materialInfo.getDownloadAppInfo() != null && materialInfo.getDownloadAppInfo().getAppName() != null) {
            return materialInfo.getDownloadAppInfo().getAppName();
        }
        return "";
    }

    public void callDownloadIdle() {
        showLog(TAG, "callDownloadIdle");
    }

    /**
     * The download callbacks below only log; no listener receives them in this class.
     */
    public void callDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        showLog(TAG, "callDownloadActive " + currBytes + "/" + totalBytes + " " + appName);
    }

    public void callDownloadPause(long totalBytes, long currBytes, String fileName, String appName) {
        showLog(TAG, "callDownloadPause " + currBytes + "/" + totalBytes + " " + appName);
    }

    public void callDownloadError(long totalBytes, long currBytes, String fileName, String appName) {
        showLoge(TAG, "callDownloadError " + currBytes + "/" + totalBytes + " " + appName);
    }

    public void callDownloadFinish(long totalBytes, String fileName, String appName) {
        showLog(TAG, "callDownloadFinish " + totalBytes + " " + appName);
    }

    public void callAPKInstall(String fileName, String appName) {
        showLog(TAG, "callAPKInstall " + appName);
    }

    /**
     * The last download percentage a network reported, for callbacks that carry none.
     */
    public static class DownloadInfo {
        /**
         * 0 until a network reports a percentage.
         */
        private int downloadApkProgress;

        public int getDownloadApkProgress() {
            return downloadApkProgress;
        }

        public void setDownloadApkProgress(int downloadApkProgress) {
            this.downloadApkProgress = downloadApkProgress;
        }
    }
}
