package app.tipdialog;

/**
 * A ZXing-style PDF417 codeword (value, bucket, row number), also read as the barcode metadata
 * (column and row count) by TipDialogBuilder's merged row-numbering code. Only that dead code uses it.
 */
public class Codeword {
    public int value;
    public int bucket;
    public int rowNumber;
    public int columnCount;
}
