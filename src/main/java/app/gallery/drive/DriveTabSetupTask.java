/*
 * Builds the Drive screen's tabbed pager. Three fragments with matching titles Photos, Videos and
 * Audios go into a TabFragmentAdapter. The adapter is attached to the view pager and linked to the
 * tab layout, then the page named by the launching intent is opened.
 */
package app.gallery.drive;

import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;

import app.drive.fragments.DriveAudioFragment;
import app.drive.fragments.DrivePhotoFragment;
import app.drive.fragments.DriveVideoFragment;
import app.drive.adapters.TabFragmentAdapter;

public class DriveTabSetupTask implements Runnable {
    public final DriveActivity activity;

    public DriveTabSetupTask(DriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DriveActivity driveActivity = activity;
        driveActivity.pagerAdapter = new TabFragmentAdapter(driveActivity.getSupportFragmentManager(), 1);
        // Fragments and titles are added in pairs so each fragment index matches its tab title.
        driveActivity.pagerAdapter.fragments.add(new DrivePhotoFragment());
        driveActivity.pagerAdapter.titles.add("Photos");
        driveActivity.pagerAdapter.fragments.add(new DriveVideoFragment());
        driveActivity.pagerAdapter.titles.add("Videos");
        driveActivity.pagerAdapter.fragments.add(new DriveAudioFragment());
        driveActivity.pagerAdapter.titles.add("Audios");
        activity.viewPager.setAdapter(driveActivity.pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is showing.
        driveActivity.viewPager.setOffscreenPageLimit(2);
        driveActivity.tabLayout.setupWithViewPager(driveActivity.viewPager);
        // An intent extra position of 1 opens Videos; without the extra, Photos at 0 is shown.
        driveActivity.viewPager.setCurrentItem(driveActivity.getIntent().getIntExtra("position", 0));
    }
}
