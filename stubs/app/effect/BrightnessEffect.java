// Stand-in for the photo-filter library's BrightnessSubFilter (zomato AndroidPhotoFilters, native
// there): adds the brightness value (-255..255) to each colour channel.
package app.effect;

public class BrightnessEffect extends PixelEffect {
    private final int brightness;

    public BrightnessEffect(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] = pack(pixel,
                    ((pixel >> 16) & 0xff) + brightness,
                    ((pixel >> 8) & 0xff) + brightness,
                    (pixel & 0xff) + brightness);
        }
    }
}
