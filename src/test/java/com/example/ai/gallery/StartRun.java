package com.example.ai.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * The start command (./start.sh [media-folder]), not a test: copies the media into the emulated
 * storage, grants storage access as a user would, launches the manifest's launcher activity and
 * follows the screens it opens (choosing a language on the language screen), saving a PNG of each
 * under target/screens/. Its name keeps it out of `mvn test`; start.sh runs it with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a phone's screen, 1080x1920 as each PNG is drawn (a view larger than the screen gets no drawing
// cache, which the collage saves from); MediaStore pictures decoded from their files
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ShadowImagesMedia.class)
public class StartRun {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        // the phone's storage, with Download and the other public folders inside it
        PhoneStorage.layOut(Environment.getExternalStorageDirectory());
        copyMedia(app, System.getProperty("start.media", ""));
        // the template the Remote Config console publishes for this run: every ad on, and the
        // splash's on-click mode off, so the first start goes on to the language screen
        java.util.Map<String, Object> template = new java.util.HashMap<>();
        for (String flag : new String[]{"AI_GALLERY_SHOW_ALL_ADS", "Splash_native_ad_enable", "Splash_interstial_ad_enable",
                "language_and_OB_native_ad_enable", "Language_Interstitial_ad_enable", "Bottom_buttons_interstitial_enable",
                "Home_screen_collapsable_ad_enable", "Home_screen_banner_ad_enable", "Home_interstital_ad_enable",
                "Vault_hide_interstitial_enable", "interstitial_enable", "Pic_editor_interstitial_ad_enable",
                "Exit_new_native_ad_enable", "Memorize_full_screen_native_ad_enable", "Collapsible_banner_enable",
                "Exit_native_enable", "App_open_ad_enable", "In_app_dismiss_ad_enable", "Search_ai_interstitial_ad_enable"}) {
            template.put(flag, true);
        }
        template.put("IS_LOAD_ONCLICK_SPLASH", false);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.publish(template);

        File screens = new File(System.getProperty("start.screens", "target/screens"));
        screens.mkdirs();
        // the first start (splash, language, guide), then a later one, which opens the main screen
        int step = follow(app, screens, 1, true);
        step = follow(app, screens, step, false);

