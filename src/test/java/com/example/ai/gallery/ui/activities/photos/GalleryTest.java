package com.example.ai.gallery.ui.activities.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.PhoneStorage;
import com.example.ai.gallery.ui.activities.photos.memories.activities.FullScreenImageActivity;
import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.fragments.AlbumFragment;
import com.example.ai.gallery.ui.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.dialogs.VaultPaths;
import dialogs.FolderPickerSheet;
import app.prefs.AppLockPrefs;

/** Photos tab, multi-select, albums tab and album screen, from the main screen, on files in the emulated storage. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() throws Exception {
        // each test has its own emulated storage, laid out as on a phone
        PhoneStorage.layOut(Environment.getExternalStorageDirectory());
        // the app's static selection and ad flags outlive a test
        com.example.ai.gallery.ui.activities.MainActivity.selectionMode = false;
        com.example.ai.gallery.ui.activities.MainActivity.isAdPending = false;
        com.example.ai.gallery.ui.activities.MainActivity.folderCreated = false;
        // so does the recycle bin, whose path is fixed when the class loads
        File[] binned = new File(VaultPaths.RECYCLE_BIN_PATH).listFiles();
        for (int i = 0; binned != null && i < binned.length; i++) {
            binned[i].delete();
        }
        // no first-run screens, no ads
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_FIRST_RUN", false)
                .putBoolean("IS_SUBSCRIBED", true).commit();
    }

    /** Writes a small JPEG under the emulated storage, modified ageSeconds ago. */
    static File media(String relative, int ageSeconds) {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        file.setLastModified(System.currentTimeMillis() - ageSeconds * 1000L);
        return file;
    }

    /** Idles the main looper (and lets IO threads work) until the condition holds; 10 s cap. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting: " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static MainActivity main() {
        MainActivity.selectionMode = false;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static HomeFragment loadedHome(MainActivity main, int count) {
        HomeFragment home = tab(main, HomeFragment.class);
        waitUntil("home grid", () -> home.getRecyclerView().getAdapter() != null
                && home.getRecyclerView().getAdapter().getItemCount() == count);
        return home;
    }

    static String bucketOf(File file) {
        try (Cursor c = app().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.BUCKET_ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()}, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // the grid lists all media newest first; the viewer opened from it shows the tapped photo
    @Test
    public void photosTabListsNewestFirstAndViewerShowsTappedPhoto() {
        media("DCIM/Camera/old.jpg", 300);
        media("Pictures/Trips/middle.jpg", 200);
        media("DCIM/Camera/new.jpg", 100);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 3);
        assertEquals("new.jpg", home.getTwoYearMedia().get(0).title);
        assertEquals("old.jpg", home.getTwoYearMedia().get(2).title);
        // all three were modified within the week: the last-week card opens them in the memories viewer
        assertEquals(View.VISIBLE, home.cardLastWeek.getVisibility());
        home.cardLastWeek.performClick();
        assertEquals(FullScreenImageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, ((MainApplication) app()).fullScreenList.size());

        row(home.getRecyclerView(), 1).performClick();
        PreviewActivity viewer = next(main, PreviewActivity.class);
        assertEquals(1, viewer.binding.viewPager.getCurrentItem());
        assertEquals("middle.jpg", viewer.binding.titleText.getText().toString());
        viewer.binding.viewPager.setCurrentItem(2);
        assertEquals("old.jpg", viewer.binding.titleText.getText().toString());
    }

    static File mediaYearsAgo(String relative, int years) {
        File file = media(relative, 0);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.YEAR, -years);
        day.set(java.util.Calendar.HOUR_OF_DAY, 12);
        file.setLastModified(day.getTimeInMillis());
        return file;
    }

    // the memory cards group the media by date; each card opens its own group
    @Test
    public void memoryCardsOpenTheirGroups() {
        media("DCIM/Camera/today.jpg", 100);
        File oneYear = mediaYearsAgo("DCIM/Camera/one.jpg", 1);
        File twoYears = mediaYearsAgo("DCIM/Camera/two.jpg", 2);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 3);
        MainApplication application = (MainApplication) app();
        home.yesterdayCard.performClick();
        assertEquals("today.jpg", application.fullScreenList.get(0).title);
        assertEquals(1, application.fullScreenList.size());
        home.oneYearCard.performClick();
        assertEquals(oneYear.getAbsolutePath(), application.fullScreenList.get(0).path);
        assertEquals(1, application.fullScreenList.size());
        home.twoYearCard.performClick();
        assertEquals(twoYears.getAbsolutePath(), application.fullScreenList.get(0).path);
        assertEquals(1, application.fullScreenList.size());
    }

    // the updatePhotos broadcast refreshes the tab
    @Test
    public void updatePhotosBroadcastRefreshesThePhotosTab() {
        media("DCIM/Camera/a.jpg", 100);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 1);
        media("DCIM/Camera/b.jpg", 10);
        app().sendBroadcast(new Intent("updatePhotos"));
        waitUntil("refreshed grid", () -> home.getRecyclerView().getAdapter().getItemCount() == 2);
        assertEquals("b.jpg", home.getTwoYearMedia().get(0).title);
    }

    static MotionEvent touch(int action, float... xs) {
        int n = xs.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 800;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers on the grid, the second one moving from x from to x to. */
    static void pinch(View grid, float from, float to) {
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, from));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, from + (to - from) * step / 10));
        }
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, to));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    // pinching the grid changes its column count within 3..8 and saves it as COLUMNS
    @Test
    public void pinchChangesGridColumns() {
        media("DCIM/Camera/a.jpg", 100);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 1);
        androidx.recyclerview.widget.GridLayoutManager grid = (androidx.recyclerview.widget.GridLayoutManager) home.getRecyclerView().getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        laidOut(home.getRecyclerView());
        // fingers close: smaller items, one more column
        pinch(home.getRecyclerView(), 1000, 400);
        assertEquals(4, grid.getSpanCount());
        assertEquals(4, new AppLockPrefs(app()).prefs.getInt("COLUMNS", 0));
        // fingers spread twice: back to 3, and no fewer
        pinch(home.getRecyclerView(), 400, 1000);
        pinch(home.getRecyclerView(), 400, 1000);
        assertEquals(3, grid.getSpanCount());
        assertEquals(3, new AppLockPrefs(app()).prefs.getInt("COLUMNS", 0));
        assertFalse(MainActivity.isAdPending);
    }

    // long press, select all, move to the recycle bin; the files move and leave the grid
    @Test
    public void selectAllAndMoveToRecycleBinFromThePhotosTab() {
        File a = media("DCIM/Camera/a.jpg", 200);
        File b = media("DCIM/Camera/b.jpg", 100);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 2);
        row(home.getRecyclerView(), 0).performLongClick();
        assertTrue(MainActivity.selectionMode);
        assertEquals(View.VISIBLE, main.selectionBar.getVisibility());
        main.selectAll.performClick();
        assertEquals(2, main.selectedModels.size());
        assertEquals("2", main.selected.getText().toString());

        main.findViewById(R.id.deleteSelected).performClick();
        latestDialog().findViewById(R.id.deleteButton).performClick();
        waitUntil("grid emptied", () -> home.getTwoYearMedia().isEmpty());
        assertFalse(a.exists());
        assertFalse(b.exists());
        File binned = new File(VaultPaths.RECYCLE_BIN_PATH, "a.jpg");
        assertTrue(binned.exists());
        // the original folder is remembered for the restore
        assertEquals(a.getParent(), new AppLockPrefs(app()).prefs.getString(binned.getPath(), null));
        assertFalse(MainActivity.selectionMode);
        assertEquals("Deleted Successfully!", ShadowToast.getTextOfLatestToast());
    }

    // a move to the recycle bin whose copy cannot be written keeps the file
    @Test
    public void aMoveToTheRecycleBinThatCannotCopyKeepsTheFile() {
        File a = media("DCIM/Camera/blocked.jpg", 200);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 1);
        // a folder named like the photo already stands where its copy in the bin would go
        File blocker = new File(VaultPaths.RECYCLE_BIN_PATH, "blocked.jpg");
        assertTrue(blocker.mkdirs());
        row(home.getRecyclerView(), 0).performLongClick();
        main.findViewById(R.id.deleteSelected).performClick();
        latestDialog().findViewById(R.id.deleteButton).performClick();
        Dialog loading = latestDialog();
        waitUntil("loading closed", () -> !loading.isShowing());
        assertTrue(a.exists());
        blocker.delete();
    }

    /** The open folder picker sheet. */
    static FolderPickerSheet sheet(androidx.fragment.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (FolderPickerSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FolderPickerSheet).findFirst().orElseThrow(AssertionError::new);
    }

    /** Makes a new folder in the open folder picker sheet and picks it. */
    static File pickNewFolder(androidx.fragment.app.FragmentActivity activity, String name) {
        FolderPickerSheet sheet = sheet(activity);
        sheet.addFolderButton.performClick();
        Dialog create = latestDialog();
        ((EditText) create.findViewById(R.id.edFolderName)).setText(name);
        create.findViewById(R.id.btCreate).performClick();
        row(sheet.recyclerView, 0).performClick();
        return new File(FolderPickerSheet.rootPath + name);
    }

    // move from the photos tab to a new folder: the file moves and leaves the grid
    @Test
    public void moveFromThePhotosTabToAFolder() {
        File a = media("DCIM/Camera/a.jpg", 200);
        media("DCIM/Camera/b.jpg", 100);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 2);
        row(home.getRecyclerView(), 1).performLongClick();
        main.findViewById(R.id.moreSelected).performClick();
        latestDialog().findViewById(R.id.menuMove).performClick();
        assertEquals(2, main.operationType);
        File folder = pickNewFolder(main, "Moved");
        waitUntil("moved", () -> home.getTwoYearMedia().size() == 1);
        assertTrue(new File(folder, "a.jpg").exists());
        assertFalse(a.exists());
        assertEquals("b.jpg", home.getTwoYearMedia().get(0).title);
        assertEquals("Moved Successfully!", ShadowToast.getTextOfLatestToast());
    }

    // two photos of one name moved into one folder both arrive there
    @Test
    public void twoPhotosOfOneNameMovedToOneFolderBothArrive() {
        File a = media("DCIM/Camera/a.jpg", 200);
        File trip = media("Pictures/Trips/a.jpg", 100);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 2);
        row(home.getRecyclerView(), 0).performLongClick();
        main.selectAll.performClick();
        main.findViewById(R.id.moreSelected).performClick();
        latestDialog().findViewById(R.id.menuMove).performClick();
        File folder = pickNewFolder(main, "Together");
        waitUntil("moved", () -> !a.exists() && !trip.exists());
        assertTrue(new File(folder, "a.jpg").exists());
        assertTrue(new File(folder, "1_a.jpg").exists());
    }

    // a move whose copy cannot be written says so and keeps the file
    @Test
    public void aMoveThatCannotCopyKeepsTheFile() {
        File a = media("DCIM/Camera/a.jpg", 200);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 1);
        row(home.getRecyclerView(), 0).performLongClick();
        main.findViewById(R.id.moreSelected).performClick();
        latestDialog().findViewById(R.id.menuMove).performClick();
        sheet(main);
        // a folder named like the photo already stands where the copy would go
        assertTrue(new File(FolderPickerSheet.rootPath + "Moved/a.jpg").mkdirs());
        pickNewFolder(main, "Moved");
        waitUntil("error dialog", () -> latestDialog() instanceof android.app.AlertDialog && latestDialog().isShowing());
        assertTrue(a.exists());
    }

    // the folder sheet lists the albums the albums tab found; picking one copies into its folder
    @Test
    public void folderSheetListsTheAlbumsAndCopiesIntoOne() {
        File a = media("DCIM/Camera/a.jpg", 200);
        File trip = media("Pictures/Trips/t.jpg", 100);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 2);
        AlbumFragment albums = tab(main, AlbumFragment.class);
        waitUntil("albums", () -> albums.getAlbumAdapter().getItemCount() == 2);
        row(home.getRecyclerView(), 1).performLongClick();
        main.findViewById(R.id.moreSelected).performClick();
        latestDialog().findViewById(R.id.menuCopy).performClick();
        RecyclerView folders = sheet(main).recyclerView;
        assertEquals(2, folders.getAdapter().getItemCount());
        // the album added last (Camera, the older) comes first
        assertEquals("Camera", ((TextView) row(folders, 0).findViewById(R.id.text)).getText().toString());
        assertEquals("Trips", ((TextView) row(folders, 1).findViewById(R.id.text)).getText().toString());
        row(folders, 1).performClick();
        File copy = new File(trip.getParentFile(), "a.jpg");
        waitUntil("copied", copy::exists);
        assertTrue(a.exists());
    }

    // share the selection from the photos tab, then hide one photo to the vault
    @Test
    public void shareAndHideFromThePhotosTab() {
        File a = media("DCIM/Camera/a.jpg", 200);
        media("DCIM/Camera/b.jpg", 100);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 2);
        row(home.getRecyclerView(), 0).performLongClick();
        main.findViewById(R.id.shareSelected).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertFalse(MainActivity.selectionMode);

        row(home.getRecyclerView(), 1).performLongClick();
        main.findViewById(R.id.hideSelected).performClick();
        File hidden = new File(VaultPaths.VAULT_PHOTO_DIR + "/Others", "a.jpg");
        waitUntil("hidden and gone from the grid", () -> hidden.exists() && home.getTwoYearMedia().size() == 1);
        assertFalse(a.exists());
        assertEquals("b.jpg", home.getTwoYearMedia().get(0).title);
    }

    // a hide whose copy cannot be written keeps the photo where it was
    @Test
    public void aHideThatCannotCopyKeepsThePhoto() {
        File a = media("DCIM/Camera/stays.jpg", 200);
        MainActivity main = main();
        HomeFragment home = loadedHome(main, 1);
        // a folder named like the photo already stands where the copy would go (the vault outlives a test)
        File blocker = new File(VaultPaths.VAULT_PHOTO_DIR + "/Others", "stays.jpg");
        assertTrue(blocker.mkdirs());
        row(home.getRecyclerView(), 0).performLongClick();
        main.findViewById(R.id.hideSelected).performClick();
        Dialog loading = latestDialog();
        waitUntil("copy finished", () -> "100%".equals(((TextView) loading.findViewById(R.id.mCurrentProgress)).getText().toString()));
        blocker.delete();
        assertTrue(a.exists());
    }

    // with nothing selected, delete and share are refused as the code refuses them
    @Test
    public void emptySelectionIsRefused() {
        media("DCIM/Camera/a.jpg", 100);
        MainActivity main = main();
        loadedHome(main, 1);
        main.findViewById(R.id.deleteSelected).performClick();
        assertEquals("No item is selected!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // albums from the MediaStore buckets; pull to refresh; tap opens the album screen
    @Test
    public void albumsTabListsBucketsAndOpensAnAlbum() {
        File trip = media("Pictures/Trips/t.jpg", 100);
        media("DCIM/Camera/c1.jpg", 200);
        media("DCIM/Camera/c2.jpg", 300);
        MainActivity main = main();
        main.albumTab.performClick();
        AlbumFragment albums = tab(main, AlbumFragment.class);
        waitUntil("albums", () -> albums.getAlbumAdapter() != null && albums.getAlbumAdapter().getItemCount() == 2);

        media("Movies/Clips/m.jpg", 50);
        albums.getSwipeRefresh().setRefreshing(true);
        albums.onRefresh();
        waitUntil("refreshed albums", () -> albums.getAlbumAdapter().getItemCount() == 3);
        assertFalse(albums.getSwipeRefresh().isRefreshing());

        // newest first: Clips, Trips, Camera
        View tripRow = row(albums.getRecyclerView(), 1);
        assertEquals("Trips", ((TextView) ((ViewGroup) tripRow).getChildAt(1)).getText().toString());
        tripRow.performClick();
        PhotosByAlbumActivity album = next(main, PhotosByAlbumActivity.class);
        assertEquals(bucketOf(trip), album.albumPath);
        assertEquals("Trips", ((TextView) album.findViewById(R.id.title)).getText().toString());
        waitUntil("album photos", () -> album.adapter != null && album.adapter.getItemCount() == 1);
    }

    static PhotosByAlbumActivity album(File any) {
        Intent intent = new Intent(app(), PhotosByAlbumActivity.class)
                .putExtra("path", bucketOf(any)).putExtra("name", any.getParentFile().getName());
        PhotosByAlbumActivity album = Robolectric.buildActivity(PhotosByAlbumActivity.class, intent).setup().get();
        waitUntil("album photos", () -> album.adapter != null && album.galleryModels != null);
        return album;
    }

    // sort by name ascending through the sort dialog; the choice is saved as NDS/ADO
    @Test
    public void albumScreenSortsByName() {
        media("DCIM/Camera/b.jpg", 100);
        media("DCIM/Camera/c.jpg", 200);
        File a = media("DCIM/Camera/a.jpg", 300);
        PhotosByAlbumActivity album = album(a);
        assertEquals("b.jpg", album.galleryModels.get(0).title);

        album.findViewById(R.id.filter).performClick();
        View view = album.orderByDialog.view;
        view.findViewById(R.id.sortName).performClick();
        view.findViewById(R.id.sortAscending).performClick();
        view.findViewById(R.id.ok).performClick();
        assertEquals("a.jpg", album.galleryModels.get(0).title);
        assertEquals("b.jpg", album.galleryModels.get(1).title);
        assertEquals("c.jpg", album.galleryModels.get(2).title);
        assertEquals("Name", album.orderByDialog.prefsStore.prefs.getString("NDS", null));
        assertEquals("Ascending Order", album.orderByDialog.prefsStore.prefs.getString("ADO", null));

    }

    // long press in the album, copy to a new folder made in the folder picker sheet
    @Test
    public void albumSelectionCopiesToAFolder() {
        File a = media("DCIM/Camera/a.jpg", 100);
        PhotosByAlbumActivity album = album(a);
        row(album.recyclerView, 0).performLongClick();
        assertEquals("1", album.selectedCount.getText().toString());
        assertEquals(View.VISIBLE, album.bottomSelectedLayout.getVisibility());

        album.more.performClick();
        latestDialog().findViewById(R.id.menuCopy).performClick();
        assertEquals(1, album.operationType);
        File copy = new File(pickNewFolder(album, "Kept"), "a.jpg");
        waitUntil("copied", () -> copy.exists() && !MainActivity.selectionMode);
        assertTrue(a.exists());
    }

    // share from the album screen; move to the recycle bin drops the file from the album
    @Test
    public void albumSelectionSharesAndMovesToRecycleBin() {
        File a = media("DCIM/Camera/a.jpg", 100);
        media("DCIM/Camera/b.jpg", 200);
        PhotosByAlbumActivity album = album(a);
        assertEquals(2, album.galleryModels.size());
        row(album.recyclerView, 1).performLongClick();
        album.shareTab.performClick();
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(View.GONE, album.bottomSelectedLayout.getVisibility());

        row(album.recyclerView, 0).performLongClick();
        album.moveToRecycleBin.performClick();
        latestDialog().findViewById(R.id.deleteButton).performClick();
        waitUntil("dropped from album", () -> album.galleryModels.size() == 1);
        assertFalse(a.exists());
        assertTrue(new File(VaultPaths.RECYCLE_BIN_PATH, "a.jpg").exists());
        assertEquals("b.jpg", album.galleryModels.get(0).title);
    }

    // hide to the vault moves the selected photo out of the album
    @Test
    public void albumSelectionHidesToTheVault() {
        File a = media("DCIM/Camera/a.jpg", 100);
        PhotosByAlbumActivity album = album(a);
        row(album.recyclerView, 0).performLongClick();
        album.hideTab.performClick();
        File hidden = new File(VaultPaths.VAULT_PHOTO_DIR + "/Others", "a.jpg");
        waitUntil("hidden", () -> hidden.exists() && !a.exists());
    }

    // collage takes up to 9 selected images; 10 are refused
    @Test
    public void collageTakesUpToNineImages() {
        File first = null;
        for (int i = 0; i < 10; i++) first = media("DCIM/Camera/p" + i + ".jpg", 100 + i);
        PhotosByAlbumActivity album = album(first);
        row(album.recyclerView, 0).performLongClick();
        album.selectAll.performClick();
        assertEquals(10, album.selectedItems.size());
        album.collageTab.performClick();
        assertEquals("Maximum limit for collage is 9", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(album).getNextStartedActivity());

        row(album.recyclerView, 0).performClick();
        assertEquals(9, album.selectedItems.size());
        album.collageTab.performClick();
        Intent collage = shadowOf(album).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(9, collage.getStringArrayListExtra("KEY_DATA_RESULT").size());
        assertFalse(MainActivity.selectionMode);
    }
}
