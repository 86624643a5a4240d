package com.lantedex.network.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.cat.sdk.ad.ADMParams;
import com.cat.sdk.ad.ADNativeExpressAd;
import com.cat.sdk.ad.AdTestHelper;
import com.cat.sdk.bean.ADMFeedExtraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * UMT's ADX network loading through UMN: a UMN slot that has no source, or whose only source's adapter can't be
 * made, ends in the ADX network's load error (-4005) in the UMTErrorInfo list, not in a wait; a self-rendered ADX
 * feed ad registered again, in another container (a recycled list cell), moves there.
 */
@RunWith(RobolectricTestRunner.class)
public class AdxUmnTest {
    @Test
    public void umnSlotWithoutAdEndsInAdxError() {
        Activity activity = AdTestHelper.init();
        AdTestHelper.Events noSource = AdTestHelper.load(activity, "adx-nosource");
        assertEquals(AdTestHelper.FAILED, noSource.names.get(noSource.names.size() - 1));
        assertTrue(noSource.message, noSource.message.contains("adnSlotId:umn-nosource adnId:1 code:-4005"));
        AdTestHelper.Events unknownAdapter = AdTestHelper.load(activity, "adx-unknown-adapter");
        assertTrue(unknownAdapter.message, unknownAdapter.message.contains("adnSlotId:umn-unknown-adapter adnId:1 code:-4005"));
    }

    @Test
    public void nativeAdRegisteredAgainMovesToTheNewContainer() {
        Activity activity = AdTestHelper.init();
        AdTestHelper.Events events = new AdTestHelper.Events();
        ADNativeExpressAd ad = new ADNativeExpressAd(activity, new ADMParams.Builder().slotId("adx-pangle-native").build(), events);
        ad.loadAD();
        events.await(AdTestHelper.LOADED, "onGetFeed");
        ad.register(activity, new FrameLayout(activity), new FrameLayout(activity), new ADMFeedExtraInfo());
        FrameLayout cell = new FrameLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        content.setTag("content");
        ad.register(activity, cell, content, new ADMFeedExtraInfo());
        assertNotNull(cell.findViewWithTag("content"));
    }
}
