package androidx.compose.runtime;

/** Two string/hash snippets R8 outlined out of the app's data classes (not Compose). */
public final class a_2 {

    private a_2() {
    }

    /** {@code builder.append(first).append(second).toString()}. */
    public static String m(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** One step of a data-class hashCode: {@code (text.hashCode() + hash) * multiplier}. */
    public static int c(String text, int hash, int multiplier) {
        return (text.hashCode() + hash) * multiplier;
    }
}
