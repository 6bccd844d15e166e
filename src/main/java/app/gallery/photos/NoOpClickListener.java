/*
 * Consumes clicks without doing anything; the preview activity given to the constructor is
 * ignored.
 */
package app.gallery.photos;

import android.view.View;

import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(PreviewActivity previewActivity) {
    }

    @Override
    public void onClick(View view) {
    }
}
