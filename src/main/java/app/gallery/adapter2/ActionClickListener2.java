/*
 * Handles clicks for several unrelated screens in one listener. The int action chooses the branch,
 * and the target object is cast to the type that branch expects. Action 0 plays the preview
 * pager's current item as video. Action 1 opens a delete confirmation for selected album items.
 * Action 2 moves overlay playback from the foreground service back into the full player. Actions 3
 * and 4 act as back buttons in the audio vault screens, and every other value forwards the click
 * to a vault item dialog. A target whose type doesn't match its action makes the cast throw
 * ClassCastException on click.
 */
package app.gallery.adapter2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;
import com.example.ai.gallery.ui.activities.player.ForegroundService;
import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;

import app.gallery.photos.DismissFolderDialogListener;
import app.gallery.photos.MoveToRecycleClickListener;
import app.dialogs.ServiceUtils;
import vault.dialogs.VaultItemDialog;

import java.util.ArrayList;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 4 have their own cases, and any other value falls
     * to the vault dialog dispatch.
     */
    public final int action;
    /**
     * Held as Object because its type depends on action: PreviewPagerAdapter for 0,
     * PhotosByAlbumActivity for 1, ForegroundService for 2, AudioVaultListActivity for 3,
     * VaultAudioFolderActivity for 4, and VaultItemDialog otherwise.
     */
    public final Object target;

    public ActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch(this.action) {
            case 0: {
                Context context = ((PreviewPagerAdapter) this.target).context;
                // Only a PreviewActivity host has the media list and pager needed to find the
                // current item; in any other context the click does nothing.
                if (context instanceof PreviewActivity) {
                    PreviewActivity activity = (PreviewActivity) context;
                    try {
                        ArrayList<String> list = new ArrayList<>();
                        // Plays the page the pager is showing, which is the item at the pager's
                        // current index in mediaItems, wrapped as a one-item playlist.
                        list.add(activity.mediaItems.get(activity.binding.viewPager.getCurrentItem()).path);
                        // With no overlay service running, the full player opens on the list at
                        // index 0 from the start. With one running, the list is handed to the
                        // service instead, so no second player starts.
                        if (!ServiceUtils.isServiceRunning(activity, ForegroundService.class)) {
                            Intent intent = new Intent(activity, VideoPlayerActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("videoList", list);
                            intent.putExtra("currentPosition", 0);
                            intent.putExtra("flag", 4);
                            activity.startActivity(intent);
                        } else {
                            ForegroundService.startPlayback(list, 0, 0);
                        }
                    } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException | ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                PhotosByAlbumActivity activity = (PhotosByAlbumActivity) this.target;
                // An empty selection gets a toast instead of the dialog.
                if (activity.selectedItems.size() > 0) {
                    try {
                        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.message_with_two_actions_dialog);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel);
                        TextView deleteButton = (TextView) dialog.findViewById(R.id.deleteButton);
                        // Cancel only closes the dialog. The delete button's listener gets both
                        // the activity, which holds the selection, and the dialog.
                        cancelButton.setOnClickListener(new DismissFolderDialogListener(dialog, 0));
                        deleteButton.setOnClickListener(new MoveToRecycleClickListener(activity, dialog));
                        dialog.show();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "No item is selected!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                ForegroundService service = (ForegroundService) this.target;
                // When the full player is in the foreground, it is brought up and given the
                // service's current index and position. Otherwise it is launched fresh with the
                // playlist, index and position packed into the intent.
                if (VideoPlayerActivity.isInForeground) {
                    // The player position is cast from long milliseconds to int. An int holds up
                    // to about 24.8 days of milliseconds. A player that never started (its item
                    // could not be opened) hands over 0.
                    int position = ForegroundService.exoPlayer == null ? 0 : (int) ForegroundService.exoPlayer.getCurrentPosition();
                    Intent intent = new Intent(service, VideoPlayerActivity.class);
                    intent.setAction("android.intent.action.MAIN");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("flag", 4);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    service.startActivity(intent);
                    VideoPlayerActivity.startPlayback(ForegroundService.currentIndex, position);
                } else {
                    Intent intent;
                    if (service.keepAlive) {
                        intent = new Intent(service, VideoPlayerActivity.class);
                    } else {
                        intent = new Intent(service, VideoPlayerActivity.class);
                    }
                    intent.setAction("android.intent.action.MAIN");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("flag", 4);
                    intent.addCategory("android.intent.category.HOME");
                    // The list the overlay plays (the media viewer may have replaced the one the
                    // service started with); the raw cast requires it to be an ArrayList.
                    intent.putStringArrayListExtra("videoList", (ArrayList) ForegroundService.playlist);
                    intent.putExtra("position", ForegroundService.currentIndex);
                    // Read the same way as position in the branch above: 0 when there is no
                    // player, else the millisecond position cast to int.
                    intent.putExtra("currentPosition", ForegroundService.exoPlayer == null ? 0 : (int) ForegroundService.exoPlayer.getCurrentPosition());
                    service.startActivity(intent);
                }
                // Comes last, so the playlist, index and player position above are read before the
                // service's onDestroy runs.
                service.onDestroy();
                break;
            }
            // Actions 3 and 4 give the two audio vault screens the same behaviour as the system
            // back key.
            case 3: {
                AudioVaultListActivity activity = (AudioVaultListActivity) this.target;
                activity.onBackPressed();
                break;
            }
            case 4: {
                ComponentActivity activity = (VaultAudioFolderActivity) this.target;
                activity.onBackPressed();
                break;
            }
            // Any action outside 0 to 4, including negative values, is handed with the clicked
            // view to the dialog's own dispatcher.
            default: VaultItemDialog.dispatchClick((VaultItemDialog)this.target, it);
        }

    }
}
