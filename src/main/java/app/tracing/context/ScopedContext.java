package app.tracing.context;

/**
 * Holds a single io.grpc.Context value in a final field.
 */
public class ScopedContext {

    public final io.grpc.Context context;

    public ScopedContext(io.grpc.Context context) {
        this.context = context;
    }
}
