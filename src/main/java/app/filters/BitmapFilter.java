/*
 * Produces a blurred, optionally downscaled copy of a bitmap. apply scales it, copies it into a
 * mutable ARGB_8888 bitmap, reads its pixels into an int array, runs stackBlur on them and writes
 * them back. stackBlur splits the colour channels into separate arrays and runs blurLine over
 * every row and then every column of each. It reuses one input buffer and one output buffer, both
 * sized to the longer side, and clamp supplies the repeated border pixels.
 */
package app.filters;

import android.graphics.Bitmap;

/**
 * Blurs the background photo of the Frame and Wings screens: a stack blur (a fast approximation
 * of a Gaussian blur) of the bitmap scaled by a factor, with the seek bar's value as radius.
 */
public class BitmapFilter {

    /**
     * Returns a blurred copy of source, scaled by scale (1 keeps the size), or null for a null
     * source or a radius below 1. The source is not changed.
     */
    public Bitmap apply(Bitmap source, float scale, int radius) {
        if (source == null || radius < 1) {
            return null;
        }
        // Math.max keeps at least one pixel. A 1000 x 800 source at scale 0.25 gives 250 x 200,
        // and a 3-pixel side at scale 0.1 rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, false);
        // setPixels writes to this mutable copy, so source stays untouched even when
        // createScaledBitmap returns source itself at scale 1.
        Bitmap bitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        stackBlur(pixels, width, height, radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Blurs the packed ARGB pixels in place, first along each row, then along each column. Each
     * output is the average of the pixels within radius, weighted by radius + 1 - distance (a
     * triangle); the running sums move one pixel at a time. Edges repeat the border pixel and
     * alpha is kept.
     */
    static void stackBlur(int[] pixels, int width, int height, int radius) {
        int[] red = new int[pixels.length];
        int[] green = new int[pixels.length];
        int[] blue = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            red[i] = (pixels[i] >> 16) & 0xff;
            green[i] = (pixels[i] >> 8) & 0xff;
            blue[i] = pixels[i] & 0xff;
        }
        int[][] channels = {red, green, blue};
        int[] line = new int[Math.max(width, height)];
        int[] out = new int[line.length];
        for (int[] channel : channels) {
            for (int y = 0; y < height; y++) {
                System.arraycopy(channel, y * width, line, 0, width);
                blurLine(line, out, width, radius);
                System.arraycopy(out, 0, channel, y * width, width);
            }
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    line[y] = channel[y * width + x];
                }
                blurLine(line, out, height, radius);
                for (int y = 0; y < height; y++) {
                    channel[y * width + x] = out[y];
                }
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            // Each blurred channel is a rounded average of bytes and so is at most 255, which
            // means shifting it back into place cannot spill into a neighbouring byte.
            pixels[i] = (pixels[i] & 0xff000000) | (red[i] << 16) | (green[i] << 8) | blue[i];
        }
    }

    /**
     * One line of the stack blur. sum is the triangle-weighted sum around position i; sumIn holds
     * the pixels right of i (they gain weight as i moves on) and sumOut those at or left of i
     * (they lose weight).
     */
    private static void blurLine(int[] in, int[] out, int length, int radius) {
        int last = length - 1;
        // The weights r + 1 - |k| add up to (r + 1)^2; for radius 1 they are 1, 2, 1, summing to
        // 4. The long sums keep large radii from overflowing.
        long divisor = (long) (radius + 1) * (radius + 1);
        long sum = 0;
        long sumIn = 0;
        long sumOut = 0;
        // The first window is centred on index 0, so positions left of it clamp to in[0].
        for (int k = -radius; k <= radius; k++) {
            int value = in[clamp(k, last)];
            sum += (long) value * (radius + 1 - Math.abs(k));
            if (k > 0) {
                sumIn += value;
            } else {
                sumOut += value;
            }
        }
        for (int i = 0; i < length; i++) {
            // Adding half the divisor rounds to the nearest value. For [0, 4, 8] at radius 1,
            // index 1 gives (0 + 8 + 8 + 2) / 4 = 4.
            out[i] = (int) ((sum + divisor / 2) / divisor);
            // Moving to i + 1: every pixel at or left of i loses one weight step, every pixel
            // right of i gains one.
            sum -= sumOut;
            sum += sumIn;
            int leaving = in[clamp(i - radius, last)];
            int entering = in[clamp(i + radius + 1, last)];
            int center = in[clamp(i + 1, last)];
            sumOut -= leaving;
            sumOut += center;
            sumIn -= center;
            sumIn += entering;
            sum += entering;
        }
    }

    private static int clamp(int index, int last) {
        return index < 0 ? 0 : (index > last ? last : index);
    }
}
