/*
 * Handles the result of an audio picker for AddMusicDialogFragment by resolving the returned Uri
 * to a file path. If that file exists, it replaces the fragment's MediaPlayer with one prepared on
 * the file and left paused. It then rewinds, mutes and halts the fragment's ExoPlayer, and shows
 * the title and a Glide-loaded cover. Each outcome ends either in that UI update or in one of
 * three toasts: no file, invalid file or load failure.
 */
package app.zoom;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.binding.AbstractStoryItemBinding;
import app.dialogs.FilePathUtils;
import app.musicdialog.AddMusicDialogFragment;
import scalestate.ScaleStateHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * One callback type with two roles. What owner is depends on the entry point: onActivityResult
 * casts it to AddMusicDialogFragment, and the zoom animator reads it back as itself.
 */
public final class AudioPickCallback implements ScaleStateHolder.Listener, ActivityResultCallback {
    public final Object owner;

    public AudioPickCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Casting fails with ClassCastException for any other owner, such as a ZoomItemAnimator.
        AddMusicDialogFragment addMusicDialogFragment = (AddMusicDialogFragment) this.owner;
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(addMusicDialogFragment, "this$0");
        // Stays null only when the picker returned no Uri, which selects the 'No audio file
        // selected!' toast at the end.
        Unit result = null;
        if (uri != null) {
            uri.toString();
            try {
                String path = FilePathUtils.getPathFromUri(addMusicDialogFragment.getContext(), uri);
                // An unresolvable path becomes empty so the check below rejects it instead of
                // failing on null.
                if (path == null) {
                    path = "";
                }
                addMusicDialogFragment.audioSource = path;
                boolean isEmpty = true;
                if (!(path.length() == 0)) {
                    isEmpty = false;
                }
                // Both an empty path and a path to a missing file fall through to the 'Invalid
                // audio file!' toast.
                if (!isEmpty && new File(addMusicDialogFragment.audioSource).exists()) {
                    AbstractStoryItemBinding abstractStoryItemBinding = addMusicDialogFragment.dialogBinding;
                    // Kotlin lateinit check: an unset binding throws
                    // UninitializedPropertyAccessException, a RuntimeException that the catch
                    // below turns into the load-failure toast.
                    if (abstractStoryItemBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                        throw null;
                    }
                    abstractStoryItemBinding.titleText.setVisibility(View.VISIBLE);
                    // Releasing the player from an earlier pick first gives each new file a fresh
                    // MediaPlayer and frees the old one's native resources.
                    if (addMusicDialogFragment.mediaPlayer != null) {
                        addMusicDialogFragment.mediaPlayer.release();
                        addMusicDialogFragment.mediaPlayer = null;
                    }
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    addMusicDialogFragment.mediaPlayer = mediaPlayer;
                    mediaPlayer.setAudioStreamType(3);
                    MediaPlayer mediaPlayer2 = addMusicDialogFragment.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.setDataSource(addMusicDialogFragment.audioSource);
                    MediaPlayer mediaPlayer3 = addMusicDialogFragment.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer3);
                    // prepare() is synchronous; an unreadable or unsupported file throws here or
                    // in setDataSource and lands in the catch.
                    mediaPlayer3.prepare();
                    MediaPlayer mediaPlayer4 = addMusicDialogFragment.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer4);
                    // The player is started here and paused further down, so it ends up prepared
                    // and paused rather than playing.
                    mediaPlayer4.start();
                    // The ExoPlayer is rewound, muted and set not to play when ready; a null
                    // player fails checkNotNull with a NullPointerException that the catch
                    // handles.
                    BasePlayer player = addMusicDialogFragment.player;
                    Intrinsics.checkNotNull(player);
                    player.seekTo(0L);
                    SimpleExoPlayer player2 = addMusicDialogFragment.player;
                    Intrinsics.checkNotNull(player2);
                    player2.setVolume(0.0f);
                    SimpleExoPlayer player3 = addMusicDialogFragment.player;
                    Intrinsics.checkNotNull(player3);
                    player3.setPlayWhenReady(false);
                    MediaPlayer mediaPlayer5 = addMusicDialogFragment.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer5);
                    mediaPlayer5.pause();
                    AbstractStoryItemBinding abstractStoryItemBinding2 = addMusicDialogFragment.dialogBinding;
                    if (abstractStoryItemBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                        throw null;
                    }
                    abstractStoryItemBinding2.coverImage.setVisibility(View.VISIBLE);
                    // Glide loads param1 into the now-visible cover asynchronously, after this
                    // method has returned.
                    RequestBuilder<Drawable> request = Glide.with(addMusicDialogFragment).load(addMusicDialogFragment.param1);
                    AbstractStoryItemBinding abstractStoryItemBinding3 = addMusicDialogFragment.dialogBinding;
                    if (abstractStoryItemBinding3 != null) {
                        request.into(abstractStoryItemBinding3.coverImage);
                        // Returning here also skips the 'no file' toast, because the method ends
                        // before result is checked.
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                        throw null;
                    }
                }
                Toast.makeText(addMusicDialogFragment.requireActivity(), "Invalid audio file!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(addMusicDialogFragment.requireActivity(), "Failed to load audio!", Toast.LENGTH_SHORT).show();
            }
            // Reached after the invalid-file or failure toast; setting result keeps the 'no file'
            // toast from also showing.
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Toast.makeText(addMusicDialogFragment.requireContext(), "No audio file selected!", Toast.LENGTH_SHORT).show();
        }
    }
}
