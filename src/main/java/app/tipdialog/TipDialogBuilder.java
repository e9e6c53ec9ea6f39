/*
 * Handles three unrelated jobs in one type, told apart by mKind, and its Object fields hold
 * different data for each kind. Kind 1, which takes only a context, is the tip-dialog builder:
 * create stacks an optional icon chosen by mIconType and optional text from mTipWord into a
 * TipDialogView, then returns a QMUITipDialog the user cannot cancel. Kind 0 holds codeword
 * metadata, a bounding box and an array of column slots. For kind 0, adjustRowNumbers assigns and
 * checks row numbers in one column against the box, and toString prints the slot grid. Kind 2 only
 * stores a flow, a capacity, an overflow policy and a coroutine context.
 */
package app.tipdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.Formatter;

import kotlinx.coroutines.channels.BufferOverflow;
import com.qmuiteam.qmui.util.QMUIResHelper;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import geometry.ImagePoint;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import tipview.TipDialogView;

public final class TipDialogBuilder {
    // Which of the three constructors built this instance
    public final int mKind;
    /**
     * Main input: codeword metadata for kind 0, the Android context for kind 1, and the flow for
     * kind 2; create casts it to Context.
     */
    public final Object mContext;
    /**
     * Compared with QMUITipDialog.Builder icon constants in create; for kind 0 it holds the column
     * count, and for kind 2 the capacity.
     */
    public int mIconType;
    /**
     * Tip text that create reads as a CharSequence; kind 0 keeps its column-slot array here, and
     * kind 2 its overflow policy.
     */
    public Object mTipWord;
    /**
     * Cast to QMUISkinManager by create; kind 0 keeps its bounding box here, and kind 2 its
     * coroutine context.
     */
    public Object mSkinHandler;

    public TipDialogBuilder(Codeword metadata, BoundingBox boundingBox) {
        mKind = 0;
        this.mContext = metadata;
        int columnCount = mIconType = metadata.columnCount;
        this.mSkinHandler = boundingBox;
        // Two slots more than columns, so toString can use slot 0 and slot columnCount + 1 as the
        // end slots; with 3 columns there are slots 0 to 4.
        mTipWord = new CodewordColumn[columnCount + 2];
    }

    public TipDialogBuilder(Context context) {
        mKind = 1;
        // Icon type starts at 0; mIconType, mTipWord and mSkinHandler are public and are read by
        // create.
        mIconType = 0;
        this.mContext = context;
    }

    public TipDialogBuilder(int capacity, CoroutineContext coroutineContext, BufferOverflow overflow, Flow flow) {
        mKind = 2;
        this.mContext = flow;
        this.mIconType = capacity;
        this.mTipWord = overflow;
        this.mSkinHandler = coroutineContext;
    }