        // a push message, as the system hands it to the app's messaging service: it posts a notification
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("icon", "").putExtra("title", "New memories").putExtra("short_desc", "Your photos from last week");
        Robolectric.buildService(app.fcm.PushMessagingService.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification n : shadowOf(notifications).getAllNotifications()) {
            System.out.println("screen " + step + ": notification");
            save(n.contentView.apply(app, new android.widget.FrameLayout(app)), new File(screens, step++ + "-Notification.png"));
        }
    }

    /** Launches the launcher activity and follows the screens it opens; returns the next step number. */
    private static int follow(Application app, File screens, int step, boolean tour) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 0; intent != null && n < 6; n++, step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen " + step + ": " + type.getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(activity, new File(screens, step + "-" + type.getSimpleName() + ".png"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            if (activity instanceof com.example.ai.gallery.ui.activities.StartActivity && tour) {
                // the splash once the remote config is in: its native ad
                save(activity, new File(screens, step + "-StartActivity-ad.png"));
            }
            if (activity instanceof com.example.ai.gallery.ui.activities.SelectLanguageActivity) {
                RecyclerView list = activity.findViewById(R.id.recyclerview);
                list.findViewHolderForAdapterPosition(4).itemView.performClick();
                activity.findViewById(R.id.iv_select).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (activity instanceof com.example.ai.gallery.ui.onBoarding.UserGuideActivity) {
                // through the guide's pages to the premium offer, whose close leads on to the main screen
                View next = activity.findViewById(R.id.btnNext);
                for (int page = 0; page < 3; page++) {
                    next.performClick();
                }
                android.app.Dialog paywall = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                step++;
                System.out.println("screen " + step + ": premium offer");
                save(paywall.getWindow().getDecorView(), new File(screens, step + "-PremiumDialog.png"));
                // the purchase goes to the billing stand-in, which knows no product: the user stays unpaid
                paywall.findViewById(R.id.btnPurchase).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                System.out.println("purchase: subscribed " + new app.prefs.GalleryPrefs(app).isSubscribed());
                paywall.findViewById(R.id.cancelTxt).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
            if (activity instanceof com.example.ai.gallery.ui.activities.MainActivity && !tour) {
                return step + 1;
            }
            if (activity instanceof com.example.ai.gallery.ui.activities.MainActivity) {
                com.example.ai.gallery.ui.activities.MainActivity main = (com.example.ai.gallery.ui.activities.MainActivity) activity;
                binFirstItem(main);
                TextView[] tabs = {main.albumTab, main.toolsTab, main.categoryTab};
                for (TextView tab : tabs) {
                    tab.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    step++;
                    System.out.println("screen " + step + ": " + type.getName() + " tab " + tab.getText());
                    save(activity, new File(screens, step + "-MainActivity-" + tab.getText() + ".png"));
                }
                // each tool of the tools tab, from the main screen
                main.toolsTab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                int[] tools = {R.id.toolCollageMaker, R.id.toolRecycleBin, R.id.toolDuplicate, R.id.toolBackUp, R.id.toolVault};
                for (int tool : tools) {
                    main.findViewById(tool).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    Intent next = shadowOf(main).getNextStartedActivity();
                    if (next != null) {
                        step++;
                        Class<? extends Activity> toolType = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                        Activity screen = Robolectric.buildActivity(toolType, next).setup().get();
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                        System.out.println("screen " + step + ": " + toolType.getName());
                        save(screen, new File(screens, step + "-" + toolType.getSimpleName() + ".png"));
                        if (screen instanceof com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity) {
                            step = collage((com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity) screen, screens, step);
                        }
                        if (screen instanceof com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity) {
                            step = restoreFromBin((com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity) screen, screens, step);
                        }
                        if (screen instanceof com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity) {
                            step = driveUpload((com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity) screen, screens, step);
                        }
                        if (screen instanceof com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity) {
                            step = firstVaultUse((com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity) screen, screens, step);
                        }
                        screen.finish();
                    }
                }
                // recovery asks photos or videos first
                main.findViewById(R.id.toolRecovery).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.scanMedia).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                step = open(main, screens, step, null);
                return tour(main, screens, step + 1);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return step;
    }

    /** Work on other threads (a move, a restore, a save): the clock goes on, up to 30 s, until done holds. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The photos tab's first item selected and moved to the recycle bin, so that the bin has one to show. */
    private static void binFirstItem(com.example.ai.gallery.ui.activities.MainActivity main) throws Exception {
        RecyclerView grid = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.example.ai.gallery.ui.fragments.HomeFragment).findFirst()
                .map(f -> ((com.example.ai.gallery.ui.fragments.HomeFragment) f).getRecyclerView()).orElse(null);
        if (grid == null || grid.findViewHolderForAdapterPosition(0) == null) {
            return;
        }
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        main.findViewById(R.id.deleteSelected).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
        File bin = new File(app.dialogs.VaultPaths.RECYCLE_BIN_PATH);
        waitFor(() -> bin.list() != null && bin.list().length > 0);
    }

    /** The recycle bin's item selected (its restore and delete bar shows), then restored to its folder. */
    private static int restoreFromBin(com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity bin,
            File screens, int step) throws Exception {
        RecyclerView.ViewHolder item = bin.rvRecycleMedia.findViewHolderForAdapterPosition(0);
        if (item == null) {
            return step;
        }
        item.itemView.performLongClick();
        step++;
        System.out.println("screen " + step + ": recycle bin, an item selected");
        save(bin, new File(screens, step + "-RecycleBinActivity-selected.png"));
        bin.restore.performClick();
        waitFor(() -> bin.imagePath.isEmpty());
        System.out.println("restored: " + bin.imagePath.isEmpty());
        return step;
    }

    /** The collage: two photos of the first album picked, the collage of them, its save and the share screen. */
    private static int collage(com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity picker, File screens, int step)
            throws Exception {
        picker.albumAdapter.getView(0, null, picker.albumGrid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2 && i < picker.selectedAdapter.getCount(); i++) {
            picker.selectedAdapter.getView(i, null, picker.albumListGrid).performClick();
        }
        picker.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(picker, screens, step, R.id.saveCollage);
    }

    /**
     * Drive backup against the stand-in Drive server on this machine: a photo picked and the upload
     * asked for, as the signed-in user; a free user gets the premium offer there.
     */
    private static int driveUpload(com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity drive,
            File screens, int step) throws Exception {
        // the Audios tab, once its files and their lengths are read
        drive.viewPager.setCurrentItem(2, false);
        android.widget.GridView audios = drive.findViewById(R.id.gridViewAudios);
        for (int i = 0; i < 50 && (audios == null || audios.getAdapter() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        step++;
        System.out.println("screen " + step + ": Drive Audios tab");
        save(drive, new File(screens, step + "-DriveActivity-Audios.png"));
        drive.viewPager.setCurrentItem(0, false);
        File folder = new File(screens.getParentFile(), "drive-server");
        folder.mkdirs();
        com.example.ai.gallery.stubs.DriveServer.start(folder).pointAppAt(drive.getApplicationContext());
        com.google.android.gms.auth.api.signin.GoogleSignIn.setAccountEmail("user@example.com");
        android.widget.GridView grid = drive.findViewById(R.id.gridViewPhotos);
        if (grid == null || grid.getAdapter() == null || grid.getAdapter().getCount() == 0) {
            return step;
        }
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.root).performClick();
        drive.uploadButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (shown != null && shown.isShowing()) {
            step++;
            System.out.println("screen " + step + ": Drive upload, premium offer");
            save(shown.getWindow().getDecorView(), new File(screens, step + "-DriveUpload.png"));
            shown.dismiss();
        }
        return step;
    }

    /** The vault's first use: a question and its answer, a PIN typed twice, then the vault. */
    private static int firstVaultUse(com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity questions,
            File screens, int step) throws Exception {
        android.widget.Spinner spinner = questions.binding.questionSpinner;
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getAdapter().getView(3, null, spinner), 3, 3);
        questions.binding.answerEdit.setText("Rex");
        questions.binding.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment setPin =
                (androidx.fragment.app.DialogFragment) questions.getSupportFragmentManager().findFragmentByTag("set password");
        if (setPin == null) {
            return step;
        }
        int[] keys = {R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3, R.id.passcode_key_4};
        for (int round = 0; round < 2; round++) {
            for (int key : keys) {
                setPin.requireView().findViewById(key).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return open(questions, screens, step, null);
    }

    /**
     * From the main screen: a memory card, the media viewer on each grid item, the photo editor (with
     * a save) and the video player and video editor from the viewer, and an album.
     */
    private static int tour(com.example.ai.gallery.ui.activities.MainActivity main, File screens, int step) throws Exception {
        main.photosTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        com.example.ai.gallery.ui.fragments.HomeFragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.example.ai.gallery.ui.fragments.HomeFragment) {
                home = (com.example.ai.gallery.ui.fragments.HomeFragment) f;
            }
        }
        if (home == null || home.getRecyclerView().getAdapter() == null) {
            return step;
        }
        if (home.cardLastWeek.getVisibility() == View.VISIBLE) {
            home.cardLastWeek.performClick();
            step = open(main, screens, step, null);
        }
        RecyclerView grid = home.getRecyclerView();
        boolean photoEdited = false;
        boolean videoOpened = false;
        for (int i = 0; i < grid.getAdapter().getItemCount() && !(photoEdited && videoOpened); i++) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1600);
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(i);
            if (cell == null) {
                break;
            }
            cell.itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (intent == null) {
                continue;
            }
            com.example.ai.gallery.ui.activities.photos.PreviewActivity viewer =
                    Robolectric.buildActivity(com.example.ai.gallery.ui.activities.photos.PreviewActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            boolean video = viewer.mediaItems.get(i).path.endsWith(".mp4");
            if ((video && videoOpened) || (!video && photoEdited)) {
                viewer.finish();
                continue;
            }
            step++;
            System.out.println("screen " + step + ": " + viewer.getClass().getName());
            save(viewer, new File(screens, step + "-PreviewActivity.png"));
            if (video) {
                videoOpened = true;
                ViewGroup pager = viewer.binding.viewPager;
                pager.getChildAt(0).findViewById(R.id.videoIcon).performClick();
                step = open(viewer, screens, step, null);
            }
            viewer.binding.editButton.performClick();
            photoEdited |= !video;
            step = open(viewer, screens, step, video ? null : R.id.imgSave);
            viewer.finish();
        }
        main.albumTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.example.ai.gallery.ui.fragments.AlbumFragment) {
                RecyclerView albums = ((com.example.ai.gallery.ui.fragments.AlbumFragment) f).getRecyclerView();
                albums.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                albums.layout(0, 0, 1080, 1600);
                RecyclerView.ViewHolder row = albums.findViewHolderForAdapterPosition(0);
                if (row != null) {
                    row.itemView.performClick();
                    step = open(main, screens, step, null);
                }
            }
        }
        return step + 1;
    }

    /**
     * Builds the activity that from started last and saves its screen; then, if given, clicks the view
     * `then` on it and saves the screen that opens.
     */
    private static int open(Activity from, File screens, int step, Integer then) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return step;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        step++;
        System.out.println("screen " + step + ": " + type.getName());
        save(screen, new File(screens, step + "-" + type.getSimpleName() + ".png"));
        if (screen instanceof com.example.ai.gallery.ui.activities.photos.SaveAndShareActivity) {
            screen.findViewById(R.id.btnShareMore).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            System.out.println("share: " + (chooser == null ? "toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    : ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData()));
        }
        if (then != null) {
            screen.findViewById(then).performClick();
            // a save may run on a background thread: the clock goes on until the next screen starts
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            step = open(screen, screens, step, null);
        }
        screen.finish();
        return step;
    }

    private static void copyMedia(Application app, String folder) throws Exception {
        if (folder.isEmpty()) {
            return;
        }
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        File[] files = new File(folder).listFiles();
        if (files == null) {
            throw new IllegalArgumentException("not a folder: " + folder);
        }
        for (File f : files) {
            if (f.isFile()) {
                File copy = new File(camera, f.getName());
                Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // the host's metadata reader knows no length: it learns the file's own, for the
                // path the app hands it (as a Uri or a string, the same source)
                String duration = duration(copy);
                if (duration != null) {
                    ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, android.net.Uri.parse(copy.getAbsolutePath())),
                            android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
                }
                System.out.println("media: " + f.getName() + (duration == null ? "" : ", " + duration + " ms"));
            }
        }
    }

    /** The file's length in ms as ffprobe reads it; null for a still picture or without ffprobe. */
    private static String duration(File file) throws InterruptedException {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getPath()).start();
            String seconds = new String(probe.getInputStream().readAllBytes()).trim();
            return probe.waitFor() == 0 ? String.valueOf(Math.round(Double.parseDouble(seconds) * 1000)) : null;
        } catch (java.io.IOException | NumberFormatException e) {
            return null;
        }
    }

    /** Draws the activity's window into a phone-sized bitmap (NATIVE graphics draws real pixels). */
    private static void save(Activity activity, File png) throws Exception {
        // pictures are decoded by Glide off the main thread: give them a moment to arrive
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        save(activity.getWindow().getDecorView(), png);
    }

    private static void save(View root, File png) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }
}
