/*
 * Declares a measurement registration API as six abstract methods, each taking a continuation as
 * its last argument and returning an Object, plus one implementation, Api33Impl, built on the
 * platform MeasurementManager. Api33Impl fetches the manager once from the Context. For the
 * status, source and trigger calls it wraps the continuation in an i_2 and hands the manager a g_2
 * built on that i_2. It then returns what u() reports, except that the registration calls replace
 * any value other than COROUTINE_SUSPENDED with j_2.a.
 */
package app.measurement;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import androidx.appcompat.widget.m_2;

import app.util2.j_2;

import java.util.Objects;
import java.util.concurrent.Executor;

import r0.g_2;

import x8.i_2;

public abstract class MeasurementApi {

    public abstract Object deleteRegistrations(StoragePaths requestObject, e8.d_2<? super j_2> continuation);

    public abstract Object getMeasurementApiStatus(e8.d_2<? super Integer> action);

    public abstract Object registerSource(Uri uri, InputEvent inputEvent, e8.d_2<? super j_2> continuation);

    public abstract Object registerTrigger(Uri createSourceUrl, e8.d_2<? super j_2> continuation);

    public abstract Object registerWebSource(WebSourceRequest webSource, e8.d_2<? super j_2> continuation);


    public abstract Object registerWebTrigger(WebTriggerRequest condition, e8.d_2<? super j_2> continuation);

    /**
     * The lint suppression covers calling MeasurementManager with no version check here, so
     * whoever constructs this class must make sure the platform offers that service.
     */
    @SuppressLint({"NewApi", "ClassVerificationFailure"})
    public static final class Api33Impl extends MeasurementApi {
        public final MeasurementManager manager;

        public Api33Impl(Context context) {
            // getSystemService(Class) returns null for an unsupported service, in which case the
            // methods that forward to manager fail with NullPointerException.
            this.manager = (MeasurementManager) context.getSystemService(MeasurementManager.class);
        }

        @Override
        public Object getMeasurementApiStatus(e8.d_2<? super Integer> continuation) {
            // The same i_2 is handed to g_2 as the outcome receiver and is then read through u(),
            // so the result reaches this method only through it.
            i_2 cancellable = new i_2<>(m_2.g(continuation), 1);
            cancellable.w();
            this.manager.getMeasurementApiStatus(com.google.android.exoplayer2.source.smoothstreaming.offline.a_2.b, new g_2(cancellable));
            // Unlike the registration methods, the value from u() is returned as is, whether or
            // not it is COROUTINE_SUSPENDED.
            Object result = cancellable.u();
            f8.a_2 coroutineSingletons = f8.a_2.COROUTINE_SUSPENDED;
            return result;
        }

        @Override

        public Object deleteRegistrations(StoragePaths deletionRequest, e8.d_2<? super j_2> continuation) {
            i_2 cancellable = new i_2<>(m_2.g(continuation), 1);
            cancellable.w();
            new DeletionRequest.Builder();
            Objects.requireNonNull(null);
            throw null;
        }

        @Override

        public Object registerSource(Uri attributionSource, InputEvent inputEvent, e8.d_2<? super j_2> continuation) {
            i_2 cancellable = new i_2<>(m_2.g(continuation), 1);
            cancellable.w();
            // Runnable::run runs the callback directly on whatever thread the manager hands it to,
            // with no switch to another thread.
            Executor executor = Runnable::run;
            this.manager.registerSource(attributionSource, inputEvent, executor, new g_2(cancellable));
            Object result = cancellable.u();
            // The COROUTINE_SUSPENDED marker goes back to the caller unchanged; any other value
            // from u() is dropped and j_2.a is returned instead.
            if (result == f8.a_2.COROUTINE_SUSPENDED) {
                return result;
            }
            return j_2.a;
        }

        @Override
        public Object registerTrigger(Uri trigger, e8.d_2<? super j_2> continuation) {
            i_2 cancellable = new i_2<>(m_2.g(continuation), 1);
            cancellable.w();
            // Same wrap, forward and return steps as registerSource, minus the InputEvent.
            this.manager.registerTrigger(trigger, com.google.android.exoplayer2.source.smoothstreaming.offline.a_2.b, new g_2(cancellable));
            Object result = cancellable.u();
            if (result == f8.a_2.COROUTINE_SUSPENDED) {
                return result;
            }
            return j_2.a;
        }

        @Override

        public Object registerWebSource(WebSourceRequest request, e8.d_2<? super j_2> continuation) {
            i_2 cancellable = new i_2<>(m_2.g(continuation), 1);
            cancellable.w();
            Objects.requireNonNull(null);
            throw null;
        }

        @Override

        public Object registerWebTrigger(WebTriggerRequest trigger, e8.d_2<? super j_2> continuation) {
            i_2 cancellable = new i_2<>(m_2.g(continuation), 1);
            cancellable.w();
            Objects.requireNonNull(null);
            throw null;
        }
    }
}
