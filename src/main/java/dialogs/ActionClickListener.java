/*
 * Runs one of five click actions chosen by an integer mode given at construction, on a target
 * object cast to the type that mode needs. The actions are closing FolderPickerSheet's add-folder
 * dialog, deselecting the main screen's selected items, switching the image editor to its eraser,
 * asking for confirmation on a recycle-bin preview item, and leaving the unlock settings screen.
 * DialogActionClickListener uses the same mode-and-target pattern and supplies the cancel action
 * for mode 3.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.drive.model.GalleryModel;
import app.gallery.coroutines.RestoreItemClickListener;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public ActionClickListener(Object obj, int mode) {
      this.mode = mode;
      this.target = obj;
   }

   @Override
   public final void onClick(View view) {
      // Modes 0 to 4 have fixed target types; any other mode does nothing. A target of the wrong
      // type fails with a ClassCastException only when the view is clicked.
      switch (this.mode) {
         case 0:
            ((FolderPickerSheet)this.target).dialog.dismiss();
            break;
         case 1: {
            MainActivity mainActivity = (MainActivity)this.target;
            mainActivity.logAnalyticsEvent("selectAll");
            MainActivity.SelectionHandler selectionPhotoList = mainActivity.selectionPhotoList;
            // Every model in selectedModels is handed to the selection handler to be deselected.
            selectionPhotoList.deselectItems(mainActivity.selectedModels);
            break;
         }
         case 2: {
            EditImageActivity editActivity = (EditImageActivity)this.target;
            // Only the eraser size bar stays visible; the brush tabs, colour options and
            // magic-brush list are hidden.
            editActivity.brushTabsLayout.setVisibility(View.GONE);
            editActivity.colorOptionsLayout.setVisibility(View.GONE);
            editActivity.eraserSizeSeekBar.setVisibility(View.VISIBLE);
            editActivity.magicBrushList.setVisibility(View.GONE);
            // No tab is highlighted while erasing, so all three take the light theme colour.
            editActivity.brushTab.setBackgroundResource(0);
            editActivity.brushTab.setTextColor(ContextCompat.getColor(editActivity, R.color.Theme_light));
            editActivity.magicBrushTab.setBackgroundResource(0);
            editActivity.magicBrushTab.setTextColor(ContextCompat.getColor(editActivity, R.color.Theme_light));
            editActivity.colorTab.setBackgroundResource(0);
            editActivity.colorTab.setTextColor(ContextCompat.getColor(editActivity, R.color.Theme_light));
            editActivity.eraserButton.setImageResource(R.drawable.erase_selected);
            editActivity.editorController.enableEraser();
            // Reset to 20 on each switch, replacing any size chosen before.
            editActivity.eraserSizeSeekBar.setProgress(20);
            break;
         }
         case 3: {
            RecyclePreviewActivity previewActivity = (RecyclePreviewActivity)this.target;
            ArrayList<GalleryModel> list = previewActivity.mediaList;
            ViewPager2 viewPager = previewActivity.viewPager;
            // Item and index are read at click time, so the confirm button acts on this page even
            // if the pager moves while the dialog is open.
            GalleryModel item = list.get(viewPager.getCurrentItem());
            int currentItem = previewActivity.viewPager.getCurrentItem();
            Dialog dialog = new Dialog(previewActivity, android.R.style.Theme_Translucent_NoTitleBar);
            // Feature 1 is Window.FEATURE_NO_TITLE, requested before setContentView as Android
            // requires.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.message_with_two_actions_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            TextView cancel = (TextView)dialog.findViewById(R.id.cancel);
            TextView deleteButton = (TextView)dialog.findViewById(R.id.deleteButton);
            View message = dialog.findViewById(R.id.message);
            ((TextView)message).setText(previewActivity.getResources().getString(R.string.media_will_be_deleted_permanently));
            // Mode 4 there just dismisses this dialog.
            cancel.setOnClickListener(new DialogActionClickListener(dialog, 4));
            deleteButton.setOnClickListener(new RestoreItemClickListener(item, previewActivity, currentItem, dialog));
            dialog.show();
            break;
         }
         case 4: {
            UnlockSettingsActivity unlockActivity = (UnlockSettingsActivity)this.target;
            unlockActivity.onBackPressed();
            break;
         }
      }

   }
}
