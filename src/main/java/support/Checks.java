package support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.util.QMUIResHelper;

import kotlin.jvm.internal.Intrinsics;

/** {@link checks.Checks} under this package's name, plus the members only its callers use. */
public class Checks extends checks.Checks {

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static Drawable getDrawable(Context context, int attr, Resources.Theme theme) {
        return QMUIResHelper.getAttrDrawable(context, theme, attr);
    }
}
