package app.tracing.context;

import java.util.Objects;
import java.util.logging.Logger;

import w7.i_2;
import w7.j_2;
import w7.n_2;

public class DefaultContextManager implements j_2 {

    @Override
    public n_2 a(ScopedContext context) {
        s7.b_2 current = context.context;
        s7.b_2.c_2<n_2> key = SpanKeys.SPAN_KEY;
        v7.a_2.a(current, "context");
        Objects.requireNonNull(key);
        s7.c_2.d_2 root = current.c.a;
        // An absent root or a missing key returns i_2.d instead of null.
        Object value = root == null ? null : root.a(key, key.hashCode(), 0);
        n_2 span = (n_2) value;
        return (span == null) ? i_2.d: span;
    }

    @Override
    public ScopedContext b() {
        // Reading the logger makes sure s7.b_2 is initialised before its storage is used
        Logger logger = s7.b_2.f;
        s7.b_2 current = s7.b_2.d_2.a.a();
        // When storage holds no context, s7.b_2.g is used.
        if (current == null) {
            current = s7.b_2.g;
        }
        return new ScopedContext(current);
    }

    @Override
    public ScopedContext c(ScopedContext existingContext, n_2 span) {
        s7.b_2 current = existingContext.context;
        s7.b_2.c_2<n_2> key = SpanKeys.SPAN_KEY;
        v7.a_2.a(current, "context");
        s7.c_2.d_2 root = current.c.a;
        // Stores the span under SPAN_KEY and wraps the result in a new s7.b_2 built from the
        // existing context.
        s7.c_2 values = root == null
                ? new s7.c_2<>(new s7.c_2.c_3(key, span))
                : new s7.c_2<>(root.b(key, span, key.hashCode(), 0));
        return new ScopedContext(new s7.b_2(current, values));
    }
}
