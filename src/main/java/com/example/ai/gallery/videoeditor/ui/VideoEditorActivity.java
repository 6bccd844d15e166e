/*
 * Plays the video named by the "path" extra with an ExoPlayer and handles results from the effects
 * fragment and the music dialog. onCreate preloads an interstitial when the ad preferences allow
 * it. It also shows a collapsible banner or hides the banner frame. Each effect or song result
 * stores the new path, hands it to the media scanner and passes it to showAdThenOpen. That method
 * either runs ShowAdThenOpenTask behind a loading dialog or opens SaveVideoFileActivity directly.
 * The player is created in onCreate and released in onDestroy.
 */
package com.example.ai.gallery.videoeditor.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.ads.inapp.ActionClickListener;
import app.ads.inapp.AdManager;
import app.ads.inapp.MultiActionClickListener;
import app.ads.inapp.ToolClickListener;

import app.binding.AbstractVideoPlayerBinding;

import app.dialogs.LoadingDialog;
import app.dialogs.NetworkKt;

import app.musicdialog.AddMusicDialogFragment;

import app.video.filter.VideoEffectsFragment;

import editorcallbacks.AdLoadCallback;
import editorcallbacks.ShowAdThenOpenTask;

import app.ads.InterstitialAdManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VideoEditorActivity extends BaseActivity implements VideoEffectsFragment.EffectListener, AddMusicDialogFragment.SongPickListener {
    public static final int DEFAULT_INT = 0;
    public AbstractVideoPlayerBinding binding;
    public String videoPath;
    public SimpleExoPlayer player;
    /**
     * Set true in onCreate when the ad manager already holds a loaded ad; otherwise the load
     * result goes to AdLoadCallback.
     */
    public boolean adReady;
    /**
     * Built on the first getAdManager call rather than when the activity is constructed.
     */
    public final Lazy adManager = LazyKt.lazy(() -> new InterstitialAdManager());

    public final InterstitialAdManager getAdManager() {
        return (InterstitialAdManager) this.adManager.getValue();
    }

    public final void showAdThenOpen(String str) {
        // Interstitial only for non-subscribers with ads enabled
        if (!getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false) && getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("AI_GALLERY_SHOW_ALL_ADS", true) && getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("interstitial_enable", true)) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // Runs in the activity's lifecycle scope, so the coroutine is cancelled if the
            // activity is destroyed; the task gets the dialog and the target path.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShowAdThenOpenTask(this, loadingDialog, str).run(continuation));
            // Returning here keeps the save screen from also being opened directly.
            return;
        }
        openSaveScreen(str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (AbstractVideoPlayerBinding) DataBindingUtil.setContentView(this, R.layout.activity_video_editor);
        this.binding.toolbarBinding.title.setText(getResources().getString(R.string.edit_video));
        // Used once as the player's media URI below, then replaced by each effect or song result.
        this.videoPath = getIntent().getStringExtra("path");
        if (!getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false) && getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("AI_GALLERY_SHOW_ALL_ADS", true) && getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("interstitial_enable", true)) {
            // Reuses an already-loaded interstitial instead of requesting another one.
            if (getAdManager().isAdLoaded()) {
                this.adReady = true;
            } else {
                InterstitialAdManager interstitialAdManager = getAdManager();
                // Ad unit id comes from preferences and falls back to the interstitial_admob
                // string resource.
                String string = getSharedPreferences("AI_GALLERY_PREF", 0).getString("interstitial_ACTIVE", getString(R.string.interstitial_admob));
                interstitialAdManager.loadAd(this, string, getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false), getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("interstitial_enable", true), NetworkKt.isNetworkAvailable(this), new AdLoadCallback(this));
            }
        }
        this.binding.toolbarBinding.back.setOnClickListener(new ToolClickListener(this, 3));
        // Banner defaults to on when the preference is absent; when it is off, the container is
        // set to GONE so it takes no layout space.
        if (getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("Collapsible_banner_enable", true)) {
            new AdManager(this, this).loadCollapsibleBanner((FrameLayout) findViewById(R.id.frameLayout), getSharedPreferences("AI_GALLERY_PREF", 0).getString("Collapsible_banner_ACTIVE", getString(R.string.collapsible_banner)), false);
        } else {
            this.binding.frameLayout.setVisibility(View.GONE);
        }
        this.binding.filtersLayout.setOnClickListener(new MultiActionClickListener(this, 5));
        this.binding.addMusicLayout.setOnClickListener(new ActionClickListener(this, 4));
        String path = this.videoPath;
        this.player = new SimpleExoPlayer.Builder(this).build();
        // Only this first path is loaded; later results change videoPath but are never added to
        // this player.
        MediaItem mediaItem = MediaItem.fromUri(path);
        this.player.addMediaItem(mediaItem);
        this.binding.playerView.setPlayer(this.player);
        this.player.prepare();
    }

    @Override
    public void onDestroy() {
        // Stops playback before releasing the player's resources, and both happen before the
        // superclass teardown.
        this.player.setPlayWhenReady(false);
        this.player.release();
        super.onDestroy();
    }

    @Override
    public void onEffectSelected(String str) {
        // The result path replaces videoPath and is scanned so it shows up in the media store. It
        // then leads to the save screen, possibly after an ad.
        this.videoPath = str;
        scanMediaFile(str);
        showAdThenOpen(str);
    }

    @Override
    public void onSongPicked(String str) {
        this.videoPath = str;
        scanMediaFile(str);
        showAdThenOpen(str);
        // Shown at once, while any ad flow started just above may still be running.
        Toast.makeText(this, "Music change Successfully", Toast.LENGTH_SHORT).show();
    }

    public final void openSaveScreen(String str) {
        Intent intent = new Intent(this, SaveVideoFileActivity.class);
        // Same "videourl" key that SaveVideoFileActivity reads back.
        intent.putExtra("videourl", str);
        startActivity(intent);
    }

    public final void scanMediaFile(String str) {
        MediaScannerConnection.scanFile(this, new String[]{str}, new String[]{"video/*"}, (scannedPath, uri) -> {
        });
    }
}
