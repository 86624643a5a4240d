package com.cat.sdk.ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each network's four formats through the ADM classes, on its own slots in stubs/adserver.json. */
@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
    @Test
    public void mg() {
        AdTestHelper.allFormats(AdTestHelper.init(), "mg");
    }

    @Test
    public void kuaishou() {
        AdTestHelper.allFormats(AdTestHelper.init(), "ks");
    }
}
