/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

/** The player inside an XNativeView; the stand-in plays nothing, so the position stays 0. */
public class FeedPortraitVideoView extends View {
    public FeedPortraitVideoView(Context context) {
        super(context);
    }

    public long getCurrentPosition() {
        return 0;
    }
}
