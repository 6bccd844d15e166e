package app.tracing.context;

import java.util.Objects;
import java.util.logging.Logger;

import w7.i_2;
import w7.j_2;
import w7.n_2;

public class DefaultContextManager implements j_2 {

    @Override
    public n_2 a(ScopedContext context) {
        io.grpc.Context current = context.context;
        io.grpc.Context.Key<n_2> key = SpanKeys.SPAN_KEY;
        v7.a_2.a(current, "context");
        Objects.requireNonNull(key);
        io.grpc.PersistentHashArrayMappedTrie.Node<io.grpc.Context.Key<?>, Object> root = current.keyValueEntries.root;
        // An absent root or a missing key returns i_2.d instead of null.
        Object value = root == null ? null : root.get(key, key.hashCode(), 0);
        n_2 span = (n_2) value;
        return (span == null) ? i_2.d: span;
    }

    @Override
    public ScopedContext b() {
        // Reading the logger makes sure io.grpc.Context is initialised before its storage is used
        Logger logger = io.grpc.Context.log;
        io.grpc.Context current = io.grpc.Context.LazyStorage.storage.current();
        // When storage holds no context, io.grpc.Context.ROOT is used.
        if (current == null) {
            current = io.grpc.Context.ROOT;
        }
        return new ScopedContext(current);
    }

    @Override
    public ScopedContext c(ScopedContext existingContext, n_2 span) {
        io.grpc.Context current = existingContext.context;
        io.grpc.Context.Key<n_2> key = SpanKeys.SPAN_KEY;
        v7.a_2.a(current, "context");
        io.grpc.PersistentHashArrayMappedTrie.Node<io.grpc.Context.Key<?>, Object> root = current.keyValueEntries.root;
        // Stores the span under SPAN_KEY and wraps the result in a new io.grpc.Context built from the
        // existing context.
        io.grpc.PersistentHashArrayMappedTrie<io.grpc.Context.Key<?>, Object> values = root == null
                ? new io.grpc.PersistentHashArrayMappedTrie<>(new io.grpc.PersistentHashArrayMappedTrie.Leaf<>(key, span))
                : new io.grpc.PersistentHashArrayMappedTrie<>(root.put(key, span, key.hashCode(), 0));
        return new ScopedContext(new io.grpc.Context(current, values));
    }
}
