/*
 * Shows the audio files of one vault folder, named by the "path" and "name" intent extras, in a
 * single-column RecyclerView with a selection mode and a MediaPlayer-driven player bar.
 * loadAudioFiles scans the folder on the calling thread, reads each file's duration with
 * MediaMetadataRetriever and returns one GalleryModel per readable file. onCreate and the
 * "updatePhotos" receiver both store that list in audioFiles and build a new AudioVaultAdapter on
 * it. toggleSelection switches to the selection bar and tracks picks in selectedFiles, and
 * exitSelectionMode reverses that. The receiver is registered in onResume; onPause pauses
 * playback, and onDestroy releases the player and unregisters the receiver.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AudioVaultAdapter;
import app.gallery.adapter2.ActionClickListener2;
import app.gallery.photos.DialogClickListener;
import app.gallery.photos.FolderActionClickListener;
import app.gallery.photos.HideClickListener;
import app.gallery.photos.ActionClickListener;
import app.drive.model.GalleryModel;
import app.ui.listeners.RecoveryClickListener;
import app.ui.listeners.VaultClickListener;
import app.ui.handlers.ActivityActionClickListener;
import app.ui.handlers.MultiActionClickListener2;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

@SuppressLint("NotifyDataSetChanged")
public final class AudioVaultListActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public ImageView unHideButton;
    /**
     * Created in onCreate and released in onDestroy; onPause pauses it while it is playing.
     */
    public MediaPlayer mediaPlayer;
    public RecyclerView recyclerView;

    public String folderName;
    public AudioVaultAdapter adapter;

    public TextView selectedCountText;
    public RelativeLayout selectedLayout;
    public ImageView cancelSelectedButton;

    public RelativeLayout toolbarLayout;
    public CardView audioPlayerCard;
    public LottieAnimationView loadingAnimation;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView selectAllButton;
    public ImageView btnPause;
    public ImageView btnPlay;
    public ImageView backArrow;
    public int currentIndex;
    public TextView noDataText;
    public TextView nameText;
    public ImageView addImage;
    /**
     * Starts as the "path" extra. onCreate appends "/" plus folderName unless the path already
     * ends with that name, and loadAudioFiles lists this directory.
     */
    public String folderPath;

    /**
     * Replaced by a new list on each load rather than edited in place, and each load also builds a
     * new adapter from the new list.
     */
    public ArrayList<GalleryModel> audioFiles = new ArrayList<>();
    /**
     * Models picked in selection mode. toggleSelection adds or removes one at a time, and
     * exitSelectionMode swaps in an empty list; isAllSelected compares only its size with
     * audioFiles.
     */
    public ArrayList<GalleryModel> selectedFiles = new ArrayList<>();

    /**
     * Registered in onResume for the "updatePhotos" action. onReceive runs on the main thread, so
     * the reload below, including every metadata read, blocks the UI while it runs.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            if (Intrinsics.areEqual(intent.getAction(), "updatePhotos")) {
                AudioVaultListActivity audioVaultListActivity = AudioVaultListActivity.this;
                int i = AudioVaultListActivity.defaultValue;
                // The folder is read again, but selectedFiles is not touched here, so a selection
                // made before the broadcast keeps its old models.
                audioVaultListActivity.audioFiles = audioVaultListActivity.loadAudioFiles();
                // Both branches install a new adapter on the fresh list and differ only in the
                // empty-state text: 0 files shows it, 1 or more hide it.
                if (AudioVaultListActivity.this.audioFiles.size() > 0) {
                    AudioVaultListActivity audioVaultListActivity2 = AudioVaultListActivity.this;
                    audioVaultListActivity2.adapter = new AudioVaultAdapter(audioVaultListActivity2, audioVaultListActivity2.audioFiles);
                    AudioVaultListActivity audioVaultListActivity3 = AudioVaultListActivity.this;
                    RecyclerView recyclerView = audioVaultListActivity3.recyclerView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    recyclerView.setAdapter(audioVaultListActivity3.adapter);
                    TextView textView = AudioVaultListActivity.this.noDataText;
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("noDataFound");
                        throw null;
                    }
                }
                TextView textView2 = AudioVaultListActivity.this.noDataText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noDataFound");
                    throw null;
                }
                textView2.setVisibility(View.VISIBLE);
                AudioVaultListActivity audioVaultListActivity4 = AudioVaultListActivity.this;
                audioVaultListActivity4.adapter = new AudioVaultAdapter(audioVaultListActivity4, audioVaultListActivity4.audioFiles);
                AudioVaultListActivity audioVaultListActivity5 = AudioVaultListActivity.this;
                RecyclerView recyclerView2 = audioVaultListActivity5.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(audioVaultListActivity5.adapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            }
        }
    };

    /**
     * Leaves selection mode. It unticks select-all, hides the selection bar, empties
     * selectedFiles, clears the static flag on MainActivity, shows the toolbar again and clears
     * every item's selected flag. onBackPressed calls it while the selection bar is visible.
     */
    public final void exitSelectionMode() {
        ImageView imageView = this.selectAllButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            throw null;
        }
        imageView.setSelected(false);
        RelativeLayout relativeLayout = this.selectedLayout;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            throw null;
        }
        relativeLayout.setVisibility(View.GONE);
        ArrayList<GalleryModel> arrayList = new ArrayList<>();
        this.selectedFiles = arrayList;
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity.selectionMode = false;
        RelativeLayout relativeLayout2 = this.toolbarLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.VISIBLE);
            // resetItemSelection needs the adapter, which onCreate always sets, so this must not
            // run before onCreate has finished.
            resetItemSelection();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_vault_list);
        // Both extras are required: the checkNotNull calls below throw NullPointerException if
        // either one is missing.
        this.folderPath = getIntent().getStringExtra("path");
        this.folderName = getIntent().getStringExtra("name");
        View findViewById = findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.title)");
        ((TextView) findViewById).setText(this.folderName);
        View findViewById2 = findViewById(R.id.backArrow);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.backArrow)");
        this.backArrow = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.selectedLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.selectedLayout)");
        this.selectedLayout = (RelativeLayout) findViewById3;
        View findViewById4 = findViewById(R.id.toolbarLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.toolbarLayout)");
        this.toolbarLayout = (RelativeLayout) findViewById4;
        View findViewById5 = findViewById(R.id.loadingAudioData);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.loadingAudioData)");
        this.loadingAnimation = (LottieAnimationView) findViewById5;
        View findViewById6 = findViewById(R.id.noDataFound);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.noDataFound)");
        this.noDataText = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.selectAll);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.selectAll)");
        this.selectAllButton = (ImageView) findViewById7;
        View findViewById8 = findViewById(R.id.selected);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.selected)");
        this.selectedCountText = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.recyclerView)");
        this.recyclerView = (RecyclerView) findViewById9;
        View findViewById10 = findViewById(R.id.unHide);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.unHide)");
        this.unHideButton = (ImageView) findViewById10;
        View findViewById11 = findViewById(R.id.txtName);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.txtName)");
        this.nameText = (TextView) findViewById11;
        View findViewById12 = findViewById(R.id.btnPlay);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.btnPlay)");
        this.btnPlay = (ImageView) findViewById12;
        View findViewById13 = findViewById(R.id.btnPause);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.btnPause)");
        this.btnPause = (ImageView) findViewById13;
        View findViewById14 = findViewById(R.id.btnNext);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(R.id.btnNext)");
        this.nextButton = (ImageView) findViewById14;
        View findViewById15 = findViewById(R.id.btnPrevious);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(R.id.btnPrevious)");
        this.previousButton = (ImageView) findViewById15;
        View findViewById16 = findViewById(R.id.audioPlayerLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(R.id.audioPlayerLayout)");
        this.audioPlayerCard = (CardView) findViewById16;
        View findViewById17 = findViewById(R.id.addImage);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(R.id.addImage)");
        this.addImage = (ImageView) findViewById17;
        View findViewById18 = findViewById(R.id.cancelSelected);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.cancelSelected)");
        this.cancelSelectedButton = (ImageView) findViewById18;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Declares that the RecyclerView's own size does not change with adapter contents, so it
        // can skip requesting a layout of itself when items change.
        recyclerView2.setHasFixedSize(true);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // A span count of 1 gives one item per row.
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 1));
        // Created before any listener is attached, so the player buttons and onPause find it set.
        this.mediaPlayer = new MediaPlayer();
        String str = this.folderPath;
        Intrinsics.checkNotNull(str);
        String str2 = this.folderName;
        Intrinsics.checkNotNull(str2);
        // Append the folder name unless the path already ends with it
        if (!StringsKt.endsWith(str, str2, false)) {
            // Example: path "/storage/vault" with name "Music" becomes "/storage/vault/Music",
            // while "/storage/vault/Music" is left as it is; the match is case-sensitive.
            this.folderPath += "/" + this.folderName;
        }
        // The load runs on the main thread before the first frame is drawn, so a large folder
        // delays the screen.
        ArrayList<GalleryModel> loadAudioFiles = loadAudioFiles();
        this.audioFiles = loadAudioFiles;
        if (loadAudioFiles.size() > 0) {
            AudioVaultAdapter audioAdapter = new AudioVaultAdapter(this, this.audioFiles);
            this.adapter = audioAdapter;
            RecyclerView recyclerView4 = this.recyclerView;
            if (recyclerView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            recyclerView4.setAdapter(audioAdapter);
            TextView textView = this.noDataText;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("noDataFound");
                throw null;
            }
        } else {
            TextView textView2 = this.noDataText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noDataFound");
                throw null;
            }
            textView2.setVisibility(View.VISIBLE);
            AudioVaultAdapter emptyAdapter = new AudioVaultAdapter(this, this.audioFiles);
            this.adapter = emptyAdapter;
            RecyclerView recyclerView5 = this.recyclerView;
            if (recyclerView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            recyclerView5.setAdapter(emptyAdapter);
        }
        LottieAnimationView lottieAnimationView = this.loadingAnimation;
        if (lottieAnimationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAudioData");
            throw null;
        }
        // Hidden only after the synchronous load has finished, whatever its outcome.
        lottieAnimationView.setVisibility(View.GONE);
        ImageView imageView = this.backArrow;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backArrow");
            throw null;
        }
        // Listeners are attached last, after audioFiles, adapter and mediaPlayer are set, so none
        // of them can fire against an unset field.
        imageView.setOnClickListener(new ActionClickListener(this, 1));
        ImageView imageView2 = this.cancelSelectedButton;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelSelected");
            throw null;
        }
        imageView2.setOnClickListener(new ActionClickListener2(this, 3));
        ImageView imageView3 = this.selectAllButton;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            throw null;
        }
        imageView3.setOnClickListener(new FolderActionClickListener(this, 3));
        ImageView imageView4 = this.unHideButton;
        if (imageView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unHide");
            throw null;
        }
        imageView4.setOnClickListener(new DialogClickListener(this, 1));
        ImageView imageView5 = this.addImage;
        if (imageView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addImage");
            throw null;
        }
        imageView5.setOnClickListener(new HideClickListener(this, 1));
        ImageView imageView6 = this.btnPlay;
        if (imageView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPlay");
            throw null;
        }
        imageView6.setOnClickListener(new ActivityActionClickListener(this, 4));
        ImageView imageView7 = this.btnPause;
        if (imageView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPause");
            throw null;
        }
        imageView7.setOnClickListener(new MultiActionClickListener2(this, 2));
        ImageView imageView8 = this.nextButton;
        if (imageView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNext");
            throw null;
        }
        imageView8.setOnClickListener(new RecoveryClickListener(this, 2));
        ImageView imageView9 = this.previousButton;
        if (imageView9 != null) {
            imageView9.setOnClickListener(new VaultClickListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnPrevious");
            throw null;
        }
    }

    /**
     * Handles one tap in selection mode. It hides the toolbar, shows the selection bar, then
     * toggles the model's membership in selectedFiles; contains and remove rely on
     * GalleryModel.equals. Example: with 3 files and 2 already selected, tapping the third shows
     * "3" and marks select-all, while tapping a selected one shows "1" and unmarks it.
     */
    public final void toggleSelection(GalleryModel galleryModel) {
        RelativeLayout relativeLayout = this.toolbarLayout;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
            throw null;
        }
        relativeLayout.setVisibility(View.GONE);
        RelativeLayout relativeLayout2 = this.selectedLayout;
        if (relativeLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            throw null;
        }
        relativeLayout2.setVisibility(View.VISIBLE);
        if (this.selectedFiles.contains(galleryModel)) {
            this.selectedFiles.remove(galleryModel);
        } else {
            this.selectedFiles.add(galleryModel);
        }
        TextView textView = this.selectedCountText;
        if (textView != null) {
            textView.setText(String.valueOf(this.selectedFiles.size()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selected");
            throw null;
        }
        ImageView imageView = this.selectAllButton;
        if (imageView != null) {
            imageView.setSelected(isAllSelected());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            throw null;
        }
    }

    /**
     * Clears the selected flag on every loaded model and redraws the whole list. The adapter must
     * be set; checkNotNull throws NullPointerException otherwise.
     */
    public final void resetItemSelection() {
        for (int i = 0; i < this.audioFiles.size(); i++) {
            this.audioFiles.get(i).selected = false;
        }
        RecyclerView.Adapter listAdapter = this.adapter;
        Intrinsics.checkNotNull(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one GalleryModel per entry in folderPath, holding its absolute path, its file name
     * and its duration as mm:ss. File.listFiles returns null when the path is not a readable
     * directory, and that gives an empty list.
     */
    public final ArrayList<GalleryModel> loadAudioFiles() {
        ArrayList<GalleryModel> arrayList = new ArrayList<>();
        File[] listFiles = new File(this.folderPath + '/').listFiles();
        if (listFiles != null && listFiles.length != 0) {
            for (File file2 : listFiles) {
                // Any exception for a file, such as unreadable metadata or a missing or
                // non-numeric duration, skips only that file.
                try {
                    GalleryModel galleryModel = new GalleryModel();
                    galleryModel.path = file2.getAbsolutePath();
                    galleryModel.title = file2.getName();
                    Uri parse = Uri.parse(file2.getAbsolutePath());
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    String extractMetadata;
                    try {
                        mediaMetadataRetriever.setDataSource(this, parse);
                        // 9 = METADATA_KEY_DURATION, in milliseconds
                        extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    } finally {
                        // release runs even when setDataSource or extractMetadata throws, so a
                        // failing file does not keep the retriever's native resources.
                        mediaMetadataRetriever.release();
                    }
                    // A null duration throws NullPointerException here; the catch below handles it
                    // and leaves the file out.
                    Intrinsics.checkNotNull(extractMetadata);
                    // parseInt accepts only whole numbers within int range; anything else throws
                    // NumberFormatException and the file is skipped.
                    long durationMs = (long) Integer.parseInt(extractMetadata);
                    // Minutes and seconds are each taken modulo 60, so hours are dropped. Example:
                    // 3,725,000 ms is 62 min 5 s and gives "02:05", while 95,000 ms gives "01:35".
                    String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationMs) % TimeUnit.HOURS.toMinutes(1)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationMs) % TimeUnit.MINUTES.toSeconds(1))}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    galleryModel.duration = format;
                    galleryModel.selected = false;
                    arrayList.add(galleryModel);
                } catch (Exception unused) {
                }
            }
        }
        // Reversed in place, so items appear in the opposite of listFiles order, which File does
        // not guarantee to be sorted.
        CollectionsKt.reverse(arrayList);
        return arrayList;
    }

    /**
     * Compares counts only. Example: 0 selected of 0 loaded returns true, and 2 of 3 returns
     * false.
     */
    public final boolean isAllSelected() {
        return this.selectedFiles.size() == this.audioFiles.size();
    }

    @Override
    public void onBackPressed() {
        // While the selection bar is visible, back only leaves selection mode; the activity closes
        // on a back press with the bar hidden.
        RelativeLayout relativeLayout = this.selectedLayout;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            throw null;
        } else if (relativeLayout.getVisibility() == View.VISIBLE) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mediaPlayer is set in onCreate, so it is non-null here; after release it cannot be used
        // again.
        this.mediaPlayer.release();
        try {
            // Undoes the registration made in onResume.
            unregisterReceiver(this.updateReceiver);
        } catch (NullPointerException unused) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only active playback is affected: the pause button is hidden, the play button shown and
        // the player paused, so the controls match the paused state on return. When nothing is
        // playing, the method returns without touching the views.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            if (mediaPlayer2.isPlaying()) {
                ImageView imageView = this.btnPause;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                    ImageView imageView2 = this.btnPlay;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                        MediaPlayer mediaPlayer3 = this.mediaPlayer;
                        if (mediaPlayer3 != null) {
                            mediaPlayer3.pause();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("btnPlay");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPause");
                    throw null;
                }
            } else {
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
            throw null;
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("updatePhotos");
            // The three-argument overload with an export flag exists from API 33; earlier releases
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                // 2 = Context.RECEIVER_EXPORTED
                registerReceiver(this.updateReceiver, intentFilter, 2);
            } else {
                registerReceiver(this.updateReceiver, intentFilter);
            }
        } catch (Exception e) {
            // A failed registration is only logged, and the list then does not refresh on
            // "updatePhotos" broadcasts.
            e.printStackTrace();
        }
    }
}
