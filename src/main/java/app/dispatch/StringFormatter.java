package app.dispatch;

/** Ends a toString: appends value and suffix to the builder and returns the text. */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String build(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
