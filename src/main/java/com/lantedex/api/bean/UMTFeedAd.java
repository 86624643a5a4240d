package com.lantedex.api.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lantedex.base.bean.AdBean2;
import com.lantedex.base.bean.AdError2;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.lantedex.feed.common.FeedEventListener;
import com.lantedex.feed.common.UMTFramLayout;
import com.lantedex.utils.BaseUtils;

/**
 * One loaded feed ad handed to the app. Its events reach the app's listeners on the main thread.
 */
public class UMTFeedAd {
    private final UMTCustomFeedAdBean feedAdBean;
    private UMTFeedEventListener eventListener;
    private UMTFeedRenderListener renderListener;
    private UMTFeedAdView feedAdView;

    public UMTFeedAd(UMTCustomFeedAdBean bean) {
        this.feedAdBean = bean;
        bean.setFeedEventListener(new FeedEventListener() {
            @Override
            public void onAdShow(UMTCustomFeedAdBean bean) {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.onAdShow();
                        }
                    }
                });
            }

            @Override
            public void onAdClick(UMTCustomFeedAdBean bean) {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.onAdClick();
                        }
                    }
                });
            }

            @Override
            public void onAdDismiss(UMTCustomFeedAdBean bean) {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.onAdDismiss();
                        }
                    }
                });
            }

            @Override
            public void onAdShowError(UMTCustomFeedAdBean bean, final AdError2 error) {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.onShowError(new UMTErrorInfo(error, feedAdBean.ad));
                        }
                    }
                });
            }

            @Override
            public void onRenderSucc(UMTCustomFeedAdBean bean) {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        attachExpressView();
                        if (renderListener != null) {
                            renderListener.onAdRenderSucc();
                        }
                    }
                });
            }

            @Override
            public void onRenderFail(UMTCustomFeedAdBean bean, final AdError2 error) {
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (renderListener != null) {
                            renderListener.onAdRenderFail(new UMTErrorInfo(error, feedAdBean.ad));
                        }
                    }
                });
            }
        });
    }

    public void setFeedEventListener(UMTFeedEventListener listener) {
        this.eventListener = listener;
    }

    public void setFeedExpressRenderListener(UMTFeedRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        feedAdBean.internalRender();
    }

    /**
     * Binds the ad to the container. An express ad's view is placed in it (now, or once rendered);
     * a native ad gets the app's layout as the container's first child, inside a UMTFramLayout.
     * A container that is no UMTFeedAdView gets one placed in it.
     */
    public void register(Activity activity, FrameLayout container, ViewGroup validChildViewGroup, UMTFeedExtraInfo extraInfo) {
        if (extraInfo == null) {
            extraInfo = new UMTFeedExtraInfo();
        }
        if (container instanceof UMTFeedAdView) {
            feedAdView = (UMTFeedAdView) container;
        } else {
            feedAdView = new UMTFeedAdView(container.getContext());
        }
        if (feedAdBean.isFeedExpress()) {
            attachExpressView();
        } else {
            ViewGroup adContainer = feedAdBean.getCustomAdContainer();
            if (adContainer == null) {
                adContainer = new UMTFramLayout(container.getContext());
            }
            if (validChildViewGroup != null) {
                detach(validChildViewGroup);
                adContainer.addView(validChildViewGroup);
            }
            feedAdView.removeAllViews();
            feedAdView.addView(adContainer);
        }
        if (feedAdView != container) {
            detach(feedAdView);
            container.removeAllViews();
            container.addView(feedAdView);
        }
        feedAdBean.register(activity, feedAdView, extraInfo);
    }

    private void attachExpressView() {
        View expressView = feedAdBean.getExpressView();
        if (feedAdView != null && expressView != null && expressView.getParent() != feedAdView) {
            detach(expressView);
            feedAdView.removeAllViews();
            feedAdView.addView(expressView);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onResume() {
        feedAdBean.onResume();
    }

    public void onPause() {
        feedAdBean.onPause();
    }

    public void destroy() {
        feedAdBean.onDestroy();
    }

    public boolean isExpressAd() {
        return feedAdBean.isFeedExpress();
    }

    /**
     * Null for an express ad.
     */
    public UMTFeedMaterial getMaterial() {
        return feedAdBean.getMaterialInfo();
    }

    public AdBean2 getAdnInfo() {
        return feedAdBean.getAdBean();
    }
}
