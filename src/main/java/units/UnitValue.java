package units;

/** The Unit result value (kotlin.Unit) under the name SearchIconUpdater returns. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
