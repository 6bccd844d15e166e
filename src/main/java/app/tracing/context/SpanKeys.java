package app.tracing.context;

import java.util.logging.Logger;

import w7.n_2;

@Deprecated
public final class SpanKeys {
    /**
     * The single key under which DefaultContextManager both stores and reads the span.
     */
    public static final s7.b_2.c_2<n_2> SPAN_KEY;

    static {
        // Reading the logger makes sure s7.b_2 is initialised before its key is created
        Logger logger = s7.b_2.f;
        SPAN_KEY = new s7.b_2.c_2<>("opencensus-trace-span-key");
    }
}
