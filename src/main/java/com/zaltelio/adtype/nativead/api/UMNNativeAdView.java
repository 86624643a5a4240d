package com.zaltelio.adtype.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view a native ad is rendered and registered in. It tells its listener when it comes on
 * screen and when it leaves.
 */
public class UMNNativeAdView extends FrameLayout {
    private onVisibleChangeListener visibleChangeListener;
    private boolean visible;

    public interface onVisibleChangeListener {
        void visibleChange(boolean visible);
    }

    public UMNNativeAdView(Context context) {
        super(context);
    }

    /**
     * A view already shown in a window is reported visible once it has been laid out. The window's
     * own visibility counts from its first change on: a host that never reports it (Robolectric
     * keeps it GONE) would otherwise hide every ad.
     */
    public void setVisibleChangeListener(onVisibleChangeListener listener) {
        visibleChangeListener = listener;
        visible = false;
        post(new Runnable() {
            @Override
            public void run() {
                checkVisible(VISIBLE);
            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        checkVisible(visibility);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        checkVisible(getWindowVisibility());
    }

    /**
     * The window turns GONE when the view is detached, so leaving the screen is reported too.
     */
    private void checkVisible(int windowVisibility) {
        boolean now = windowVisibility == VISIBLE && isShown();
        if (now != visible && visibleChangeListener != null) {
            visible = now;
            visibleChangeListener.visibleChange(now);
        }
    }
}
