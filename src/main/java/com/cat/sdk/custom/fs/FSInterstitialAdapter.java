/*
 * Loads and shows an interstitial through FissionSdk's load manager for the
 * UMTCustomInterstitialAdapter lifecycle. The load listener keeps the first returned interstitial
 * in mFissionInterstitial and reports data loaded. Once material is cached it reports the cache
 * and sets status to 1 for isReady. show attaches an interaction listener that passes on close,
 * click, show and show failure, then shows on the activity. destroy releases the stored
 * interstitial, so calls are expected in the order load, show after readiness, then destroy.
 */
package com.cat.sdk.custom.fs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

import java.util.List;

import org.json.JSONObject;

public class FSInterstitialAdapter extends UMTCustomInterstitialAdapter {
    private String tag = "FSInterstitialAdapter";
    private IFissionInterstitial mFissionInterstitial;
    /**
     * Starts at 0 and becomes 1 when material is cached. isReady reads it, and onError reads it to
     * choose which kind of failure to report.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        DeveloperLog.LogE(tag, "load slot_id=" + slot_id);

        // Asks for a single ad, which matches onLoad keeping only the first list entry.
        FissionSlot.Builder builder = new FissionSlot.Builder()
                .setContext(context)
                .setSlotType(3)
                .setSlotId(slot_id)
                .setCount(1);
        FissionSdk.getLoadManager().loadInterstitial(builder.build(), new IFissionLoadManager.InterstitialLoadListener() {
            @Override
            public void onMaterialCached() {
                DeveloperLog.LogE(tag, "onMaterialCached");
                status = 1;
                int ecpm = 0;
                try {
                    // The eCPM comes from the interstitial stored by onLoad and stays 0 if reading
                    // it throws.
                    ecpm = mFissionInterstitial.getECpm();
                } catch (Exception e) {
                }
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onMaterialCacheFailed(int code, String msg) {
                DeveloperLog.LogE(tag, "onMaterialCacheFailed:code=" + code + ",msg=" + msg);
                // A cache failure passes the SDK code and message on unchanged; onError, by
                // contrast, replaces the code with its own.
                callAdCacheFail(code + "", msg);
            }

            @Override
            public void onLoad(List<IFissionInterstitial> list) {
                DeveloperLog.LogE(tag, "onLoad");
                // A null list returns here without any callback to the framework.
                if (list == null) {
                    return;
                }
                DeveloperLog.LogE(tag, "onLoad list size:" + list.size());
                mFissionInterstitial = list.get(0);
                // A null first entry is reported as a load failure whose code and message are both
                // 1.
                if (mFissionInterstitial != null) {
                    callAdDataLoadSucc();
                } else {
                    callLoadFail(1 + "", 1 + "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                DeveloperLog.LogE(tag, "onError");
                // After caching, an error counts as a cache failure with code 0; before caching,
                // it counts as a load failure with code 1. In both cases the SDK code is dropped
                // and only msg is passed on.
                if (status == 1) {
                    callAdCacheFail(0 + "", "" + msg);
                } else {
                    callLoadFail(1 + "", "" + msg);
                }
            }
        });
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        // show uses the stored field directly, so onLoad must have stored an interstitial and
        // destroy must not have run. The listener is attached just before showInterstitial so this
        // showing's events reach the framework.
        mFissionInterstitial.setInterstitialInteractionListener(new IFissionInterstitial.InterstitialInteractionListener() {
            @Override
            public void onClose() {
                DeveloperLog.LogE(tag, "onClose");
                callAdDismiss();
            }

            @Override
            public void onClick(View view) {
                DeveloperLog.LogE(tag, "onClick");
                callAdClick();
            }

            @Override
            public void onShow() {
                DeveloperLog.LogE(tag, "onShow");
                callAdShow();
            }

            @Override
            public void onShowFailed(int code, String msg) {
                DeveloperLog.LogE(tag, "onShowFailed");
                callAdShowError(code + "", msg);
            }
        });
        mFissionInterstitial.showInterstitial(activity);
    }

    @Override
    public void destroy() {
        // Clearing the field after destroy makes a second destroy a no-op.
        if (mFissionInterstitial != null) {
            mFissionInterstitial.destroy();
            mFissionInterstitial = null;
        }
    }


}
