/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory;

import android.content.Context;

import com.shu.priory.listener.StartupListener;

import standin.StandIn;

public class IFLYAdSDK {
    public static void setPersonalizedState(int state) {
    }

    public static void setParameter(String key, Object value) {
    }

    public static void initWithoutStart(Context context) {
    }

    public static void start(StartupListener listener) {
        StandIn.post(() -> listener.onCompleted("ok"));
    }
}
