/*
 * Adapts a native ad response from the network SDK to the framework's custom feed ad bean. init
 * must run first: it stores the loader and response, and setData wraps the response's base info as
 * feed material, reports it, and attaches a download listener for app-download ads. register puts
 * the SDK container into the host view and reports the exposure. getNativeMediaView builds a video
 * view and keeps its control in wmVideoControl, which the video and lifecycle methods use and skip
 * while it is null. SDK download and video callbacks are passed on to the base class's call*
 * methods.
 */
package com.lantedex.network.wangmai;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedMaterial;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTAbsFeedMaterial;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.lantedex.feed.common.UMTFramLayout;
import com.ubix.wm.appsdkdex.ads.WMAdNativePot;
import com.ubix.wm.common.Ilistener.IWMAppDownloadListener;
import com.ubix.wm.common.nativepot.AdBaseInfo;
import com.ubix.wm.common.nativepot.NativeWMResponse;
import com.ubix.wm.common.nativepot.WMVideoBean;
import com.ubix.wm.common.nativepot.WMVideoControl;
import com.ubix.wm.common.nativepot.WMVideoListener;
import com.ubix.wm.common.nativepot.WMVideoOption;

import java.util.ArrayList;
import java.util.List;

public class WangMaiNativeAd extends UMTCustomFeedAdBean {
	/**
	 * Set by register before any null check, so checkShowError reports a show error once register
	 * has been entered, even if register returned early.
	 */
	private boolean isShowStart;
	private final String TAG = "-----WangMaiNativeAd";

	private WMAdNativePot nativeAd;
	private NativeWMResponse wmNativeWMResponse;

	public WangMaiNativeAd(){

	}

	/**
	 * Either argument may be null; getReadyStatus then reports not ready, and a null response
	 * leaves no material set.
	 */
	public void init(WMAdNativePot nativeAd, NativeWMResponse wmNativeWMResponse) {
		this.nativeAd = nativeAd;
		this.wmNativeWMResponse = wmNativeWMResponse;

		setData();
	}
	/**
	 * Returns without setting material when the response or its base info is null. The material
	 * object reads the SDK's base info on each getter call instead of copying values, so it always
	 * reflects the current response.
	 */
	private void setData(){
		if(null == wmNativeWMResponse){
			return;
		}

		AdBaseInfo material = wmNativeWMResponse.getBaseInfo();
		if(null == material){
			return;
		}
		UMTAbsFeedMaterial adInfo = new UMTAbsFeedMaterial() {
			@Override
			public String getTitle() {
				return material.getTitle() ;
			}

			@Override
			public String getDescription() {
				return material.getDesc();
			}

			@Override
			public String getSource() {
				return "";
			}

			@Override
			public UMTImage getIconMaterialInfo() {
				return new UMTImage(material.getIconURL());
			}

			@Override
			public UMTImage getLogoMaterialInfo() {
				return new UMTImage(material.getAdLogoUrl());
			}

			@Override
			public int getInteractionType() {
				// Download interaction maps to 1; every other interaction type maps to 0.
				if(material.getInteractionType() == AdBaseInfo.InteractionType.DOWNLOAD){
					return 1;
				}
				return 0;
			}

			@Override
			public boolean isVideo() {
				return (material.getMaterialType() == AdBaseInfo.MaterialType.VIDEO);
			}

			@Override
			public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {
				// A null download info yields null rather than an empty wrapper, so callers must
				// check before reading app fields.
				final AdBaseInfo.WMDownloadAppInfo adAppInfo = material.getDownloadAppInfo();
				if(adAppInfo == null){
					return null;
				}
				return new UMTFeedMaterial.DownloadAppInfo() {
					@Override
					public String getAppName() {
						return adAppInfo.getAppName();
					}

					@Override
					public String getAppVersionName() {
						return adAppInfo.getAppVersion();
					}

					@Override
					public String getAppPublisher() {
						return adAppInfo.getAppDeveloper();
					}

					@Override
					public String getPrivacyAgreementUrl() {
						return adAppInfo.getPrivacyUrl();
					}

					@Override
					public String getPermissionUrl() {
						return adAppInfo.getPermissionUrl();
					}

					@Override
					public String getFunctionUrl() {
						return adAppInfo.getAppDescUrl();
					}

					@Override
					public long getAppSize() {
						// The cast applies to the SDK value before the multiply, so the product is
						// computed in long and cannot overflow int, e.g. 3000000 becomes
						// 3072000000.
						return (long)adAppInfo.getAppSize()*1024L;
					}
				};
			}

			@Override
			public View getAdMediaView() {
				// Delegates to getNativeMediaView, so each call builds a new video view for video
				// material and returns null otherwise.
				return getNativeMediaView();
			}

			@Override
			public UMTImage getMainImgInfo() {
				// The main image is offered only when the SDK gives a non-empty URL; the sizes
				// come from the picture dimensions.
				if (!TextUtils.isEmpty(material.getImageUrl())) {
					return new UMTImage(material.getImageUrl() , material.getPictureWidth() , material.getPictureHeight());
				}
				return null;
			}

			@Override
			public UMTVideo getVideoInfo() {
				if (!TextUtils.isEmpty(material.getVideoUrl())) {
					// Both zero arguments are passed as constants; only the URL and the video
					// width and height come from the SDK.
					return new UMTVideo(material.getVideoUrl(), 0 , material.getVideoWidth() , material.getVideoHeight() , 0);
				}
				return null;
			}

			@Override
			public List<UMTImage> getImageList() {
				// A null or empty URL list yields null rather than an empty list.
				List<String> list = material.getImageUrls();
				if(list == null || list.isEmpty()){
					return null;
				}
				List<UMTImage> images = new ArrayList<>();
				for(String url: list){
					images.add(new UMTImage(url));
				}
				return images;
			}

			@Override
			public int getAdPatternType() {
				if(java.util.Objects.equals(material.getMaterialType(), AdBaseInfo.MaterialType.NORMAL)) {
					return 19;
				}else if(java.util.Objects.equals(material.getMaterialType(), AdBaseInfo.MaterialType.VIDEO)){
					return 1;
				}
				return 0 ;
			}
		};
		setMaterialInfo(adInfo);
		// Material is set before it is reported, so it is already in place when reporting happens.
		reportMaterial(createMaterialInfo(adInfo));
		if(material.getInteractionType() == AdBaseInfo.InteractionType.DOWNLOAD){//应用下载类型设置监听
			setAppDownloadListenerLy(wmNativeWMResponse);
		}
	}

