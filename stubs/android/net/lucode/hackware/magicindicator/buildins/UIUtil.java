/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit conversion for the navigator's callers. */
public final class UIUtil {

    private UIUtil() {
    }

    /** Density-independent pixels to whole pixels for this screen, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
