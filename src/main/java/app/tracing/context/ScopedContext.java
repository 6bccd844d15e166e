package app.tracing.context;

/**
 * Holds a single s7.b_2 value in a final field.
 */
public class ScopedContext {

    public final s7.b_2 context;

    public ScopedContext(s7.b_2 context) {
        this.context = context;
    }
}
