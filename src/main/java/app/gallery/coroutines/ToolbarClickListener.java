/*
 * Shared click handler whose action code picks the target type and what the click does. Action 0
 * toggles select-all in DuplicatePhotosActivity, 1 opens PatternActivity's forgotten-pattern
 * dialog with its security question, and any other value toggles the category fragment's
 * suggestion list. The local index is the loop counter in case 0 and a visibility flag in the
 * default case; each case returns, so the two uses never meet. The target must match the action,
 * or its cast throws.
 */
package app.gallery.coroutines;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.inapp.ToolClickListener;
import app.category.CategoryFragment;
import app.drive.model.GalleryModel;
import app.vault.listeners.SecurityAnswerClickListener;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ToolbarClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    public final void onClick(View view) {
        int action = this.action;
        int index = 0;
        Object target = this.target;
        switch (action) {
            case 0:
                DuplicatePhotosActivity activity = (DuplicatePhotosActivity) target;
                int defaultPosition = DuplicatePhotosActivity.DEFAULT_POSITION;
                // When every item is already selected, a click clears the selection; otherwise it
                // selects everything.
                if (activity.isAllSelected()) {
                    activity.resetItemStates();
                    ImageView imageView = activity.btnSelectAll;
                    imageView.setSelected(false);
                    // A fresh empty list replaces selectedItems, so the count shown becomes 0.
                    ArrayList arrayList = new ArrayList();
                    activity.selectedItems = arrayList;
                    TextView textView = activity.txtSelected;
                    textView.setText(String.valueOf(arrayList.size()));
                    return;
                } else {
                    // Each item's own selected flag is set, and the same instances go into the new
                    // selection. With 4 items the count reads 4, and selectedItems holds exactly
                    // imagePath's entries.
                    ArrayList<GalleryModel> selection = new ArrayList<>();
                    int size = activity.imagePath.size();
                    while (index < size) {
                        activity.imagePath.get(index).selected = true;
                        selection.add(activity.imagePath.get(index));
                        index++;
                    }
                    // The adapter is notified after the flags change, so every row redraws as
                    // selected.
                    RecyclerView.Adapter adapter = activity.duplicateMediaAdapter;
                    adapter.notifyDataSetChanged();
                    ImageView selectAllView = activity.btnSelectAll;
                    selectAllView.setSelected(true);
                    activity.selectedItems = selection;
                    TextView countView = activity.txtSelected;
                    countView.setText(String.valueOf(selection.size()));
                    return;
                }

            case 1:
                PatternActivity patternActivity = (PatternActivity) target;
                // The stored answer is read once, when the dialog is built. It is handed to
                // SecurityAnswerClickListener together with the answer field and the verify text,
                // which check the typed reply.
                String answer = patternActivity.preferenceManager.getAnswer();
                View inflate = patternActivity.getLayoutInflater().inflate(R.layout.forget_layout, null);
                TextView submitView = (TextView) inflate.findViewById(R.id.bt_submit);
                TextView cancelView = (TextView) inflate.findViewById(R.id.cancel);
                TextView verifyView = (TextView) inflate.findViewById(R.id.verifyAnswer);
                EditText editText = (EditText) inflate.findViewById(R.id.ed_answer);
                ((TextView) inflate.findViewById(R.id.txt_question)).setText(patternActivity.preferenceManager.getQuestion());
                submitView.setOnClickListener(new SecurityAnswerClickListener(patternActivity, editText, answer, verifyView));
                cancelView.setOnClickListener(new ToolClickListener(patternActivity, 2));
                AlertDialog.Builder builder = new AlertDialog.Builder(patternActivity);
                builder.setView(inflate);
                AlertDialog alertDialog = builder.create();
                // The dialog is stored on the activity before it is shown, so it can be reached
                // later through patternActivity.dialog.
                patternActivity.dialog = alertDialog;
                // A fully transparent window background leaves only the inflated layout visible.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                patternActivity.dialog.show();
                return;
            default:
                CategoryFragment fragment = (CategoryFragment) target;
                int defaultIndex = CategoryFragment.DEFAULT_INDEX;
                // Every click, opening or closing, first logs a CategoryShowSuggestion event to
                // Firebase Analytics.
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "CategoryShowSuggestion");
                FirebaseAnalytics firebaseAnalytics = fragment.firebaseAnalytics;
                firebaseAnalytics.logEvent("CategoryShowSuggestion", bundle);
                View suggestionLayout = fragment.suggestionLayout;
                // index becomes 1 only when the layout is VISIBLE; INVISIBLE or GONE counts as
                // closed and leads to opening it.
                if (suggestionLayout.getVisibility() == View.VISIBLE) {
                    index = 1;
                }
                // the suggestion list is shown: hide it
                if (index != 0) {
                    EditText searchField = fragment.searchField;
                    searchField.setText("");
                    View layout = fragment.suggestionLayout;
                    // The dropdown arrow then shows that the list is closed.
                    layout.setVisibility(View.GONE);
                    int dropDownIcon = R.drawable.arrow_drop_down;
                    Glide.with(fragment.requireContext()).load(Integer.valueOf(dropDownIcon)).into(fragment.suggestionButton);
                    return;
                }
                // Opening: the search field is cleared, setupKeysAdapter fills the list before the
                // layout becomes visible, and the arrow switches to the drop-up icon.
                EditText searchField = fragment.searchField;
                searchField.setText("");
                fragment.setupKeysAdapter();
                View layout = fragment.suggestionLayout;
                layout.setVisibility(View.VISIBLE);
                int dropUpIcon = R.drawable.arrow_drop_up;
                Glide.with(fragment.requireContext()).load(Integer.valueOf(dropUpIcon)).into(fragment.suggestionButton);
                return;
        }
    }
}
