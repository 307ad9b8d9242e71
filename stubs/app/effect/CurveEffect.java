// Stand-in for the photo-filter library's ToneCurveSubFilter (zomato AndroidPhotoFilters, native
// there): maps each level through smooth tone curves drawn through the control points, first the
// curve for all channels (rgb), then the red, green and blue curves. A null array leaves that
// curve straight (no change).
package app.effect;

import app.curve.ControlPoint;

import java.util.Arrays;
import java.util.Comparator;

public class CurveEffect extends PixelEffect {
    private final int[] rgbTable;
    private final int[] redTable;
    private final int[] greenTable;
    private final int[] blueTable;

    public CurveEffect(ControlPoint[] rgb, ControlPoint[] red, ControlPoint[] green, ControlPoint[] blue) {
        rgbTable = table(rgb);
        redTable = table(red);
        greenTable = table(green);
        blueTable = table(blue);
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int red = redTable[rgbTable[(pixel >> 16) & 0xff]];
            int green = greenTable[rgbTable[(pixel >> 8) & 0xff]];
            int blue = blueTable[rgbTable[pixel & 0xff]];
            pixels[i] = pack(pixel, red, green, blue);
        }
    }

    /**
     * The output level for each input level 0..255: a monotone cubic (Fritsch-Carlson) curve
     * through the points, which never overshoots between them; flat before the first point and
     * after the last.
     */
    static int[] table(ControlPoint[] points) {
        int[] table = new int[256];
        if (points == null || points.length == 0) {
            for (int level = 0; level < 256; level++) {
                table[level] = level;
            }
            return table;
        }
        ControlPoint[] sorted = points.clone();
        Arrays.sort(sorted, new Comparator<ControlPoint>() {
            @Override
            public int compare(ControlPoint a, ControlPoint b) {
                return Float.compare(a.x, b.x);
            }
        });
        int n = sorted.length;
        if (n == 1) {
            Arrays.fill(table, clamp(sorted[0].y));
            return table;
        }
        float[] slopes = new float[n - 1];
        for (int k = 0; k < n - 1; k++) {
            float dx = sorted[k + 1].x - sorted[k].x;
            slopes[k] = dx == 0f ? 0f : (sorted[k + 1].y - sorted[k].y) / dx;
        }
        float[] tangents = new float[n];
        tangents[0] = slopes[0];
        tangents[n - 1] = slopes[n - 2];
        for (int k = 1; k < n - 1; k++) {
            tangents[k] = slopes[k - 1] * slopes[k] <= 0f ? 0f : (slopes[k - 1] + slopes[k]) / 2f;
        }
        for (int k = 0; k < n - 1; k++) {
            if (slopes[k] == 0f) {
                tangents[k] = 0f;
                tangents[k + 1] = 0f;
                continue;
            }
            float a = tangents[k] / slopes[k];
            float b = tangents[k + 1] / slopes[k];
            float length = a * a + b * b;
            if (length > 9f) {
                float t = 3f / (float) Math.sqrt(length);
                tangents[k] = t * a * slopes[k];
                tangents[k + 1] = t * b * slopes[k];
            }
        }
        int segment = 0;
        for (int level = 0; level < 256; level++) {
            if (level <= sorted[0].x) {
                table[level] = clamp(sorted[0].y);
                continue;
            }
            if (level >= sorted[n - 1].x) {
                table[level] = clamp(sorted[n - 1].y);
                continue;
            }
            while (segment < n - 2 && level > sorted[segment + 1].x) {
                segment++;
            }
            ControlPoint p0 = sorted[segment];
            ControlPoint p1 = sorted[segment + 1];
            float h = p1.x - p0.x;
            float t = h == 0f ? 0f : (level - p0.x) / h;
            float t2 = t * t;
            float t3 = t2 * t;
            float value = (2f * t3 - 3f * t2 + 1f) * p0.y
                    + (t3 - 2f * t2 + t) * h * tangents[segment]
                    + (-2f * t3 + 3f * t2) * p1.y
                    + (t3 - t2) * h * tangents[segment + 1];
            table[level] = clamp(value);
        }
        return table;
    }
}
