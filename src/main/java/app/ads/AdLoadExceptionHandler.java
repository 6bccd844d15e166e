/*
 * Coroutine exception handler that turns an uncaught failure in the ad-loading coroutine into an
 * onAdLoadFailed callback carrying the throwable's message.
 */
package app.ads;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AdLoadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final AdEventListener listener;

    public AdLoadExceptionHandler(CoroutineExceptionHandler.Key key, AdEventListener adEventListener) {
        super(key);
        this.listener = adEventListener;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        throwable.getMessage();
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            // String.valueOf turns a null message into the text "null", so a non-null listener
            // always receives a non-null string.
            adEventListener.onAdLoadFailed(String.valueOf(throwable.getMessage()));
        }
    }
}
