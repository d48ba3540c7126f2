package app.util.text.format;

public final class TextAppender {
    /**
     * Appends first, the separator and then second to builder.
     */
    public static StringBuilder append(StringBuilder builder, String first, char separator, String second) {
        return builder.append(first).append(separator).append(second);
    }
}
