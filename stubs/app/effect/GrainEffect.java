// Part of the photo-filter stand-in (the library's film-grain step, native there): adds random
// noise to each pixel. amount (0..255) is the largest change, scaled per channel by the red,
// green and blue weights; the noise comes from a fixed seed, so a filter gives the same result
// each time.
package app.effect;

import java.util.Random;

public class GrainEffect extends PixelEffect {
    private static final long SEED = 42L;

    private final int amount;
    private final float redWeight;
    private final float greenWeight;
    private final float blueWeight;

    public GrainEffect(int amount, float redWeight, float greenWeight, float blueWeight) {
        this.amount = amount;
        this.redWeight = redWeight;
        this.greenWeight = greenWeight;
        this.blueWeight = blueWeight;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        Random random = new Random(SEED);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // One noise value per pixel, from -1 to 1, shared by the channels (grain, not colour noise).
            float noise = (random.nextFloat() * 2f - 1f) * amount;
            pixels[i] = pack(pixel,
                    clamp(((pixel >> 16) & 0xff) + noise * redWeight),
                    clamp(((pixel >> 8) & 0xff) + noise * greenWeight),
                    clamp((pixel & 0xff) + noise * blueWeight));
        }
    }
}
