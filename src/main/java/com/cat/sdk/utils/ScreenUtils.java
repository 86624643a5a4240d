/*
 * Converts between pixels and dp. The two size methods divide a pixel count by the given context's
 * density, while dp2px uses the system density and so needs no context.
 */
package com.cat.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes in dp, and dp to px at the screen's density.
 */
public class ScreenUtils {

    public static int getScreenWidthDip(Context context) {
        // The cast truncates: 1080 px at density 2.75 is 392.7, returned as 392.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * The real height: system bars included.
     */
    public static int getRealScreenHeightDp(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return (int) (metrics.heightPixels / metrics.density);
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
