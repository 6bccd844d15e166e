/*
 * Lists the files in the recycle bin folder as a three-column grid, permanently deleting any whose
 * last change is more than 30 calendar days old, and lets the user select entries for the restore
 * and delete handlers. onCreate does the whole scan on the main thread. Each kept file becomes a
 * GalleryModel in imagePath, and the list is sorted, wrapped in PhotoAdapter3 and attached. The
 * banner is loaded only when something is left to show. Selection lives in selectedItems, the
 * header and bottom bars and the static MainActivity.selectionMode. onActivityResult removes from
 * the grid the items another screen returns under request code 99, and the interstitial manager is
 * created lazily through getBinCache.
 */
package com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ads.InterstitialAdManager;

import app.ads.inapp.AdManager;
import app.drive.model.GalleryModel;
import app.gallery.adapter2.PhotoAdapter3;
import app.gallery.coroutines.CompareByNameFn;
import app.gallery.coroutines.FunctionComparator;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.DialogClickListener;
import app.ui.handlers.GalleryClickDispatcher;
import app.ui.handlers.NavigationClickListener;
import app.ui.handlers.ToolClickListener;
import app.dialogs.VaultPaths;

import app.files.FileDeleter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The lint suppression covers the whole-list notifyDataSetChanged calls made after each change to
 * imagePath or to the selection flags.
 */
@SuppressLint("NotifyDataSetChanged")
public final class RecycleBinActivity extends BaseActivity {

    /**
     * Each view field stays null until onCreate binds it. Each later read checks and throws
     * UninitializedPropertyAccessException with a label.
     */
    public RecyclerView rvRecycleMedia;            public TextView txtRecycleBinDays;            public TextView txtSelected;                public ImageView backArrow;        public RelativeLayout rlSelectedOptions;            public RelativeLayout restore;        public ImageView cancelSelected;        public RelativeLayout deleteSelected;           public TextView txtNoDataFound;        public ImageView btnSelectAll;        public FrameLayout frameLayout;
    /**
     * bannerHelper is created in onCreate only when the bin still has at least one kept entry, so
     * for an empty bin it stays null.
     */
    public RelativeLayout rlToolbar;        public LinearLayout rlMoreOptions;        public AdManager bannerHelper;        public boolean isProcessing;
    /**
     * Set once the interstitial request started after a restore has ended (loaded or failed);
     * AdCheckCoroutine waits on it before showing the ad.
     */
    public boolean bannerLoaded;
    /**
     * selectedItems holds the picked models, matched by equals. exitSelectionMode swaps in a fresh
     * list instead of clearing the old one.
     */
    public ArrayList<GalleryModel> selectedItems=new ArrayList<>();    public PhotoAdapter3 recycleMediaAdapter;    public static final int DEFAULT_POSITION = 0;
    /**
     * Only results that carry this request code together with RESULT_OK change the grid in
     * onActivityResult.
     */
    public final int REQUEST_CODE = 99;
    /**
     * imagePath backs the grid. onCreate replaces it with a fresh list before scanning, and
     * onActivityResult removes entries from it in place before redrawing.
     */
    public ArrayList<GalleryModel> imagePath=new ArrayList<>();
    public LottieAnimationView rlLoadingRecycleBinData;
    /**
     * Holds the interstitial manager, and nothing is built until getBinCache first reads it.
     */
    public final Lazy binCacheLazy;