	/**
	 * Last progress value from onProgressUpdate, kept so the pause and failure callbacks can
	 * compute current bytes without a progress argument of their own.
	 */
	int downloadProgress;
	void setAppDownloadListenerLy(NativeWMResponse wmNativeWMResponse) {
		wmNativeWMResponse.setAppDownloadListener(new IWMAppDownloadListener() {

			@Override
			public void handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
				showLog(TAG, "handleDownloadDialog");
			}

			@Override
			public void onDownloadDialogShow() {
				showLog(TAG, "onDownloadDialogShow");
			}

			@Override
			public void onDownloadDialogDismiss() {
				showLog(TAG, "onDownloadDialogDismiss");
			}

			@Override
			public void onDownloadStarted() {
				showLog(TAG, "onDownloadStarted");
				// Resets the stored APK progress at the start, so a new download does not show a
				// stale value.
				getInfo().setDownloadApkProgress(0);
			}

			@Override
			public void onProgressUpdate(int progress) {
				showLog(TAG, "onProgressUpdate: " + progress);
				downloadProgress = progress;
				getInfo().setDownloadApkProgress(progress);

				callDownloadActive(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(progress), "", getDownloadAppName());
			}

			@Override
			public void onDownloadPaused() {
				showLog(TAG, "onDownloadPaused");
				callDownloadPause(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(downloadProgress), "", getDownloadAppName());
			}

			@Override
			public void onDownloadResumed() {
				showLog(TAG, "onDownloadResumed");
			}

			@Override
			public void onDownloadFinished() {
				showLog(TAG, "onDownloadFinished");
				// Finishing forces progress to 100, even if the last progress update was below
				// that.
				getInfo().setDownloadApkProgress(100);

				callDownloadFinish(getDownloadAppTotalBytes(), "", getDownloadAppName());
			}

			@Override
			public void onDownloadFailed() {
				showLog(TAG, "onDownloadFailed");
				callDownloadError(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(downloadProgress), "", getDownloadAppName());
			}
		});
	}

	@Override
	public void register(Activity activity, UMTFeedAdView adView, UMTFeedExtraInfo adExtraInfo) {
		showLog(TAG, "register");
		isShowStart = true;
			if (null == wmNativeWMResponse) {
				return ;
			}
			// A null click list ends registration before the container is built, so nothing is
			// bound or reported as shown.
			List<View> list = adExtraInfo.getClickViewList();
			if (list == null) {
				return ;
			}
			try {
				ViewGroup customContainer = wmNativeWMResponse.buildContainer();
				// The host view's first child must be a UMTFramLayout; any other child type
				// throws, and the catch below logs it.
				UMTFramLayout framLayout = (UMTFramLayout) adView.getChildAt(0);
				wmNativeWMResponse.bindToAdContainer(customContainer, framLayout);
				// The -1, -1 arguments make the container fill the ad view in both directions.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
				adView.addView(customContainer, params);
				// Clickable views are registered and the exposure is reported only after the
				// container is bound and added; an exception at any step skips the remaining ones.
				wmNativeWMResponse.registerClickableViews(list);
				wmNativeWMResponse.notifyAdViewShow();//上报展示
			} catch (Exception e) {
				showException(e);
			}
	}

	@Override
	public boolean isFeedExpress() {
		return false;
	}

	@Override
	public AdnReadyStatus getReadyStatus() {
		// Ready only once init has supplied both the loader and the response.
		if(nativeAd == null || wmNativeWMResponse == null){
			return AdnReadyStatus.ADN_NOT_READY;
		}
		return AdnReadyStatus.ADN_READY;
	}

	@Override
	public View getNativeMediaView() {
		View videoView = null;
		try {
			if(null != wmNativeWMResponse) {
				AdBaseInfo baseInfo = wmNativeWMResponse.getBaseInfo();
				if (baseInfo != null && baseInfo.getMaterialType() == AdBaseInfo.MaterialType.VIDEO) {
					WMVideoOption option = new WMVideoOption();
					// Mute and autoplay come from base-class settings: mute status 2 turns sound
					// off, and any play network type other than 4 allows autoplay.
					option.setSilence(getMuteStatus() == 2);
					option.setAutoPlay(getVideoPlayNetType() != 4);
					WMVideoBean wmVideoBean = wmNativeWMResponse.buildVideoView(option, new WMVideoListener() {
						@Override
						public void onStart() {
							showLog(TAG, "onStart");
							callVideoStart();
						}

						@Override
						public void onStop() {
							showLog(TAG, "onStop");
						}

						@Override
						public void onComplete() {
							showLog(TAG, "onComplete");
							callVideoFinish();
						}

						@Override
						public void onError(String msg) {
							showLog(TAG, "onError" + " -> " + msg);
							callVideoError(ErrorConstant.ADN_VIDEO_FAIL.getCodeString(), msg);
						}

					});

					// Each call replaces wmVideoControl with the control of the newly built view,
					// so later pause, resume and mute calls act on the most recent view.
					videoView = wmVideoBean.getVideoView();
					wmVideoControl = wmVideoBean.getVideoControl();
				}
			}
		}catch(Exception e){
			showException(e);
		}
		return videoView;
	}

	@Override
	public void onDestroy() {
		showLog(TAG, "destroy");
		try {
			if(null != nativeAd) {
				nativeAd.destroy();
			}
			if(null != wmNativeWMResponse) {
				// Clearing the listener stops further download callbacks from reaching this object
				// after destroy.
				wmNativeWMResponse.setAppDownloadListener(null);
			}
			if(null != wmVideoControl){
				wmVideoControl.stop();
			}
		} catch (Exception e) {
			showException(e);
		}
	}

	@Override
	public long getBiddingPrice() {
		// Under client bidding the price is the loader's eCPM as returned; otherwise 0.
		if(isClientBidding()){
			int ecpm = nativeAd.getECPM();
			showLog(TAG, "ecpm:" + ecpm + "分");
			return ecpm;
		}

		return 0;
	}

	@Override
	public void pauseVideo() {
		if (null != wmVideoControl) {
			wmVideoControl.pause();
		}
	}

	@Override
	public void resumeVideo() {
		if (null != wmVideoControl) {
			wmVideoControl.resume();
		}
	}

	@Override
	public void stopVideo() {
		if (null != wmVideoControl) {
			wmVideoControl.stop();
		}
	}

	@Override
	public void startVideo() {
		if (null != wmVideoControl) {
			wmVideoControl.start();
		}
	}

	/**
	 * The host lifecycle's pause and resume act on the video the same way pauseVideo and
	 * resumeVideo do.
	 */
	@Override
	public void onPause() {
		if (null != wmVideoControl) {
			wmVideoControl.pause();
		}
	}

	@Override
	public void onResume() {
		if (null != wmVideoControl) {
			wmVideoControl.resume();
		}
	}

	@Override
	public void setVideoMute(boolean isMuted) {
		if (null != wmVideoControl) {
			wmVideoControl.setSilence(isMuted);
		}
	}


	/**
	 * Null until getNativeMediaView builds a video view, so the video methods do nothing for
	 * non-video ads or before the media view is requested.
	 */
	WMVideoControl wmVideoControl;

	/**
	 * Forwards an exposure event to the base class; unlike register, it does not call the SDK's
	 * show notification.
	 */
	public void adShow(){
		showLog(TAG, "adShow");
		callAdShow();
	}

	public void adClick(){
		showLog(TAG, "adClick");
		callAdClick();
	}

	/**
	 * Show errors before register is called are dropped, as isShowStart is still false.
	 */
	public void checkShowError(String message){
		if(isShowStart){
			callAdShowError(ErrorConstant.ADN_SHOW_FAIL.getCodeString() , message);
		}
	}

}
