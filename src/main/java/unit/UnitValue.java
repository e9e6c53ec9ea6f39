package unit;

/** The Unit result value (kotlin.Unit) under the name the edit-mode collectors return. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
