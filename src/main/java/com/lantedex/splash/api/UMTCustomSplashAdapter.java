package com.lantedex.splash.api;

import android.view.ViewGroup;

import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.interfaces.ShowEventListener;

/**
 * Base of the network splash adapters. After internalShow the show events go to the manager's
 * listener; a second dismiss is dropped. The dismiss type tells how the splash ended: 0 other, 1
 * the countdown ran out, 2 the user skipped.
 */
public abstract class UMTCustomSplashAdapter extends ProxyAdapter {

    private static final String TAG = "UMTCustomSplashAdapter";

    private int dismissType;

    public abstract void show(ViewGroup container);

    public void internalShow(ViewGroup container, ShowEventListener listener) {
        setShowEventListener(listener);
        show(container);
    }

    public int getDismissType() {
        return dismissType;
    }

    public void setDismissType(int dismissType) {
        this.dismissType = dismissType;
    }

    @Override
    public void callAdDismiss() {
        showLog(TAG, "dismiss type:" + dismissType);
        super.callAdDismiss();
    }
}
