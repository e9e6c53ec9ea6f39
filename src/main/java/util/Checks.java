package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.ad.AppConfig;

/** {@link checks.Checks} under this package's name, plus the members only its callers use. */
public class Checks extends checks.Checks {

    /** The app config App.onCreate stores at start-up. */
    public static AppConfig config;

    public static Drawable resolveSkinDrawable(Context context, int attr, int skin) {
        return intrinsics.Checks.getSkinAttrDrawable(context, attr, skin);
    }
}
