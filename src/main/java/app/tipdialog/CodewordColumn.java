package app.tipdialog;

/**
 * A ZXing-style detection-result column of a PDF417 barcode (one codeword slot per image row), as
 * TipDialogBuilder's row-numbering code (adjustRowNumbers) reads it.
 */
public class CodewordColumn {
    public final BoundingBox boundingBox;
    public final Codeword[] codewords;

    public CodewordColumn(BoundingBox boundingBox, int rowCount) {
        this.boundingBox = boundingBox;
        // One slot per image row, all null at first.
        this.codewords = new Codeword[rowCount];
    }

    /** Slot index of an image row: rows count from the box's top. */
    public int imageRowToIndex(int imageRow) {
        // The top is the smaller y of the two top corners, with the fraction dropped. Tops at 10.7
        // and 12 give 10, so row 15 is slot 5. A row above the box gives a negative index.
        return imageRow - (int) Math.min(boundingBox.leftTop.y, boundingBox.rightTop.y);
    }
}
