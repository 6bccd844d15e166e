/*
 * Binding for the video screen layout: mapBindings finds fourteen views by id plus the
 * ConstraintLayout root in slot 0, and the constructor hands them to AbstractStoryItemBinding in
 * that class's parameter order. No variable or observable field is bound, so the dirty flag only
 * signals a pending rebind: it is set to 1 at construction and by invalidateAll, and cleared by
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoScreenBinding extends AbstractStoryItemBinding {

    /**
     * Slots 1 to 14 index the bindings array and slot 0 is left for the root, so the array needs
     * 15 entries.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.toolbarLayout, 1);
        sViewIds.put(R.id.back, 2);
        sViewIds.put(R.id.save, 3);
        sViewIds.put(R.id.videoLayout, 4);
        sViewIds.put(R.id.videoView, 5);
        sViewIds.put(R.id.videoThumbnail, 6);
        sViewIds.put(R.id.btnPlay, 7);
        sViewIds.put(R.id.changeMusic, 8);
        sViewIds.put(R.id.progressLayout, 9);
        sViewIds.put(R.id.title, 10);
        sViewIds.put(R.id.subtitle, 11);
        sViewIds.put(R.id.lottie, 12);
        sViewIds.put(R.id.progress, 13);
        sViewIds.put(R.id.progressText, 14);
    }

    /**
     * Replaced with 1 once the constructor body runs; any nonzero value means executeBindings is
     * still due.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public VideoScreenBinding(DataBindingComponent bindingComponent, View view) {
        // Fifteen is one more than the highest slot, 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, sViewIds));
    }

    private VideoScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The super call reads the slots in its own parameter order: back 2, play 7, music 8,
        // lottie 12, progress 13, progress layout 9, progress text 14, save 3, subtitle 11, title
        // 10, toolbar 1, video layout 4, thumbnail 6, player 5.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[7], (Button) bindings[8], (LottieAnimationView) bindings[12], (ProgressBar) bindings[13], (RelativeLayout) bindings[9], (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[10], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (ImageView) bindings[6], (PlayerView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root is only untagged, not stored as a field; the binding is attached to the view so
        // that later lookups reuse it.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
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
