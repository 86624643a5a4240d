package com.lantedex.feed.common;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container a feed ad view holds as its first child; it carries the app's own ad layout.
 */
public class UMTFramLayout extends FrameLayout {

    public UMTFramLayout(Context context) {
        super(context);
    }
}
