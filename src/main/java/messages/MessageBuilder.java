package messages;

/** A log-message snippet R8 outlined: {@code new StringBuilder(prefix).append(value).append(suffix)}. */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static StringBuilder format(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
