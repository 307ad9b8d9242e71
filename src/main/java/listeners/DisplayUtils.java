package listeners;

import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplayUtils {
    /**
     * Each call returns a new DisplayMetrics filled from the display.
     */
    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
