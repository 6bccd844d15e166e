/*
 * Handles taps for several screens through one click listener, picking the work from the action
 * code fixed at construction and casting host to the matching screen on every click. The main-menu
 * branch builds a dialog and hands it to the listeners of four of its five options, so those
 * options can act on the menu that opened them. The other branches share the current preview
 * image, go back, toggle select-all over the photo vault list, or open a memory card on the home
 * screen. No state is kept between clicks besides the two final fields.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.ai.AiPreviewActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;
import com.example.ai.gallery.ui.fragments.HomeFragment;

import app.dialogs.DebouncedClickListener;
import app.drive.model.GalleryModel;
import app.gallery.adapter2.SwitchClickListener;
import share.ShareHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;

/**
 * One listener type shared by several screens: action picks the branch, and host must match it or
 * the cast throws ClassCastException. 0 is MainActivity, 1 AiPreviewActivity, 2
 * RecycleBinActivity, 3 PhotosVaultListActivity, 4 VideosVaultListActivity, 5 HomeFragment; any
 * other value does nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    /**
     * Stores the pair without checking that host fits action, so a mismatch only surfaces on the
     * first click, when the cast runs.
     */
    public ActionClickListener(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                MainActivity.Companion companion = MainActivity.companion;
                // Kotlin intrinsics check that throws if host is null, before the analytics event
                // or any dialog work.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.logAnalyticsEvent("btnMenu");

                // A new dialog is built on every tap, so no menu is reused between clicks; its
                // window is sized to its content and placed by gravity before the layout is set.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(1);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setGravity(53);
                window.setLayout(-2, -2);
                dialog.setTitle(null);
                dialog.setContentView(R.layout.menu_dialog);
                // Back press or a touch outside closes the menu without running any option.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                ImageView menuOptionView = dialog.findViewById(R.id.menuOption);
                TextView languageView = dialog.findViewById(R.id.menuLanguage);
                TextView rateUsView = dialog.findViewById(R.id.menuRateUs);
                TextView privacyPolicyView = dialog.findViewById(R.id.privacy_policy);
                View shareView = (TextView) dialog.findViewById(R.id.menuShare);

                // Only the language option is wired without the dialog; the others get it so they
                // can act on this menu.
                menuOptionView.setOnClickListener(new DismissDialogClickListener(dialog, 0));
                rateUsView.setOnClickListener(new SwitchClickListener(activity, dialog, 1));
                languageView.setOnClickListener(new ToolbarMenuClickListener(activity, 0));
                privacyPolicyView.setOnClickListener(new app.gallery.adapter2.ActionClickListener(activity, dialog, 1));
                // Throws if the layout has no share view, before the share listener is attached.
                Intrinsics.checkNotNullExpressionValue(shareView, "share");
                ShareAppAction shareAction = new ShareAppAction(activity, dialog);
                // ShareAppAction is not a click listener itself; DebouncedClickListener adapts it,
                // with 500 passed as its interval argument.
                shareView.setOnClickListener(new DebouncedClickListener(500L, shareAction));
                dialog.show();
                return;
            }
            case 1: {
                AiPreviewActivity activity = (AiPreviewActivity) host;
                int defaultPosition = AiPreviewActivity.DEFAULT_POSITION;
                Objects.requireNonNull(activity);
                try {
                    // Uses the string form of the imageList entry at the pager's current page, so
                    // the list and the pager must stay in step; an index outside the list throws.
                    ShareHelper.shareFile(activity, activity.imageList.get(activity.viewPager.getCurrentItem()).toString(), "*/*");
                } catch (JSONException e) {
                    // A JSONException is only printed, and the user gets no feedback.
                    e.printStackTrace();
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
                // Works as a toggle: when every photo is already selected it clears the selection,
                // otherwise it selects all of them.
                if (activity.isAllSelected()) {
                    activity.deselectAll();
                    ImageView selectAllView = activity.selectAll;
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached and an unset selectAll view ends the click with an
                    // exception.
                    if (selectAllView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                        throw null;
                    }
                    selectAllView.setSelected(false);
                    // A new empty list replaces the selection, so the counter shows 0.
                    ArrayList list = activity.selectedPhotos = new ArrayList();
                    TextView selectedCountView = activity.selectedCount;
                    if (selectedCountView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selected");
                        throw null;
                    }
                    selectedCountView.setText(String.valueOf(list.size()));
                } else {
                    // Rebuilds the selection from scratch in photo order instead of adding to the
                    // old one, so nothing is counted twice: with 5 photos of which 2 were
                    // selected, all 5 get selected set to true and the counter reads 5.
                    ArrayList list3 = new ArrayList();
                    int size = activity.photos.size();
                    int i2 = 0;
                    while (i2 < size) {
                        activity.photos.get(i2).selected = true;
                        list3.add(activity.photos.get(i2));
                        i2++;
                    }
                    RecyclerView.Adapter photoAdapter = activity.photoAdapter;
                    Intrinsics.checkNotNull(photoAdapter);
                    // The flags were changed in place on the model objects, so the whole list is
                    // redrawn to show them.
                    photoAdapter.notifyDataSetChanged();
                    ImageView selectAllView = activity.selectAll;
                    if (selectAllView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                        throw null;
                    }
                    selectAllView.setSelected(true);
                    activity.selectedPhotos = list3;
                    TextView selectedCountView = activity.selectedCount;
                    if (selectedCountView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selected");
                        throw null;
                    }
                    selectedCountView.setText(String.valueOf(list3.size()));
                }
                return;
            }
            case 4: {
                VideosVaultListActivity activity = (VideosVaultListActivity) host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 5: {
                HomeFragment activity = (HomeFragment) host;
                int zeroValue = HomeFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.logAnalyticsEvent("MemoryTwoYearCard");

                ArrayList<GalleryModel> mediaList = activity.getOneYearMedia();
                // twoYearIcon is only checked for initialization here; if it was never set, the
                // click throws instead of opening the media.
                if (activity.twoYearIcon != null) {
                    activity.openFullScreen(mediaList);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("twoYearIcon");
                    throw null;
                }
                return;
            }
            // Unknown codes are ignored rather than failing.
            default:
                return;
        }
    }


}
