package app.tracing.context;

import java.util.logging.Logger;

import w7.n_2;

@Deprecated
public final class SpanKeys {
    /**
     * The single key under which DefaultContextManager both stores and reads the span.
     */
    public static final io.grpc.Context.Key<n_2> SPAN_KEY;

    static {
        // Reading the logger makes sure io.grpc.Context is initialised before its key is created
        Logger logger = io.grpc.Context.log;
        SPAN_KEY = new io.grpc.Context.Key<>("opencensus-trace-span-key");
    }
}
