package core;

import kotlin.LazyThreadSafetyMode;

/** kotlin.LazyThreadSafetyMode's constant under this package's name. */
public final class LazyMode {
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;

    private LazyMode() {
    }
}
