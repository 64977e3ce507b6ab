package tagwrapper;

/** What the spans of a text may use: colours only when useColors is set. */
public class SpanContext {
    public final boolean useColors;

    public SpanContext(boolean useColors) {
        this.useColors = useColors;
    }
}
