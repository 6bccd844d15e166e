/*
 * Mutable holder for an editor session. The constructor keeps the position, the caller's
 * selected-id list by reference and the context, and entries starts empty with room for 100.
 */
package app.drive.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.ai.gallery.photoeditor.model.EditorItem;

import java.util.ArrayList;
import java.util.List;

public class EditorSession {
    public List<Bitmap> bitmaps;
    public Context context;
    public boolean enabled;
    public List<EditorItem> entries = new ArrayList<>(100);
    public int position;
    public List<Integer> selectedIds;

    public EditorSession(int i, List<Integer> list, boolean z, Context context) {
        this.position = i;
        this.selectedIds = list;
        this.context = context;
    }
}
