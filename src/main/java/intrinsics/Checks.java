package intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIResHelper;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import lazy.LazyHolder;
import lazy.LazyMode;

/** {@link checks.Checks} under this package's name, plus the members only its callers use. */
public class Checks extends checks.Checks {

    public static <T> LazyHolder<T> lazy(LazyMode mode, Function0<? extends T> initializer) {
        return new LazyHolder<>(LazyKt.lazy(mode.threadSafety, initializer));
    }

    /** The drawable of {@code attr} in the theme of QMUI skin {@code skin}. */
    public static Drawable getSkinAttrDrawable(Context context, int attr, int skin) {
        return QMUIResHelper.getAttrDrawable(context, QMUISkinManager.defaultInstance(context).getTheme(skin), attr);
    }
}
