// Stand-in for the photo-filter library's VignetteSubFilter (zomato AndroidPhotoFilters overlays a
// vignette drawable with the given alpha): darkens the image towards its corners, computed per
// pixel. alpha (0..255) is the darkening at the very corners; the middle half stays as it is.
package app.effect;

import android.content.Context;

public class VignetteEffect extends PixelEffect {
    private final int alpha;

    public VignetteEffect(Context context, int alpha) {
        // The context is ignored here, while the library uses it to load its vignette drawable.
        this.alpha = alpha;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        float strength = Math.max(0, Math.min(255, alpha)) / 255f;
        float centerX = (width - 1) / 2f;
        float centerY = (height - 1) / 2f;
        float maxDistance = (float) Math.hypot(Math.max(centerX, 1f), Math.max(centerY, 1f));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 0 at the centre, 1 at the corners; darkening starts halfway out and grows
                // smoothly (squared) towards the corners.
                float distance = (float) Math.hypot(x - centerX, y - centerY) / maxDistance;
                float edge = Math.max(0f, (distance - 0.5f) / 0.5f);
                float keep = 1f - strength * edge * edge;
                int index = y * width + x;
                int pixel = pixels[index];
                pixels[index] = pack(pixel,
                        clamp(((pixel >> 16) & 0xff) * keep),
                        clamp(((pixel >> 8) & 0xff) * keep),
                        clamp((pixel & 0xff) * keep));
            }
        }
    }
}
