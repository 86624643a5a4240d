package com.ixvovo.openadsdk.shake.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixvovo.openadsdk.shake.ShakeInfo;
import com.ixvovo.openadsdk.shake.ShakeListener;
import com.ixvovo.openadsdk.shake.ShakeManager;

/**
 * Shows the shake hint and listens for the shake while it is in a window.
 */
public class ShakeView extends TextView {
    private ShakeInfo shakeInfo;
    private ShakeListener shakeListener;

    public ShakeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public void setShakeInfo(ShakeInfo shakeInfo) {
        this.shakeInfo = shakeInfo;
        setText(shakeInfo != null ? shakeInfo.getTitle() : null);
    }

    /**
     * @param listenNow true listens at once when the view is in a window; either way it listens
     *                  while attached to one
     */
    public void setOnShakeListener(ShakeListener listener, boolean listenNow) {
        this.shakeListener = listener;
        if (listenNow && isAttachedToWindow()) {
            startListening();
        }
    }

    private void startListening() {
        ShakeManager.getInstance().setConfig(shakeInfo);
        ShakeManager.getInstance().start(getContext(), shakeListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shakeListener != null) {
            startListening();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ShakeManager.getInstance().stop();
    }
}
