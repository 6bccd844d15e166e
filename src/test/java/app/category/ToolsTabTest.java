package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.stubs.MediaStoreProvider;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;
import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import vault.dialogs.PasswordDialogFragment;

/** The tools tab of the main screen: every shortcut opens its tool and logs its event. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() {
        MediaStoreProvider.register(app());
    }

    /** Opens the tools tab through its tab button and returns the tab's fragment. */
    private static ToolsFragment openToolsTab(MainActivity main) {
        main.toolsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolsFragment && f.getView() != null) {
                return (ToolsFragment) f;
            }
        }
        throw new AssertionError("no tools tab fragment with a view");
    }

    private static String lastEvent(ToolsFragment tools) {
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(tools.requireContext()).getLoggedEvents();
        return events.get(events.size() - 1).name;
    }

    private static Intent click(MainActivity main, View root, int id) {
        ShadowActivity shadow = shadowOf(main);
        while (shadow.getNextStartedActivity() != null) {
            // drop what was started before the click
        }
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getNextStartedActivity();
    }

    @Test
    public void eachShortcutStartsItsToolAndLogsItsEvent() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = c.get();
            ToolsFragment tools = openToolsTab(main);
            View root = tools.requireView();
            Object[][] shortcuts = {
                {R.id.toolCollageMaker, PickImageActivity.class, "toolCollageMaker"},
                {R.id.toolRecycleBin, RecycleBinActivity.class, "toolRecycleBin"},
                {R.id.toolDuplicate, DuplicatePhotosActivity.class, "toolDuplicate"},
                {R.id.toolBackUp, DriveActivity.class, "toolBackUp"},
                {R.id.toolVault, SecurityQuestionsActivity.class, "toolVault"},
            };
            for (Object[] s : shortcuts) {
                Intent next = click(main, root, (Integer) s[0]);
                assertNotNull("nothing started by " + s[2], next);
                assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
                assertEquals(s[2], lastEvent(tools));
                if (s[1] == PickImageActivity.class) {
                    assertEquals(12, next.getIntExtra("KEY_LIMIT_MAX_IMAGE", -1));
                    assertEquals(1, next.getIntExtra("KEY_LIMIT_MIN_IMAGE", -1));
                }
            }

            // recovery first asks photos or videos in a dialog
            assertEquals(null, click(main, root, R.id.toolRecovery));
            assertEquals("toolRecovery", lastEvent(tools));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.scanMedia).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(RecoveryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Photos", next.getStringExtra("which"));
            assertFalse(dialog.isShowing());

            root.findViewById(R.id.toolRecovery).performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.videos).performClick();
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(RecoveryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Videos", next.getStringExtra("which"));
        }
    }

    @Test
    public void lockedVaultAsksForItsPinOrPatternFirst() {
        // a stored PIN and the lock on, as the vault's own setup leaves them
        app().getSharedPreferences("AiGallery", 0).edit().putString("password", "1234").putBoolean("lock", true).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = c.get();
            ToolsFragment tools = openToolsTab(main);
            View root = tools.requireView();

            // PIN lock (type 1): the PIN dialog reports to the tab, which then opens the vault
            tools.preferenceManager.setLockType(1);
            assertEquals(null, click(main, root, R.id.toolVault));
            PasswordDialogFragment pin = (PasswordDialogFragment) main.getSupportFragmentManager().findFragmentByTag("locksplashcreeen");
            assertNotNull("no PIN dialog", pin);
            assertSame(pin, tools.passwordDialog);
            assertSame(tools, pin.callback);
            View pad = pin.requireView();
            for (int key : new int[]{R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3, R.id.passcode_key_4}) {
                pad.findViewById(key).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(VaultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("locksplashcreeen"));

            // pattern lock (type 2)
            tools.preferenceManager.setLockType(2);
            Intent next = click(main, root, R.id.toolVault);
            assertEquals(PatternActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
