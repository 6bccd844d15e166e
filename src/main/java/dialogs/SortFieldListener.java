/*
 * Copies the trimmed label of the checked radio button into SortOptionsDialog.sortName, so the
 * saved sort field is the button's visible text.
 */
package dialogs;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SortFieldListener implements RadioGroup.OnCheckedChangeListener {
    public final SortOptionsDialog dialog;

    public SortFieldListener(SortOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton selected = group.findViewById(checkedId);
        dialog.sortName = selected.getText().toString().trim();
    }
}
