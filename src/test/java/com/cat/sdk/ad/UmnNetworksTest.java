package com.cat.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The UMN networks through the ADM classes, UMT's ADX network and UMN, on their slots in stubs/adserver.json
 * ("adx-<network>-<format>", each behind the UMN slot "umn-<network>-<format>").
 */
@RunWith(RobolectricTestRunner.class)
public class UmnNetworksTest {
    @Test
    public void ifly() {
        AdTestHelper.allFormats(AdTestHelper.init(), "adx-ifly");
    }

    @Test
    public void jd() {
        AdTestHelper.splash(AdTestHelper.init(), "adx-jd-splash");
    }

    /** Of two sources the best price wins: here a bid over a configured price. */
    @Test
    public void bestPriceWins() {
        Activity activity = AdTestHelper.init();
        assertEquals("300", AdTestHelper.splash(activity, "adx-price-bid-wins").message);
    }

    /** Of two sources at one price the one listed first wins, though JD answers first (iFly starts again for its app id). */
    @Test
    public void tieGoesToFirstListed() {
        Activity activity = AdTestHelper.init();
        assertEquals("300", AdTestHelper.splash(activity, "adx-price-tie").message);
        ArrayList<View> ifly = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(ifly, "iFly splash", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, ifly.size());
    }

    @Test
    public void pangle() {
        Activity activity = AdTestHelper.init();
        assertTrue(AdTestHelper.nativeAd(activity, "adx-pangle-feed").feed.getExpressAd());
        assertFalse(AdTestHelper.nativeAd(activity, "adx-pangle-native").feed.getExpressAd());
    }

    @Test
    public void wangmai() {
        Activity activity = AdTestHelper.init();
        assertTrue(AdTestHelper.nativeAd(activity, "adx-wangmai-feed").feed.getExpressAd());
        assertFalse(AdTestHelper.nativeAd(activity, "adx-wangmai-native").feed.getExpressAd());
    }
}
