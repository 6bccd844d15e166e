/*
 * Finishes a batch file operation on the main thread, since it sets view text, shows toasts and
 * dismisses dialogs. It sets the progress views to their final values and deletes each item's
 * file, scanning the path after each successful delete. Then it checks which screen holder.context
 * is. Most screens only have the progress dialog dismissed. The recycle preview and recycle bin
 * screens also update their lists, show a "restored" toast and broadcast "updatePhotos". For the
 * recycle bin, three stored flags decide whether an interstitial is preloaded and, after the
 * dialog closes, shown behind a loading dialog.
 */
package app.dialogs

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.drive.model.GalleryModel
import app.gallery.coroutines.AdCheckCoroutine
import app.gallery.coroutines.AdLoadListener
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.ui.activities.MainActivity
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity
import com.example.ai.gallery.ui.activities.photos.PreviewActivity
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity
import app.files.FileDeleter
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

/**
 * holder supplies the context, the items, the progress dialog, the counter and percent views, and
 * scanFile. position is the zero-based index of the last item handled.
 */
class PhotoActionRunnable(
    val holder: FileCopier2,
    val position: Int
) : Runnable {
    override fun run() {


        // Shows a one-based count against the total; for example, position 4 with 5 items gives
        // "5/5".
        holder.counterView.text = (position + 1).toString() + "/" + holder.items.size
        // Set to 100% whatever the position, because this runnable marks the end of the batch.
        holder.percentView.text = "100%"



        // Only paths that still exist and that FileDeleter.delete removes reach scanFile; missing
        // files are skipped.
        for (item in holder.items) {
            val rootDest = File(item.path)
            if (rootDest.exists()) {
                if (FileDeleter.delete(rootDest)) {
                    holder.scanFile(item.path)
                }
            }
        }


        // These checks are separate ifs, not else-ifs. Each one that matches runs. The
        // dismissDialogDelayed calls differ by screen, and some pass false as a second argument.
        if (holder.context is PreviewActivity) {
            (holder.context as PreviewActivity).dismissDialogDelayed(holder.progressDialog)
        }
        if (holder.context is MainActivity) {
            (holder.context as MainActivity).dismissDialogDelayed(holder.progressDialog, false)
        }

        if (holder.context is PhotosByAlbumActivity) {
            (holder.context as PhotosByAlbumActivity).dismissDialogDelayed(
                holder.progressDialog,
                false
            )
        }

        if (holder.context is DuplicatePhotosActivity) {
            (holder.context as DuplicatePhotosActivity).dismissDialogDelayed(holder.progressDialog)
        }

        if (holder.context is RecoveredMediaActivity) {
            (holder.context as RecoveredMediaActivity).dismissDialogDelayed(
                holder.progressDialog,
                false
            )
        }


        // The same items leave mediaList and enter deletedItems, then the pager refreshes.
        // sendResult is called before the toast, the broadcast and onBackPressed.
        if (holder.context is RecyclePreviewActivity) {
            (holder.context as RecyclePreviewActivity).mediaList!!.removeAll(holder.items)
            (holder.context as RecyclePreviewActivity).deletedItems!!.addAll(holder.items)
            (holder.context as RecyclePreviewActivity).pagerAdapter!!.notifyDataSetChanged()
            (holder.context as RecyclePreviewActivity).sendResult()
            Toast.makeText((holder.context as RecyclePreviewActivity), R.string.restored, Toast.LENGTH_SHORT)
                .show()
            (holder.context as RecyclePreviewActivity).sendBroadcast(Intent("updatePhotos"))
            // This branch dismisses the dialog right away instead of through dismissDialogDelayed.
            if(holder.progressDialog.isShowing){
                holder.progressDialog.dismiss()
            }
// Now call onBackPressed() on this activity
            (holder.context as RecyclePreviewActivity).onBackPressed()
        }

        if (holder.context is RecycleBinActivity) {

            // An ad is used only when all three flags agree: not subscribed (default false),
            // show-all-ads (default true) and interstitial enabled (default true). With none of
            // these keys stored, the condition is true.
            if (!(holder.context as RecycleBinActivity).getSharedPreferences(
                    "AI_GALLERY_PREF",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("IS_SUBSCRIBED", false) &&
                (holder.context as RecycleBinActivity).getSharedPreferences(
                    "AI_GALLERY_PREF",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("AI_GALLERY_SHOW_ALL_ADS", true) &&
                (holder.context as RecycleBinActivity).getSharedPreferences(
                    "AI_GALLERY_PREF",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("interstitial_enable", true)
            ) {
                // If binCache already holds an ad, only bannerLoaded is set. Otherwise a load
                // starts here, so an ad can be ready by the time the check near the end runs.
                val cache = (holder.context as RecycleBinActivity).binCache
                if (cache.isAdLoaded()) {
                    (holder.context as RecycleBinActivity).bannerLoaded = true
                } else {

                    // The ad unit id is read from the interstitial_ACTIVE preference, falling back
                    // to the interstitial_admob string resource. The subscription and enable
                    // flags, network availability and an AdLoadListener for this activity are
                    // passed along too.
                    cache.loadAd(
                        holder.context as RecycleBinActivity,
                        (holder.context as RecycleBinActivity).getSharedPreferences(
                            "AI_GALLERY_PREF",
                            Context.MODE_PRIVATE
                        )
                            .getString("interstitial_ACTIVE",
                                (holder.context as RecycleBinActivity).getString(R.string.interstitial_admob)
                            )!!,
                        (holder.context as RecycleBinActivity).getSharedPreferences(
                            "AI_GALLERY_PREF",
                            Context.MODE_PRIVATE
                        )
                            .getBoolean("IS_SUBSCRIBED", false),
                        (holder.context as RecycleBinActivity).getSharedPreferences(
                            "AI_GALLERY_PREF",
                            Context.MODE_PRIVATE
                        )
                            .getBoolean("interstitial_enable", true),
                        NetworkKt.isNetworkAvailable(holder.context as RecycleBinActivity),
                        AdLoadListener(holder.context as RecycleBinActivity)
                    )

                }

            }

            ((holder.context) as RecycleBinActivity).imagePath.removeAll(holder.items as ArrayList<GalleryModel>)

            (holder.context as RecycleBinActivity).recycleMediaAdapter!!.notifyDataSetChanged()
            (holder.context as RecycleBinActivity).exitSelectionMode()

            // Shown after the restored items leave imagePath, the adapter refreshes and selection
            // mode ends, so the list already matches the message.
            Toast.makeText(
                (holder.context as RecycleBinActivity),
                (holder.context as RecycleBinActivity).resources.getString(R.string.restored),
                Toast.LENGTH_SHORT
            ).show()

            (holder.context as RecycleBinActivity).sendBroadcast(Intent("updatePhotos"))

            // Closed before the ad check below, so the progress dialog and the loading dialog are
            // never shown together.
            if(holder.progressDialog.isShowing){
                holder.progressDialog.dismiss()
            }


            // The same three-flag test runs again, now after the list update, to decide whether to
            // wait for and show the ad.
            if (!(holder.context as RecycleBinActivity).getSharedPreferences(
                    "AI_GALLERY_PREF",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("IS_SUBSCRIBED", false) &&
                (holder.context as RecycleBinActivity).getSharedPreferences(
                    "AI_GALLERY_PREF",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("AI_GALLERY_SHOW_ALL_ADS", true) &&
                (holder.context as RecycleBinActivity).getSharedPreferences(
                    "AI_GALLERY_PREF",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("interstitial_enable", true)
            ){
                // AdCheckCoroutine dismisses this dialog within 16 seconds and shows the ad if it
                // loaded; lifecycleScope cancels it if the activity is destroyed.
                val loadingDialog = LoadingDialog((holder.context as RecycleBinActivity))
                loadingDialog.show()
                (holder.context as RecycleBinActivity).lifecycleScope.launch {
                    AdCheckCoroutine(holder.context as RecycleBinActivity, loadingDialog).run()
                }
            }


        }


    }
}
