/*
 * Gives subclasses two shared behaviours: on creation it applies the language saved in private
 * preferences to the default locale and resource configuration, and it forwards the result of
 * permission request code 52 to an overridable hook.
 */
package com.example.ai.gallery.photoeditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The preference file name and key must match wherever the language is chosen; with
        // nothing saved, the language code of Locale.ENGLISH is used.
        SharedPreferences sharedPreferences = getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE);
        Locale locale = new Locale(sharedPreferences.getString("SELECTED_LANGUAGE", Locale.ENGLISH.getLanguage()));
        // Because this runs in onCreate, views a subclass inflates after calling super.onCreate
        // use the chosen language.
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only code 52 is handled, and an empty result array is skipped. Only the first permission
        // is reported, with a result of 0 (PERMISSION_GRANTED) giving true.
        if (i == 52 && iArr.length > 0) {
            onPermissionResult(iArr[0] == 0, strArr[0]);
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onPermissionResult(boolean z, String str) {
    }
}
