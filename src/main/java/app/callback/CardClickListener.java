package app.callback;

import android.view.View;

/**
 * The click callback that data binding generates for a layout's onClick binding: forwards the
 * click to its binding with the id of the binding expression.
 */
public final class CardClickListener implements View.OnClickListener {
    public final Callback callback;
    public final int sourceId;

    public CardClickListener(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }

    public interface Callback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
