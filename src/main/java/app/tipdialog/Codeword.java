package app.tipdialog;

/**
 * A ZXing-style PDF417 codeword (value, bucket, row number), also read as the barcode metadata
 * (column and row count) by TipDialogBuilder's row-numbering code (adjustRowNumbers). Only that unused code reads it.
 */
public class Codeword {
    public int value;
    public int bucket;
    public int rowNumber;
    /**
     * In metadata, rowNumber holds the barcode's row count.
     */
    public int columnCount;
}
