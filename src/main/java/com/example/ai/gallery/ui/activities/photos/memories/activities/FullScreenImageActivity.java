// The memories viewer: the photos and videos of one memory (MainApplication.fullScreenList) shown
// full screen one after another like stories. A progress segment per item runs on a timer and moves
// to the next item; a tap on the right goes to the next one, on the left to the previous one; after
// the last item the viewer closes. Free users get native ads among the items (NativeAdLoader puts
// one at index 1, and a second queued one at index 4).
package com.example.ai.gallery.ui.activities.photos.memories.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import app.binding.StoryBinding;
import app.dialogs.NetworkKt;
import app.drive.model.GalleryModel;
import app.gallery.items.AdapterItem;
import app.gallery.items.ContentItem;
import app.gallery.items.DelegatingCallback;
import app.gallery.memories.MediaAdapter;
import app.gallery.memories.NativeAdLoader;
import app.prefs.GalleryPrefs;
import app.ui.handlers.ListActionClickListener;
import app.ui.listeners2.WrapToolClickListener;
import jp.shts.android.storiesprogressview.StoriesProgressView;

public class FullScreenImageActivity extends BaseActivity implements StoriesProgressView.StoriesListener {
    /** Static value read by the click listeners before they cast their target; it carries no meaning. */
    public static int DEFAULT_POSITION;
    /** How long each item stays before the next one. */
    public static final long STORY_DURATION_MS = 5000L;

    public StoryBinding binding;
    /** The memory's photos and videos, in order. */
    public ArrayList<GalleryModel> imageList = new ArrayList<>();
    /** What the pager shows: a ContentItem per photo or video, plus the native ads once loaded. */
    public ArrayList<AdapterItem> adapterItems = new ArrayList<>();
    public MediaAdapter mediaAdapter;
    public NativeAdLoader nativeAdLoader;
    /** The item on screen. */
    public int currentPosition;
    /** How many items the adapter and the progress segments were last told about. */
    private int shownCount;
    /** The items the adapter and the progress segments were last told about, in order. */
    private final ArrayList<AdapterItem> shownItems = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.story);
        ConstraintLayout root = (ConstraintLayout) findViewById(R.id.root);
        this.binding = new StoryBinding(root, findViewById(R.id.reverse), (RecyclerView) findViewById(R.id.recyclerView),
                findViewById(R.id.skip), root, (StoriesProgressView) findViewById(R.id.stories));

        ArrayList<GalleryModel> list = ((MainApplication) getApplicationContext()).fullScreenList;
        if (list != null) {
            this.imageList = new ArrayList<>(list);
        }
        for (GalleryModel model : this.imageList) {
            this.adapterItems.add(new ContentItem(model));
        }

        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        this.mediaAdapter = new MediaAdapter(this.adapterItems);
        recyclerView.setAdapter(this.mediaAdapter);
        this.shownCount = this.adapterItems.size();
        this.shownItems.addAll(this.adapterItems);

        // Next on the right-hand tap area, previous on the left-hand one.
        this.binding.footerView.setOnClickListener(new ListActionClickListener(this, 1));
        this.binding.contentView.setOnClickListener(new WrapToolClickListener(this, 1));

        StoriesProgressView storiesProgressView = this.binding.storiesProgressView;
        storiesProgressView.setStoriesCount(this.adapterItems.size());
        storiesProgressView.setStoryDuration(STORY_DURATION_MS);
        storiesProgressView.setStoriesListener(this);
        if (this.adapterItems.isEmpty()) {
            finish();
            return;
        }
        this.currentPosition = 0;
        storiesProgressView.startStories(0);

        loadNativeAd();
    }

    /** Free users (and only when the remote flags allow it and there is a network) get the memories native ad. */
    private void loadNativeAd() {
        GalleryPrefs galleryPrefs = new GalleryPrefs(this);
        SharedPreferences prefs = galleryPrefs.prefs;
        if (galleryPrefs.isSubscribed() || !galleryPrefs.isShowAllAdsEnabled()
                || !prefs.getBoolean("Memorize_full_screen_native_ad_enable", true)
                || !NetworkKt.isNetworkAvailable(this)) {
            return;
        }
        this.nativeAdLoader = new NativeAdLoader(this);
        this.nativeAdLoader.loadAd(new DelegatingCallback(this));
        // NativeAdLoader only builds the loader: the request is made here.
        this.nativeAdLoader.adLoader.loadAd(new AdRequest.Builder().build());
        // The loader puts the ads into adapterItems without telling the adapter; an ad that has
        // arrived by now is shown at once, a later one at the next change of item.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                syncItems();
            }
        });
    }

    /** Tells the adapter and the progress bar about ads that were put into adapterItems. */
    public void syncItems() {
        if (isFinishing() || this.adapterItems.size() == this.shownCount) {
            return;
        }
        this.shownCount = this.adapterItems.size();
        this.shownItems.clear();
        this.shownItems.addAll(this.adapterItems);
        this.mediaAdapter.notifyDataSetChanged();
        this.binding.storiesProgressView.setStoriesCount(this.shownCount);
        this.binding.storiesProgressView.startStories(Math.min(this.currentPosition, this.shownCount - 1));
    }

    /**
     * The item on screen. The pager moves only through the taps and the story timer, which keep
     * currentPosition, so it is read from there (a smooth scroll may not have started yet). An ad
     * put in before that item, and not shown yet, moves it further on.
     */
    public int getCurrentPosition(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int last = adapter == null ? 0 : adapter.getItemCount() - 1;
        if (this.adapterItems.size() != this.shownCount && this.currentPosition < this.shownItems.size()) {
            this.currentPosition = Math.max(this.currentPosition,
                    this.adapterItems.indexOf(this.shownItems.get(this.currentPosition)));
        }
        return Math.max(0, Math.min(this.currentPosition, last));
    }

    /** Moves the story to {@code position} (the pager has been scrolled there by the caller). */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        syncItems();
        this.binding.storiesProgressView.startStories(this.currentPosition);
    }

    /** An item's time is up: the pager follows the progress bar to the next item. */
    @Override
    public void onNext() {
        this.currentPosition = getCurrentPosition(this.binding.recyclerView);
        if (this.currentPosition < this.adapterItems.size() - 1) {
            this.currentPosition++;
            this.binding.recyclerView.smoothScrollToPosition(this.currentPosition);
        }
        syncItems();
    }

    @Override
    public void onPrev() {
        if (this.currentPosition > 0) {
            this.currentPosition--;
            this.binding.recyclerView.smoothScrollToPosition(this.currentPosition);
        }
    }

    /** The last item's time is up. */
    @Override
    public void onComplete() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.binding.storiesProgressView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.binding.storiesProgressView.resume();
    }

    @Override
    protected void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        this.binding.storiesProgressView.destroy();
        super.onDestroy();
    }
}
