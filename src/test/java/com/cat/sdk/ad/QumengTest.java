package com.cat.sdk.ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Qumeng network (built in) through the ADM classes: each format loaded, shown, clicked and closed. */
@RunWith(RobolectricTestRunner.class)
public class QumengTest {
    @Test
    public void allFormats() {
        AdTestHelper.allFormats(AdTestHelper.init(), "qumeng");
    }
}
