package com.zaltelio.adtype.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view a native ad is rendered and registered in. It tells its listener when it comes on
 * screen (attached to a window and shown) and when it leaves (hidden, detached, or its window
 * gone).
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
     * A view already on screen is reported visible right after.
     */
    public void setVisibleChangeListener(onVisibleChangeListener listener) {
        visibleChangeListener = listener;
        visible = false;
        post(new Runnable() {
            @Override
            public void run() {
                checkVisible();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        report(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            checkVisible();
        } else {
            report(false);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        checkVisible();
    }

    private void checkVisible() {
        report(isAttachedToWindow() && isShown());
    }

    private void report(boolean now) {
        if (now != visible && visibleChangeListener != null) {
            visible = now;
            visibleChangeListener.visibleChange(now);
        }
    }
}
