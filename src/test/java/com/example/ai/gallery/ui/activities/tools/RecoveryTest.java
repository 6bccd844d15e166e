package com.example.ai.gallery.ui.activities.tools;

import static com.example.ai.gallery.ui.activities.tools.ToolsTestSupport.app;
import static com.example.ai.gallery.ui.activities.tools.ToolsTestSupport.cell;
import static com.example.ai.gallery.ui.activities.tools.ToolsTestSupport.waitFor;
import static com.example.ai.gallery.ui.activities.tools.ToolsTestSupport.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActionActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dialogs.VaultPaths;
import app.drive.model.GalleryModel;
import app.recovery.MediaItem2;
import recovery.RecoveryPaths;

/** Scan for media, restore it, browse and delete what was restored, on files written here. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
    private File root;

    @Before
    public void setUp() {
        root = ToolsTestSupport.setUpStorage();
    }

    private static void premium(boolean subscribed) {
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_SUBSCRIBED", subscribed).commit();
    }

    /** The photos recovery screen, as the tools tab's scan-photos choice opens it. */
    private static RecoveryActivity openRecovery() {
        Intent intent = new Intent(app(), RecoveryActivity.class);
        intent.putExtra("which", "Photos");
        intent.putExtra("toolbar", "Scan Photos");
        return Robolectric.buildActivity(RecoveryActivity.class, intent).setup().get();
    }

    /** A premium user's scan: the scan card opens the scan screen, which lists the expected count. */
    private static RecoveryActionActivity scan(int expected) {
        premium(true);
        RecoveryActivity recovery = openRecovery();
        recovery.scanMediaCard.performClick();
        Intent next = shadowOf(recovery).getNextStartedActivity();
        assertNotNull("the scan card opened nothing", next);
        assertEquals(RecoveryActionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Scanned Photos", next.getStringExtra("toolbar"));
        RecoveryActionActivity action = Robolectric.buildActivity(RecoveryActionActivity.class, next).setup().get();
        waitFor("the scan", () -> action.mediaItems.size() >= expected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(expected, action.mediaItems.size());
        return action;
    }

    private static Set<String> scanned(RecoveryActionActivity action) {
        Set<String> paths = new HashSet<>();
        for (MediaItem2 item : action.mediaItems) {
            paths.add(item.path);
        }
        return paths;
    }

    private static List<File> photos(File folder, int count) throws Exception {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            files.add(writePhoto(new File(folder, "p" + i + ".jpg"), i));
        }
        return files;
    }

    private static String[] restored() {
        String[] names = new File(RecoveryPaths.recoveryDir).list();
        return names == null ? new String[0] : names;
    }

    @Test
    public void scanListsTheUsersPhotosAndSelects() throws Exception {
        File camera = writePhoto(new File(root, "DCIM/Camera/a.jpg"), 1);
        File saved = writePhoto(new File(root, "Pictures/.thumbs/b.png"), 2);
        writePhoto(new File(root, "Documents/notes.txt"), 3);

        RecoveryActionActivity action = scan(2);

        assertEquals(Set.of(camera.getPath(), saved.getPath()), scanned(action));
        assertEquals(View.GONE, action.loadingData.getVisibility());
        cell(action.recyclerView, 0).performLongClick();
        assertEquals("1 items", action.toolbar.getTitle().toString());
        cell(action.recyclerView, 1).performClick();
        assertEquals("2 items", action.toolbar.getTitle().toString());
    }

    @Test
    public void scanThatFindsNothingEndsWithTheEmptyLabel() {
        RecoveryActionActivity action = scan(0);
        waitFor("the end of the scan", () -> action.loadingData.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, action.emptyLabel.getVisibility());
    }

    @Test
    public void freeUserGetsThePaywallInsteadOfTheScan() {
        premium(false);
        RecoveryActivity recovery = openRecovery();
        recovery.scanMediaCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(recovery).getNextStartedActivity());
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertNotNull("no paywall", paywall);
        assertTrue(paywall.isShowing());
    }

    @Test
    public void restoringTwoCopiesThemAndOpensTheRestoredScreen() throws Exception {
        List<File> files = photos(new File(root, "DCIM/Camera"), 3);
        RecoveryActionActivity action = scan(3);
        List<String> order = new ArrayList<>();
        for (MediaItem2 item : action.mediaItems) {
            order.add(item.path);
        }
        cell(action.recyclerView, order.indexOf(files.get(0).getPath())).performClick();
        cell(action.recyclerView, order.indexOf(files.get(1).getPath())).performClick();

        shadowOf(action).clickMenuItem(R.id.recovery);
        File copy0 = new File(RecoveryPaths.recoveryDir, files.get(0).getName());
        File copy1 = new File(RecoveryPaths.recoveryDir, files.get(1).getName());
        assertEquals(Set.of(copy0.getName(), copy1.getName()), Set.of(restored()));
        assertTrue(files.get(0).exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(action).getNextStartedActivity();
        assertNotNull("no restored screen after the restore", next);
        assertEquals(RecoveredMediaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(action.isFinishing());
        RecoveredMediaActivity restoredScreen = Robolectric.buildActivity(RecoveredMediaActivity.class, next).setup().get();
        waitFor("the restored list", () -> restoredScreen.adapter != null);
        Set<String> listed = new HashSet<>();
        for (GalleryModel model : restoredScreen.myList) {
            listed.add(model.path);
        }
        assertEquals(Set.of(copy0.getPath(), copy1.getPath()), listed);
    }

    @Test
    public void restoringTwoFilesOfOneNameKeepsBoth() throws Exception {
        writePhoto(new File(root, "DCIM/Camera/a.jpg"), 1);
        writePhoto(new File(root, "Pictures/Trips/a.jpg"), 2);
        RecoveryActionActivity action = scan(2);
        cell(action.recyclerView, 0).performClick();
        cell(action.recyclerView, 1).performClick();

        shadowOf(action).clickMenuItem(R.id.recovery);
        assertEquals(2, restored().length);
    }

    @Test
    public void moreThanTenSelectedIsRefused() throws Exception {
        photos(new File(root, "DCIM/Camera"), 11);
        RecoveryActionActivity action = scan(11);
        for (int i = 0; i < 11; i++) {
            cell(action.recyclerView, i).performClick();
        }
        assertEquals("11 items", action.toolbar.getTitle().toString());

        shadowOf(action).clickMenuItem(R.id.recovery);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("There is a limit of 10", ShadowToast.getTextOfLatestToast());
        assertEquals(0, restored().length);
        assertNull(shadowOf(action).getNextStartedActivity());
    }

    @Test
    public void deleteOnTheRestoredScreenMovesTheFilesToTheRecycleBin() throws Exception {
        File first = writePhoto(new File(RecoveryPaths.recoveryDir, "r1.jpg"), 1);
        File second = writePhoto(new File(RecoveryPaths.recoveryDir, "r2.jpg"), 2);
        RecoveryActivity recovery = openRecovery();
        recovery.recoveredMediaCard.performClick();
        Intent next = shadowOf(recovery).getNextStartedActivity();
        assertEquals(RecoveredMediaActivity.class.getName(), next.getComponent().getClassName());
        RecoveredMediaActivity screen = Robolectric.buildActivity(RecoveredMediaActivity.class, next).setup().get();
        waitFor("the restored list", () -> screen.adapter != null);
        assertEquals(2, screen.myList.size());

        // one of two: the other stays listed
        int position = screen.myList.get(0).path.equals(first.getPath()) ? 0 : 1;
        cell(screen.recyclerView, position).performLongClick();
        assertEquals("1", screen.selectedCount.getText().toString());
        screen.btnDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
        File firstInBin = new File(VaultPaths.RECYCLE_BIN_PATH, first.getName());
        waitFor("the move to the bin", () -> !first.exists() && firstInBin.exists() && screen.myList.size() == 1);
        assertEquals(second.getPath(), screen.myList.get(0).path);
        assertEquals(View.GONE, screen.selectedLayout.getVisibility());

        // the last one: the empty message shows
        cell(screen.recyclerView, 0).performLongClick();
        screen.btnDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
        File secondInBin = new File(VaultPaths.RECYCLE_BIN_PATH, second.getName());
        waitFor("the move to the bin", () -> !second.exists() && secondInBin.exists()
            && screen.noDataText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void restoredScreenOpensTheViewerSelectsAllAndShares() throws Exception {
        File first = writePhoto(new File(RecoveryPaths.recoveryDir, "r1.jpg"), 1);
        File second = writePhoto(new File(RecoveryPaths.recoveryDir, "r2.jpg"), 2);
        Intent intent = new Intent(app(), RecoveredMediaActivity.class);
        intent.putExtra("isPhoto", true);
        RecoveredMediaActivity screen = Robolectric.buildActivity(RecoveredMediaActivity.class, intent).setup().get();
        waitFor("the restored list", () -> screen.adapter != null);
        assertEquals(2, screen.myList.size());

        cell(screen.recyclerView, 1).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, viewer).setup().get();
        assertEquals(1, preview.binding.viewPager.getCurrentItem());
        assertEquals(screen.myList.get(1).path, preview.mediaItems.get(1).path);

        cell(screen.recyclerView, 0).performLongClick();
        screen.selectAll.performClick();
        assertEquals("2", screen.selectedCount.getText().toString());
        screen.btnShare.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void videosAreScannedAndListedOnTheVideoScreens() throws Exception {
        File clip = writePhoto(new File(root, "Movies/clip.mp4"), 1);
        writePhoto(new File(root, "DCIM/Camera/a.jpg"), 2);
        premium(true);
        Intent intent = new Intent(app(), RecoveryActivity.class);
        intent.putExtra("which", "Videos");
        intent.putExtra("toolbar", "Scan Videos");
        RecoveryActivity recovery = Robolectric.buildActivity(RecoveryActivity.class, intent).setup().get();
        recovery.scanMediaCard.performClick();
        RecoveryActionActivity action = Robolectric.buildActivity(RecoveryActionActivity.class,
            shadowOf(recovery).getNextStartedActivity()).setup().get();
        waitFor("the scan", () -> action.mediaItems.size() >= 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Set.of(clip.getPath()), scanned(action));
        cell(action.recyclerView, 0).performClick();
        shadowOf(action).clickMenuItem(R.id.recovery);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(action).getNextStartedActivity();
        assertFalse(next.getBooleanExtra("isPhoto", true));
        RecoveredMediaActivity restoredScreen = Robolectric.buildActivity(RecoveredMediaActivity.class, next).setup().get();
        waitFor("the restored list", () -> restoredScreen.adapter != null);
        assertEquals(1, restoredScreen.myList.size());
        assertEquals(new File(RecoveryPaths.recoveryDir, "clip.mp4").getPath(), restoredScreen.myList.get(0).path);
    }

    @Test
    public void deleteOnTheScanScreenRemovesTheSelectedFiles() throws Exception {
        List<File> files = photos(new File(root, "DCIM/Camera"), 3);
        RecoveryActionActivity action = scan(3);
        List<String> order = new ArrayList<>();
        for (MediaItem2 item : action.mediaItems) {
            order.add(item.path);
        }
        cell(action.recyclerView, order.indexOf(files.get(0).getPath())).performLongClick();
        cell(action.recyclerView, order.indexOf(files.get(2).getPath())).performClick();

        shadowOf(action).clickMenuItem(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();

        assertFalse(files.get(0).exists());
        assertFalse(files.get(2).exists());
        assertTrue(files.get(1).exists());
        assertEquals(Set.of(files.get(1).getPath()), scanned(action));
        assertEquals(1, action.mediaAdapter.getItemCount());
    }

    @Test
    public void toolsTabOpensTheBinTheFinderAndTheRecoveryScreens() {
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_FIRST_RUN", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.toolsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.toolRecovery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.scanMedia).performClick();
        Intent recovery = shadowOf(main).getNextStartedActivity();
        assertEquals(RecoveryActivity.class.getName(), recovery.getComponent().getClassName());
        assertEquals("Photos", recovery.getStringExtra("which"));

        main.findViewById(R.id.toolRecycleBin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(RecycleBinActivity.class.getName(), nextOf(main, RecycleBinActivity.class));
        main.findViewById(R.id.toolDuplicate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(DuplicatePhotosActivity.class.getName(), nextOf(main, DuplicatePhotosActivity.class));
    }

    /** The started screen of that class, passing over any ad screen started on the way. */
    private static String nextOf(MainActivity main, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return screen.getName();
            }
        }
        return null;
    }
}
