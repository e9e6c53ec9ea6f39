package intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIResHelper;


/** {@link checks.Checks} under this package's name, plus the members only its callers use. */
public class Checks extends checks.Checks {

    /** The drawable of {@code attr} in the theme of QMUI skin {@code skin}. */
    public static Drawable getSkinAttrDrawable(Context context, int attr, int skin) {
        return QMUIResHelper.getAttrDrawable(context, QMUISkinManager.defaultInstance(context).getTheme(skin), attr);
    }
}
