/*
 * Runs an action on click unless some debounced click ran within the last interval milliseconds.
 * The last-click time is shared through ClickClock.
 */
package app.dialogs;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebouncedClickListener implements View.OnClickListener {
    public final long interval;
    public final Function0<Unit> action;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - ClickClock.lastClickTime < interval) return;
        action.invoke();
        // The time is taken after the action, so a slow action's own duration does not count
        // toward the interval.
        ClickClock.lastClickTime = SystemClock.elapsedRealtime();
    }

    public DebouncedClickListener(long interval, Function0<Unit> action) {
        this.interval = interval;
        this.action = action;
    }

}
