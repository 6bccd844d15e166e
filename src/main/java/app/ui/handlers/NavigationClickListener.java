/*
 * Dispatches clicks for several screens by action code: building a collage from the main screen's
 * selection, showing details of the current AI preview image, going back from the recycle bin and
 * the vault lists, and opening the one-year memory card on the home screen. host is cast on each
 * click to the type that action needs, and every code outside 0 to 4 goes to the home-screen
 * branch. The collage branch checks the whole selection before it starts CollageActivity, and it
 * clears the selection only when it does start it.
 */
package app.ui.handlers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.ai.AiPreviewActivity;
import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;
import com.example.ai.gallery.ui.fragments.HomeFragment;

import app.drive.model.GalleryModel;
import dialogs.PhotoDetailsDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public NavigationClickListener(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                MainActivity.Companion companion = MainActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.logAnalyticsEvent("collageTab");
                String str;
                // An empty selection skips every check and ends in the no-selection toast.
                if (activity.selectedModels.size() > 0) {
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setTitle("Loading...");
                    progressDialog.setMessage("Please wait while we load the data.");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();

                    // set only when every selected item has been checked
                    boolean allChecked = false;
                    // An unreadable image is recorded but the loop keeps going, so a video later
                    // in the list still wins: with a readable image, then an unreadable one, then
                    // a video, the user sees only the video toast.
                    boolean corruptImage = false;
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    // Leaving this block by break skips allChecked = true, which is how the video
                    // case stops without a second toast.
                    checkSelection:
                    {
                        // Nine is the most a collage accepts; with 10 selected only the limit
                        // toast shows and nothing opens.
                        if (activity.selectedModels.size() <= 9) {
                            int size = activity.selectedModels.size();
                            for (int i5 = 0; i5 < size; i5++) {
                                String mimeType = activity.selectedModels.get(i5).mimeType;
                                Boolean isVideo = (mimeType != null)
                                        ? kotlin.text.StringsKt.contains(mimeType, "video", false)
                                        : null;
                                Intrinsics.checkNotNull(isVideo);
                                if (isVideo) {
                                    progressDialog.dismiss();
                                    Toast.makeText(activity, "Please select only images for collage", Toast.LENGTH_SHORT).show();
                                    break checkSelection;
                                }
                                // inJustDecodeBounds reads only the image size without allocating
                                // pixels; a file that cannot be decoded leaves outWidth and
                                // outHeight at -1, which marks it as corrupt.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(activity.selectedModels.get(i5).path, options);
                                if (options.outWidth != -1 && options.outHeight != -1) {
                                    String path = activity.selectedModels.get(i5).path;
                                    Intrinsics.checkNotNull(path);
                                    selectedPaths.add(path);
                                } else {
                                    corruptImage = true;
                                }
                            }
                            allChecked = true;
                        } else {
                            Toast.makeText(activity, "Maximum limit for collage is 9", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    // Dismissed again on every path, even where the branches above already closed
                    // it.
                    progressDialog.dismiss();
                    if (!allChecked) {
                        return;
                    }
                    // One unreadable image blocks the whole collage; paths are handed over only
                    // when all of them passed, so three readable images give a three-path list
                    // under KEY_DATA_RESULT.
                    if (!corruptImage) {
                        Intent intent = new Intent(activity, CollageActivity.class);
                        intent.putStringArrayListExtra("KEY_DATA_RESULT", selectedPaths);
                        activity.startActivity(intent);
                        // The selection is cleared only after a successful start; on every toast
                        // path it is kept so the user can adjust it.
                        activity.clearSelection();
                        return;
                    }
                    str = "Corrupt image found!";
                } else {
                    str = "No item is selected!";
                }
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                AiPreviewActivity activity = (AiPreviewActivity) host;
                int defaultPosition = AiPreviewActivity.DEFAULT_POSITION;
                Objects.requireNonNull(activity);
                try {
                    // Details are built from the string form of the imageList entry at the pager's
                    // current page; a JSONException becomes a toast instead of a crash.
                    new PhotoDetailsDialog(activity.imageList.get(activity.viewPager.getCurrentItem()).toString(), activity).show2();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to load image details", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                RecycleBinActivity activity = (RecycleBinActivity) host;
                int defaultPosition = RecycleBinActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 3: {
                PhotosVaultListActivity activity = (PhotosVaultListActivity) host;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 4: {
                VideosVaultListActivity activity = (VideosVaultListActivity) host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                // Every code outside 0 to 4 lands here, so host must be a HomeFragment.
                HomeFragment activity = (HomeFragment) host;
                int zeroValue = HomeFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.logAnalyticsEvent("MemoryOneYearCard");

                ArrayList<GalleryModel> mediaList = activity.getLastThreeDaysMedia();
                // oneYearIcon is only checked, not used, but it must be initialized or the click
                // throws.
                if (activity.oneYearIcon != null) {
                    activity.openFullScreen(mediaList);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("oneYearIcon");
                    throw null;
                }
                return;
            }
        }
    }


}
