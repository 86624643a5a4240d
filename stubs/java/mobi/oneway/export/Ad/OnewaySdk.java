/* Stand-in for the Oneway ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    public static void setDebugMode(boolean debugMode) {
    }

    public static void configure(Context context, String appId) {
    }

    public static String getVersion() {
        return "1.0.0-standin";
    }
}
