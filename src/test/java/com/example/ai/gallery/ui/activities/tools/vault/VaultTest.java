package com.example.ai.gallery.ui.activities.tools.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.andrognito.patternlockview.PatternLockView;
import com.example.ai.gallery.PhoneStorage;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternResetActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.utils.dialog.PreviewImageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialogs.VaultPaths;

/** The vault: first use, PIN and pattern unlock, forgotten lock, folders, hiding and unhiding, the audio player. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences vaultPrefs() {
        return app().getSharedPreferences("AiGallery", 0);
    }

    @Before
    public void setUp() throws Exception {
        // VaultPaths is built once, on the storage root of its first use (as on a device), while
        // Robolectric gives each test a new root: every test here keeps the vault's root, emptied.
        String vault = VaultPaths.VAULT_DIR;
        File root = new File(vault.substring(0, vault.indexOf("/.System/")));
        if (root.exists()) {
            try (Stream<Path> paths = Files.walk(root.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).filter(f -> !f.equals(root)).forEach(File::delete);
            }
        }
        PhoneStorage.layOut(root);
        // a subscriber: the vault's interstitials stay out of the way
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_SUBSCRIBED", true).putBoolean("IS_FIRST_RUN", false).commit();
        MainActivity.selectionMode = false;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Starts the activity another one asked for, with its intent. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static File writeFile(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** Types a PIN on the PasscodeView inside root. */
    private static void typePin(View root, String pin) {
        int[] keys = {R.id.passcode_key_0, R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3, R.id.passcode_key_4,
                R.id.passcode_key_5, R.id.passcode_key_6, R.id.passcode_key_7, R.id.passcode_key_8, R.id.passcode_key_9};
        for (char digit : pin.toCharArray()) {
            root.findViewById(keys[digit - '0']).performClick();
        }
        idle();
    }

    /** Draws the dots (row * 3 + column) on a pattern view with one touch. */
    private static void drawPattern(PatternLockView view, int... dots) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 600, 600);
        }
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3f;
            float y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3f;
            MotionEvent event = MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + dots.length, MotionEvent.ACTION_UP, 0, 0, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        idle();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The state the first use leaves: question, answer, PIN, locked. */
    private static void seedPin(String pin) {
        vaultPrefs().edit().putString("question", "Whats your pet's name?").putString("answer", "Rex")
                .putString("password", pin).putBoolean("lock", true).commit();
    }

    /** Main screen → tools tab → vault button. */
    private MainActivity clickVaultInTools() {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        main.toolsTab.performClick();
        idle();
        View vault = main.findViewById(R.id.toolVault);
        assertNotNull("the tools tab has no vault button", vault);
        vault.performClick();
        idle();
        return main;
    }

    private static DialogFragment pinDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            Fragment dialog = f.getChildFragmentManager().findFragmentByTag("locksplashcreeen");
            if (dialog == null && f.getParentFragmentManager() != null) {
                dialog = f.getParentFragmentManager().findFragmentByTag("locksplashcreeen");
            }
            if (dialog != null) {
                return (DialogFragment) dialog;
            }
        }
        return null;
    }

    @Test
    public void firstUseSetsQuestionAnswerAndPinAndOpensTheVault() {
        MainActivity main = clickVaultInTools();
        SecurityQuestionsActivity questions = follow(main, SecurityQuestionsActivity.class);
        Spinner spinner = questions.binding.questionSpinner;
        // the row the user picks (Robolectric's spinner shadow reports a pick before the row has a view)
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getAdapter().getView(3, null, spinner), 3, 3);
        questions.binding.answerEdit.setText("  Rex ");
        questions.binding.okButton.performClick();
        idle();

        assertEquals("Whats your pet's name?", vaultPrefs().getString("question", null));
        assertEquals("Rex", vaultPrefs().getString("answer", null));
        DialogFragment setPin = (DialogFragment) questions.getSupportFragmentManager().findFragmentByTag("set password");
        assertNotNull("no PIN dialog", setPin);
        typePin(setPin.requireView(), "1234");
        assertNull("a PIN typed once is not set yet", vaultPrefs().getString("password", null));
        typePin(setPin.requireView(), "1234");

        assertEquals("1234", vaultPrefs().getString("password", null));
        assertTrue(vaultPrefs().getBoolean("lock", false));
        assertEquals(VaultActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQuestionPickedBeforeTheSpinnerHasItsRowIsKept() {
        MainActivity main = clickVaultInTools();
        SecurityQuestionsActivity questions = follow(main, SecurityQuestionsActivity.class);
        questions.binding.questionSpinner.setSelection(2);
        idle();
        assertEquals("Whats your favourite movie?", questions.selectedQuestion);
    }

    @Test
    public void rightPinOpensTheVaultAndAWrongOneDoesNot() {
        seedPin("4321");
        MainActivity main = clickVaultInTools();
        DialogFragment dialog = pinDialog(main);
        assertNotNull("no PIN dialog", dialog);
        typePin(dialog.requireView(), "1111");
        assertNull(shadowOf(main).getNextStartedActivity());
        TextView message = dialog.requireView().findViewById(R.id.passcode_message);
        assertEquals(main.getString(R.string.passcode_wrong), message.getText().toString());

        typePin(dialog.requireView(), "4321");
        assertEquals(VaultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void patternSetThenDrawnRightOpensTheVaultAndWrongDoesNot() {
        seedPin("1234");
        UnlockSettingsActivity settings = start(UnlockSettingsActivity.class, new Intent(app(), UnlockSettingsActivity.class));
        settings.patternButton.performClick();
        PatternResetActivity reset = follow(settings, PatternResetActivity.class);
        drawPattern(reset.patternView, 0, 1, 2, 5, 8);
        drawPattern(reset.patternView, 0, 1, 2, 5, 8);
        assertTrue(reset.isFinishing());
        assertEquals(2, vaultPrefs().getInt("AppLockType", 1));

        MainActivity main = clickVaultInTools();
        PatternActivity unlock = follow(main, PatternActivity.class);
        drawPattern(unlock.patternLockView, 0, 3, 6, 7);
        assertEquals("Wrong Pattern Try Again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unlock).getNextStartedActivity());
        assertFalse(unlock.isFinishing());

        drawPattern(unlock.patternLockView, 0, 1, 2, 5, 8);
        assertEquals(VaultActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void forgottenLockAsksTheQuestionAndOnlyTheRightAnswerLeadsToReset() {
        seedPin("2580");
        vaultPrefs().edit().putInt("AppLockType", 2).putString("APP_LOCK_PASSWORD", "012").commit();
        PatternActivity unlock = start(PatternActivity.class, new Intent(app(), PatternActivity.class));
        unlock.forgotPasswordText.performClick();
        idle();
        View forget = unlock.dialog.findViewById(R.id.ed_answer).getRootView();
        assertEquals("Whats your pet's name?", ((TextView) forget.findViewById(R.id.txt_question)).getText().toString());
        ((EditText) forget.findViewById(R.id.ed_answer)).setText("Max");
        forget.findViewById(R.id.bt_submit).performClick();
        idle();
        assertEquals("Answer not matched!", ((TextView) forget.findViewById(R.id.verifyAnswer)).getText().toString());
        assertNull(shadowOf(unlock).getNextStartedActivity());

        ((EditText) forget.findViewById(R.id.ed_answer)).setText(" Rex ");
        forget.findViewById(R.id.bt_submit).performClick();
        idle();
        assertEquals(PatternResetActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());

        // the PIN dialog's forgot link: the right answer gives the PIN back
        vaultPrefs().edit().putInt("AppLockType", 1).commit();
        MainActivity main = clickVaultInTools();
        DialogFragment dialog = pinDialog(main);
        dialog.requireView().findViewById(R.id.passcode_forgot).performClick();
        idle();
        View pinForget = ShadowDialog.getLatestDialog().findViewById(R.id.ed_answer).getRootView();
        ((EditText) pinForget.findViewById(R.id.ed_answer)).setText("Rex");
        pinForget.findViewById(R.id.bt_submit).performClick();
        assertEquals("Your Password is 2580", ((TextView) pinForget.findViewById(R.id.verifyAnswer)).getText().toString());
    }

    @Test
    public void creatingAFolderMakesItsDirectory() {
        VaultPhotosFolderActivity folders = start(VaultPhotosFolderActivity.class, new Intent(app(), VaultPhotosFolderActivity.class));
        layout(folders.recyclerView);
        folders.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.folderNameTv)).setText(" Trips ");
        dialog.findViewById(R.id.btDone).performClick();
        idle();

        assertTrue(new File(VaultPaths.VAULT_PHOTO_DIR, "Trips").isDirectory());
        assertEquals("Trips", folders.items.get(1).title);
        assertEquals(2, folders.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void folderScreenWithoutAVaultKeepsOneCreateCellOnUpdates() {
        VaultPhotosFolderActivity folders = start(VaultPhotosFolderActivity.class, new Intent(app(), VaultPhotosFolderActivity.class));
        app().sendBroadcast(new Intent("updatePhotos"));
        app().sendBroadcast(new Intent("updatePhotos"));
        idle();
        assertEquals(1, folders.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void hidingTwoPhotosMovesThemIntoTheVaultAndUnhidingOnePutsItBack() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File a = writeFile(camera, "a.jpg", 10);
        File b = writeFile(camera, "b.jpg", 20);
        File folder = new File(VaultPaths.VAULT_PHOTO_DIR, "Hidden");
        folder.mkdirs();

        Intent listIntent = new Intent(app(), PhotosVaultListActivity.class).putExtra("path", VaultPaths.VAULT_PHOTO_DIR).putExtra("name", "Hidden");
        PhotosVaultListActivity list = start(PhotosVaultListActivity.class, listIntent);
        list.addImage.performClick();
        AddMediaToVault add = follow(list, AddMediaToVault.class);
        RecyclerView picker = add.findViewById(R.id.recyclerView);
        layout(picker);
        assertEquals(2, picker.getAdapter().getItemCount());
        picker.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2", add.selectedCountText.getText().toString());
        add.hide.performClick();
        waitUntil(() -> !a.exists() && !b.exists() && new File(folder, "a.jpg").exists() && new File(folder, "b.jpg").exists());

        try (Cursor gallery = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null)) {
            assertEquals("hidden photos still in the gallery", 0, gallery.getCount());
        }

        PhotosVaultListActivity reopened = start(PhotosVaultListActivity.class, listIntent);
        RecyclerView grid = reopened.findViewById(R.id.recyclerView);
        layout(grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        int posOfA = reopened.photos.get(0).title.equals("a.jpg") ? 0 : 1;
        grid.findViewHolderForAdapterPosition(posOfA).itemView.performLongClick();
        assertEquals(1, reopened.selectedPhotos.size());
        reopened.unHide.performClick();
        waitUntil(() -> a.exists() && !new File(folder, "a.jpg").exists());
        assertTrue(new File(folder, "b.jpg").exists());
        assertFalse(b.exists());
    }

    @Test
    public void audioListPlaysAndMovesToTheNextTrack() throws Exception {
        File folder = new File(VaultPaths.VAULT_AUDIO_DIR, "Songs");
        List<File> songs = new ArrayList<>();
        songs.add(writeFile(folder, "one.mp3", 10));
        songs.add(writeFile(folder, "two.mp3", 10));
        for (File song : songs) {
            DataSource source = DataSource.toDataSource(app(), Uri.parse(song.getAbsolutePath()));
            ShadowMediaMetadataRetriever.addMetadata(source, 9, "125000");
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
        Intent intent = new Intent(app(), AudioVaultListActivity.class).putExtra("path", VaultPaths.VAULT_AUDIO_DIR).putExtra("name", "Songs");
        AudioVaultListActivity list = start(AudioVaultListActivity.class, intent);
        layout(list.recyclerView);
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        String first = list.audioFiles.get(0).title;
        String second = list.audioFiles.get(1).title;

        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.menuView).performClick();
        idle();
        assertTrue(list.mediaPlayer.isPlaying());
        assertEquals(first, list.nameText.getText().toString());
        assertEquals(View.VISIBLE, list.audioPlayerCard.getVisibility());
        assertEquals(View.VISIBLE, list.nextButton.getVisibility());

        list.nextButton.performClick();
        idle();
        assertEquals(second, list.nameText.getText().toString());
        assertEquals(1, list.currentIndex);
        assertTrue(list.mediaPlayer.isPlaying());
        assertEquals(View.GONE, list.nextButton.getVisibility());

        list.btnPause.performClick();
        assertFalse(list.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, list.btnPlay.getVisibility());
    }

    @Test
    public void fingerprintOpensTheVaultWhereTheDeviceOffersIt() {
        seedPin("1357");
        vaultPrefs().edit().putBoolean("IsFingerPrintEnabled", true).commit();
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager sensor = app().getSystemService(FingerprintManager.class);
        assertNotNull(sensor);
        ShadowFingerprintManager fingers = Shadow.extract(sensor);
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);

        MainActivity main = clickVaultInTools();
        assertNotNull(pinDialog(main));
        fingers.authenticationSucceeds();
        idle();
        assertEquals(VaultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void intruderSelfieIsPremiumAndTakenAfterMoreThanThreeWrongPatterns() {
        Intent settingsIntent = new Intent(app(), AdvanceVaultSettingsActivity.class);
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_SUBSCRIBED", false).commit();
        AdvanceVaultSettingsActivity free = start(AdvanceVaultSettingsActivity.class, settingsIntent);
        free.intruderSwitch.performClick();
        idle();
        assertNotNull("no paywall", ShadowDialog.getLatestDialog().findViewById(R.id.btnPurchase));
        assertFalse(free.intruderSwitch.isChecked());
        assertFalse(vaultPrefs().getBoolean("IsIntruderEnabled", false));

        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_SUBSCRIBED", true).commit();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        AdvanceVaultSettingsActivity premium = start(AdvanceVaultSettingsActivity.class, settingsIntent);
        premium.intruderSwitch.performClick();
        idle();
        assertTrue(vaultPrefs().getBoolean("IsIntruderEnabled", false));

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        seedPin("1234");
        vaultPrefs().edit().putInt("AppLockType", 2).putString("APP_LOCK_PASSWORD", "012").commit();
        PatternActivity unlock = start(PatternActivity.class, new Intent(app(), PatternActivity.class));
        for (int i = 0; i < 3; i++) {
            drawPattern(unlock.patternLockView, 3, 4, 5);
        }
        assertEquals(0, imageCount());
        drawPattern(unlock.patternLockView, 3, 4, 5);
        assertEquals(1, imageCount());
        assertNull(shadowOf(unlock).getNextStartedActivity());
    }

    @Test
    public void unlockSettingsSwitchLockTypeChangeThePinAndVibrateAsSet() {
        seedPin("1234");
        vaultPrefs().edit().putInt("AppLockType", 2).putString("APP_LOCK_PASSWORD", "036").commit();
        UnlockSettingsActivity settings = start(UnlockSettingsActivity.class, new Intent(app(), UnlockSettingsActivity.class));
        assertFalse("the PIN options are off while the pattern is in use", settings.btnChangePassword.isEnabled());
        settings.switchVibratePhonePattern.performClick();
        assertTrue(vaultPrefs().getBoolean("IsVibrationEnabledPattern", false));

        settings.passwordButton.performClick();
        assertEquals(1, vaultPrefs().getInt("AppLockType", 0));
        assertTrue(settings.btnChangePassword.isEnabled());
        settings.btnChangePassword.performClick();
        idle();
        DialogFragment setPin = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("set password");
        typePin(setPin.requireView(), "9876");
        typePin(setPin.requireView(), "9876");
        assertEquals("9876", vaultPrefs().getString("password", null));

        settings.patternButton.performClick();
        assertEquals(2, vaultPrefs().getInt("AppLockType", 0));
        PatternActivity unlock = start(PatternActivity.class, new Intent(app(), PatternActivity.class));
        drawPattern(unlock.patternLockView, 0, 3, 6);
        ShadowVibrator vibrator = Shadow.extract(app().getSystemService(Vibrator.class));
        assertTrue("no vibration", vibrator.isVibrating());
        assertEquals(VaultActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hidingAVideoFromTheFolderScreenAsksForTheFolder() throws Exception {
        File video = writeFile(new File(Environment.getExternalStorageDirectory(), "Movies"), "clip.mp4", 30);
        VaultVideosFolderActivity folders = start(VaultVideosFolderActivity.class, new Intent(app(), VaultVideosFolderActivity.class));
        folders.addImage.performClick();
        AddMediaToVault add = follow(folders, AddMediaToVault.class);
        RecyclerView picker = add.findViewById(R.id.recyclerView);
        layout(picker);
        assertEquals(1, picker.getAdapter().getItemCount());
        add.selectAllButton.performClick();
        assertEquals("1", add.selectedCountText.getText().toString());
        add.hide.performClick();
        idle();

        android.app.Dialog chooser = ShadowDialog.getLatestDialog();
        if (chooser.findViewById(R.id.folderLayout).getVisibility() == View.VISIBLE) {
            RecyclerView names = chooser.findViewById(R.id.recyclerViewFolders);
            layout(names);
            names.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        ((EditText) chooser.findViewById(R.id.edFolderName)).setText("Clips");
        chooser.findViewById(R.id.btDone).performClick();
        File hidden = new File(VaultPaths.VAULT_VIDEO_DIR + "/Clips", "clip.mp4");
        waitUntil(() -> hidden.exists() && !video.exists());
        assertEquals(video.getParent(), vaultPrefs().getString(hidden.getPath(), null));
    }

    @Test
    public void audioFolderNamesAreCheckedAndAPhotoWithoutARecordedOriginGoesToTheRestoredFolder() throws Exception {
        VaultAudioFolderActivity folders = start(VaultAudioFolderActivity.class, new Intent(app(), VaultAudioFolderActivity.class));
        layout(folders.recyclerView);
        folders.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.folderNameTv);
        dialog.findViewById(R.id.btDone).performClick();
        assertEquals(app().getString(R.string.empty_field), String.valueOf(name.getError()));
        assertTrue(dialog.isShowing());
        // the name field takes 15 characters at most, the limit the listener checks
        name.setText("Podcasts of the year");
        dialog.findViewById(R.id.btDone).performClick();
        idle();
        assertTrue(new File(VaultPaths.VAULT_AUDIO_DIR, "Podcasts of the").isDirectory());
        assertEquals("Podcasts of the", folders.items.get(1).title);

        // a photo put into the vault by hand has no recorded origin
        File loose = writeFile(new File(VaultPaths.VAULT_PHOTO_DIR, "Loose"), "x.jpg", 5);
        Intent listIntent = new Intent(app(), PhotosVaultListActivity.class).putExtra("path", VaultPaths.VAULT_PHOTO_DIR).putExtra("name", "Loose");
        PhotosVaultListActivity list = start(PhotosVaultListActivity.class, listIntent);
        list.selectAll.performClick();
        assertEquals(1, list.selectedPhotos.size());
        list.unHide.performClick();
        File restored = new File(VaultPaths.RESTORED_DIR, "x.jpg");
        waitUntil(() -> restored.exists() && !loose.exists());
    }

    @Test
    public void photoItemMenuViewsSharesAndDeletes() throws Exception {
        File folder = new File(VaultPaths.VAULT_PHOTO_DIR, "Menu");
        File one = writeFile(folder, "one.jpg", 5);
        File two = writeFile(folder, "two.jpg", 5);
        Intent listIntent = new Intent(app(), PhotosVaultListActivity.class).putExtra("path", VaultPaths.VAULT_PHOTO_DIR).putExtra("name", "Menu");
        PhotosVaultListActivity list = start(PhotosVaultListActivity.class, listIntent);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        layout(grid);
        String firstPath = list.photos.get(0).path;

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menuView).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(PreviewImageDialog.class.getName(), view.getComponent().getClassName());
        assertEquals(firstPath, view.getStringExtra("path"));
        PreviewImageDialog preview = start(PreviewImageDialog.class, view);
        preview.findViewById(R.id.back).performClick();
        assertTrue(preview.isFinishing());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menuShare).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertNotNull("nothing shared", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteMenu).performClick();
        idle();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(firstPath).exists());
        assertEquals(1, list.photos.size());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(one.exists() || two.exists());
    }

    @Test
    public void vaultHubOpensTheFolderScreensTheSettingsAndTheChangePinQuestion() {
        seedPin("1234");
        VaultActivity hub = start(VaultActivity.class, new Intent(app(), VaultActivity.class));
        hub.photosCard.performClick();
        assertEquals(VaultPhotosFolderActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.videosCard.performClick();
        assertEquals(VaultVideosFolderActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.audiosCard.performClick();
        assertEquals(VaultAudioFolderActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        hub.moreButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setting).performClick();
        AdvanceVaultSettingsActivity settings = follow(hub, AdvanceVaultSettingsActivity.class);
        settings.unlockSettingsLayout.performClick();
        assertEquals(UnlockSettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        hub.moreButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.changePin).performClick();
        idle();
        View forget = hub.alertDialog.findViewById(R.id.ed_answer).getRootView();
        ((EditText) forget.findViewById(R.id.ed_answer)).setText("rex");
        forget.findViewById(R.id.bt_submit).performClick();
        assertEquals("Answer not matched!", ((TextView) forget.findViewById(R.id.verifyAnswer)).getText().toString());
        ((EditText) forget.findViewById(R.id.ed_answer)).setText("Rex ");
        forget.findViewById(R.id.bt_submit).performClick();
        assertEquals(SecurityQuestionsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void videoListHidesOpensAndUnhidesAVideo() throws Exception {
        File video = writeFile(new File(Environment.getExternalStorageDirectory(), "Movies"), "walk.mp4", 40);
        new File(VaultPaths.VAULT_VIDEO_DIR, "Films").mkdirs();
        Intent listIntent = new Intent(app(), VideosVaultListActivity.class).putExtra("path", VaultPaths.VAULT_VIDEO_DIR).putExtra("name", "Films");
        VideosVaultListActivity list = start(VideosVaultListActivity.class, listIntent);
        list.addImage.performClick();
        AddMediaToVault add = follow(list, AddMediaToVault.class);
        add.selectAllButton.performClick();
        add.hide.performClick();
        File hidden = new File(VaultPaths.VAULT_VIDEO_DIR + "/Films", "walk.mp4");
        waitUntil(() -> hidden.exists() && !video.exists());

        VideosVaultListActivity reopened = start(VideosVaultListActivity.class, listIntent);
        layout(reopened.recyclerView);
        assertEquals(1, reopened.recyclerView.getAdapter().getItemCount());
        reopened.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menuView).performClick();
        Intent view = shadowOf(reopened).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());

        reopened.selectAll.performClick();
        assertEquals(1, reopened.selectedItems.size());
        reopened.unHide.performClick();
        waitUntil(() -> video.exists() && !hidden.exists());
    }

    private static int imageCount() {
        try (Cursor images = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null)) {
            return images.getCount();
        }
    }
}
