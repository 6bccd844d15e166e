/*
 * Dispatches clicks by the action code fixed at construction. Code 0 drives the reshape editor's
 * tool bar on a WrapEditorFragment: by the clicked view's id it either queues a reset or switches
 * to one of four tools. Each tool may first show an instruction dialog, then resets the tools,
 * configures the degree bar, waist panel and sticker view, and sets the fragment's mode. Code 1
 * steps a FullScreenImageActivity's list back one item, code 2 calls onBackPressed on a
 * RecoveredMediaActivity, and any other code opens the photo folder screen from a VaultActivity.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.memories.activities.FullScreenImageActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;
import image.effect.FilterRenderView;
import image.effect.PostRenderTask;
import app.binding.StoryBinding;
import app.flow.ViewUtils;
import sticker.StickerItem;

public final class WrapToolClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; code 0 also branches on the clicked view's id.
     */
    public final int action;
    /**
     * Each branch casts this to the type its code expects; a mismatch throws ClassCastException.
     */
    public final Object target;

    public WrapToolClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override

    public final void onClick(View view) {
        switch (action) {
            case 0:
                WrapEditorFragment wrapEditorFragment = (WrapEditorFragment) target;
                int defaultMode = WrapEditorFragment.DEFAULT_MODE;
                // A click on any view whose id is not listed below does nothing.
                switch (view.getId()) {
                    case R.id.resetWaist:
                        FilterRenderView filterRenderView = wrapEditorFragment.filterRenderView;
                        // The reset is wrapped in a PostRenderTask with the fragment's
                        // ResetCallback and handed to the view's queueEvent rather than run
                        // directly; a click before imageHandler is set is dropped, not deferred.
                        ResetCallback resetCallback = new ResetCallback(wrapEditorFragment);
                        // Only queue the reset once the renderer exists
                        if (filterRenderView.imageHandler != null) {
                            filterRenderView.queueEvent(new PostRenderTask(filterRenderView, resetCallback, true));
                        }
                        break;


                    case R.id.wrapBoobs:
                        // The flag defaults to true, so the instruction dialog appears whenever
                        // the key is absent or true; this method only reads the key and never
                        // writes it.
                        if (wrapEditorFragment.getContext().getSharedPreferences("AI_PHOTO_EDITOR_PRO", 0).getBoolean("first_boob", true)) {
                            // Inflated with the fragment's container for layout parameters but not
                            // attached to it, since the dialog hosts the view.
                            View instructionView = LayoutInflater.from(wrapEditorFragment.getContext()).inflate(R.layout.boobs_instruction, wrapEditorFragment.container, false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(wrapEditorFragment.getContext());
                            // Not cancellable, so back presses and outside taps leave it open; the
                            // Done button's listener is the one given the dialog.
                            builder.setCancelable(false);
                            builder.setView(instructionView);
                            AlertDialog alertDialog = builder.create();
                            instructionView.findViewById(R.id.btnDone).setOnClickListener(new BoobsInstructionDoneListener(wrapEditorFragment, alertDialog));
                            // ColorDrawable(0) is fully transparent, so only the inflated layout's
                            // own background is visible.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            alertDialog.show();
                        }
                        // The tool is configured at once, even while the instruction dialog is
                        // open; resetTools runs first so the settings below take effect over
                        // anything it sets.
                        wrapEditorFragment.resetTools();

                        wrapEditorFragment.degreeBar.setVisibility(View.VISIBLE);

                        // This tool and the hip tool allow -30 to 30 degrees; the face tool uses
                        // -15 to 15.
                        wrapEditorFragment.degreeBar.setDegreeRange(-30, 30);

                        wrapEditorFragment.waistLayout.setVisibility(View.GONE);
                        wrapEditorFragment.stickerView.setDrawCirclePoint(false);

                        // Each tool highlights its own index: 0 here, 3 for face, 2 for hip and 1
                        // for waist.
                        wrapEditorFragment.highlightTool(0);

                        wrapEditorFragment.optionsLayout.setVisibility(View.GONE);
                        // Each tool writes its own mode value: 7 here, 4 for face, 9 for hip and 3
                        // for waist.
                        wrapEditorFragment.mode = 7;
                        // Each of the four tool branches starts the degree bar at 0, so a new tool
                        // never inherits the previous tool's degree.
                        wrapEditorFragment.degreeBar.setCurrentDegrees(0);
                        // Clearing first leaves only this tool's handles: two circle stickers with
                        // second arguments 0 and 1, where face adds one with 4 and hip one with 2.
                        wrapEditorFragment.stickerView.getStickers().clear();
                        wrapEditorFragment.stickerView.addSticker(new StickerItem(wrapEditorFragment.getContext(), 0, androidx.core.content.ContextCompat.getDrawable(wrapEditorFragment.getContext(), R.drawable.circle)));
                        wrapEditorFragment.stickerView.addSticker(new StickerItem(wrapEditorFragment.getContext(), 1, androidx.core.content.ContextCompat.getDrawable(wrapEditorFragment.getContext(), R.drawable.circle)));
                        break;

                    case R.id.wrapFace:
                        if (wrapEditorFragment.getContext().getSharedPreferences("AI_PHOTO_EDITOR_PRO", 0).getBoolean("first_face", true)) {
                            View instructionView = LayoutInflater.from(wrapEditorFragment.getContext()).inflate(R.layout.chin_instruction, wrapEditorFragment.container, false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(wrapEditorFragment.getContext());
                            builder.setCancelable(false);
                            builder.setView(instructionView);
                            AlertDialog alertDialog = builder.create();
                            instructionView.findViewById(R.id.btnDone).setOnClickListener(new FaceInstructionDoneListener(wrapEditorFragment, alertDialog));
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            alertDialog.show();
                        }
                        wrapEditorFragment.resetTools();
                        wrapEditorFragment.degreeBar.setVisibility(View.VISIBLE);
                        // Half the range of the other two degree-bar tools.
                        wrapEditorFragment.degreeBar.setDegreeRange(-15, 15);
                        wrapEditorFragment.waistLayout.setVisibility(View.GONE);
                        wrapEditorFragment.stickerView.setDrawCirclePoint(false);
                        wrapEditorFragment.highlightTool(3);

                        wrapEditorFragment.mode = 4;
                        wrapEditorFragment.optionsLayout.setVisibility(View.GONE);
                        wrapEditorFragment.degreeBar.setCurrentDegrees(0);
                        wrapEditorFragment.stickerView.getStickers().clear();
                        wrapEditorFragment.stickerView.addSticker(new StickerItem(wrapEditorFragment.getContext(), 4, androidx.core.content.ContextCompat.getDrawable(wrapEditorFragment.getContext(), R.drawable.chin)));
                        break;
                    case R.id.wrapHip:
                        // Same instruction pattern as the other tools, with its own preference
                        // key, layout and done listener, so each tool's flag is separate.
                        if (wrapEditorFragment.getContext().getSharedPreferences("AI_PHOTO_EDITOR_PRO", 0).getBoolean("first_hip", true)) {
                            View instructionView = LayoutInflater.from(wrapEditorFragment.getContext()).inflate(R.layout.hip_instruction, wrapEditorFragment.container, false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(wrapEditorFragment.getContext());
                            builder.setCancelable(false);
                            builder.setView(instructionView);
                            AlertDialog alertDialog = builder.create();
                            instructionView.findViewById(R.id.btnDone).setOnClickListener(new HipInstructionDoneListener(wrapEditorFragment, alertDialog));
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            alertDialog.show();
                        }
                        wrapEditorFragment.resetTools();
                        wrapEditorFragment.degreeBar.setVisibility(View.VISIBLE);
                        wrapEditorFragment.degreeBar.setDegreeRange(-30, 30);
                        wrapEditorFragment.waistLayout.setVisibility(View.GONE);
                        wrapEditorFragment.stickerView.setDrawCirclePoint(false);
                        wrapEditorFragment.highlightTool(2);
                        wrapEditorFragment.degreeBar.setCurrentDegrees(0);
                        wrapEditorFragment.mode = 9;
                        wrapEditorFragment.stickerView.getStickers().clear();

                        wrapEditorFragment.stickerView.addSticker(new StickerItem(wrapEditorFragment.getContext(), 2, androidx.core.content.ContextCompat.getDrawable(wrapEditorFragment.getContext(), R.drawable.hip_1)));
                        break;

                    case R.id.wrapWaist:
                        // Matched by this exact key string; code that writes the flag must use the
                        // same spelling.
                        if (wrapEditorFragment.getContext().getSharedPreferences("AI_PHOTO_EDITOR_PRO", 0).getBoolean("first_waise", true)) {
                            View instructionView = LayoutInflater.from(wrapEditorFragment.getContext()).inflate(R.layout.waise_instruction, wrapEditorFragment.container, false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(wrapEditorFragment.getContext());
                            builder.setCancelable(false);
                            builder.setView(instructionView);
                            AlertDialog alertDialog = builder.create();
                            instructionView.findViewById(R.id.btnDone).setOnClickListener(new WaistInstructionDoneListener(wrapEditorFragment, alertDialog));
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            alertDialog.show();
                        }
                        wrapEditorFragment.resetTools();
                        wrapEditorFragment.highlightTool(1);
                        wrapEditorFragment.optionsLayout.setVisibility(View.GONE);
                        // Unlike the other tools, waist uses no stickers: the handled sticker is
                        // cleared and the list emptied, circle points are drawn instead, and the
                        // waist panel replaces the degree bar.
                        wrapEditorFragment.stickerView.setHandlingSticker(null);
                        wrapEditorFragment.stickerView.setDrawCirclePoint(true);
                        wrapEditorFragment.waistLayout.setVisibility(View.VISIBLE);
                        wrapEditorFragment.degreeBar.setVisibility(View.GONE);

                        wrapEditorFragment.mode = 3;
                        // The degree bar is hidden for this tool but still set back to 0.
                        wrapEditorFragment.degreeBar.setCurrentDegrees(0);
                        float dpToPx = ViewUtils.dpToPx(wrapEditorFragment.getContext(), 20);
                        // Whatever dpToPx returns for 20 is truncated by the int cast, so a result
                        // of 52.5 becomes a radius of 52.
                        wrapEditorFragment.stickerView.setCircleRadius((int) dpToPx);
                        wrapEditorFragment.stickerView.getStickers().clear();
                        break;

                }
                break;

            case 1:
                FullScreenImageActivity dashboardActivity = (FullScreenImageActivity) target;
                int i = FullScreenImageActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                StoryBinding storyBinding = dashboardActivity.binding;
                // A null binding throws UninitializedPropertyAccessException naming the property;
                // the throw null after it is never reached because that helper always throws.
                if (storyBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = storyBinding.recyclerView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                int position = dashboardActivity.getCurrentPosition(recyclerView);
                // Steps back only when the current position is above 0; at the first item, or for
                // a negative result, the click does nothing. For position 3 the list scrolls
                // smoothly to 2 and 2 is recorded.
                if (position > 0) {
                    StoryBinding storyBinding2 = dashboardActivity.binding;
                    if (storyBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    storyBinding2.recyclerView.smoothScrollToPosition(position - 1);
                    // The position is recorded at once rather than when the smooth scroll ends, so
                    // a quick second click steps back from 2 to 1.
                    dashboardActivity.setCurrentPosition(position - 1);
                    break;
                }
                break;
            case 2:
                RecoveredMediaActivity dashboardActivity2 = (RecoveredMediaActivity) target;
                int defaultIndex = RecoveredMediaActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                // Back button of the recovered-media screen.
                dashboardActivity2.onBackPressed();
                break;
            default:
                // Reached by every code other than 0, 1 and 2, so such a listener needs a
                // VaultActivity target.
                VaultActivity dashboardActivity3 = (VaultActivity) target;
                String str = VaultActivity.sampleText;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity3, "this$0");
                Intent intent = new Intent(dashboardActivity3, VaultPhotosFolderActivity.class);
                dashboardActivity3.startActivity(intent);
                break;

        }
    }

}
