/*
 * Wraps the private "AiGallery" preferences for app-lock settings. Getters read stored values with
 * fixed defaults, and setters write through one Editor created in the constructor. prefs and
 * editor are public, and ProcessLabelsTask writes SCANNED_ARRAY and AiList through the same
 * editor, so every writer shares its pending changes. Each apply updates memory at once and saves
 * to disk in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class AppLockPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Gson gson;

    public AppLockPrefs(Context context) {
        prefs = context.getSharedPreferences("AiGallery", Context.MODE_PRIVATE);
        editor = prefs.edit();
        gson = new Gson();
    }


    // ===== Getters =====

    public int getLockType() {
        // Defaults to 1 when no lock type has been saved.
        return prefs.getInt("AppLockType", 1);
    }

    public boolean isFingerprintEnabled() {
        boolean fingerprint = prefs.getBoolean("IsFingerPrintEnabled", false);
        String fingerprintStr = String.valueOf(fingerprint);
        return prefs.getBoolean("IsFingerPrintEnabled", false);
    }

    public boolean isIntruderEnabled() {
        return prefs.getBoolean("IsIntruderEnabled", false);
    }

    public boolean isVibrationEnabled() {
        return prefs.getBoolean("IsVibrationEnabledPattern", false);
    }

    public String getPassword() {
        // Returns null when no password has been saved; the same holds for the answer and question
        // below.
        return prefs.getString("password", null);
    }

    public String getAnswer() {
        return prefs.getString("answer", null);
    }

    public String getQuestion() {
        return prefs.getString("question", null);
    }

    public boolean isLocked() {
        return prefs.getBoolean("lock", false);
    }

    // ===== Setters =====

    public void setLockType(int type) {
        editor.putInt("AppLockType", type);
        // The shared editor is applied after each put, so each setter's change is visible to the
        // getters at once.
        editor.apply();
    }

    public void setFingerprintEnabled(boolean enabled) {
        editor.putBoolean("IsFingerPrintEnabled", enabled);
        editor.apply();
    }

    public void setIntruderEnabled(boolean enabled) {
        editor.putBoolean("IsIntruderEnabled", enabled);
        editor.apply();
    }

    public void setLocked(boolean locked) {
        editor.putBoolean("lock", locked);
        editor.apply();
    }
}
