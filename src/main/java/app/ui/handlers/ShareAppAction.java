/*
 * Builds a plain-text send intent carrying a store link for this app's package, starts it, and
 * closes the menu dialog it was created with. It is a Kotlin zero-argument function object, which
 * is what lets the menu pass it to DebouncedClickListener.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.MainActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareAppAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final Dialog dialog;

    /**
     * Any exception from starting the intent, such as ActivityNotFoundException when no app
     * handles it, shows its message in a toast instead of propagating.
     */
    @Override
    public Object invoke() {
        Activity context = this.activity;
        MainActivity.Companion companion = MainActivity.companion;
        Objects.requireNonNull(context);
        try {
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT",
                    "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
            intent.setType("text/plain");
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, new StringBuilder("error: ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
        // The dialog closes whether sharing started or failed.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public ShareAppAction(MainActivity activity, Dialog dialog) {
        // Arity 0 for Kotlin's Lambda base class, matching Function0.
        super(0);
        this.activity = activity;
        this.dialog = dialog;
    }
}
