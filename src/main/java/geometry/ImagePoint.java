package geometry;

/** A ZXing-style point in an image, as TipDialogBuilder's row-numbering code (adjustRowNumbers) reads it. */
public class ImagePoint {
    public final float x;
    public final float y;

    /**
     * Both fields are final and set only here, so a point never changes.
     */
    public ImagePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
