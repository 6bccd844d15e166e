/*
 * Result screen shown after an edit is saved. It loads the file named by the "path" extra into a
 * Glide preview, shows the file's name, and sends an "updatePhotos" broadcast. A collapsible
 * banner ad is loaded into the frame layout unless a shared preference disables it. When onClick
 * is called, it handles the back and share-more ids, sharing the file through a FileProvider URI
 * that grants read access to the app the user chooses.
 */
package com.example.ai.gallery.ui.activities.photos;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.ai.gallery.photoeditor.BaseActivity;

import app.ads.inapp.AdManager;
import app.gallery.photos.ToolbarActionClickListener;
import dialogs.DialogActionClickListener2;
import app.ui.handlers.VaultClickListener;

import java.io.File;

public class SaveAndShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the "path" extra in onCreate and used by onClick to share; it stays null if that
     * extra is missing.
     */
    public File sharedFile;
    public static final int NO_OPTIONS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The window feature and flags must be set before setContentView, because Android throws
        // if a feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save_and_share);

        // The default is true, so the banner shows whenever the preference has never been written.
        boolean collapsibleEnable = getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE)
                .getBoolean("Collapsible_banner_enable", true);

        if (collapsibleEnable) {
            AdManager adManager = new AdManager(this, this);
            // The ad unit id comes from preferences, falling back to the string resource when none
            // is stored.
            String collapsibleId = getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE)
                    .getString("Collapsible_banner_ACTIVE", getString(R.string.collapsible_banner));

            adManager.loadCollapsibleBanner((FrameLayout) findViewById(R.id.frameLayout), collapsibleId, false);
        } else {
            (findViewById(R.id.frameLayout)).setVisibility(View.GONE);
        }
        try {
            // Notify listeners that the photos have changed
            sendBroadcast(new Intent("updatePhotos"));
            // A missing extras bundle or a null path throws NullPointerException, which is caught
            // below, leaving the screen without a preview.
            String path = this.getIntent().getExtras().getString("path");

            this.sharedFile = new File(path);

            // Using the application context ties the Glide request to the application's lifecycle
            // rather than to this activity's.
            RequestManager with = Glide.with(this.getApplicationContext());
            File file = this.sharedFile;

            with.asDrawable().load(file).into((ImageView) findViewById(R.id.preview));

            ((TextView) findViewById(R.id.name)).setText(this.getFileName(Uri.fromFile(sharedFile)));
            findViewById(R.id.preview).setOnClickListener(new DialogActionClickListener2(this, 3));
            findViewById(R.id.btnBackShare).setOnClickListener(new ToolbarActionClickListener(this, 1));
            findViewById(R.id.btnShareMore).setOnClickListener(new VaultClickListener(this,2));
        } catch (NullPointerException | IllegalArgumentException | IndexOutOfBoundsException e) {


        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        if (view != null) {
            final int id = view.getId();
            if (id != R.id.btnBackShare) {
                if (id == R.id.btnShareMore) {
                    Uri fileUri = null;
                    try {
                        try {
                            // The authority must match the provider declared for the app; a file
                            // outside that provider's configured paths throws
                            // IllegalArgumentException, which leaves fileUri null and shows the
                            // failure toast.
                            fileUri = FileProvider.getUriForFile(this, "com.ai.gallery.photos.image.provider", sharedFile);
                        } catch (IllegalArgumentException e) {
                        }

                        if (fileUri != null) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            // The chosen app can read the content URI only because this flag
                            // grants read permission.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setDataAndType(fileUri, getContentResolver().getType(fileUri));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                        } else {
                            Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException | NullPointerException | IllegalArgumentException e2) {

                    }
                }
            } else {
                // The back id closes this screen the same way the system Back action does.
                super.onBackPressed();
            }
        }

    }

    @SuppressLint("Range")
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }
}
