/*
 * Concrete data binding for the answer layout. The static table maps each view id to a slot,
 * mapBindings fills an 11-slot array from the inflated root using that table, and the private
 * constructor casts each slot to its view type and passes it to AbstractAnswerBinding. The layout
 * has no variables, so the dirty flag is the only state: it starts at -1, invalidateAll sets it to
 * 1 and executeBindings clears it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.gallery.photos.image.R;

public class AnswerBinding extends AbstractAnswerBinding {
    /**
     * View id to slot index for slots 1 to 10; slot 0 is passed on as the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public AnswerBinding(DataBindingComponent component, View root) {
        // The count 11 must be one more than the highest slot in sViewsWithIds, 10 for btn_snap;
        // null means the layout has no included layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private AnswerBinding(DataBindingComponent component, View root, Object[] views) {
        // Each slot index must match its entry in sViewsWithIds: for example btn_ok is stored
        // under 7, so views[7] is passed as okButton.
        super(component, root, 0, (TextView) views[5],
                (ImageView) views[2],
                (Button) views[7],
                (Button) views[10],
                (EditText) views[6],
                (ConstraintLayout) views[0],
                (Spinner) views[4],
                (TextView) views[8],
                (TextView) views[9],
                (TextView) views[3],
                (RelativeLayout) views[1]);

        rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }



    static {
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.sp_question, 4);
        sViewsWithIds.put(R.id.answer_title, 5);
        sViewsWithIds.put(R.id.ed_answer, 6);
        sViewsWithIds.put(R.id.btn_ok, 7);
        sViewsWithIds.put(R.id.textView5, 8);
        sViewsWithIds.put(R.id.textView6, 9);
        sViewsWithIds.put(R.id.btn_snap, 10);


    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variable that can be set by id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }
}
