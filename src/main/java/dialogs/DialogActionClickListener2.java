/*
 * Dispatches one View click to one of six handlers, chosen by the action code fixed at
 * construction. Each handler first casts the shared target to the type its branch expects. Action
 * 0 renames a file from a RenameDialog and refreshes the media store and a PreviewActivity list.
 * Action 1 starts hiding the MainActivity selection behind a progress dialog, 2 opens the brush
 * panel of EditImageActivity, 3 forwards to SaveAndShareActivity and 4 runs back handling in
 * AddMediaToVault. Every other code steps the UserGuideActivity pager. A target whose type does
 * not match its action throws ClassCastException on the first click.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;
import com.example.ai.gallery.ui.activities.photos.SaveAndShareActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.onBoarding.UserGuideActivity;

import app.ads.inapp.PremiumDialog;
import app.binding.UserGuideBinding;
import app.dialogs.FileCopier;
import app.drive.model.GalleryModel;
import app.prefs.GalleryPrefs;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.net.URLConnection;

/**
 * One class serves many views, so each caller must pass a target of the exact type that its
 * action's branch casts to; nothing here checks the pair.
 */
public final class DialogActionClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int action;

    public DialogActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // action selects which handler runs against target
        switch (action) {
            // Builds the new path from the trimmed input, the file's parent folder and the
            // dialog's stored extension. For example, file /sdcard/DCIM/a.jpg, extension jpg and
            // input " b " give /sdcard/DCIM/b.jpg. An empty input, an existing target name or a
            // failed File.renameTo each end with a message and leave the dialog open.
            case 0: {
                RenameDialog dialog = (RenameDialog) target;
                String newName = dialog.nameInput.getText().toString().trim();
                if (!newName.isEmpty()) {
                    String newPath = dialog.file.getParent() + "/" + newName + "." + dialog.extension;
                    File newFile = new File(newPath);
                    if (!newFile.exists()) {
                        if (dialog.file.renameTo(newFile)) {
                            // The MIME type is guessed from the new name only, so b.jpg counts as
                            // an image; a null guess or any non-image type falls through to the
                            // video collection.
                            String mimeType = URLConnection.guessContentTypeFromName(newPath);
                            boolean isImage = mimeType != null && mimeType.startsWith("image");
                            // Drop the old path's media store entry, then have the new file scanned
                            if (isImage) {
                                // The selection matches the old absolute path in the _data column,
                                // so only rows for the pre-rename file are removed.
                                dialog.context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{dialog.file.getAbsolutePath()});
                            } else {
                                dialog.context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{dialog.file.getAbsolutePath()});
                            }
                            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            mediaScanIntent.setData(Uri.fromFile(newFile));
                            dialog.context.sendBroadcast(mediaScanIntent);
                            Toast.makeText(dialog.context, dialog.context.getResources().getString(R.string.name_changed), Toast.LENGTH_SHORT).show();
                            RenameDialog.RenameListener renameListener = dialog.listener;
                            if (renameListener != null) {
                                int position = dialog.position;
                                String newTitleWithExt = newName + "." + dialog.extension;
                                // The listener is cast to PreviewActivity, so any other
                                // RenameListener implementation throws ClassCastException here,
                                // and position must be a valid index into the preview's
                                // mediaItems.
                                PreviewActivity previewActivity = (PreviewActivity) renameListener;
                                GalleryModel model = previewActivity.mediaItems.get(position);
                                model.title = newTitleWithExt;
                                model.path = newPath;
                                // The model is updated in place, then the whole adapter and the
                                // title bar are refreshed to show the new name with its extension.
                                previewActivity.mediaItems.set(position, model);
                                previewActivity.adapter.notifyDataSetChanged();
                                previewActivity.binding.titleText.setText(newTitleWithExt);
                            }
                            // Reached only after a successful rename; every failure branch keeps
                            // the dialog open so the user can retry.
                            dialog.dialog.dismiss();
                        } else {
                            Toast.makeText(dialog.context, dialog.context.getResources().getString(R.string.unable_to_change_name), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(dialog.context, dialog.context.getResources().getString(R.string.name_already_exist), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.nameInput.setError(dialog.context.getResources().getString(R.string.empty_field));
                }
                return;
            }
            case 1: {
                // Hiding is capped at 100 selected items: zero items gives a toast, 1 to 100 start
                // the copy, and 101 or more are refused with a toast.
                MainActivity mainActivity = (MainActivity) target;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.logAnalyticsEvent("hideTab");
                if (mainActivity.selectedModels.size() == 0) {
                    Toast.makeText(mainActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                } else if (mainActivity.selectedModels.size() <= 100) {
                    // The loading dialog can't be cancelled by back or an outside touch. Its
                    // progress bar max equals the selection size, so each item is one step, and
                    // its views and the dialog itself are handed to FileCopier, which is started
                    // at once.
                    final Dialog dialogLoading = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialogLoading.requestWindowFeature(1);
                    dialogLoading.setContentView(R.layout.loading_layout);
                    dialogLoading.setCancelable(false);
                    dialogLoading.setCanceledOnTouchOutside(false);
                    ProgressBar loadingProgress = (ProgressBar) dialogLoading.findViewById(R.id.loadingProgress);
                    TextView progressTitle = (TextView) dialogLoading.findViewById(R.id.progressTitle);
                    TextView mTotal = (TextView) dialogLoading.findViewById(R.id.mTotal);
                    TextView mCurrentProgress = (TextView) dialogLoading.findViewById(R.id.mCurrentProgress);
                    progressTitle.setText("Hiding");
                    // The counter starts at zero over the total, e.g. 0/12 for twelve selected
                    // items.
                    mTotal.setText("0/" + mainActivity.selectedModels.size());
                    loadingProgress.setMax(mainActivity.selectedModels.size());
                    dialogLoading.show();
                    new FileCopier(mainActivity, mainActivity.selectedModels, 1, "Others", loadingProgress, mTotal, mCurrentProgress, dialogLoading).start();
                } else {
                    Toast.makeText(mainActivity, "You are allowed to hide no more than 100 images or videos at a time", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                // Hides the main tool row so the brush panel can slide into its place.
                EditImageActivity editImageActivity = (EditImageActivity) target;
                editImageActivity.mainToolsLayout.setVisibility(View.GONE);
                editImageActivity.slideUp(editImageActivity.brushPanel);
                return;
            }
            case 3: {
                // Passes the same clicked view to the activity's own onClick.
                SaveAndShareActivity saveAndShareActivity = (SaveAndShareActivity) target;
                int noOptions = SaveAndShareActivity.NO_OPTIONS;
                saveAndShareActivity.onClick(view);
                return;
            }
            case 4: {
                AddMediaToVault addMediaToVault = (AddMediaToVault) target;
                // Checks the activity is not null, then runs its back handling as if back had been
                // pressed.
                Intrinsics.checkNotNullParameter(addMediaToVault, "this$0");
                addMediaToVault.onBackPressed();
                return;
            }
            default: {
                // Every action other than 0 to 4 lands here. With three guide pages, clicks on
                // pages 0 and 1 step forward. On page 2 a subscribed user goes to MainActivity and
                // the guide finishes, while anyone else gets a PremiumDialog built with the guide
                // activity as all three arguments.
                UserGuideActivity userGuideActivity = (UserGuideActivity) target;
                int initialPage = UserGuideActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(userGuideActivity, "this$0");
                UserGuideBinding userGuideBinding = userGuideActivity.binding;
                // A null binding or sharePrefs throws Kotlin's
                // UninitializedPropertyAccessException naming that property, and a null pager
                // adapter fails checkNotNull.
                if (userGuideBinding != null) {
                    ViewPager2 viewPager2 = userGuideBinding.viewPager;
                    int currentItem = viewPager2.getCurrentItem();
                    RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
                    Intrinsics.checkNotNull(adapter);
                    // Advance through the guide pages; on the last page continue to the app or the premium offer
                    if (currentItem < adapter.getItemCount() - 1) {
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    } else {
                        GalleryPrefs galleryPrefs = userGuideActivity.sharePrefs;
                        if (galleryPrefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                            throw null;
                        } else if (galleryPrefs.isSubscribed()) {
                            userGuideActivity.startActivity(new Intent(userGuideActivity, MainActivity.class));
                            userGuideActivity.finish();
                        } else {
                            new PremiumDialog(userGuideActivity, userGuideActivity, userGuideActivity);
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
        }
    }
}
