package skin;

import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;

import java.util.HashMap;

/**
 * QMUISkinValueBuilder (skin attribute name → theme attribute) with its value map open, as TipDialogBuilder
 * writes it; {@link #build()} gives QMUI's skin value string.
 */
public final class SkinBuilder {
    public final HashMap<String, String> values = new HashMap<>();

    public static SkinBuilder obtain() {
        return new SkinBuilder();
    }

    public static void release(SkinBuilder builder) {
        builder.clear();
    }

    public SkinBuilder clear() {
        values.clear();
        return this;
    }

    public SkinBuilder src(int attr) {
        return bindAttr(attr, QMUISkinValueBuilder.SRC);
    }

    /** Binds the skin attribute {@code name} to the theme attribute {@code attr} (QMUI's custom(name, attr)). */
    public SkinBuilder bindAttr(int attr, String name) {
        values.put(name, String.valueOf(attr));
        return this;
    }

    public SkinBuilder attr(int attr, String name) {
        return bindAttr(attr, name);
    }

    public String build() {
        QMUISkinValueBuilder builder = QMUISkinValueBuilder.acquire();
        for (String name : values.keySet()) {
            builder.custom(name, values.get(name));
        }
        String value = builder.build();
        builder.release();
        return value;
    }
}