    public RecycleBinActivity() {
        // LazyKt.lazy with no mode is synchronized, so at most one InterstitialAdManager is
        // created per activity even if it is read from several threads.
        binCacheLazy = LazyKt.lazy(() -> new InterstitialAdManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);

        View findViewById = findViewById(R.id.backArrow);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
        this.backArrow = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.cancelSelected);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.cancelSelected)");
        this.cancelSelected = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.delete);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.delete)");
        this.deleteSelected = (RelativeLayout) findViewById3;
        View findViewById4 = findViewById(R.id.restore);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.restore)");
        this.restore = (RelativeLayout) findViewById4;
        View findViewById5 = findViewById(R.id.selectAll);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.selectAll)");
        this.btnSelectAll = (ImageView) findViewById5;
        View findViewById6 = findViewById(R.id.deleteAfterThirtyDays);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.deleteAfterThirtyDays)");
        this.txtRecycleBinDays = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.noDataFound);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.noDataFound)");
        this.txtNoDataFound = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.selected);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.selected)");
        this.txtSelected = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.toolbarLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.toolbarLayout)");
        this.rlToolbar = (RelativeLayout) findViewById9;
        View findViewById10 = findViewById(R.id.selectedLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.selectedLayout)");
        this.rlSelectedOptions = (RelativeLayout) findViewById10;
        View findViewById11 = findViewById(R.id.bottomSelectedLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.bottomSelectedLayout)");
        this.rlMoreOptions = (LinearLayout) findViewById11;
        View findViewById12 = findViewById(R.id.loadingRecycleBinData);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.loadingRecycleBinData)");
        this.rlLoadingRecycleBinData = (LottieAnimationView) findViewById12;
        View findViewById13 = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.recyclerView)");
        this.rvRecycleMedia = (RecyclerView) findViewById13;
        View findViewById14 = findViewById(R.id.frameLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(R.id.frameLayout)");
        this.frameLayout = (FrameLayout) findViewById14;

        RecyclerView recyclerView = this.rvRecycleMedia;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.setHasFixedSize(true);

        RecyclerView recyclerView2 = this.rvRecycleMedia;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));

        // Subscribers get the frame hidden here, before the bin is scanned.
        SharedPreferences sharedPreferences = getSharedPreferences("AI_GALLERY_PREF", 0);
        boolean isSubscribed = sharedPreferences.getBoolean("IS_SUBSCRIBED", false);
        if (isSubscribed) {
            FrameLayout frameLayout = this.frameLayout;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                throw null;
            }
            frameLayout.setVisibility(View.GONE);
        }

        // The current time is taken once, so every file in this pass is aged against the same day.
        Date time = Calendar.getInstance().getTime();
        // This is a day-level pattern. Formatting each timestamp and parsing it back truncates it
        // to local midnight, so the difference below counts calendar days rather than elapsed
        // hours.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        this.imagePath=new ArrayList<>();

        // listFiles returns null when the folder is missing or cannot be read. Both that case and
        // an empty folder end in the no-data branch.
        java.io.File file = new java.io.File(VaultPaths.RECYCLE_BIN_PATH + '/');
        File[] filesList = file.listFiles();

        if (filesList != null && filesList.length != 0) {
            int length = filesList.length;
            for (int i = 0; i < length; i++) {
                File file2 = filesList[i];
                GalleryModel galleryModel = new GalleryModel();
                // path is the absolute path and title the lower-cased file name.
                galleryModel.path = file2.getAbsolutePath();

                String name = file2.getName();
                Intrinsics.checkNotNullExpressionValue(name, "value.name");
                String lowerCase = name.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");

                galleryModel.title = lowerCase;
                // j starts at 0, so a file whose dates fail to parse counts as 0 days old and is
                // kept.
                long j = 0;
                String format = simpleDateFormat.format(Long.valueOf(file2.lastModified()));
                String format2 = simpleDateFormat.format(Long.valueOf(time.getTime()));
                try {
                    TimeUnit timeUnit = TimeUnit.DAYS;
                    Date dateParse = simpleDateFormat.parse(format2);
                    long time2 = dateParse.getTime();
                    Date dateParse2 = simpleDateFormat.parse(format);
                    // Example: a file last changed late one evening and checked early the next
                    // morning is only hours old but yields j = 1, because both values are
                    // midnights one day apart. TimeUnit.convert truncates any remainder.
                    j = timeUnit.convert((long) (time2 - dateParse2.getTime()), TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Items kept longer than 30 days are removed for good
                if (j > 30) {
                    // A file exactly 30 days old is still kept. From 31 days on it is deleted from
                    // disk and never gets a model.
                    String str = file2.getAbsolutePath();
                    java.io.File file3 = new java.io.File(str);
                    if (file3.exists()) {
                        FileDeleter.delete(file3);
                    }
                } else {
                    // name keeps the raw lastModified milliseconds as text, and every kept model
                    // starts unselected.
                    galleryModel.name = String.valueOf(file2.lastModified());
                    galleryModel.selected = false;
                    this.imagePath.add(galleryModel);
                }
            }
        }

        // A non-empty bin gets the banner set up, the loading animation swapped for the 30-day
        // notice, and the list sorted and attached.
        if (this.imagePath.size() > 0) {
            this.bannerHelper = new AdManager(this, this);

            SharedPreferences sharedPreferences2 = getSharedPreferences("AI_GALLERY_PREF", 0);
            // When the key is missing the banner counts as enabled. The ad unit comes from
            // Collapsible_banner_ACTIVE, falling back to R.string.collapsible_banner.
            boolean bannerEnabled = sharedPreferences2.getBoolean("Collapsible_banner_enable",true);
            if (bannerEnabled) {
                AdManager bannerHelper = this.bannerHelper;
                Intrinsics.checkNotNull(bannerHelper);

                FrameLayout frameLayout2 = this.frameLayout;
                if (frameLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                }

                SharedPreferences sharedPreferences3 = getSharedPreferences("AI_GALLERY_PREF", 0);
                String string = sharedPreferences3.getString("Collapsible_banner_ACTIVE", getString(R.string.collapsible_banner));

                bannerHelper.loadCollapsibleBanner(frameLayout2, string, false);
            } else {
                FrameLayout frameLayout3 = this.frameLayout;
                if (frameLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                    throw null;
                }
                frameLayout3.setVisibility(View.GONE);
            }

            LottieAnimationView lottieAnimationView = this.rlLoadingRecycleBinData;
            if (lottieAnimationView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingRecycleBinData");
                throw null;
            }
            lottieAnimationView.setVisibility(View.GONE);

            TextView textView = this.txtRecycleBinDays;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteAfterThirtyDays");
                throw null;
            }
            textView.setVisibility(View.VISIBLE);

            ArrayList<GalleryModel> arrayList = this.imagePath;
            // Sorting happens before the adapter is built, so grid positions follow the sorted
            // order of imagePath.
            CollectionsKt.sortWith(arrayList, new FunctionComparator(CompareByNameFn.INSTANCE));

            this.recycleMediaAdapter = new PhotoAdapter3(this, this.imagePath);
            RecyclerView recyclerView3 = this.rvRecycleMedia;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            recyclerView3.setAdapter(this.recycleMediaAdapter);
        } else {
            // An empty bin hides the loading animation, shows the no-data text and hides the
            // banner frame whatever the subscription setting is.
            LottieAnimationView lottieAnimationView2 = this.rlLoadingRecycleBinData;
            if (lottieAnimationView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingRecycleBinData");
                throw null;
            }
            lottieAnimationView2.setVisibility(View.GONE);

            TextView textView2 = this.txtNoDataFound;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noDataFound");
                throw null;
            }
            textView2.setVisibility(View.VISIBLE);

            FrameLayout frameLayout4 = this.frameLayout;
            if (frameLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                throw null;
            }
            frameLayout4.setVisibility(View.GONE);

            if (this.recycleMediaAdapter != null) {
                this.imagePath=new ArrayList<>();

                RecyclerView.Adapter adapter = this.recycleMediaAdapter;
                Intrinsics.checkNotNull(adapter);
                adapter.notifyDataSetChanged();
            }
        }

          // Back, cancel, select-all, delete and restore each get a handler object built with this
          // activity and an int argument.
          ImageView imageView = this.backArrow;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backArrow");
            throw null;
        }
        imageView.setOnClickListener(new NavigationClickListener(this, 2));

          ImageView imageView2 = this.cancelSelected;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelSelected");
            throw null;
        }
        imageView2.setOnClickListener(new ActionClickListener(this, 2));

          ImageView imageView3 = this.btnSelectAll;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            throw null;
        }
        imageView3.setOnClickListener(new GalleryClickDispatcher(this, 1));

          RelativeLayout relativeLayout = this.deleteSelected;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delete");
            throw null;
        }
        relativeLayout.setOnClickListener(new DialogClickListener(this, 2));

          RelativeLayout relativeLayout2 = this.restore;
        if (relativeLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restore");
            throw null;
        }
        relativeLayout2.setOnClickListener(new ToolClickListener(this, 1));
    }

