/*
 * Reward adapter base that relays a network's video and reward events to the listener given to
 * internalShow. Each callX method logs first and then forwards to that listener, passing the
 * adapter itself as the info. Before internalShow the listener is null, so the calls only log.
 */
package com.lantedex.reward.api;

import android.app.Activity;

import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.base.bean.AdError2;
import com.lantedex.reward.common.RewardEventListener;

/**
 * Base of the network reward adapters. After internalShow the show, video and reward events go to
 * the manager's listener; a second dismiss is dropped.
 */
public abstract class UMTCustomRewardAdapter extends ProxyAdapter {

    private static final String TAG = "UMTCustomRewardAdapter";

    /**
     * Typed as RewardEventListener because the video and reward events need its wider interface.
     * It stays null until internalShow.
     */
    private RewardEventListener eventListener;

    public abstract void show(Activity activity);

    /**
     * Both listeners are set before show, since the network can fire events from inside show.
     */
    public void internalShow(Activity activity, RewardEventListener listener) {
        eventListener = listener;
        setShowEventListener(listener);
        show(activity);
    }

    public void callRewardVerify() {
        showLog(TAG, "callRewardVerify");
        if (eventListener != null) {
            eventListener.onRewardVerify(this);
        }
    }

    public void callVideoStart() {
        showLog(TAG, "callVideoStart");
        if (eventListener != null) {
            eventListener.onVideoStart(this);
        }
    }

    public void callVideoComplete() {
        showLog(TAG, "callVideoComplete");
        if (eventListener != null) {
            eventListener.onVideoComplete(this);
        }
    }

    public void callVideoSkip() {
        showLog(TAG, "callVideoSkip");
        if (eventListener != null) {
            eventListener.onVideoSkip(this);
        }
    }

    /**
     * The network's code and message go in unchanged; RewardManager's listener then wraps them as
     * the sub-code and sub-message of a VIDEO_ERROR.
     */
    public void callVideoPlayError(String code, String msg) {
        showLoge(TAG, "callVideoPlayError code:" + code + " msg:" + msg);
        if (eventListener != null) {
            eventListener.onVideoPlayError(this, new AdError2(code, msg));
        }
    }
}
