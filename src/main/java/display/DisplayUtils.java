package display;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/** Screen sizes for the dialogs and sheets. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** Width for a bottom sheet or dialog: the screen width, capped at the screen height in landscape. */
    public static int dialogWidth(Context context) {
        // The smaller side wins: a 2340×1080 landscape screen gives 1080, the same as portrait.
        return Math.min(QMUIDisplayHelper.getScreenWidth(context), QMUIDisplayHelper.getScreenHeight(context));
    }
}
