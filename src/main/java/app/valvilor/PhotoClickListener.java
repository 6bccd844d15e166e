/*
 * Opens AiPreviewActivity for a tapped photo. The position goes in the int extra position and the
 * whole array, serialized with JSONArray.toString(), goes in the string extra list.
 */
package app.valvilor;

import android.content.Intent;
import android.view.View;

import com.example.ai.gallery.ui.activities.ai.AiPreviewActivity;

public final class PhotoClickListener
implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PhotoAdapter adapter = this.adapter;
        int position = this.position;
        Intent intent = new Intent(adapter.context, AiPreviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", adapter.photos.toString());
        // No FLAG_ACTIVITY_NEW_TASK is added, so the adapter's context must be an Activity for
        // this start to succeed.
        adapter.context.startActivity(intent);
    }
}
