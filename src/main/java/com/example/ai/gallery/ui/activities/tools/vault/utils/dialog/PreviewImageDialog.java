/*
 * Full-screen preview that loads the image at the "path" extra into an ImageView with Glide and
 * hands the back button to a shared click listener built with this activity and a numeric code.
 */
package com.example.ai.gallery.ui.activities.tools.vault.utils.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import app.ui.handlers.ActivityActionClickListener;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.photoeditor.BaseActivity;

public class PreviewImageDialog extends BaseActivity {


    public static final int initialState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_image);

        String path = getIntent().getStringExtra("path");

        ImageView image = (ImageView) findViewById(R.id.image);
        ImageView back = (ImageView) findViewById(R.id.back);

        // Glide.with(this) ties the load to this activity's lifecycle, so the request is cleared
        // when the activity is destroyed.
        Glide.with(this).load(path).into(image);

        back.setOnClickListener(new ActivityActionClickListener(this, 5));

    }





}
