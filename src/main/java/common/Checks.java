package common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.util.QMUIResHelper;

/** {@link checks.Checks} under this package's name, plus QMUIResHelper's skin lookups by theme. */
public class Checks extends checks.Checks {

    public static Drawable getSkinDrawable(Context context, int attr, Resources.Theme theme) {
        return QMUIResHelper.getAttrDrawable(context, theme, attr);
    }

    public static int getSkinColor(int attr, Resources.Theme theme) {
        return QMUIResHelper.getAttrColor(theme, attr);
    }
}
