/*
 * Handles a tap on one entry of the collage background picker, using the adapter item at the
 * stored position. In image mode that entry sets the collage view's background as a drawable,
 * otherwise as a color. It then clears the selected flag on every image item and every color item,
 * marks the tapped entry and redraws the background adapter, so one highlight at most shows across
 * both lists.
 */
package gallery.ui.handlers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundClickListener implements View.OnClickListener {
    public final CollageActivity.BackgroundAdapter adapter;
    public final CollageActivity activity;
    public final int position;

    /**
     * The position indexes both adapter.items and whichever of imageItems or colorItems matches
     * the mode, so it must be valid in both lists.
     */
    public BackgroundClickListener(CollageActivity activity, CollageActivity.BackgroundAdapter adapter, int i) {
        this.activity = activity;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        int i = this.position;
        // index is used as a drawable resource in image mode and as a color value otherwise.
        if (activity.isImageMode) {
            RelativeLayout relativeLayout = activity.collageView;
            // Reading collageView before it has been assigned throws an uninitialized-property
            // exception instead of going on with null.
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("collageView");
                throw null;
            }
            relativeLayout.setBackgroundResource(adapter.items.get(i).index);
            // Both lists are cleared, not only the current one, so an entry picked earlier in the
            // other mode loses its highlight too.
            int size = activity.imageItems.size();
            for (int i2 = 0; i2 < size; i2++) {
                activity.imageItems.get(i2).selected = false;
            }
            int size2 = activity.colorItems.size();
            for (int i3 = 0; i3 < size2; i3++) {
                activity.colorItems.get(i3).selected = false;
            }
            activity.imageItems.get(i).selected = true;
            RecyclerView.Adapter backgroundAdapter = activity.backgroundAdapter;
            Intrinsics.checkNotNull(backgroundAdapter);
            backgroundAdapter.notifyDataSetChanged();
            return;
        }
        RelativeLayout relativeLayout2 = activity.collageView;
        if (relativeLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collageView");
            throw null;
        }
        relativeLayout2.setBackgroundColor(adapter.items.get(i).index);
        int size3 = activity.colorItems.size();
        for (int i4 = 0; i4 < size3; i4++) {
            activity.colorItems.get(i4).selected = false;
        }
        int size4 = activity.imageItems.size();
        for (int i5 = 0; i5 < size4; i5++) {
            activity.imageItems.get(i5).selected = false;
        }
        activity.colorItems.get(i).selected = true;
        RecyclerView.Adapter backgroundAdapter2 = activity.backgroundAdapter;
        Intrinsics.checkNotNull(backgroundAdapter2);
        backgroundAdapter2.notifyDataSetChanged();
    }
}
