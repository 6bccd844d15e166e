/*
 * Builds and shows an AlertDialog describing one file on disk: its name, full path, size,
 * last-modified time, pixel dimensions and EXIF orientation. The constructor only stores the path
 * and context. show2 inflates the layout, fills the views, wires the close button to a
 * DismissClickListener, then creates and shows the dialog, keeping builder, dialog and views in
 * public fields. formatSize turns the byte count into two-decimal text in binary units.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;

public class PhotoDetailsDialog {

    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public String path;
    public Context context;

    public View contentView;
    public TextView nameView;
    public TextView sizeView;
    public TextView dateView;
    public TextView locationView;
    public TextView resolutionView;
    public TextView orientationView;
    public RelativeLayout closeButton;


    public PhotoDetailsDialog(String path, Context context) {
        this.path = path;
        this.context = context;
    }


    // Fills the details layout with the file's name, path, size, date, resolution and EXIF orientation, then shows it.
    public void show2() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.item_photo_details, null);
        dialogBuilder = new AlertDialog.Builder(context).setView(contentView);


        nameView = (TextView) contentView.findViewById(R.id.name);
        sizeView = (TextView) contentView.findViewById(R.id.size);
        dateView = (TextView) contentView.findViewById(R.id.date);
        resolutionView = (TextView) contentView.findViewById(R.id.resolution);
        locationView = (TextView) contentView.findViewById(R.id.location);
        orientationView = (TextView) contentView.findViewById(R.id.orientation);
        closeButton = (RelativeLayout) contentView.findViewById(R.id.close);

        File imageFile = new File(path);

        // File.lastModified returns 0 for a missing file, so such a path shows the epoch date;
        // length also gives 0 there, which is shown as 0.00 Kb.
        Date lastModified = new Date(imageFile.lastModified());

        try {
            nameView.setText(imageFile.getName());
            locationView.setText(path);
            sizeView.setText(formatSize(imageFile.length()));
            dateView.setText(lastModified.toString());
            String res = "undefined";
            try {
                // decodeFile returns null for files it cannot decode
                Bitmap bmp = BitmapFactory.decodeFile(path);
                res = bmp.getWidth() + "\u2a2f" + bmp.getHeight();
            } catch (NullPointerException ignored) {
            }
            resolutionView.setText(res);

            // Only undefined and the three rotations get a label. Normal, a missing tag and the
            // flip values leave orientation null, as does an exception while reading EXIF data,
            // which is printed.
            String orientation = null;
            try {

                ExifInterface exif = new ExifInterface(path);
                int orient = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orient) {
                    case ExifInterface.ORIENTATION_UNDEFINED:
                        orientation = "undefine";
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientation = "90 Degree";
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientation = "180 Degree";
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientation = "270 Degree";
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            orientationView.setText(orientation);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        // DismissClickListener reads the dialog field at click time, so registering it before
        // dialog is assigned below works for any click after show2 returns.
        closeButton.setOnClickListener(new DismissClickListener(this));

        dialog = dialogBuilder.create();
        dialog.show();
        // Runs after show, on the window of the dialog just created.
        WindowUtils.setWindowBackgroundColor(0, dialog.getWindow());
    }


    /**
     * Divides by powers of 1024 in float and uses the first unit the size is below. For example,
     * 1536 bytes give 1.50 Kb and 5242880 give 5.00 Mb. Sizes of 1024 Gb and more return an empty
     * string.
     */
    public String formatSize(long size) {
        float KB = 1024;
        float MB = 1024 * KB;
        float GB = 1024 * MB;
        float TB = 1024 * GB;
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < MB) {
            return df.format(size / KB) + " Kb";
        } else if (size < GB) {
            return df.format(size / MB) + " Mb";
        } else if (size < TB) {
            return df.format(size / GB) + " Gb";
        }
        return "";

    }

}
