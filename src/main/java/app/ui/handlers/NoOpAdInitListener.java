/*
 * Completion callback for Mobile Ads initialisation that ignores the status it is given. Because
 * it holds no state, one shared INSTANCE serves every caller.
 */
package app.ui.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdInitListener implements OnInitializationCompleteListener {
    public static final NoOpAdInitListener INSTANCE = new NoOpAdInitListener();

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
