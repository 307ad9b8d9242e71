// Stand-in for the photo-filter library's ContrastSubFilter (zomato AndroidPhotoFilters, native
// there): stretches each channel around mid grey by the contrast factor (1 keeps the image).
package app.effect;

public class ContrastEffect extends PixelEffect {
    private final float contrast;

    public ContrastEffect(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int level = 0; level < 256; level++) {
            table[level] = clamp(((level / 255f - 0.5f) * contrast + 0.5f) * 255f);
        }
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] = pack(pixel, table[(pixel >> 16) & 0xff], table[(pixel >> 8) & 0xff], table[pixel & 0xff]);
        }
    }
}
