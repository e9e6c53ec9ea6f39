package app.tipdialog;

/** A ZXing-style row-indicator column of a PDF417 barcode, as TipDialogBuilder's row-numbering code (adjustRowNumbers) reads it. */
public class RowIndicatorColumn extends CodewordColumn {
    public boolean isLeft;

    public RowIndicatorColumn(BoundingBox boundingBox, int rowCount, boolean isLeft) {
        super(boundingBox, rowCount);
        this.isLeft = isLeft;
    }

    /** Drops codewords whose row number is outside the barcode's rows. */
    public void removeInvalidCodewords(Codeword[] codewords, Codeword metadata) {
        // Clears slots in the given array, not this column's own codewords.
        for (int i = 0; i < codewords.length; i++) {
            // Valid rows are 0 to rowCount − 1, with metadata.rowNumber read as the count. Null
            // slots are skipped.
            if (codewords[i] != null && (codewords[i].rowNumber < 0 || codewords[i].rowNumber >= metadata.rowNumber)) {
                codewords[i] = null;
            }
        }
    }
}
