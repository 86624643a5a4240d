package com.cat.sdk.ad;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Network Wangmai (built-in 12): its feed, express and self-rendered, through the ADM classes. */
@RunWith(RobolectricTestRunner.class)
public class WangMaiTest {
    @Test
    public void feed() {
        Activity activity = AdTestHelper.init();
        AdTestHelper.nativeAd(activity, "wangmai-feed");
        AdTestHelper.nativeAd(activity, "wangmai-native");
    }
}
