/*
 * Holds the time of the last accepted click, shared by every DebouncedClickListener.
 */
package app.dialogs;

public final class ClickClock {
    public static long lastClickTime;
}
