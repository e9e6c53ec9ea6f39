package display;

import android.content.Context;
import android.content.res.Configuration;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/** QMUI's default skin manager and two screen helpers under the names the dialogs and browser screens call. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The default skin manager, with the names its callers use on it (see {@link skin.DisplayUtils}). */
    public static skin.DisplayUtils getInstance(Context context) {
        return skin.DisplayUtils.getInstance(context);
    }

    /** QMUISkinManager.defaultInstance. */
    public static QMUISkinManager defaultSkinManager(Context context) {
        return QMUISkinManager.defaultInstance(context);
    }

    public static QMUISkinManager from(Context context) {
        return QMUISkinManager.defaultInstance(context);
    }

    public static QMUISkinManager get(Context context) {
        return QMUISkinManager.defaultInstance(context);
    }

    /** Width for a bottom sheet or dialog: the screen width, capped at the screen height in landscape. */
    public static int dialogWidth(Context context) {
        return Math.min(QMUIDisplayHelper.getScreenWidth(context), QMUIDisplayHelper.getScreenHeight(context));
    }

    /** The current configuration (orientation …). */
    public static Configuration screenInfo(Context context) {
        return context.getResources().getConfiguration();
    }
}
