/*
 * Converts dp to pixels by the display density, without rounding: 10 dp at density 2.75 gives 27.5
 * px.
 */
package com.ixvovo.openadsdk.utils;

import android.content.Context;

public class DimenUtils {
    public static float dipToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
