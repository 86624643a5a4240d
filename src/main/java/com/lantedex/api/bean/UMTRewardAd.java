package com.lantedex.api.bean;

import android.app.Activity;

import com.lantedex.base.bean.AdBean2;
import com.lantedex.reward.api.RewardManager;

/**
 * The loaded reward video ad handed to the app. It can be shown once.
 */
public class UMTRewardAd {
    private final RewardManager manager;

    public UMTRewardAd(RewardManager manager) {
        this.manager = manager;
    }

    public void show(Activity activity) {
        manager.show(activity);
    }

    public void destroy() {
        manager.destroy();
    }

    public AdBean2 getAdnInfo() {
        return manager.getExportAdBean();
    }
}
