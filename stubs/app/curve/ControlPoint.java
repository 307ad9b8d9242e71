// Stand-in for the photo-filter library's curve point (zomato AndroidPhotoFilters' geometry.Point):
// one control point of a tone curve, x = input level, y = output level, both 0..255.
package app.curve;

public class ControlPoint {
    public final float x;
    public final float y;

    public ControlPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
