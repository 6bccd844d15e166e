/*
 * Gson type token that captures List<GalleryModel> as a generic type for deserialization.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.drive.model.GalleryModel;

public class LabelListToken extends TypeToken<List<GalleryModel>> {
    public LabelListToken(AppLockPrefs model) {
    }
}