    public final QMUITipDialog create() {
        int padding;
        QMUITipDialog dialog = new QMUITipDialog((Context) mContext);
        // The user cannot cancel the dialog, so the code that shows it must also dismiss it.
        dialog.setCancelable(false);
        dialog.setSkinManager((QMUISkinManager) mSkinHandler);

        Context context = dialog.getContext();
        ViewGroup dialogView = new TipDialogView(context);
        // A pooled skin-value builder, reused for each child view and given back with release at
        // the end.
        QMUISkinValueBuilder builder = QMUISkinValueBuilder.acquire();
        // A loading type shows a spinner colored and sized from theme attributes, while success,
        // fail and info show a themed image. Any other type adds no icon.
        if (mIconType == QMUITipDialog.Builder.ICON_TYPE_LOADING) {
            QMUILoadingView loadingView = new QMUILoadingView(context, null);
            padding = QMUIResHelper.getAttrColor(context.getTheme(), R.attr.qmui_skin_support_tip_dialog_loading_color);
            loadingView.setColor(padding);
            loadingView.setSize(QMUIResHelper.getAttrDimen(context, R.attr.qmui_tip_dialog_loading_size));
            // Registers the tint attribute so the spinner follows skin changes, not just the color
            // read above.
            builder.tintColor(R.attr.qmui_skin_support_tip_dialog_loading_color);
            QMUISkinHelper.setSkinValue(loadingView, builder.build());
            dialogView.addView(loadingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (mIconType == QMUITipDialog.Builder.ICON_TYPE_SUCCESS
                || mIconType == QMUITipDialog.Builder.ICON_TYPE_FAIL
                || mIconType == QMUITipDialog.Builder.ICON_TYPE_INFO) {
            AppCompatImageView imageView = new AppCompatImageView(context);
            builder.clear();
            Drawable drawable;
            if (mIconType == QMUITipDialog.Builder.ICON_TYPE_SUCCESS) {
                drawable = QMUIResHelper.getAttrDrawable(context, context.getTheme(), R.attr.qmui_skin_support_tip_dialog_icon_success_src);
                builder.src(R.attr.qmui_skin_support_tip_dialog_icon_success_src);
            } else if (mIconType == QMUITipDialog.Builder.ICON_TYPE_FAIL) {
                drawable = QMUIResHelper.getAttrDrawable(context, context.getTheme(), R.attr.qmui_skin_support_tip_dialog_icon_error_src);
                builder.src(R.attr.qmui_skin_support_tip_dialog_icon_error_src);
            } else {
                drawable = QMUIResHelper.getAttrDrawable(context, context.getTheme(), R.attr.qmui_skin_support_tip_dialog_icon_info_src);
                builder.src(R.attr.qmui_skin_support_tip_dialog_icon_info_src);
            }
            imageView.setImageDrawable(drawable);
            QMUISkinHelper.setSkinValue(imageView, builder.build());
            dialogView.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A null or empty mTipWord gives a dialog with an icon only.
        if (!TextUtils.isEmpty((CharSequence) mTipWord)) {
            QMUISpanTouchFixTextView textView = new QMUISpanTouchFixTextView(context, null);
            textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
            textView.setId(R.id.qmui_tip_content_id);
            textView.setGravity(Gravity.CENTER);
            padding = QMUIResHelper.getAttrDimen(context, R.attr.qmui_tip_dialog_text_size);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
            int textColor = QMUIResHelper.getAttrColor(context.getTheme(), R.attr.qmui_skin_support_tip_dialog_text_color);
            textView.setTextColor(textColor);
            textView.setText((CharSequence) mTipWord);
            // Clears the tint or src left by the icon branch, so the text view's skin value holds
            // only its text color.
            builder.clear();
            builder.textColor(R.attr.qmui_skin_support_tip_dialog_text_color);
            QMUISkinHelper.setSkinValue(textView, builder.build());
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin separates the text from an icon above it; with ICON_TYPE_NOTHING the
            // text stands alone and gets no margin.
            if (mIconType != QMUITipDialog.Builder.ICON_TYPE_NOTHING) {
                padding = QMUIResHelper.getAttrDimen(context, R.attr.qmui_tip_dialog_text_margin_top);
                textParams.topMargin = padding;
            }
            dialogView.addView(textView, textParams);
        }
        QMUISkinValueBuilder.release(builder);
        dialog.setContentView(dialogView);
        return dialog;
    }

    /**
     * Numbers every codeword in a row indicator column, then scans between the box's top and
     * bottom corners and nulls codewords that break a steady downward sequence of rows. A null
     * column is ignored. The isLeft flag of the column picks which side's corners are used.
     */
    public final void adjustRowNumbers(CodewordColumn column) {
        if (column != null) {
            RowIndicatorColumn layout = (RowIndicatorColumn) column;
            Codeword metadata = (Codeword) this.mContext;
            Codeword[] codewords = layout.codewords;
            // Row number taken from the codeword value and its bucket
            for (Codeword item : codewords) {
                if (item != null) {
                    int value = item.value;
                    int divisor = 30;
                    int rowGroup = (value / divisor) * 3;
                    int bucketRow = item.bucket / 3;
                    // Example: value 95 and bucket 6 give (95 / 30) * 3 = 9, plus 6 / 3 = 2, so
                    // row 11.
                    item.rowNumber = bucketRow + rowGroup;
                }
            }
            layout.removeInvalidCodewords(codewords, metadata);
            BoundingBox box = (BoundingBox) layout.boundingBox;
            boolean isLeft = layout.isLeft;
            ImagePoint top = isLeft ? box.leftTop : box.rightTop;
            ImagePoint bottom = isLeft ? box.leftBottom : box.rightBottom;
            // The scan runs from the top corner's index up to, but not including, the bottom
            // corner's index.
            int first = layout.imageRowToIndex((int) top.y);
            int last = layout.imageRowToIndex((int) bottom.y);
            // Starting at -1 lets a first codeword in row 0 count as a one-row step; maxRowHeight
            // records the tallest run of equal rows so far.
            int barcodeRow = -1;
            int maxRowHeight = 1;
            int currentRowHeight = 0;
            for (int index = first; index < last; index++) {
                Codeword codeword = codewords[index];
                if (codeword != null) {
                    int rowNumber = codeword.rowNumber;
                    int rowDifference = rowNumber - barcodeRow;
                    if (rowDifference == 0) {
                        ++currentRowHeight;
                    } else if (rowDifference == 1) {
                        maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
                        barcodeRow = codeword.rowNumber;
                        currentRowHeight = 1;
                    } else if (rowDifference < 0 || (rowNumber >= metadata.rowNumber || rowDifference > index)) {
                        codewords[index] = null;
                    } else {
                        boolean invalid;
                        // Scales a skip by the tallest run minus 2, so with maxRowHeight 4 a jump
                        // of 2 rows needs 4 free slots.
                        if (maxRowHeight > 2) {
                            rowDifference *= maxRowHeight - 2;
                        }
                        if (rowDifference >= index) {
                            invalid = true;
                        } else {
                            invalid = false;
                        }
                        // A jump over several rows is only accepted if the preceding slots are empty
                        for (int back = 1; back <= rowDifference && !invalid; back++) {
                            // Example: at index 10 with a scaled gap of 4, slots 9 down to 6 must
                            // all be null; the loop stops at the first filled slot.
                            if (codewords[index - back] != null) {
                                invalid = true;
                            } else {
                                invalid = false;
                            }
                        }
                        // An accepted jump starts a new run at the new row without updating
                        // maxRowHeight.
                        if (invalid) {
                            codewords[index] = null;
                        } else {
                            currentRowHeight = 1;
                            barcodeRow = codeword.rowNumber;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        switch (mKind) {
            case 0: {
                // The row count comes from slot 0, or from the last slot when slot 0 is empty.
                CodewordColumn rowIndicatorColumn = ((CodewordColumn[]) this.mTipWord)[0];
                if (rowIndicatorColumn == null) {
                    rowIndicatorColumn = ((CodewordColumn[]) this.mTipWord)[this.mIconType + 1];
                }
                StringBuilder sB = new StringBuilder();
                Formatter ft = new Formatter(sB);
                try {
                    int codewordsRow = 0;
                    while (codewordsRow < rowIndicatorColumn.codewords.length) {
                        // Each line holds the codeword index, then for each slot either blanks or
                        // rowNumber|value in 3-wide fields.
                        ft.format("CW %3d:", codewordsRow);
                        for (int barcodeColumn = 0; barcodeColumn < this.mIconType + 2; barcodeColumn++) {
                            if (((CodewordColumn[]) this.mTipWord)[barcodeColumn] == null) {
                                ft.format("    |   ");
                            } else if (((CodewordColumn[]) this.mTipWord)[barcodeColumn].codewords[codewordsRow] == null) {
                                ft.format("    |   ");
                            } else {
                                Codeword[] cwCol = ((CodewordColumn[]) this.mTipWord)[barcodeColumn].codewords;
                                Codeword cwRow = cwCol[codewordsRow];
                                ft.format(" %3d|%3d", cwRow.rowNumber, cwRow.value);
                            }
                        }
                        ft.format("%n");
                        codewordsRow++;
                    }
                    return sB.toString();
                } finally {
                    if (ft != null) {
                        ft.close();
                    }
                }
            }
            default:
                // Kinds 1 and 2 use Object's default text.
                return super.toString();
        }
    }
}
