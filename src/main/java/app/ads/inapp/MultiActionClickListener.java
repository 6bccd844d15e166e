/*
 * Routes a click by the int n to one of six actions on the object in obj. A value of 0 opens a web
 * page from the premium dialog's context, 1 starts a collage save task, 2 stores the drawn pattern
 * as the app lock and closes the reset screen, and 3 dismisses a dialog. A value of 4 opens last
 * week's media full screen, and any other value pauses the video editor and shows the video
 * effects dialog. Each branch casts obj to its own type, so n and obj must be paired to match.
 */
package app.ads.inapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.drive.model.GalleryModel;
import app.video.filter.VideoEffectsFragment;

import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternResetActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;
import com.example.ai.gallery.ui.fragments.HomeFragment;
import com.example.ai.gallery.videoeditor.ui.VideoEditorActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int n;
    public final Object obj;

    public MultiActionClickListener(Object obj, int n) {
        this.n = n;
        this.obj = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.n) {
            case 0:
                PremiumDialog premiumDialog = (PremiumDialog)obj;
                Intrinsics.checkNotNullParameter(premiumDialog, "this$0");
                premiumDialog.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/home")));
                return;
            case 1:
                CollageActivity collageActivity = (CollageActivity)obj;
                int STATE_NONE = CollageActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(collageActivity, "this$0");
                // SaveCollageTask is an inner class, so each click creates a new task bound to this
                // activity.
                CollageActivity.SaveCollageTask saveBitmapTask = collageActivity.new SaveCollageTask();
                // The task is started with no arguments.
                saveBitmapTask.execute(new Void[0]);
                return;
            case 2:
                PatternResetActivity pinResetActivity = (PatternResetActivity) obj;
                // apply is called after each put, so the flag and the pattern string are written
                // as two separate edits; the lock type is then set to 2 through the preference
                // manager before the screen closes.
                pinResetActivity.preferenceManager.editor.putBoolean("IsPasswordSet", true);
                pinResetActivity.preferenceManager.editor.apply();
                pinResetActivity.preferenceManager.editor.putString("APP_LOCK_PASSWORD", pinResetActivity.pattern);
                pinResetActivity.preferenceManager.editor.apply();
                pinResetActivity.preferenceManager.setLockType(2);
                pinResetActivity.finish();
                return;
            case 3:
                // In this branch obj is the dialog itself, so the listener only closes it.
                Dialog dialog = (Dialog) obj;
                int defaultPosition = VaultVideosFolderActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 4:
                HomeFragment homeFragment = (HomeFragment)obj;
                int ZERO_VALUE = HomeFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Same flow as the last-month card: the event is logged and the week's media
                // gathered before iconLastWeek is checked, and the check throws if that view was
                // never set.
                homeFragment.logAnalyticsEvent("MemoryCardLastWeek");
                ArrayList<GalleryModel> realAllMemories1 = homeFragment.getLastWeekMedia();
                View view = homeFragment.iconLastWeek;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iconLastWeek");
                    throw null;
                }
                homeFragment.openFullScreen(realAllMemories1);
                return;
            default:
                VideoEditorActivity videoEditorActivity = (VideoEditorActivity) obj;
                int DEFAULT_INT = VideoEditorActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(videoEditorActivity, "this$0");
                SimpleExoPlayer simpleExoPlayer = videoEditorActivity.player;
                Intrinsics.checkNotNull(simpleExoPlayer);
                // Playback is paused only if it is running, before the effects dialog opens over
                // the editor.
                if (simpleExoPlayer.isPlaying()) {
                    SimpleExoPlayer simpleExoPlayer2 = videoEditorActivity.player;
                    Intrinsics.checkNotNull(simpleExoPlayer2);
                    simpleExoPlayer2.setPlayWhenReady(false);
                }
                String str = videoEditorActivity.videoPath;
                Intrinsics.checkNotNull(str);

                // The effects dialog gets the video path under "param1" and the editor activity as
                // its effect listener.
                VideoEffectsFragment videoEffectsFragment = new VideoEffectsFragment();
                Bundle args = new Bundle();
                args.putString("param1", str);
                videoEffectsFragment.setArguments(args);
                videoEffectsFragment.setEffectListener(videoEditorActivity);

                // Shown through the activity's support fragment manager under the tag "video
                // effects dialog".
                videoEffectsFragment.show(videoEditorActivity.getSupportFragmentManager(), "video effects dialog");
                return;
        }
    }
}