/**
 * Undoes selection mode: it unchecks select-all, hides both the top selection bar and the bottom
 * selection layout, drops the selection, clears the static flag held on MainActivity and shows the
 * toolbar. resetItemStates at the end needs recycleMediaAdapter to be non-null, and onCreate only
 * sets it when the bin had entries.
 */
public final void exitSelectionMode() {
    ImageView imageView = this.btnSelectAll;
    if (imageView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
        throw null;
    }
    imageView.setSelected(false);

    RelativeLayout relativeLayout = this.rlSelectedOptions;
    if (relativeLayout == null) {
        Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
        throw null;
    }
    relativeLayout.setVisibility(View.GONE);

    LinearLayout linearLayout = this.rlMoreOptions;
    if (linearLayout == null) {
        Intrinsics.throwUninitializedPropertyAccessException("bottomSelectedLayout");
        throw null;
    }
    linearLayout.setVisibility(View.GONE);

    this.selectedItems=new ArrayList<>();

      MainActivity.selectionMode = false;

    RelativeLayout relativeLayout2 = this.rlToolbar;
    if (relativeLayout2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
        throw null;
    }
    relativeLayout2.setVisibility(View.VISIBLE);

        resetItemStates();
}

    /**
     * Clears the selected flag on every model, then redraws the whole grid. checkNotNull throws if
     * no adapter was ever attached.
     */
    public final void resetItemStates() {
    int size = this.imagePath.size();
    for (int i = 0; i < size; i++) {
        this.imagePath.get(i).selected = false;
    }

    RecyclerView.Adapter adapter = this.recycleMediaAdapter;
    Intrinsics.checkNotNull(adapter);
    adapter.notifyDataSetChanged();
}

    /**
     * Compares sizes only, so two empty lists count as all selected. The answer is only right
     * while selectedItems holds distinct entries of imagePath.
     */
    public final boolean isAllSelected() {
        return selectedItems.size() == imagePath.size();
    }

    /**
     * Each tap hides the toolbar and shows both selection bars, then adds the model if absent or
     * removes it if present. Example: with 3 files and 2 selected, tapping the third sets the
     * count to 3 and checks select-all. Tapping it again sets 2 and unchecks it. Removing the last
     * selected item leaves the bars visible with 0.
     */
    public final void toggleSelection(GalleryModel model) {
        RelativeLayout relativeLayout = this.rlToolbar;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
            throw null;
        }
        relativeLayout.setVisibility(View.GONE);

        RelativeLayout relativeLayout2 = this.rlSelectedOptions;
        if (relativeLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            throw null;
        }
        relativeLayout2.setVisibility(View.VISIBLE);

        LinearLayout linearLayout = this.rlMoreOptions;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSelectedLayout");
            throw null;
        }
        linearLayout.setVisibility(View.VISIBLE);

        if (selectedItems.contains(model)) {
            selectedItems.remove(model);
        } else {
            selectedItems.add(model);
        }

        TextView textView = this.txtSelected;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selected");
            throw null;
        }
        textView.setText(String.valueOf(selectedItems.size()));

        ImageView imageView = this.btnSelectAll;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            throw null;
        }
        imageView.setSelected(isAllSelected());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A matching result must carry an Intent, or checkNotNull throws. Its list extra is
            // JSON that Gson turns back into GalleryModel objects.
            Intrinsics.checkNotNull(data);
            String stringExtra = data.getStringExtra("list");
            Object fromJson = new Gson().fromJson(stringExtra, new TypeToken<List<? extends GalleryModel>>() {
            }.getType());

            List<GalleryModel> list = (List<GalleryModel>) fromJson;
            // The deserialized models are new objects, so the shown ones are matched by path.
            for (GalleryModel removed : list) {
                // Walking backwards means removing index i does not shift the entries still to be
                // checked, and every entry with a matching path is removed, not just the first.
                // Example: paths [a, b, a] with a returned: i = 2 removes, i = 1 keeps b and i = 0
                // removes, leaving [b].
                for (int i = this.imagePath.size() - 1; i >= 0; i--) {
                    if (this.imagePath.get(i).path.equals(removed.path)) {
                        this.imagePath.remove(i);
                    }
                }
            }
            // selectedItems and the selection bars are left as they are, and only the grid is
            // redrawn from the shortened imagePath.
            RecyclerView.Adapter adapter = this.recycleMediaAdapter;
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override    public void onBackPressed() {
        RelativeLayout relativeLayout = this.rlSelectedOptions;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            throw null;
        }
        // While selecting, Back only leaves selection mode; a second Back
        // closes the screen.
        if (relativeLayout.getVisibility() == View.VISIBLE) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The first call builds the InterstitialAdManager, and later calls return that same instance.
     */
    public final InterstitialAdManager getBinCache() {
        return (InterstitialAdManager) this.binCacheLazy.getValue();
    }
}
