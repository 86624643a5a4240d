package com.lantedex.feed.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a feed ad is registered on. For a self-rendered ad its first child is a UMTFramLayout
 * holding the app's layout.
 */
public class UMTFeedAdView extends FrameLayout {

    public UMTFeedAdView(Context context) {
        super(context);
    }
}
