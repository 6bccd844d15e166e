/*
 * Shows a saved video. onCreate reads the "videourl" extra and takes a title from the content
 * provider's display name or the last URI path segment. It then plays that URI in a VideoView and
 * sends an "updatePhotos" broadcast. Button, prepare, completion and touch events go to listener
 * objects that each receive this activity. onPause pauses playback.
 */
package com.example.ai.gallery.videoeditor.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;

import app.ui.listeners.PlaybackClickListener;
import app.ui.listeners.PortraitClickListener;
import app.ui.listeners.VaultClickListener;

import editorcallbacks.VideoCompletionListener;
import editorcallbacks.VideoPreparedListener;
import editorcallbacks.VideoTouchListener;

public final class SaveVideoFileActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Stays empty when the launching intent carries no extras, so the VideoView is then given an
     * empty URI.
     */
    public String videoUrl = "";
    public ImageView backButton;
    public ImageView moreButton;
    public ImageView playPauseButton;
    public TextView nameView;
    public RelativeLayout playingStatusLayout;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save_video_file);

        this.backButton = (ImageView) findViewById(R.id.back);
        this.moreButton = (ImageView) findViewById(R.id.more);
        this.playPauseButton = (ImageView) findViewById(R.id.play_pause);
        this.playingStatusLayout = (RelativeLayout) findViewById(R.id.playing_status);
        this.videoView = (VideoView) findViewById(R.id.videoview);
        this.nameView = (TextView) findViewById(R.id.name);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Key must match the extra written by VideoEditorActivity.openSaveScreen.
            String stringExtra = intent.getStringExtra("videourl");
            this.videoUrl = stringExtra;
            TextView textView = this.nameView;
            Uri uri = Uri.parse(stringExtra);
            String fileName = null;
            // Content URIs carry their display name in the provider; other URIs fall back to the last path segment
            if ("content".equals(uri.getScheme())) {
                // Uses a full projection; only the "_display_name" column of the first row is
                // read.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                        }
                    } catch (Throwable e) {
                        // Closes the cursor before rethrowing so a failed read doesn't leak it;
                        // the normal path closes it just below.
                        cursor.close();
                        throw e;
                    }
                    cursor.close();
                }
            }
            if (fileName == null) {
                fileName = uri.getPath();
                int lastSlash = fileName.lastIndexOf('/');
                if (lastSlash != -1) {
                    fileName = fileName.substring(lastSlash + 1);
                }
            }
            textView.setText(fileName);
        }
        // Sent on every creation, whether or not a URL was passed.
        sendBroadcast(new Intent("updatePhotos"));
        this.backButton.setOnClickListener(new VaultClickListener(this, 4));
        this.moreButton.setOnClickListener(new PortraitClickListener(this, 1));
        this.playPauseButton.setOnClickListener(new PlaybackClickListener(this, 3));
        if (getIntent() != null) {
            try {
                // Failures here are only logged, so the rest of onCreate still runs and the view
                // is left without a source.
                this.videoView.setVideoURI(Uri.parse(this.videoUrl));
                this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
                this.videoView.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Completion and touch listeners are attached even when setting the URI failed.
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        this.videoView.setOnTouchListener(new VideoTouchListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing in this class resumes playback, so coming back to the screen leaves the video
        // paused.
        this.videoView.pause();
    }

}
