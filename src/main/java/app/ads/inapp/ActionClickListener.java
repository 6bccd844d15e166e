/*
 * Dispatches a click to one of several screens, chosen by the int n given at construction, with
 * obj holding the screen object that each branch casts to its own type. A value of 0 opens a web
 * page through the premium dialog's context, 1 toggles the collage background-image list, 2
 * returns the pattern reset screen to its drawing step, and 3 opens last month's media full
 * screen. Any other value pauses the video editor's player and shows the add-music dialog. The
 * caller must pair n with an object of the matching type, since a mismatch fails the cast with a
 * ClassCastException on click.
 */
package app.ads.inapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternResetActivity;
import com.example.ai.gallery.ui.fragments.HomeFragment;
import com.example.ai.gallery.videoeditor.ui.VideoEditorActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.drive.model.GalleryModel;
import app.musicdialog.AddMusicDialogFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Branch selector; every value outside 0 to 3 falls to the video editor branch.
     */
    public final int n;
    /**
     * Screen object the chosen branch acts on; its runtime type must match what the case for n
     * casts it to.
     */
    public final Object obj;

    public ActionClickListener(Object obj, int n) {
        this.n = n;
        this.obj = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.n) {
            case 0:
                PremiumDialog premiumDialog = (PremiumDialog) obj;
                Intrinsics.checkNotNullParameter(premiumDialog, "this$0");
                // An ACTION_VIEW intent with a web address leaves it to the system to find an app
                // that can show the page; it is started from the dialog's stored context, not from
                // the clicked view.
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://terms-of-service.example/home")
                );
                premiumDialog.context.startActivity(intent);
                return;

            case 1:
                CollageActivity collageActivity = (CollageActivity) obj;
                int STATE_NONE = CollageActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(collageActivity, "this$0");

                // The button works as a toggle: when image mode is already on, this branch turns
                // it off, greys the button with the disable colour and hides the list.
                if (collageActivity.isImageMode) {
                    collageActivity.isImageMode = false;
                    TextView bgImage = collageActivity.bgImageButton;
                    if (bgImage != null) {
                        bgImage.setTextColor(ContextCompat.getColor(collageActivity, R.color.disable));
                        View recyclerView = collageActivity.recyclerView;

                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // The helper throws UninitializedPropertyAccessException, so the throw
                            // null after it is never reached; the same guard is used for each view
                            // read below.
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bgImage");
                        throw null;
                    }
                } else {
                    // Image and colour choices share one RecyclerView, so an open colour choice
                    // (tracked by isSaving) is closed and its button greyed before image mode
                    // takes over the list.
                    if (collageActivity.isSaving) {
                        collageActivity.isSaving = false;
                        TextView bgColorView = collageActivity.bgColorButton;
                        if (bgColorView != null) {
                            bgColorView.setTextColor(ContextCompat.getColor(collageActivity, R.color.disable));
                            View recyclerView = collageActivity.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bgColor");
                            throw null;
                        }
                    }

                    // From here image mode is switched on whether or not the colour choice had
                    // been open.
                    collageActivity.isImageMode = true;
                    TextView bgImage = collageActivity.bgImageButton;
                    if (bgImage != null) {
                        bgImage.setTextColor(ContextCompat.getColor(collageActivity, R.color.enable));
                        View recyclerView = collageActivity.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }

                        // A new adapter over imageItems is built on every opening and also stored
                        // on the activity, so the activity's field always refers to the adapter
                        // now shown.
                        final CollageActivity.BackgroundAdapter backgroundAdapter = collageActivity.new BackgroundAdapter(collageActivity.imageItems);
                        collageActivity.backgroundAdapter = backgroundAdapter;

                        RecyclerView recyclerViewView = collageActivity.recyclerView;
                        if (recyclerViewView != null) {
                            recyclerViewView.setAdapter(backgroundAdapter);
                            RecyclerView recyclerView1 = collageActivity.recyclerView;
                            if (recyclerView1 != null) {
                                // Scrolls to the last item: with 5 images the position is 4, and
                                // an empty list gives -1.
                                recyclerView1.scrollToPosition(collageActivity.imageItems.size() - 1);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bgImage");
                        throw null;
                    }
                }
                return;

            case 2:
                PatternResetActivity PINResetActivity = (PatternResetActivity) obj;
                // Puts the screen back into its setup phase with no confirmed pattern, so the user
                // draws again; confirm and retry are both disabled here and this listener does not
                // enable them again.
                PINResetActivity.isSetupPhase = true;
                PINResetActivity.isPatternConfirmed = false;
                PINResetActivity.statusText.setText(PINResetActivity.getResources().getString(R.string.draw_pattern));
                PINResetActivity.confirmButton.setEnabled(false);
                PINResetActivity.retryButton.setEnabled(false);
                return;

            case 3:
                HomeFragment homeFragment = (HomeFragment)obj;
                int ZERO_VALUE = HomeFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");

                // The analytics event is logged and the media list gathered before the view check,
                // so both still happen when iconLastMonth was never set and the check then throws.
                homeFragment.logAnalyticsEvent("MemoryCardLastMonth");
                ArrayList<GalleryModel> realAllMemories1 = homeFragment.getLastMonthMedia();
                View view = homeFragment.iconLastMonth;
                if (view != null) {
                    // The iconLastMonth view is only checked for being set; the full-screen view
                    // is given the gathered list.
                    homeFragment.openFullScreen(realAllMemories1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("iconLastMonth");
                    throw null;
                }

            default:
                VideoEditorActivity videoEditor = (VideoEditorActivity) obj;
                int DEFAULT_INT = VideoEditorActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(videoEditor, "this$0");
                // The player must already exist when this fires; checkNotNull throws a
                // NullPointerException if it is null.
                SimpleExoPlayer simpleExoPlayer = videoEditor.player;
                Intrinsics.checkNotNull(simpleExoPlayer);

                // Playback is paused only if it is running, by clearing play-when-ready, so the
                // video is stopped before the dialog appears.
                if (simpleExoPlayer.isPlaying()) {
                    SimpleExoPlayer simpleExoPlayer1 = videoEditor.player;
                    Intrinsics.checkNotNull(simpleExoPlayer1);
                    simpleExoPlayer1.setPlayWhenReady(false);
                }

                String str = videoEditor.videoPath;
                Intrinsics.checkNotNull(str); // Will throw an NPE if null

                // The video path goes into the fragment's arguments under "param1", and the editor
                // activity is stored as the dialog's callback.
                AddMusicDialogFragment addMusicDialogFragment = new AddMusicDialogFragment();
                Bundle args = new Bundle();
                args.putString("param1", str);
                addMusicDialogFragment.setArguments(args);
                addMusicDialogFragment.callback = videoEditor;

                // Shown through the activity's support fragment manager under the tag "Music
                // Dialog".
                addMusicDialogFragment.show(videoEditor.getSupportFragmentManager(), "Music Dialog");

        }
    }
}
