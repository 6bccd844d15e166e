/*
 * Handles two kinds of click, fixed by which constructor is used. A language row click stores the
 * choice in SelectLanguageActivity, refreshes its list and notifies the adapter's listener. A
 * gallery grid click in PhotoAdapter either reports the tapped item or toggles its selection. The
 * grid path reads MainActivity's static isAdPending and selectionMode flags, so its outcome
 * depends on that shared state at click time.
 */
package app.gallery.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.model.GalleryModel;
import app.gallery.adapter.PhotoAdapter;

import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.SelectLanguageActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class DispatchClickListener implements View.OnClickListener {
    // 0 selects a language, 1 handles a click in the gallery grid.
    public final int kind;
    public final int position;
    /**
     * Holds a LanguageAdapter for kind 0 and a PhotoAdapter for kind 1, and is cast accordingly.
     */
    public final Object recursive;

    public DispatchClickListener(int position, LanguageAdapter languageAdapter) {
        this.kind = 0;
        this.position = position;
        this.recursive = languageAdapter;
    }

    public DispatchClickListener(PhotoAdapter galleryAdapter, int i) {
        this.kind = 1;
        this.recursive = galleryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = this.position;
                LanguageAdapter languageAdapter = (LanguageAdapter) this.recursive;
                // The choice goes into the static selectedLang before the refresh, so the redrawn
                // rows show it.
                SelectLanguageActivity.selectedLang = i;
                // The adapter's context must be the SelectLanguageActivity, and it is that
                // activity's own languagesAdapter that gets redrawn.
                RecyclerView.Adapter adapter = ((SelectLanguageActivity) languageAdapter.getContext()).languagesAdapter;
                adapter.notifyDataSetChanged();
                LanguageAdapter.LanguageSelectListener languageSelectListener = languageAdapter.listener;
                // The listener is called without a null check, so it must be set before any row
                // can be clicked.
                languageSelectListener.onLanguageSelected();
                return;
            default:
                PhotoAdapter galleryAdapter = (PhotoAdapter) this.recursive;
                int i2 = this.position;
                Objects.requireNonNull(galleryAdapter);
                // While an ad is pending, the click is ignored entirely, in both modes.
                if (!MainActivity.isAdPending) {
                    if (!MainActivity.selectionMode) {
                        MainApplication mainApplication = (MainApplication) galleryAdapter.context.getApplicationContext();
                        // The whole item list is stored on the application object before the click
                        // is reported.
                        mainApplication.mediaList = galleryAdapter.items;
                        String str = galleryAdapter.items.get(i2).path;
                        ArrayList<GalleryModel> arrayList = galleryAdapter.items;
                        // The index is found again by matching the path, so the first item with
                        // that path wins. With the same path at positions 2 and 5, a click on 5
                        // reports 2.
                        int index = -1;
                        if (arrayList != null && !arrayList.isEmpty()) {
                            for (int i3 = 0; i3 < galleryAdapter.items.size(); i3++) {
                                if (galleryAdapter.items.get(i3).path.equals(str)) {
                                    index = i3;
                                    break;
                                }
                            }
                        }
                        galleryAdapter.listener.onItemClick(index);
                    } else if (galleryAdapter.context instanceof MainActivity) {
                        GalleryModel galleryModel = galleryAdapter.items.get(i2);
                        // XOR with true flips the selected flag.
                        galleryModel.selected ^= true;
                        galleryAdapter.items.set(i2, galleryModel);
                        galleryAdapter.notifyItemChanged(i2);
                        ((MainActivity) galleryAdapter.context).toggleSelection(galleryAdapter.items.get(i2));
                        // MainActivity updates its selection from the toggled model first, and
                        // then the whole grid is redrawn.
                        galleryAdapter.notifyDataSetChanged();
                    }
                }
                return;
        }
    }
}
