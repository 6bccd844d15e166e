/*
 * Holds the processor count, read from the runtime once when the class is first initialized.
 */
package app.concurrent;

public final class CpuInfo {
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}
