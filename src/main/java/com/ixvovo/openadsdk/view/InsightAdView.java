package com.ixvovo.openadsdk.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The root of a template ad. It tells its layout listener the area it lays its content (the player
 * included) out in.
 */
public class InsightAdView extends FrameLayout {
    private InsightAdViewLayoutListener layoutListener;

    public InsightAdView(Context context) {
        super(context);
    }

    public void setInsightAdViewLayoutListener(InsightAdViewLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && layoutListener != null) {
            layoutListener.onLayout(right - left, bottom - top, left, top);
        }
    }

    public interface InsightAdViewLayoutListener {
        void onLayout(int width, int height, int x, int y);
    }
}
