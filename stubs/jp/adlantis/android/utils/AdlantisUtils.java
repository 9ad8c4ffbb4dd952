// Stand-in for the Adlantis ad SDK's helpers (no registry serves the SDK).
package jp.adlantis.android.utils;

import android.content.Context;

public class AdlantisUtils {
    private static final int AD_HEIGHT_DIP = 50;

    /** The banner's height in pixels for this display's density. */
    public static int adHeightPixels(Context context) {
        return Math.round(AD_HEIGHT_DIP * context.getResources().getDisplayMetrics().density);
    }
}
