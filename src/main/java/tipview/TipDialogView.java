/*
 * Gives QMUI's tip dialog view a class in this package, with no behaviour of its own.
 */
package tipview;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialogView;

/** QMUITipDialogView under this tree's name. */
public class TipDialogView extends QMUITipDialogView {
    public TipDialogView(Context context) {
        super(context);
    }
}
