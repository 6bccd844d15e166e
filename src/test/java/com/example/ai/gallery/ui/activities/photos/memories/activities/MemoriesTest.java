package com.example.ai.gallery.ui.activities.photos.memories.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.category.TestMedia;
import app.gallery.items.AdapterItem;
import app.gallery.items.ContentItem;
import app.gallery.items.NativeAdItem;

/** The memories viewer opened from a memory card on the photos tab. */
@RunWith(RobolectricTestRunner.class)
public class MemoriesTest {

    @Before
    public void setUp() {
        TestMedia.setUp();
    }

    private static void subscribe(boolean subscribed) {
        RuntimeEnvironment.getApplication().getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_SUBSCRIBED", subscribed).commit();
    }

    /** The photos tab's "last week" card is tapped once the memories have loaded: the intent it sends. */
    private static Intent openLastWeekCard() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = c.get();
            HomeFragment home = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) {
                    home = (HomeFragment) f;
                }
            }
            HomeFragment photos = home;
            TestMedia.waitFor("the memories", () -> photos.memoriesLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, photos.cardLastWeek.getVisibility());
            photos.cardLastWeek.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(FullScreenImageActivity.class.getName(), intent.getComponent().getClassName());
            return intent;
        }
    }

    private static List<String> shown(FullScreenImageActivity viewer) {
        List<String> list = new ArrayList<>();
        for (AdapterItem item : viewer.adapterItems) {
            list.add(item instanceof ContentItem ? ((ContentItem) item).content.path : "ad");
        }
        return list;
    }

    private static int onScreen(FullScreenImageActivity viewer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ((LinearLayoutManager) viewer.binding.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @Test
    public void memoryCardShowsItsPhotosInOrderAndMovesOn() throws Exception {
        subscribe(true);
        File[] photos = TestMedia.twoRedOneBlue();
        Intent intent = openLastWeekCard();
        try (ActivityController<FullScreenImageActivity> c = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup()) {
            FullScreenImageActivity viewer = c.get();
            // newest first, no ads for a subscriber
            assertEquals(List.of(photos[0].getPath(), photos[1].getPath(), photos[2].getPath()), shown(viewer));
            assertEquals(3, viewer.binding.recyclerView.getAdapter().getItemCount());
            assertEquals(0, onScreen(viewer));

            viewer.binding.footerView.performClick();
            assertEquals(1, onScreen(viewer));
            viewer.binding.contentView.performClick();
            assertEquals(0, onScreen(viewer));

            // the story timer holds while the viewer is paused
            c.pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * FullScreenImageActivity.STORY_DURATION_MS));
            c.resume();
            assertEquals(0, onScreen(viewer));
            // the story timer moves on by itself, and the viewer closes after the last item
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FullScreenImageActivity.STORY_DURATION_MS));
            assertEquals(1, onScreen(viewer));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * FullScreenImageActivity.STORY_DURATION_MS));
            assertTrue(viewer.isFinishing());
        }
    }

    @Test
    public void freeUserGetsTheNativeAdAfterTheFirstItemAndCanStillReachTheLast() throws Exception {
        subscribe(false);
        File[] photos = TestMedia.twoRedOneBlue();
        Intent intent = openLastWeekCard();
        try (ActivityController<FullScreenImageActivity> c = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup()) {
            FullScreenImageActivity viewer = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(photos[0].getPath(), "ad", photos[1].getPath(), photos[2].getPath()), shown(viewer));
            assertEquals(4, viewer.binding.recyclerView.getAdapter().getItemCount());
            assertTrue(viewer.adapterItems.get(1) instanceof NativeAdItem);

            for (int i = 1; i <= 3; i++) {
                viewer.binding.footerView.performClick();
                assertEquals(i, onScreen(viewer));
            }
        }
    }

    @Test
    public void aVideoMemoryPlaysInTheVideoView() throws Exception {
        subscribe(true);
        File photo = TestMedia.photo("red1.jpg", android.graphics.Color.RED, 2);
        File video = new File(photo.getParentFile(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[512]);
        }
        video.setLastModified(System.currentTimeMillis() - 60_000L);
        Intent intent = openLastWeekCard();
        try (ActivityController<FullScreenImageActivity> c = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup()) {
            FullScreenImageActivity viewer = c.get();
            assertEquals(List.of(video.getPath(), photo.getPath()), shown(viewer));
            assertEquals(0, onScreen(viewer));
            View row = viewer.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(View.VISIBLE, row.findViewById(R.id.video_view).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.image_view).getVisibility());
            viewer.binding.footerView.performClick();
            assertEquals(1, onScreen(viewer));
            row = viewer.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
            assertEquals(View.GONE, row.findViewById(R.id.video_view).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.image_view).getVisibility());
            android.widget.ImageView image = row.findViewById(R.id.image_view);
            TestMedia.waitFor("the photo through Glide", () -> image.getDrawable() != null);
        }
    }
}
