/*
 * Records a language choice: the row's index goes into the static
 * SelectLanguageActivity.selectedLang, the activity's language list is redrawn with that choice,
 * and then the adapter's listener is told.
 */
package app.gallery.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.SelectLanguageActivity;

public final class LanguageClickListener implements View.OnClickListener {
    public final int languageIndex;
    public final LanguageAdapter owner;

    public LanguageClickListener(int i, LanguageAdapter languageAdapter) {
        this.languageIndex = i;
        this.owner = languageAdapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.languageIndex;
        LanguageAdapter languageAdapter = this.owner;
        // Stored before the refresh, so the redrawn rows read the new index.
        SelectLanguageActivity.selectedLang = i;
        RecyclerView.Adapter adapter = ((SelectLanguageActivity) languageAdapter.getContext()).languagesAdapter;
        adapter.notifyDataSetChanged();
        LanguageAdapter.LanguageSelectListener languageSelectListener = languageAdapter.listener;
        // The listener is called without a null check, so it must be set on the adapter.
        languageSelectListener.onLanguageSelected();
    }
}
