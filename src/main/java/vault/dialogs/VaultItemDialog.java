/*
 * Shows the action menu for one vault item and carries out the chosen action: view or play, share,
 * unhide or delete. The constructor turns the numeric type code into a type string that later
 * serves as a MIME prefix and as the switch key for viewing. showOptionsDialog must run first,
 * because it builds the menu, attaches a listener object to each row and stores the AlertDialog
 * that onClick dismisses. The static dispatchClick is the outside entry into the private onClick,
 * which branches on the tapped view's id. The context must be the hosting list activity, because
 * several branches cast it to a particular activity class.
 */
package vault.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.utils.dialog.PreviewImageDialog;

import app.gallery.adapter2.ActionClickListener2;
import app.gallery.photos.ActionClickListener;
import app.gallery.photos.MultiActionClickListener2;
import app.drive.model.GalleryModel;
import app.dialogs.FileCopier;
import app.ui.handlers.PlaybackClickListener;
import dialogs.WindowUtils;
import share.ShareHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public class VaultItemDialog {
    /**
     * Set only by showOptionsDialog; onClick dismisses it at the end and would throw a
     * NullPointerException if called first.
     */
    public AlertDialog dialog;
    public String fileType;
    public final String filePath;
    /**
     * Index of the item in the host activity's list, used to remove the row on delete and to set
     * the audio player's navigation buttons.
     */
    public final int position;
    /**
     * Must be the hosting activity: share casts it to Activity, audio playback casts it to
     * AudioVaultListActivity, and delete checks it against the photo and video list activities.
     */
    public final Context context;

    @SuppressLint("NonConstantResourceId")
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.menuUnHide:
                // Unhide wraps the single path in a one-element list, so the progress view is set
                // to a maximum of 1 and shows "0/1".
                GalleryModel picture = new GalleryModel();
                picture.path = filePath;
                ArrayList<GalleryModel> photoArrayList = new ArrayList<>();
                photoArrayList.add(picture);
                Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.loading_layout);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.loadingProgress);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.progressTitle);
                TextView tvTotal = (TextView) dialog.findViewById(R.id.mTotal);
                TextView tvCurrentProgress = (TextView) dialog.findViewById(R.id.mCurrentProgress);
                tvTitle.setText("Restoring");
                tvTotal.setText("0/1");
                progressBar.setMax(1);
                dialog.show();
                // The copier gets the progress views and the loading dialog, and onClick does not
                // wait for it; the options dialog is dismissed at the end of onClick while the
                // copier runs.
                new FileCopier(context, photoArrayList, progressBar, tvTotal, tvCurrentProgress, dialog).start();
                break;
            case R.id.menuView:
                int i;
                // A switch on a String throws NullPointerException when fileType is null, which
                // happens for an unknown constructor code.
                switch (fileType) {
                    case "video": {
                        // The read-URI grant lets the outside player open this private file.
                        // FLAG_ACTIVITY_NEW_TASK allows the start even if context is not an
                        // Activity.
                        Uri photoURI = FileProvider.getUriForFile(context, "com.ai.gallery.photos.image.provider", new File(filePath));
                        Intent videoIntent = new Intent("android.intent.action.VIEW");
                        videoIntent.setDataAndType(photoURI, "video/*");
                        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(videoIntent);
                        break;
                    }
                    case "image": {
                        Intent intent = new Intent(context, PreviewImageDialog.class);
                        intent.putExtra("path", filePath);
                        context.startActivity(intent);
                        break;
                    }
                    case "audio": {
                        // Takes the text after the last "/", for example "/vault/a/song.mp3" gives
                        // "song.mp3". A path with no slash gives lastIndexOf -1, so the start
                        // index is 0 and the whole path is used.
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        // Throws ClassCastException if the audio item was opened from any other
                        // host.
                        AudioVaultListActivity audioListActivity = (AudioVaultListActivity) context;
                        String path = filePath;
                        int pos = position;
                        MediaPlayer mediaPlayer = audioListActivity.mediaPlayer;
                        // Each null check throws at once, naming the missing property, instead of
                        // failing later with a bare NullPointerException.
                        if (mediaPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        }
                        // 3 is AudioManager.STREAM_MUSIC.
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            MediaPlayer mediaPlayer2 = audioListActivity.mediaPlayer;
                            if (mediaPlayer2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                            }
                            // reset() returns the shared player to its idle state, which
                            // setDataSource needs after an earlier track.
                            mediaPlayer2.reset();
                            MediaPlayer mediaPlayer3 = audioListActivity.mediaPlayer;
                            if (mediaPlayer3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                            }
                            mediaPlayer3.setDataSource(audioListActivity.getApplicationContext(), Uri.parse(path));
                            MediaPlayer mediaPlayer4 = audioListActivity.mediaPlayer;
                            if (mediaPlayer4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                            }
                            mediaPlayer4.prepare();
                            MediaPlayer mediaPlayer5 = audioListActivity.mediaPlayer;
                            if (mediaPlayer5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                            }
                            mediaPlayer5.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }
                        TextView textView = audioListActivity.nameText;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("nameText");
                        }
                        textView.setText(fileName);
                        // Records which list entry is playing, so the host activity's next and
                        // previous controls start from here.
                        audioListActivity.currentIndex = pos;
                        FrameLayout playerLayout = audioListActivity.audioPlayerCard;
                        if (playerLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioPlayerCard");
                        }
                        playerLayout.setVisibility(View.VISIBLE);
                        ImageView playButton = audioListActivity.btnPlay;
                        if (playButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnPlay");
                        }
                        playButton.setVisibility(View.GONE);
                        ImageView pauseButton = audioListActivity.btnPause;
                        if (pauseButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnPause");
                        }
                        pauseButton.setVisibility(View.VISIBLE);
                        // Hides "next" on the last entry: with 5 files and pos 4, size 5 equals 4
                        // + 1 and the button is hidden.
                        if (audioListActivity.audioFiles.size() == pos + 1) {
                            ImageView nextButton = audioListActivity.nextButton;
                            if (nextButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("nextButton");
                            }
                            nextButton.setVisibility(View.GONE);
                        } else {
                            ImageView nextButton = audioListActivity.nextButton;
                            if (nextButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("nextButton");
                            }
                            nextButton.setVisibility(View.VISIBLE);
                        }
                        // Hides "previous" on the first entry and shows it for every other
                        // position.
                        if (pos == 0) {
                            ImageView previousButton = audioListActivity.previousButton;
                            if (previousButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("previousButton");
                            }
                            previousButton.setVisibility(View.GONE);
                            break;
                        } else {
                            ImageView previousButton = audioListActivity.previousButton;
                            if (previousButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("previousButton");
                            }
                            previousButton.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    case "document": {
                        // Keeps the dot, so "notes/report.pdf" gives ".pdf". A path with no "."
                        // makes substring(-1) throw StringIndexOutOfBoundsException.
                        String extension = filePath.substring(filePath.lastIndexOf("."));
                        File file = new File(filePath);
                        // Uses ShareHelper's authority, whereas the video branch passes its
                        // provider authority as a string literal.
                        Uri fileUri = FileProvider.getUriForFile(context, ShareHelper.AUTHORITY, file);
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        // The extension match is case-sensitive, so ".PDF" falls to the default of
                        // -1.
                        switch (extension) {
                            case ".doc":
                                i = 0;
                                break;
                            case ".pdf":
                                i = 1;
                                break;
                            case ".ppt":
                                i = 2;
                                break;
                            case ".txt":
                                i = 3;
                                break;
                            case ".xls":
                                i = 4;
                                break;
                            case ".pptx":
                                i = 5;
                                break;
                            case ".xlsx":
                                i = 6;
                                break;
                            default:
                                i = -1;
                                break;
                        }
                        // Extensions with the same MIME type share a case, for example ".pptx" (5)
                        // and ".ppt" (2). For -1 no data or type is set, and the chooser is still
                        // shown.
                        switch (i) {
                            case 0:
                                intent2.setDataAndType(fileUri, "application/msword");
                                break;
                            case 1:
                                intent2.setDataAndType(fileUri, "application/pdf");
                                break;
                            case 2:
                            case 5:
                                intent2.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
                                break;
                            case 3:
                                intent2.setDataAndType(fileUri, "text/plain");
                                break;
                            case 4:
                            case 6:
                                intent2.setDataAndType(fileUri, "application/vnd.ms-excel");
                                break;
                        }
                        // setFlags replaces any existing flags with just "no history" and the
                        // read-URI grant for the chosen viewer.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent2, "Open File");
                        try {
                            context.startActivity(chooser);
                            break;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            case R.id.menuShare:
                ShareHelper.shareFile((Activity) context, filePath, fileType + "/*");
                break;
            case R.id.deleteMenu:
                // Delete only asks for confirmation here. "Yes" runs DeleteFileClickListener with
                // this dialog, path and position, and "No" does nothing.
                new AlertDialog.Builder(context)
                        .setTitle(context.getResources().getString(R.string.alert))
                        .setIcon(R.drawable.warning_icon)
                        .setMessage(context.getResources().getString(R.string.are_you_sure_you_want_to_delete))
                        .setNegativeButton(context.getResources().getString(R.string.no), DismissClickListener.INSTANCE)
                        .setPositiveButton(context.getResources().getString(R.string.yes), new DeleteFileClickListener(this, filePath, position)).show();
                break;
        }
        // Runs after every branch, including ids not matched above; the delete prompt is a
        // separate dialog and stays up after this one closes.
        dialog.dismiss();
    }

    /**
     * Maps 1 to image, 2 to video, 3 to audio and 4 to document. Any other code leaves fileType
     * null, so showOptionsDialog would throw on fileType.equals.
     */
    public VaultItemDialog(Context context, String filePath, int fileType, int position) {
        this.context = context;
        this.filePath = filePath;
        this.position = position;
        switch (fileType) {
            case 4:
                this.fileType = "document";
                return;
            case 2:
                this.fileType = "video";
                return;
            case 1:
                this.fileType = "image";
                return;
            case 3:
                this.fileType = "audio";
                return;
        }
    }

    /**
     * Static bridge through which the row listener classes reach the private onClick.
     */
    public static void dispatchClick(VaultItemDialog vaultItemDialog, View view) {
        vaultItemDialog.onClick(view);
    }

    public void showOptionsDialog() {
        View dialogLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vault_option_dialog, null);
        TextView txtView = dialogLayout.findViewById(R.id.menuView);
        TextView txtShare = dialogLayout.findViewById(R.id.menuShare);
        TextView txtUnHide = dialogLayout.findViewById(R.id.menuUnHide);
        TextView txtDelete = dialogLayout.findViewById(R.id.deleteMenu);

        // Audio items relabel the first row "Play"; the action is still the menuView branch of
        // onClick.
        if (fileType.equals("audio")) {
            txtView.setText("Play");
        }

        txtView.setOnClickListener(new PlaybackClickListener(this, 2));
        txtShare.setOnClickListener(new MultiActionClickListener2(this, 2));
        txtUnHide.setOnClickListener(new ActionClickListener(this, 3));
        txtDelete.setOnClickListener(new ActionClickListener2(this, 5));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);

        // Stored in the field before it is shown, so any row's onClick can dismiss it.
        dialog = builder.create();
        dialog.show();
        WindowUtils.setWindowBackgroundColor(0, dialog.getWindow());

        // The dialog is 60% of the screen width, for example 1080 px gives 648 px, and it is sized
        // after show(), once its window exists.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * .6);

        // width and height of alert dialog
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
