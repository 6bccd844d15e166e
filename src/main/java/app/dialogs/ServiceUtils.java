/*
 * Helpers for the player's foreground service: one tests whether a service class is running in the
 * foreground, the other starts ForegroundService with a list of paths and a playback position.
 */
package app.dialogs;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.example.ai.gallery.ui.activities.player.ForegroundService;

import java.util.ArrayList;
import java.util.List;

public class ServiceUtils {


    public static boolean isServiceRunning(Context context, Class<?> cls) {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            // Matches by fully qualified class name; a matching service that is not in the
            // foreground counts as not running.
            if (cls.getName().equals(runningServiceInfo.service.getClassName()) && runningServiceInfo.foreground)
                return true;
        }
        return false;
    }

    public static void startPlayerService(int pos, List<String> l, long val, Context ctx) {

        try {
            // A pos out of range, a null entry or any of the caught errors ends the call without
            // starting the service.
            if (l.get(pos) == null)
                return;
            Intent intent = new Intent(ctx, ForegroundService.class);
            intent.putStringArrayListExtra("pathList", (ArrayList<String>) l);
            intent.putExtra("currentPosition", val);
            intent.putExtra("position", pos);
            androidx.core.content.ContextCompat.startForegroundService(ctx, intent);
        } catch (IndexOutOfBoundsException | NullPointerException | IllegalArgumentException | ActivityNotFoundException ignored) {
        }
    }
}
