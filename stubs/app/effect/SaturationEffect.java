// Stand-in for the photo-filter library's SaturationSubfilter (zomato AndroidPhotoFilters, native
// there): scales each pixel's distance from its grey (luma) value by the level; 1 keeps the
// colours, 0 or any negative level gives grey.
package app.effect;

public class SaturationEffect extends PixelEffect {
    private final float level;

    public SaturationEffect(float level) {
        this.level = level;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        float factor = Math.max(0f, level);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int red = (pixel >> 16) & 0xff;
            int green = (pixel >> 8) & 0xff;
            int blue = pixel & 0xff;
            float grey = 0.299f * red + 0.587f * green + 0.114f * blue;
            pixels[i] = pack(pixel,
                    clamp(grey + (red - grey) * factor),
                    clamp(grey + (green - grey) * factor),
                    clamp(grey + (blue - grey) * factor));
        }
    }
}
