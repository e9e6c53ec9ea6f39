package skin;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/**
 * QMUI's skin manager under the names the dialogs, adapters and skinnable views call. QMUISkinManager is final,
 * so this holds it as {@link #manager} (what setSkinManager takes).
 */
public final class DisplayUtils {
    public final QMUISkinManager manager;

    public DisplayUtils(QMUISkinManager manager) {
        this.manager = manager;
    }

    /** The app's default skin manager (QMUISkinManager.defaultInstance). */
    public static DisplayUtils getInstance(Context context) {
        return new DisplayUtils(QMUISkinManager.defaultInstance(context));
    }

    public static DisplayUtils forContext(Context context) {
        return getInstance(context);
    }

    /** The theme of the current skin (getCurrentTheme). */
    public Resources.Theme getCurrentSkin() {
        return manager.getCurrentTheme();
    }

    public Resources.Theme currentTheme() {
        return manager.getCurrentTheme();
    }

    /** The index of the current skin (getCurrentSkin). */
    public int getSkinMode() {
        return manager.getCurrentSkin();
    }

    /** QMUI's default handling of one skin attribute (defaultHandleSkinAttr). */
    public void applyAttr(View view, Resources.Theme theme, String name, int attr) {
        manager.defaultHandleSkinAttr(view, theme, name, attr);
    }
}
