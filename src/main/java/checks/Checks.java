package checks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.util.QMUIResHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null/equality checks (kotlin.jvm.internal.Intrinsics) and QMUIResHelper's attribute
 * lookups under the names the Java files call. The other {@code Checks} classes extend this one.
 */
public class Checks {

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSameValue(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int getAttrColor(int attr, Resources.Theme theme) {
        return QMUIResHelper.getAttrColor(theme, attr);
    }

    public static int getAttrDimen(int attr, Context context) {
        return QMUIResHelper.getAttrDimen(context, attr);
    }

    public static Drawable getAttrDrawable(Context context, int attr, Resources.Theme theme) {
        return QMUIResHelper.getAttrDrawable(context, theme, attr);
    }
}
