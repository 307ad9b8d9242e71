// Part of the photo-filter stand-in (zomato AndroidPhotoFilters runs its sub-filters in native
// code): the common base of the Java sub-filters, which read the bitmap's pixels, change each
// one, and write them back. Alpha is kept.
package app.effect;

import android.graphics.Bitmap;

public abstract class PixelEffect implements SubFilter {

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        processPixels(pixels, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Changes the packed ARGB pixels (row by row, width * height of them) in place. */
    protected abstract void processPixels(int[] pixels, int width, int height);

    static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    static int clamp(float value) {
        return clamp(Math.round(value));
    }

    static int pack(int pixel, int red, int green, int blue) {
        return (pixel & 0xff000000) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
    }
}
