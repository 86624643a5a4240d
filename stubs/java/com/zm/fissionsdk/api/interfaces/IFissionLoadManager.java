/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api.interfaces;

import com.zm.fissionsdk.api.FissionSlot;

import java.util.List;

public interface IFissionLoadManager {
    void loadSplash(FissionSlot slot, AsyncSplashLoadListener listener);

    void loadRewardVideo(FissionSlot slot, RewardVideoLoadListener listener);

    void loadInterstitial(FissionSlot slot, InterstitialLoadListener listener);

    void loadNative(FissionSlot slot, NativeLoadListener listener);

    interface AsyncSplashLoadListener {
        void onMaterialCached();

        void onMaterialCacheFailed(int code, String msg);

        void onLoad(List<IFissionSplash> list);

        void onError(int code, String msg);
    }

    interface RewardVideoLoadListener {
        void onMaterialCached();

        void onMaterialCacheFailed(int code, String msg);

        void onLoad(List<IFissionRewardVideo> list);

        void onError(int code, String msg);
    }

    interface InterstitialLoadListener {
        void onMaterialCached();

        void onMaterialCacheFailed(int code, String msg);

        void onLoad(List<IFissionInterstitial> list);

        void onError(int code, String msg);
    }

    interface NativeLoadListener {
        void onLoad(List<IFissionNative> list);

        void onError(int code, String msg);
    }
}
