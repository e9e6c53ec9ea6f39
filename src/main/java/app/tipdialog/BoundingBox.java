package app.tipdialog;

import geometry.ImagePoint;

/** A ZXing-style bounding box (its four corners), as TipDialogBuilder's row-numbering code (adjustRowNumbers) reads it. */
public class BoundingBox {
    /**
     * Image coordinates; imageRowToIndex reads the y of the top corners.
     */
    public ImagePoint leftTop;
    public ImagePoint rightTop;
    public ImagePoint leftBottom;
    public ImagePoint rightBottom;
}
