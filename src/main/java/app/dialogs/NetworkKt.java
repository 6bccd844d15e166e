/*
 * Reports whether the device's active network runs over one of three transports; any missing piece
 * along the way gives false.
 */
package app.dialogs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkKt {

    public static final boolean isNetworkAvailable(Context context) {
        // Throws when context is null, before any lookup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        Object systemService = context.getSystemService("connectivity");
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        if (connectivityManager == null) {
            return false;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        // With no active network the capabilities lookup gives null, and the method returns false.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities != null) {
            // cellular, wifi or ethernet
            if (networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3)) {
                return true;
            }
        }
        return false;
    }

}
