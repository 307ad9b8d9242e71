/*
 * Reads display size and density from a Display or from a Context's resources, and converts dp
 * values to pixels.
 */
package listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplayUtils {
    /**
     * Fills a new DisplayMetrics from the given display rather than from the context's resources.
     */
    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /** The screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px at the context's density. */
    public static float dpToPx(int dp, Context context) {
        // For example, 16 dp at density 2.0 gives 32.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
