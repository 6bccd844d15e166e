package com.example.ai.gallery.ui.activities.tools.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.stubs.DriveServer;
import com.example.ai.gallery.stubs.MediaStoreProvider;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drive backup: picking media in the tabs, and uploading them to the stand-in Drive server. */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    private static final String SUCCESS = "Uploaded Successfully";
    private static final String FAILURE = "Something went wrong, please try again later!";

    @Rule
    public TemporaryFolder driveFolder = new TemporaryFolder();

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private DriveServer server;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        Files.write(new File(camera, "beach.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(camera, "dog.png").toPath(), new byte[]{4, 5, 6, 7});
        MediaStoreProvider.register(app());
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_FIRST_RUN", false).commit();
        server = DriveServer.start(driveFolder.getRoot());
        server.pointAppAt(app());
        GoogleSignIn.setAccountEmail("user@example.com");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        server.stop();
        GoogleAccountCredential.requireConsent(false);
    }

    private static void subscribe(boolean subscribed) {
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_SUBSCRIBED", subscribed).commit();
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

    private DriveActivity start(Intent intent) {
        ActivityController<DriveActivity> c = Robolectric.buildActivity(DriveActivity.class, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Waits for the Photos tab's grid and taps its two photos. */
    private static void selectBothPhotos(DriveActivity drive) {
        waitUntil(() -> {
            GridView grid = drive.findViewById(R.id.gridViewPhotos);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
        });
        GridView grid = drive.findViewById(R.id.gridViewPhotos);
        for (int i = 0; i < 2; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.root).performClick();
        }
    }

    /** Upload button → sign-in screen, answered as the user signing in. */
    private static void uploadAndSignIn(DriveActivity drive) {
        ShadowToast.reset();
        drive.uploadButton.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(drive).getNextStartedActivityForResult();
        assertNotNull("no sign-in screen", signIn);
        assertEquals(0, signIn.requestCode);
        shadowOf(drive).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (DriveServer.StoredFile f : server.files()) {
            names.add(f.name + " " + f.mimeType);
        }
        names.sort(null);
        return names;
    }

    @Test
    public void selectingTwoPhotosFillsFilePathsAndLightsUpload() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(mainController);
        MainActivity main = mainController.get();
        main.toolsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.toolBackUp).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DriveActivity.class.getName(), next.getComponent().getClassName());

        DriveActivity drive = start(next);
        selectBothPhotos(drive);
        assertEquals(3, drive.tabLayout.getTabCount());
        assertEquals(2, drive.filePaths.size());
        assertTrue(drive.filePaths.contains(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/beach.jpg").getAbsolutePath()));
        assertEquals(1.0f, drive.uploadButton.getAlpha(), 0.01f);
    }

    @Test
    public void premiumUploadStoresBothFilesAndSaysSo() {
        subscribe(true);
        DriveActivity drive = start(new Intent(app(), DriveActivity.class));
        selectBothPhotos(drive);
        uploadAndSignIn(drive);

        assertEquals(SUCCESS, ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("beach.jpg image/jpeg", "dog.png image/png"), storedNames());
        assertEquals(0, drive.filePaths.size());
    }

    @Test
    public void freeUserGetsThePaywall() {
        subscribe(false);
        DriveActivity drive = start(new Intent(app(), DriveActivity.class));
        selectBothPhotos(drive);
        drive.uploadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog paywall = ShadowDialog.getLatestDialog();
        assertNotNull(paywall);
        assertTrue(paywall.isShowing());
        assertNotNull(paywall.findViewById(R.id.btnPurchase));
        assertEquals(null, shadowOf(drive).getNextStartedActivityForResult());
    }

    @Test
    public void refusedUploadSaysSomethingWentWrongAndConsentRetries() {
        subscribe(true);
        DriveActivity drive = start(new Intent(app(), DriveActivity.class));
        selectBothPhotos(drive);
        server.setAcceptedToken("another-token");
        uploadAndSignIn(drive);
        assertEquals(FAILURE, ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.files().size());

        // a recoverable auth error: consent is asked for, and the upload runs again once given
        server.setAcceptedToken(GoogleAccountCredential.TOKEN);
        GoogleAccountCredential.requireConsent(true);
        selectBothPhotos(drive);
        uploadAndSignIn(drive);
        ShadowActivity.IntentForResult[] consent = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (consent[0] = shadowOf(drive).getNextStartedActivityForResult()) != null);
        assertEquals(1, consent[0].requestCode);
        ShadowToast.reset();
        shadowOf(drive).receiveResult(consent[0].intent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(SUCCESS, ShadowToast.getTextOfLatestToast());
        assertTrue(storedNames().toString(), storedNames().contains("beach.jpg image/jpeg"));
        assertTrue(storedNames().contains("dog.png image/png"));
    }
}
