/*
 * Holds one display label, set by the constructor.
 */
package app.drive.model;

import android.net.Uri;

public class FileRef {
    public String label;
    public FileRef(int id,String label,Uri uri){
        this.label = label;
    }
}
