/*
 * Exposes the current tracing context through a context manager chosen once, when the class
 * initialises. getContextManager loads the OpenTelemetry shim's context manager class by
 * reflection; if that class is absent, it logs at FINE and falls back to DefaultContextManager.
 * current() delegates to whichever manager was chosen.
 */
package app.tracing.context;

import java.util.logging.Level;
import java.util.logging.Logger;

import w7.j_2;

public class ContextProvider {
    public static final Logger logger = Logger.getLogger(ContextProvider.class.getName());

    /**
     * Fixed for the life of the class loader, so the choice is never made again.
     */
    public static final j_2 contextManager = getContextManager();

    public static ScopedContext current() {
        return contextManager.b();
    }

    private static j_2 getContextManager() {
        try {
            Class<?> contextManagerClass =
                    Class.forName(
                            "io.opentelemetry.opencensusshim.OpenTelemetryContextManager",
                            true,
                            j_2.class.getClassLoader());
            return (j_2) s0.d_2.e(contextManagerClass, j_2.class);
        } catch (ClassNotFoundException e) {
            logger.log(
                    Level.FINE,
                    "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.",
                    e);
            return new DefaultContextManager();
        }
    }
}
