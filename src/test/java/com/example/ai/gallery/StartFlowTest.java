package com.example.ai.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.SelectLanguageActivity;
import com.example.ai.gallery.ui.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: splash, language screen on the first run, main screen after that, tab switching. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the launcher activity from the manifest until the splash moves on. */
    private static Intent startFromLauncher() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        try (ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class, launch).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            assertNotNull("the splash opened nothing", next);
            assertTrue(splash.get().isFinishing());
            return next;
        }
    }

    @Test
    public void firstStartReachesTheLanguageScreen() {
        assertTrue(app() instanceof MainApplication);
        Intent next = startFromLauncher();
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_FIRST_RUN", false).commit();
        Intent next = startFromLauncher();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void chosenLanguageIsSavedAndLeadsToTheMainScreen() {
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_FIRST_RUN", false).commit();
        try (ActivityController<SelectLanguageActivity> c = Robolectric.buildActivity(SelectLanguageActivity.class).setup()) {
            SelectLanguageActivity activity = c.get();
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            // French is the sixth row
            list.findViewHolderForAdapterPosition(5).itemView.performClick();
            View select = activity.findViewById(R.id.iv_select);
            assertEquals(View.VISIBLE, select.getVisibility());
            select.performClick();
            // the language interstitial is waited for (16 s at most) before the main screen opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));

            assertEquals("fr", app().getSharedPreferences("AI_GALLERY_PREF", 0).getString("SELECTED_LANGUAGE", null));
            assertEquals(5, app().getSharedPreferences("music_player", 0).getInt("language", -1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void mainScreenTabsSwitch() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = c.get();
            assertEquals(0, main.viewPager.getCurrentItem());
            main.albumTab.performClick();
            assertEquals(1, main.viewPager.getCurrentItem());
            assertEquals(main.getColor(R.color.enable), main.albumTab.getCurrentTextColor());
            assertEquals(main.getColor(R.color.disable), main.photosTab.getCurrentTextColor());
            main.toolsTab.performClick();
            assertEquals(2, main.viewPager.getCurrentItem());
            main.categoryTab.performClick();
            assertEquals(3, main.viewPager.getCurrentItem());
            main.photosTab.performClick();
            assertEquals(0, main.viewPager.getCurrentItem());
        }
    }
}
