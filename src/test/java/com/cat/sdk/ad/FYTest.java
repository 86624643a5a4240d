package com.cat.sdk.ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The custom network FY (the Ptg SDK): its four formats through the ADM classes. */
@RunWith(RobolectricTestRunner.class)
public class FYTest {
    @Test
    public void allFormats() {
        AdTestHelper.allFormats(AdTestHelper.init(), "fy");
    }
}
