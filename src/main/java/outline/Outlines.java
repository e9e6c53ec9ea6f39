package outline;

/** String/hash snippets R8 outlined out of the app's data classes. */
public final class Outlines {

    private Outlines() {
    }

    /** One step of a data-class hashCode: {@code (Integer.hashCode(value) + hash) * multiplier}. */
    public static int combineHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /** The end of a data-class toString: appends the last value and the closing character. */
    public static String endToString(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
