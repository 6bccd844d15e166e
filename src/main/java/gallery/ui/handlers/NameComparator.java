/*
 * Orders ImageEntry objects by name, ignoring case, through one shared INSTANCE; for example
 * "beach" comes before "City".
 */
package gallery.ui.handlers;

import app.drive.model.ImageEntry;

import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;

import java.util.Comparator;

public final class NameComparator implements Comparator<ImageEntry> {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(ImageEntry e1, ImageEntry e2) {
        int initialCount = PickImageActivity.defaultCode;
        return e1.name.compareToIgnoreCase(e2.name);
    }
}
