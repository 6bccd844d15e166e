package com.example.ai.gallery.ui.activities.tools;

import static com.example.ai.gallery.ui.activities.tools.ToolsTestSupport.app;
import static com.example.ai.gallery.ui.activities.tools.ToolsTestSupport.cell;
import static com.example.ai.gallery.ui.activities.tools.ToolsTestSupport.waitFor;
import static com.example.ai.gallery.ui.activities.tools.ToolsTestSupport.writePhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialogs.FileCopier2;
import app.dialogs.VaultPaths;
import app.drive.model.GalleryModel;

/** The recycle bin, its preview and the duplicate finder, on files written here. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    private File root;

    @Before
    public void setUp() {
        root = ToolsTestSupport.setUpStorage();
    }

    /** Moves the files into the bin as every caller does: FileCopier2.startCopy. */
    private static void moveToBin(File... files) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<GalleryModel> items = new ArrayList<>();
        for (File file : files) {
            GalleryModel model = new GalleryModel();
            model.path = file.getAbsolutePath();
            items.add(model);
        }
        new FileCopier2(host, items, new ProgressBar(host), new TextView(host), new TextView(host), new Dialog(host)).startCopy();
        waitFor("the move to the bin", () -> {
            for (File file : files) {
                if (file.exists() || !inBin(file).exists()) {
                    return false;
                }
            }
            return true;
        });
    }

    private static File inBin(File file) {
        return new File(VaultPaths.RECYCLE_BIN_PATH, file.getName());
    }

    private static RecycleBinActivity openBin() {
        return Robolectric.buildActivity(RecycleBinActivity.class, new Intent(app(), RecycleBinActivity.class)).setup().get();
    }

    private static List<String> paths(List<GalleryModel> models) {
        List<String> paths = new ArrayList<>();
        for (GalleryModel model : models) {
            paths.add(model.path);
        }
        return paths;
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation dialog", dialog);
        dialog.findViewById(R.id.deleteButton).performClick();
    }

    @Test
    public void restoringOneOfTwoPutsItBackInItsOwnFolderAndLeavesTheOther() throws Exception {
        File camera = writePhoto(new File(root, "DCIM/Camera/a.png"), 1);
        File shot = writePhoto(new File(root, "Pictures/Shots/b.png"), 2);
        moveToBin(camera, shot);

        RecycleBinActivity bin = openBin();
        assertEquals(2, bin.imagePath.size());
        cell(bin.rvRecycleMedia, paths(bin.imagePath).indexOf(inBin(camera).getPath())).performLongClick();
        assertEquals("1", bin.txtSelected.getText().toString());
        bin.restore.performClick();

        waitFor("the restore", () -> camera.exists() && !inBin(camera).exists());
        assertTrue(inBin(shot).exists());
        assertFalse(shot.exists());
        assertEquals(List.of(inBin(shot).getPath()), paths(bin.imagePath));
        assertEquals(1, bin.recycleMediaAdapter.getItemCount());
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "updatePhotos".equals(i.getAction())));
    }

    @Test
    public void twoFilesOfOneNameFromTwoFoldersBothComeBack() throws Exception {
        File camera = writePhoto(new File(root, "DCIM/Camera/same.png"), 1);
        File shot = writePhoto(new File(root, "Pictures/Shots/same.png"), 2);
        byte[] cameraBytes = Files.readAllBytes(camera.toPath());
        byte[] shotBytes = Files.readAllBytes(shot.toPath());
        moveToBin(camera, shot);

        RecycleBinActivity bin = openBin();
        assertEquals(2, bin.imagePath.size());
        cell(bin.rvRecycleMedia, 0).performLongClick();
        bin.btnSelectAll.performClick();
        bin.restore.performClick();

        File shotBack = new File(shot.getParentFile(), "1_same.png");
        waitFor("the restore", () -> camera.exists() && shotBack.exists() && bin.imagePath.isEmpty());
        assertArrayEquals(cameraBytes, Files.readAllBytes(camera.toPath()));
        assertArrayEquals(shotBytes, Files.readAllBytes(shotBack.toPath()));
    }

    @Test
    public void deleteForGoodRemovesTheFile() throws Exception {
        File photo = writePhoto(new File(root, "DCIM/Camera/gone.png"), 1);
        moveToBin(photo);

        RecycleBinActivity bin = openBin();
        cell(bin.rvRecycleMedia, 0).performLongClick();
        bin.deleteSelected.performClick();
        confirmDialog();

        assertFalse(inBin(photo).exists());
        assertFalse(photo.exists());
        assertTrue(bin.imagePath.isEmpty());
    }

    @Test
    public void openingTheBinDeletesFilesOlderThanThirtyDays() throws Exception {
        long now = System.currentTimeMillis();
        File old = writePhoto(new File(VaultPaths.RECYCLE_BIN_PATH, "old.png"), 1);
        old.setLastModified(now - TimeUnit.DAYS.toMillis(40));
        File month = writePhoto(new File(VaultPaths.RECYCLE_BIN_PATH, "month.png"), 2);
        month.setLastModified(now - TimeUnit.DAYS.toMillis(30));
        File fresh = writePhoto(new File(VaultPaths.RECYCLE_BIN_PATH, "fresh.png"), 3);

        RecycleBinActivity bin = openBin();

        assertFalse(old.exists());
        assertTrue(month.exists());
        // newest first
        assertEquals(List.of(fresh.getPath(), month.getPath()), paths(bin.imagePath));
    }

    @Test
    public void previewRestoreDropsTheItemFromTheBinListOnReturn() throws Exception {
        File camera = writePhoto(new File(root, "DCIM/Camera/a.png"), 1);
        File shot = writePhoto(new File(root, "Pictures/Shots/b.png"), 2);
        moveToBin(camera, shot);
        RecycleBinActivity bin = openBin();
        int position = paths(bin.imagePath).indexOf(inBin(camera).getPath());

        cell(bin.rvRecycleMedia, position).performClick();
        ShadowActivity.IntentForResult request = shadowOf(bin).getNextStartedActivityForResult();
        assertEquals(RecyclePreviewActivity.class.getName(), request.intent.getComponent().getClassName());
        RecyclePreviewActivity preview = Robolectric.buildActivity(RecyclePreviewActivity.class, request.intent).setup().get();
        assertEquals(position, preview.viewPager.getCurrentItem());
        preview.imageRestore.performClick();
        waitFor("the preview's restore", preview::isFinishing);

        assertTrue(camera.exists());
        assertFalse(inBin(camera).exists());
        shadowOf(bin).receiveResult(request.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(List.of(inBin(shot).getPath()), paths(bin.imagePath));
        assertEquals(1, bin.recycleMediaAdapter.getItemCount());
    }

    @Test
    public void duplicatesAreFoundAndOneMovedToTheBinLeavesTheOther() throws Exception {
        File one = writePhoto(new File(root, "DCIM/Camera/one.png"), 7);
        File two = writePhoto(new File(root, "Pictures/Copies/two.png"), 7);
        File other = writePhoto(new File(root, "DCIM/Camera/other.png"), 8);

        DuplicatePhotosActivity duplicates = Robolectric.buildActivity(DuplicatePhotosActivity.class,
            new Intent(app(), DuplicatePhotosActivity.class)).setup().get();
        waitFor("the duplicate list", () -> duplicates.duplicateMediaAdapter != null);
        assertEquals(new HashSet<>(List.of(one.getPath(), two.getPath())), new HashSet<>(paths(duplicates.imagePath)));

        cell(duplicates.rvDuplicateMedia, paths(duplicates.imagePath).indexOf(one.getPath())).performClick();
        duplicates.deleteSelected.performClick();
        confirmDialog();
        waitFor("the move to the bin", () -> duplicates.imagePath.size() == 1);

        assertFalse(one.exists());
        assertTrue(inBin(one).exists());
        assertTrue(two.exists());
        assertTrue(other.exists());
        assertEquals(List.of(two.getPath()), paths(duplicates.imagePath));
    }

    @Test
    public void selectAllRestoresEveryFileAndOneWithNoSavedFolderGoesToDownloads() throws Exception {
        File camera = writePhoto(new File(root, "DCIM/Camera/a.png"), 1);
        moveToBin(camera);
        File stray = writePhoto(new File(VaultPaths.RECYCLE_BIN_PATH, "stray.png"), 2);

        RecycleBinActivity bin = openBin();
        cell(bin.rvRecycleMedia, 0).performLongClick();
        bin.btnSelectAll.performClick();
        assertEquals("2", bin.txtSelected.getText().toString());
        bin.restore.performClick();

        File downloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), stray.getName());
        waitFor("the restore", () -> camera.exists() && downloads.exists());
        assertFalse(stray.exists());
        assertFalse(inBin(camera).exists());
        assertTrue(bin.imagePath.isEmpty());
    }

    @Test
    public void previewDeleteRemovesTheShownFileAndDropsItOnReturn() throws Exception {
        File camera = writePhoto(new File(root, "DCIM/Camera/a.png"), 1);
        File shot = writePhoto(new File(root, "Pictures/Shots/b.png"), 2);
        moveToBin(camera, shot);
        RecycleBinActivity bin = openBin();
        int position = paths(bin.imagePath).indexOf(inBin(shot).getPath());

        cell(bin.rvRecycleMedia, position).performClick();
        ShadowActivity.IntentForResult request = shadowOf(bin).getNextStartedActivityForResult();
        RecyclePreviewActivity preview = Robolectric.buildActivity(RecyclePreviewActivity.class, request.intent).setup().get();
        preview.imageDelete.performClick();
        confirmDialog();
        assertFalse(inBin(shot).exists());
        assertFalse(shot.exists());
        preview.imageBack.performClick();
        assertTrue(preview.isFinishing());

        shadowOf(bin).receiveResult(request.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(List.of(inBin(camera).getPath()), paths(bin.imagePath));
        assertEquals(1, bin.recycleMediaAdapter.getItemCount());
    }

    @Test
    public void noDuplicatesShowsTheEmptyMessage() throws Exception {
        writePhoto(new File(root, "DCIM/Camera/one.png"), 1);
        writePhoto(new File(root, "DCIM/Camera/two.png"), 2);

        DuplicatePhotosActivity duplicates = Robolectric.buildActivity(DuplicatePhotosActivity.class,
            new Intent(app(), DuplicatePhotosActivity.class)).setup().get();
        waitFor("the duplicate scan", () -> duplicates.rlLoadingDuplicateData.getVisibility() == View.GONE);

        assertTrue(duplicates.imagePath.isEmpty());
        assertEquals(View.VISIBLE, duplicates.txtNoDataFound.getVisibility());
    }
}
