/*
 * Base renderer for one template ad. render() asks the subclass for the player, cover, volume,
 * logo and label views, binds the ad data, then loads content, trying video before image. Success
 * is reported once, on whichever comes first: a shown image, a ready video cover, or a prepared
 * video. Failures go through failRender with numeric codes. While the ad view is attached, window
 * focus drives play and pause, and host activity pause and resume reach hooks. Touches on bound
 * views record raw coordinates and end in a click, either directly or through the deep link flow.
 */
package com.ixvovo.openadsdk.template.rendering;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.openadsdk.R;
import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.api.listener.ITemplateInteractionListener;
import com.ixvovo.openadsdk.common.AdError;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;
import com.ixvovo.openadsdk.helper.AdTextHelper;
import com.ixvovo.openadsdk.image.IImageCallBack;
import com.ixvovo.openadsdk.image.util.ImageConfig;
import com.ixvovo.openadsdk.log.AdLogger;
import com.ixvovo.openadsdk.player.PlayerManager;
import com.ixvovo.openadsdk.player.core.InsightPlayer;
import com.ixvovo.openadsdk.player.core.PlayerState;
import com.ixvovo.openadsdk.player.ui.InsightPlayerView;
import com.ixvovo.openadsdk.proxy.InsightProxy;
import com.ixvovo.openadsdk.report.AdEventManager;
import com.ixvovo.openadsdk.report.helper.ActivityLifecycleAdapter;
import com.ixvovo.openadsdk.report.helper.DeepLinkManager;
import com.ixvovo.openadsdk.shake.ShakeManager;
import com.ixvovo.openadsdk.utils.AdUtils;
import com.ixvovo.openadsdk.view.InsightAdView;

/**
 * 用于模板渲染的基类
 */
public abstract class BaseTemplateRenderer {

    /**
     * Static, so it is shared by all renderers, and each constructor overwrites it with its own
     * class's simple name.
     */
    public static String logTag = "BaseTemplate";
    //全局base context

    protected Context context;
    //原生广告实例
    protected INativeAd nativeAd;
    //广告位信息
    protected AdSlot adSlot;
    //最顶层的容器段
    protected InsightAdView adView;
    //视频播放区
    protected InsightPlayerView playerView;
    //封面区域
    protected ImageView coverView;
    //静音按钮，或静音后播放按钮 - 控制是否对视频静音
    protected ImageView volumeView;
    //广告标签的标识，不显示或显示一个图标
    protected ImageView logoView;
    //广告标签文字，不显示或文字 广告
    protected TextView labelView;
    //渲染回调和点击回调
    protected ITemplateInteractionListener listener;

    //是否静音
    protected boolean muted;

    //视频最后更新的播放位置，整秒
    private int lastSecond = -1;

    /**
     * coverReady and prepared are set by player state callbacks, and startVideo clears all three
     * flags before each new video.
     */
    protected boolean coverReady = false;
    protected boolean started = false;
    protected boolean prepared = false;

    /**
     * -1 means no focus event has been seen yet, 1 means focused and 0 means unfocused. The focus
     * listener uses it to react only to real changes.
     */
    protected int focusState = -1;

    /**
     * Holds the raw screen coordinates of the last down and up; reportClick receives it, and it is
     * reset when a click does not come from a touch.
     */
    protected final TouchRecord touchRecord = new TouchRecord();
    /**
     * Once true, notifyRenderSuccess ignores later ready events, even though the cover, the image
     * and prepared may each trigger it.
     */
    protected boolean renderNotified = false;
    //是否可点击
    protected boolean clickable = true;

    //监听窗口焦点变化
    private final ViewTreeObserver.OnWindowFocusChangeListener focusListener = hasFocus -> {
        // The first event always passes because of -1; after that only a change of focus passes.
        // For example, the sequence true, true, false calls onFocusChanged with true and then
        // false.
        if (focusState == -1 || focusState != (hasFocus ? 1 : 0)) {
            focusState = hasFocus ? 1 : 0;
            AdLogger.debug(logTag, "onWindowFocusChanged:" + hasFocus);
            onFocusChanged(hasFocus);
        }
    };

