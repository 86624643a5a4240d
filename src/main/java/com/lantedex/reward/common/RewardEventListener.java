package com.lantedex.reward.common;

import com.lantedex.base.bean.AdError2;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.common.interfaces.ShowEventListener;

/**
 * Show-phase events of the reward adapter that is being shown, its video and its reward.
 */
public interface RewardEventListener extends ShowEventListener {

    void onVideoStart(IAdnBridge info);

    void onVideoComplete(IAdnBridge info);

    void onVideoSkip(IAdnBridge info);

    void onVideoPlayError(IAdnBridge info, AdError2 error);

    void onRewardVerify(IAdnBridge info);
}
