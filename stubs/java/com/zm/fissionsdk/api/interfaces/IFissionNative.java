/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api.interfaces;

import android.content.Context;
import android.view.View;

public interface IFissionNative {
    void setNativeExpressListener(NativeExpressInteractionListener listener);

    long getECpm();

    View getExpressView(Context context);

    interface NativeExpressInteractionListener {
        void onClose();

        void onCreativeClick(View view);

        void onClick(View view);

        void onShow();

        void onShowFailed(int code, String msg);
    }
}