    //监听Container的attach用OnAttachStateChangeListener
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Lifecycle callbacks and the focus listener exist only while the view is attached,
            // and the detach branch removes both.
            AdLogger.debug(logTag, "onViewAttachedToWindow ... " + this);
            registerLifecycle();
            adView.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
            onAttached();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            AdLogger.debug(logTag, "onViewDetachedFromWindow ... " + this);
            adView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            unregisterLifecycle();
            onDetached();
        }
    };
    //监听宿主生命周期
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleAdapter() {
        // Registered on the Application, so it receives pause and resume for every activity. The
        // hooks get the activity so they can tell them apart.
        @Override
        public void onActivityPaused(Activity activity) {
            super.onActivityPaused(activity);
            onHostPaused(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            onHostResumed(activity);
        }
    };
    /**
     * Bound to the main looper. runOnMain posts to it from other threads, and onVideoPrepared
     * delays hiding the cover through it.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    protected DeepLinkManager.DeepLinkListener deepLinkListener = new DeepLinkManager.DeepLinkListener() {
        /**
         * 已取消跳转
         */
        @Override
        public void onDeepLinkCanceled() {
            // A cancelled jump is always reported as click_user_cancel, but it counts as a click
            // only when the ad's callback type is 1.
            AdLogger.error(logTag, "onDeepLinkCanceled : ");
            AdEventManager.getInstance().reportEvent(nativeAd, "click_user_cancel");
            if (((UnifyAdInfo)nativeAd).getCallbackType() == 1) {
                onAdClick();
            }
        }

        /**
         * 已经跳转，是否点击确认跳转
         * @param userConfirmed 是否是用户确认
         */
        @Override
        public void onDeepLinkJumped(boolean userConfirmed) {
            AdLogger.debug(logTag, "onDeepLinkJumped: userConfirmed = " + userConfirmed);
            // Any completed jump counts as a click; user confirmation only adds the
            // click_user_confirm event.
            if(userConfirmed) {
                AdEventManager.getInstance().reportEvent(nativeAd, "click_user_confirm");
            }
            onAdClick();
        }
    };

    protected BaseTemplateRenderer(Context context, InsightAdView adView, AdSlot adSlot, INativeAd nativeAd) {
        this.logTag = this.getClass().getSimpleName();
        this.context = context;
        this.adView = adView;
        this.nativeAd = nativeAd;
        this.adSlot = adSlot;
        // The starting mute state comes from the ad; startVideo applies it to the player and the
        // volume icon shows it.
        this.muted = AdUtils.isMuted(nativeAd);
        // Player area geometry reported by the ad view goes to onPlayerRect, which does nothing
        // here.
        adView.setInsightAdViewLayoutListener(this::onPlayerRect);
    }

    protected void onPlayerRect(int width, int height, int x, int y){}

    public void onVideoComplete() {
        AdLogger.debug(logTag, "视频完播");
        AdEventManager.getInstance().reportVideoComplete(nativeAd);
    }

    public void onVideoError() {
        AdLogger.error(logTag, "视频出错");
    }

    public void onVideoPause() {
        AdLogger.debug(logTag, "视频暂停");
    }

    public void onVideoPrepared() {
        AdLogger.debug(logTag, "视频准备完成");
        prepared = true;
        // A prepared video counts as render success unless success was already reported.
        notifyRenderSuccess();
        AdEventManager.getInstance().reportVideoPrepared(nativeAd);
        // The cover is hidden 50 ms later through the main handler rather than at once, and the
        // null check covers templates without a cover view.
        mainHandler.postDelayed(()->{
            if(coverView!=null){
                coverView.setVisibility(View.INVISIBLE);
            }
        },50);
    }

    public void onVideoStart() {
        AdLogger.debug(logTag, "视频起播");
    }

    public void onVideoStop() {
        AdLogger.debug(logTag, "视频停止");
    }

    protected void onAttached() {
        //do nothing
    }

    protected void onDetached() {
        //do nothing
    }

    /**
     * Host callbacks are only registered when the SDK context is the Application; otherwise
     * onHostPaused and onHostResumed never run.
     */
    private void registerLifecycle() {
        if (FanTiAdSdk.getContext() instanceof Application) {
            ((Application) FanTiAdSdk.getContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private void unregisterLifecycle() {
        if (FanTiAdSdk.getContext() instanceof Application) {
            ((Application) FanTiAdSdk.getContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Called before every click branch, so the DeepLinkManager singleton holds this ad's info when
     * handleDeepLink runs.
     */
    protected void trackShow() {
        if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
            UnifyAdInfo unifyAdInfo = (UnifyAdInfo)nativeAd;
            DeepLinkManager.getInstance().setAdInfo(unifyAdInfo);
            AdTextHelper.prepare(unifyAdInfo);
        }
    }

    public void pausePlayback() {
        AdLogger.debug(logTag, "playPause");
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void preparePlayback() {
        if (playerView != null) {
            playerView.prepare();
        }
    }

    public void releasePlayer() {
        if (playerView != null) {
            playerView.release();
        }
    }

    public void startPlayback() {
        AdLogger.debug(logTag, "playStart");
        // Starts only when the player is not already playing, so a repeated focus gain does not
        // restart it.
        if (playerView != null && !playerView.isPlaying()) {
            playerView.start();
        }
    }

    public void stopPlayback() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    protected void stopAndRelease() {
        // Stops first, then releases.
        stopPlayback();
        releasePlayer();
    }

    protected void onShakeRegistered() {
        //do nothing
    }

    /**
     * 开始渲染
     */
    public void render() {
        initViews();
    }

    /**
     * 注册摇一摇
     */
    protected void registerShake() {
        // Does nothing when the ad has shake turned off.
        if (!AdUtils.isShakeEnabled(nativeAd)) {
            return;
        }
        ShakeManager.getInstance().setConfig(AdUtils.getShakeConfig(nativeAd));
        ShakeManager.getInstance().start(context, () -> {
            if (listener != null) {
                listener.onAdShake();
            }
            // setClickEnabled(true) also runs the click path with reset coordinates, so a shake
            // acts as a click after the listener hears about it.
            setClickEnabled(true);
            onShakeTriggered();
        });
        onShakeRegistered();
    }

    protected void onShakeTriggered() {
        //do nothing
    }

    public void onPlayProgress(int position) {
        // Reports at most once per whole second. Position 0 reports 0 (lastSecond starts at -1),
        // 2500 reports 2, 2999 reports nothing, and 3000 reports 3.
        int second = position / 1000;
        if (second != lastSecond) {
            lastSecond = second;
            AdEventManager.getInstance().reportPlayProgress(lastSecond, nativeAd);
        }
    }

    protected void failRender(int errorCode, String message) {
        AdLogger.error(logTag, "onAdRenderFail: code = " + errorCode + ", msg = " + message);
        notifyRenderFail(new AdError(errorCode, message));
    }

    protected void onHostPaused(Activity activity) {
        //do nothing
    }

    protected void onHostResumed(Activity activity) {
        //do nothing
    }

    protected void bindTouch(View view) {
        if (view != null) {
            // Returning true on ACTION_DOWN keeps this listener receiving the rest of the gesture.
            // ACTION_UP returns false so the view's own onTouchEvent also gets it. ACTION_CANCEL
            // falls to default, so an aborted gesture never clicks.
            view.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchRecord.downX = (int)event.getRawX();
                        touchRecord.downY = (int)event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchRecord.upX = (int)event.getRawX();
                        touchRecord.upY = (int)event.getRawY();
                        handleTouchRelease(view, true);
                        return false;
                    default:
                        //do nothing
                        break;
                }
                return true;
            });
        }

    }

    protected void attachTo(ViewGroup container) {
        if (container == null || adView == null) {
            // A null container or ad view fails the render with 20001 and adds nothing.
            failRender(20001, "传入的父容器为空");
        } else {
            // A View can have only one parent; without removing it first, addView throws
            // IllegalStateException.
            ViewGroup parent = (ViewGroup)adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            container.addView(adView);
        }
    }

    public void setListener(ITemplateInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike notifyRenderSuccess this has no guard, so every call is reported and passed to the
     * listener. reportRenderFail is sent only for UnifyAdInfo ads.
     */
    protected void notifyRenderFail(AdError adError) {
        AdLogger.error(logTag, "onAdRenderFail ... " + this.listener);
        if (nativeAd instanceof UnifyAdInfo) {
            AdEventManager.getInstance().reportRenderFail(nativeAd);
        }
        if (this.listener != null) {
            this.listener.onAdRenderFail(adError);
        }
    }

    protected void onPlayerStateChanged(PlayerState newState) {
        AdLogger.debug(logTag, "onStateChange state = " + newState.name());
        switch (newState) {
            case PREPARED:
                onVideoPrepared();
                break;
            case COVERED:
                onVideoCoverReady();
                break;
            case STARTED:
                onVideoStart();
                break;
            case PAUSED:
                onVideoPause();
                break;
            case STOPPED:
                onVideoStop();
                break;
            case COMPLETED:
                onVideoComplete();
                break;
            case ERROR:
                onVideoError();
                // A player error runs the hook and also fails the render with 20003, even if
                // success was already reported.
                failRender(20003, "视频素材播放出错");
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * A ready video cover counts as render success.
     */
    private void onVideoCoverReady() {
        AdLogger.debug(logTag, "视频封面准备完成");
        coverReady = true;
        notifyRenderSuccess();
    }

    public final void runOnMain(Runnable runnable) {
        // Runs inline on the main thread; from any other thread it is posted to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public abstract static class ImageLoadCallback {
        public abstract void onImageLoaded(boolean success, Bitmap bitmap, String errorMessage);
    }

    /**
     * Both results are delivered on the main thread whatever thread the loader uses, and a null
     * callback is allowed.
     */
    public void loadImage(String url, ImageLoadCallback callback) {
        ImageConfig imageConfig = new ImageConfig.Builder(context).url(url).build();
        InsightProxy.getInstance().getImageLoader().load(imageConfig, new IImageCallBack() {
            @Override
            public void onFailure(String error) {
                runOnMain(() -> {
                    if (callback != null) {
                        callback.onImageLoaded(false, null, error);
                    }
                });
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                runOnMain(() -> {
                    if (callback != null) {
                        callback.onImageLoaded(true, bitmap, null);
                    }
                });
            }
        });
    }

    /**
     * Default for every player made by createPlayer; subclasses can override it to keep video from
     * starting on its own.
     */
    protected boolean isAutoStart() {
        return true;
    }

    /**
     * Removes listeners and stops and releases the player before telling the listener and the
     * event manager the ad closed.
     */
    protected void release() {
        detachListeners();
        onAdClose();
    }

    protected void showImage(String imageUrl) {
        loadImage(imageUrl, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, String errorMessage) {
                // Success needs a non-null, unrecycled bitmap. A failure hides the cover and calls
                // failImageRender, which fails the render only when there is no video, so a failed
                // preview over a video is tolerated.
                if (success && bitmap != null && !bitmap.isRecycled()) {
                    coverView.setImageBitmap(bitmap);
                    coverView.setVisibility(View.VISIBLE);
                    AdLogger.debug(logTag, "initImageView onAdRenderSuccess imageUrl = " + imageUrl);
                    notifyRenderSuccess();
                } else {
                    coverView.setVisibility(View.INVISIBLE);
                    failImageRender();
                }
            }
        });
    }

    protected void onFocusChanged(boolean hasFocus) {
        AdLogger.debug(logTag, "onWindowFocusChanged:" + hasFocus);
        // Focus only affects playback when there is a video to play.
        if (hasVideo()) {
            if (hasFocus) {
                startPlayback();
            } else {
                pausePlayback();
            }
        }
    }

    protected InsightPlayer createPlayer() {
        InsightPlayer player = PlayerManager.getInstance().createPlayer();
        player.setAutoStart(isAutoStart());
        return player;
    }

    protected void onViewClicked(View view) {
    }

    /**
     * Any call, true or false, also runs the click path with no view and reset coordinates. With
     * false, onAdClick skips the listener but still reports the click and sets clickable back to
     * true.
     */
    public void setClickEnabled(boolean enabled) {
        clickable = enabled;
        handleTouchRelease(null, false);
    }

    /**
     * The lifecycle callbacks are removed here too: with the attach listener gone,
     * onViewDetachedFromWindow no longer runs for a view that is still attached.
     */
    protected void detachListeners() {
        AdLogger.debug(logTag, "destroy ...");
        if (adView != null) {
            adView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            adView.removeOnAttachStateChangeListener(attachListener);
        }
        unregisterLifecycle();
        // The player is stopped and released here too, so release() needs no separate player
        // teardown.
        stopAndRelease();
    }

    protected abstract ImageView createCoverView();

    protected abstract TextView createLabelView();

    protected abstract ImageView createLogoView();

    protected abstract InsightPlayerView createPlayerView();

    protected abstract ImageView createVolumeView();

    protected abstract void bindAdData();

    /**
     * Only later attach events are delivered, so if adView is already in a window, focus and
     * lifecycle listeners stay unregistered until it is attached again.
     */
    protected void addAttachListener() {
        adView.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * Video comes before image. A preview image is shown while the video prepares, if one exists
     * and the template has a cover view.
     * With neither video nor image the render fails with 20005.
     */
    protected void loadContent() {
        if (hasVideo()) {
            String previewImageUrl = getPreviewImageUrl();
            // The preview depends on a cover view; if it fails, the render does not fail, because
            // hasVideo is true.
            if (coverView != null && !TextUtils.isEmpty(previewImageUrl)) {
                showImage(previewImageUrl);
            }
            startVideo();
        } else if (hasImage()) {
            loadImageContent();
        } else {
            failRender(20005, "无渲染素材");
        }
    }

    protected void loadImageContent() {
        // A template without a cover view cannot show an image, and this fails with 20002 only
        // when there is no video.
        if (coverView == null) {
            failImageRender();
            return;
        }
        if (nativeAd.getImageInfo() != null && !TextUtils.isEmpty(nativeAd.getImageInfo().getImageUrl())) {
            String imageUrl = nativeAd.getImageInfo().getImageUrl();
            showImage(imageUrl);
        } else {
            AdLogger.error(logTag, "initImageView mNativeAd.getImageInfo() == null || TextUtils.isEmpty(mNativeAd.getImageInfo().getImageUrl())");
            failImageRender();
        }
    }

    protected void initVolumeButton() {
        volumeView = createVolumeView();
        if (volumeView == null) {
            return;
        }
        // Toggles mute and applies volume 0 or 1 at once if a player exists.
        volumeView.setOnClickListener(v -> {
            muted = !muted;
            if (playerView != null) {
                playerView.setVolume(muted ? 0 : 1);
            }
            updateVolumeIcon();
        });
        updateVolumeIcon();
    }

    protected void startVideo() {
        // Expects a player view and video info; loadContent only calls this after hasVideo
        // confirms both.
        InsightPlayerView player = this.playerView;
        player.setVisibility(View.VISIBLE);
        PlayerManager.getInstance().setLooping(player.getLooping());
        InsightPlayer insightPlayer = createPlayer();
        String videoUrl = nativeAd.getVideoInfo().getUrl();
        // Listeners are set and flags cleared before the data source and prepare, so no state
        // change from this video is missed.
        player.setOnVideoStateChangeListener((source, newState) -> onPlayerStateChanged(newState));
        player.setOnVideoPositionListener(this::onPlayProgress);
        coverReady = false;
        prepared = false;
        started = false;
        player.setInsightPlayer(insightPlayer);
        player.setDataSource(videoUrl);
        player.setVolume(muted ? 0 : 1);
        preparePlayback();
    }

    private void updateVolumeIcon() {
        if (volumeView == null) {
            return;
        }
        // Hidden when there is no playable video; initViews creates the player view first so
        // hasVideo gives a real answer here.
        volumeView.setVisibility(hasVideo() ? View.VISIBLE : View.GONE);
        volumeView.setImageResource(muted ? R.drawable.fanti_ic_mute : R.drawable.fanti_ic_voice);
    }

    protected boolean hasImage() {
        // Needs the cover view too, so an image the template cannot show counts as absent.
        return coverView != null && nativeAd.getImageInfo() != null && !TextUtils.isEmpty(nativeAd.getImageInfo().getImageUrl());
    }

    protected boolean hasVideo() {
        // Needs the player view too, so a video the template cannot play counts as absent.
        return playerView != null && nativeAd.getVideoInfo() != null && !TextUtils.isEmpty(nativeAd.getVideoInfo().getUrl());
    }

    /**
     * When fromTouch is false, the click is reported without the stored touch coordinates. Deep link
     * ads click through DeepLinkManager callbacks, other ads click directly. Playback is paused
     * after either path.
     */
    private void handleTouchRelease(View view, boolean fromTouch) {
        // Requires nativeAd to be a UnifyAdInfo; the cast throws ClassCastException otherwise.
        boolean isDeepLink = AdUtils.isDeepLink((UnifyAdInfo)nativeAd);
        if (!fromTouch) {
            // Clicks that are not touches are reported without stale coordinates.
            touchRecord.reset();
        }
        trackShow();
        if (isDeepLink) {
            DeepLinkManager.getInstance().handleDeepLink(deepLinkListener);
        } else {
            this.onAdClick();
        }
        pausePlayback();
        onViewClicked(view);
    }

    private void initViews() {
        // Player and cover come first because hasVideo, hasImage and the volume icon check them.
        // The attach listener is added before content starts loading.
        playerView = createPlayerView();
        coverView = createCoverView();
        addAttachListener();
        initVolumeButton();
        initLabel();
        bindAdData();
        loadContent();
    }

    private void loadLogo(String imageUrl) {
        loadImage(imageUrl, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, String errorMessage) {
                // On failure the logo stays GONE and the label keeps the text set by initLabel. On
                // success the label text is replaced as well.
                if (success && bitmap != null) {
                    if (labelView != null) {
                        labelView.setText("广告");
                    }
                    logoView.setImageBitmap(bitmap);
                    logoView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private String getPreviewImageUrl() {
        String previewImageUrl = "";
        // The video's cover URL is preferred, then the image URL. The result may be empty or null,
        // and the caller checks with isEmpty.
        if (nativeAd.getVideoInfo() != null) {
            previewImageUrl = nativeAd.getVideoInfo().getCoverImageUrl();
        }
        if (TextUtils.isEmpty(previewImageUrl) && nativeAd.getImageInfo() != null) {
            previewImageUrl = nativeAd.getImageInfo().getImageUrl();
        }
        return previewImageUrl;
    }

    private void initLabel() {
        logoView = createLogoView();
        labelView = createLabelView();
        if (labelView != null) {
            // Default label; a display name, if present, replaces it with that name followed by
            // the ad suffix. The logo stays hidden until its image loads.
            labelView.setText("OneAd广告");
        }
        if (logoView != null) {
            logoView.setVisibility(View.GONE);
        }
        // Same cast rule as for clicks: nativeAd must be a UnifyAdInfo.
        AdDspDisplayInfo adDspDisplayInfo = ((UnifyAdInfo)nativeAd).getAdDspDisplayInfo();
        if (adDspDisplayInfo == null) {
            return;
        }
        String displayName = adDspDisplayInfo.getDisplayName();
        if (!TextUtils.isEmpty(displayName) && labelView != null) {
            labelView.setText(displayName + "广告");
        }
        String logo = adDspDisplayInfo.getLogo();
        if (logoView != null && !TextUtils.isEmpty(logo)) {
            loadLogo(logo);
        }
    }

    protected void failImageRender() {
        // An image failure fails the render with 20002 only when there is no video to fall back
        // on.
        if (!hasVideo()) {
            failRender(20002, "图片素材渲染失败");
        }
    }

    protected void onAdClick() {
        AdLogger.debug(logTag, "onAdClicked ... " + this.listener);
        // The listener hears the click only while clickable is true. Either way clickable is set
        // back to true, the ad is marked clicked, and the click is reported with touchRecord.
        if (listener != null && clickable) {
            listener.onAdClicked(adView);
        }
        clickable = true;//恢复
        ((UnifyAdInfo)nativeAd).setAdHasClicked(true);
        AdEventManager.getInstance().reportClick(nativeAd, touchRecord);
    }

    protected void onAdClose() {
        AdLogger.debug(logTag, "onAdClosed ... " + this.listener);
        if (listener != null) {
            listener.onAdClosed();
        }
        // The close is reported even when no listener is set.
        AdEventManager.getInstance().reportClose(nativeAd);
    }

    protected void notifyRenderSuccess() {
        if (renderNotified) {
            return;
        }
        renderNotified = true;
        if (nativeAd instanceof UnifyAdInfo) {
            AdEventManager.getInstance().reportRenderSuccess(nativeAd);
        }
        AdLogger.debug(logTag, "onAdRenderSuccess ... " + this.listener);
        if (listener != null) {
            listener.onAdRenderSuccess(adView);
        }
    }

    protected void notifyShake(){
        // registerShake's callback calls listener.onAdShake directly, so this is only for
        // subclasses that detect shakes some other way.
        AdLogger.debug(logTag, "onAdShake ... " + this.listener);
        if (listener != null) {
            listener.onAdShake();
        }
    }
}
