/*
 * Routes a click to one of six screens, chosen by the action code given at construction: language
 * selection, album collage launch, video pop-out playback, recovery back navigation, vault audio
 * playback and image preview closing. The stored host is cast to that branch's screen type at
 * click time, so a host that does not match its action throws ClassCastException. Every branch
 * works directly on the host's fields and on static player state, and returns without falling
 * through to another branch.
 */
package app.ui.handlers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.SelectLanguageActivity;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.player.ForegroundService;
import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;
import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.utils.dialog.PreviewImageDialog;
import com.google.android.exoplayer2.BasePlayer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.dialogs.ServiceUtils;

public final class ActivityActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Codes 0 to 4 each pick a screen, and any other value is treated as
     * the image preview branch.
     */
    public final int action;
    /**
     * Held as Object so one listener type can serve several screens. Only the branch chosen by
     * action knows its real type.
     */
    public final Object host;

    public ActivityActionClickListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.host = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SelectLanguageActivity selectLanguageActivity = (SelectLanguageActivity) this.host;
                Intrinsics.checkNotNullParameter(selectLanguageActivity, "this$0");
                selectLanguageActivity.openMainActivity();
                return;
            case 1:
                PhotosByAlbumActivity photosByAlbumActivity = (PhotosByAlbumActivity) this.host;
                String lastUpdateState = PhotosByAlbumActivity.lastUpdateState;
                Intrinsics.checkNotNullParameter(photosByAlbumActivity, "this$0");
                boolean hasSelection = photosByAlbumActivity.selectedItems.size() > 0;
                boolean corruptFound = false;
                // Reused for both failure toasts. It keeps this value for an empty selection and
                // is replaced only when an unreadable image is found.
                String message = "No item is selected!";
                if (hasSelection) {
                    // The dialog is shown and then dismissed on every exit path below, whether the
                    // selection is rejected or accepted.
                    ProgressDialog progressDialog = new ProgressDialog(photosByAlbumActivity);
                    progressDialog.setTitle("Loading...");
                    progressDialog.setMessage("Please wait while we load the data.");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();
                    ArrayList<String> paths = new ArrayList<>();
                    // The limit is checked before any file is read. For example, 10 selected items
                    // go straight to the else branch and only show the limit toast.
                    if (photosByAlbumActivity.selectedItems.size() <= 9) {
                        int size = photosByAlbumActivity.selectedItems.size();
                        for (int i = 0; i < size; i++) {
                            String mimeType = photosByAlbumActivity.selectedItems.get(i).mimeType;
                            Intrinsics.checkNotNull(mimeType);
                            // The match is case-sensitive and finds the substring anywhere in the
                            // MIME type, so "video/mp4" aborts the whole collage at the first
                            // video found.
                            if (kotlin.text.StringsKt.contains(mimeType, "video", false)) {
                                progressDialog.dismiss();
                                Toast.makeText(photosByAlbumActivity, "Please select only images for collage", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only read the image bounds to detect unreadable files
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(photosByAlbumActivity.selectedItems.get(i).path, options);
                            // BitmapFactory leaves outWidth and outHeight at -1 when the file
                            // cannot be decoded, so only readable files are added to the path
                            // list.
                            if (options.outWidth != -1 && options.outHeight != -1) {
                                String path = photosByAlbumActivity.selectedItems.get(i).path;
                                Intrinsics.checkNotNull(path);
                                paths.add(path);
                            } else {
                                // The loop keeps going after a corrupt file, so a later video
                                // still aborts with its own toast.
                                corruptFound = true;
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(photosByAlbumActivity, "Maximum limit for collage is 9", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    progressDialog.dismiss();
                    // With 3 readable images, paths holds all 3, CollageActivity receives them
                    // under KEY_DATA_RESULT and the selection is cleared. A single unreadable file
                    // blocks the launch and leaves the selection in place.
                    if (!corruptFound) {
                        Intent intent = new Intent(photosByAlbumActivity, CollageActivity.class);
                        intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
                        photosByAlbumActivity.startActivity(intent);
                        photosByAlbumActivity.clearSelection();
                        return;
                    }
                    message = "Corrupt image found!";
                }
                Toast.makeText(photosByAlbumActivity, message, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.host;
                boolean inForeground = VideoPlayerActivity.isInForeground;
                // Mode 0 is the private mode. The intro flag is written before any permission
                // check, so it is set even when the overlay permission screen opens instead.
                SharedPreferences.Editor editor = videoPlayerActivity.getSharedPreferences("MY_PREFS", 0).edit();
                editor.putString("introStatus", "1");
                editor.apply();
                // The position is read only while playing, so a paused player hands 0 to the
                // service start below.
                long currentPosition = VideoPlayerActivity.player.isPlaying() ? VideoPlayerActivity.player.getCurrentPosition() : 0L;
                // When the service is already running, nothing is started or released and only the
                // button swap below runs.
                if (!ServiceUtils.isServiceRunning(videoPlayerActivity, ForegroundService.class)) {
                    if (!Settings.canDrawOverlays(VideoPlayerActivity.appContext)) {
                        // Without overlay permission, the system settings page for this package
                        // opens with request code 12345 and the player is left running.
                        videoPlayerActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + videoPlayerActivity.getPackageName())), 12345);
                    } else {
                        // The window index, queue and position are read from the static player
                        // here, because it is released right after.
                        ServiceUtils.startPlayerService(VideoPlayerActivity.player.getCurrentWindowIndex(), VideoPlayerActivity.queue, currentPosition, videoPlayerActivity.getApplicationContext());
                        BasePlayer basePlayer = VideoPlayerActivity.player;
                        // The player is paused before it is released, and the activity finishes
                        // once the playback data has been handed to the service.
                        if (basePlayer != null) {
                            basePlayer.pause();
                            VideoPlayerActivity.player.release();
                        }
                        videoPlayerActivity.finish();
                    }
                }
                // This swaps the fullscreen button for the halfscreen one.
                videoPlayerActivity.fullscreenButton.setVisibility(View.GONE);
                videoPlayerActivity.halfscreenButton.setVisibility(View.VISIBLE);
                return;
            case 3:
                RecoveryActivity recoveryActivity = (RecoveryActivity) this.host;
                boolean refreshNeeded = RecoveryActivity.refreshNeeded;
                Intrinsics.checkNotNullParameter(recoveryActivity, "this$0");
                recoveryActivity.onBackPressed();
                return;
            case 4:
                AudioVaultListActivity audioVaultListActivity = (AudioVaultListActivity) this.host;
                Intrinsics.checkNotNullParameter(audioVaultListActivity, "this$0");
                MediaPlayer mediaPlayer = audioVaultListActivity.mediaPlayer;
                // A null player throws UninitializedPropertyAccessException naming mPlayer.
                // Otherwise playback starts, the play button is hidden and the pause button is
                // shown, and either button throws if it is still null.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    ImageView playButton = audioVaultListActivity.btnPlay;
                    if (playButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnPlay");
                        throw null;
                    }
                    playButton.setVisibility(View.GONE);
                    ImageView pauseButton = audioVaultListActivity.btnPause;
                    if (pauseButton != null) {
                        pauseButton.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("btnPause");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                throw null;
            // Covers every action outside 0 to 4 by casting the host to PreviewImageDialog and
            // calling its finish.
            default:
                PreviewImageDialog previewImageDialog = (PreviewImageDialog) this.host;
                previewImageDialog.finish();
                return;
        }
    }
}
