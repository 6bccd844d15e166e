package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.ai.AiPreviewActivity;

import app.valvilor.PhotoAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/** The AI tab: photos labelled in batches and kept in the AiGallery prefs, keys searched, a key's photos opened. */
@RunWith(RobolectricTestRunner.class)
public class AiCategoriesTest {

    @Before
    public void setUp() {
        TestMedia.setUp();
    }

    private static SharedPreferences aiPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AiGallery", Context.MODE_PRIVATE);
    }

    /** Opens the main screen, goes to the AI tab and waits until the tab has finished loading and labelling. */
    private static CategoryFragment openAiTab(MainActivity main, int photoCount) {
        main.categoryTab.performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        CategoryFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                fragment = (CategoryFragment) f;
            }
        }
        assertNotNull("no AI tab fragment", fragment);
        CategoryFragment tab = fragment;
        TestMedia.waitFor("the scan to end", () -> tab.loadingLayout.getVisibility() == View.GONE
                && tab.failedIds.length() >= photoCount);
        return tab;
    }

    private static List<String> strings(JSONArray array) throws Exception {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /** The paths, in any order (the photos of a batch are recorded as their labels come in). */
    private static Set<String> paths(JSONArray array) throws Exception {
        return new HashSet<>(strings(array));
    }

    private static Set<String> paths(File... files) {
        Set<String> set = new HashSet<>();
        for (File file : files) {
            set.add(file.getPath());
        }
        return set;
    }

    private static JSONObject labels() throws Exception {
        return new JSONArray(aiPrefs().getString("AiList", "[]")).getJSONObject(0);
    }

    @Test
    public void aiTabLabelsThePhotosOnceAndKeepsThemUnderTheirLabels() throws Exception {
        File[] photos = TestMedia.twoRedOneBlue();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            CategoryFragment tab = openAiTab(c.get(), 3);
            assertEquals(3, tab.recyclerView.getAdapter().getItemCount());
            assertEquals(View.GONE, tab.animationLoadingData.getVisibility());
        }
        JSONObject labels = labels();
        assertEquals(paths(photos), paths(new JSONArray(aiPrefs().getString("SCANNED_ARRAY", "[]"))));
        assertEquals(paths(photos[0], photos[2]), paths(labels.getJSONArray("Red")));
        assertEquals(paths(photos[1]), paths(labels.getJSONArray("Blue")));

        // second visit: the keys come from the prefs and nothing is labelled again
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            CategoryFragment tab = openAiTab(c.get(), 3);
            TestMedia.settle();
            assertEquals(3, tab.processedIds.size());
            assertEquals(3, tab.failedIds.length());
            tab.suggestionButton.performClick();
            assertEquals(View.VISIBLE, tab.suggestionLayout.getVisibility());
            List<String> keys = new ArrayList<>();
            for (app.valvilor.KeyItem key : tab.keysAdapter.items) {
                keys.add(key.key);
            }
            assertTrue(keys.toString(), keys.contains("Red") && keys.contains("Blue"));
        }
        assertEquals(3, new JSONArray(aiPrefs().getString("SCANNED_ARRAY", "[]")).length());
        assertEquals(2, labels().getJSONArray("Red").length());
    }

    @Test
    public void searchingALabelKeepsItsKeyAndOpensItsPhotos() throws Exception {
        File[] photos = TestMedia.twoRedOneBlue();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = c.get();
            CategoryFragment tab = openAiTab(main, 3);
            tab.searchField.setText("red");
            assertEquals(View.VISIBLE, tab.suggestionLayout.getVisibility());
            assertEquals(1, tab.keysAdapter.getItemCount());
            assertEquals("Red", tab.keysAdapter.items.get(0).key);

            RecyclerView keys = tab.keysRecyclerView;
            keys.measure(1080, 1920);
            keys.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = keys.findViewHolderForAdapterPosition(0);
            assertEquals("Red", ((TextView) row.itemView.findViewById(R.id.tvKey)).getText().toString());
            row.itemView.performClick();
            TestMedia.waitFor("the key's photos", () -> tab.suggestionLayout.getVisibility() == View.GONE);
            RecyclerView grid = tab.recyclerView;
            JSONArray shown = ((PhotoAdapter) grid.getAdapter()).photos;
            assertEquals(paths(photos[0], photos[2]), paths(shown));

            grid.measure(1080, 1920);
            grid.layout(0, 0, 1080, 1920);
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent preview = shadowOf(main).getNextStartedActivity();
            assertEquals(AiPreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertNotNull("AiPreviewActivity is not in the manifest",
                    main.getPackageManager().resolveActivity(preview, 0));
            try (ActivityController<AiPreviewActivity> p = Robolectric.buildActivity(AiPreviewActivity.class, preview).setup()) {
                AiPreviewActivity activity = p.get();
                assertEquals(2, activity.viewPager.getAdapter().getCount());
                assertEquals(1, activity.viewPager.getCurrentItem());
                assertEquals(new File(shown.getString(1)).getName(), activity.tvTitle.getText().toString());
                activity.viewPager.setCurrentItem(0);
                assertEquals(new File(shown.getString(0)).getName(), activity.tvTitle.getText().toString());

                // details and share act on the photo on screen
                activity.btnDetail.performClick();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                activity.btnShare.performClick();
                Intent chooser = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
                assertTrue(stream.toString(), stream.toString().endsWith(new File(shown.getString(0)).getName()));
            }
        }
    }

    @Test
    public void anUndecodableFileEndsInTheFailureBranchAndTheOthersStillGetLabels() throws Exception {
        File[] photos = TestMedia.twoRedOneBlue();
        File broken = new File(photos[0].getParentFile(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        // as on a device, bytes that are no image don't decode
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            CategoryFragment tab = openAiTab(c.get(), 4);
            assertTrue(strings(tab.failedIds).contains(broken.getPath()));
            assertTrue(tab.processedIds.contains(broken.getPath()));
        }
        JSONObject labels = labels();
        assertEquals(2, labels.getJSONArray("Red").length());
        assertEquals(1, labels.getJSONArray("Blue").length());
        assertFalse(labels.toString().contains("broken.jpg"));
    }

    @Test
    public void withNoPhotosTheTabEndsLoadingAndSaysSo() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            CategoryFragment tab = openAiTab(c.get(), 0);
            assertEquals(View.VISIBLE, tab.noDataText.getVisibility());
            assertEquals(View.GONE, tab.animationLoadingData.getVisibility());
        }
    }
}
