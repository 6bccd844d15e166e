/*
 * A flow and collector at once, with a readable and writable current value.
 */
package app.flow;

public interface MutableState<T> extends Flow, FlowCollector {
    T getValue();
    void setValue(T value);
}
