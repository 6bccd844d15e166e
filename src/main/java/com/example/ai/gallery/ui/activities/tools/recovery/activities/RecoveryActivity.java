/*
 * Sets up the screen for one media type, with two cards whose clicks go to listener objects built
 * from this activity and an integer. onCreate binds the views, takes the type from the "which"
 * extra and the title from the "toolbar" extra, then picks the icon and texts for Photos or
 * Videos. The static refreshNeeded flag is set by RecoveryActionActivity and is not read in this
 * class.
 */
package com.example.ai.gallery.ui.activities.tools.recovery.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.ai.gallery.photoeditor.BaseActivity;

import java.util.Objects;

import app.ui.handlers.ActivityActionClickListener;
import app.ui.handlers.MultiActionClickListener2;
import app.ui.listeners.RecoveryClickListener;

public final class RecoveryActivity extends BaseActivity {
    public ImageView backArrow;
    public TextView mediaRecoveredCount;
    public TextView mediaScanCount;
    public String mediaType;
    public TextView recoveredIcon;
    public CardView recoveredMediaCard;
    public ImageView recoveryIcon;
    public CardView scanMediaCard;
    public TextView scanText;
    public TextView title;
    /**
     * Being static, it outlives any one instance. RecoveryActionActivity sets it to true when it
     * closes and after a restore.
     */
    public static boolean refreshNeeded;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recovery);
        View findViewById = findViewById(R.id.scanMedia);
        this.scanMediaCard = (CardView) findViewById;
        View findViewById2 = findViewById(R.id.recoveredMedia);
        this.recoveredMediaCard = (CardView) findViewById2;
        View findViewById3 = findViewById(R.id.backArrow);
        this.backArrow = (ImageView) findViewById3;
        View findViewById4 = findViewById(R.id.title);
        this.title = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.recoveryIcon);
        this.recoveryIcon = (ImageView) findViewById5;
        View findViewById6 = findViewById(R.id.mediaScan);
        this.mediaScanCount = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.mediaRecovered);
        this.mediaRecoveredCount = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.scanText);
        this.scanText = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.recoveredIcon);
        this.recoveredIcon = (TextView) findViewById9;
        // A missing extra becomes the string "null", which matches neither type branch below.
        this.mediaType = String.valueOf(getIntent().getStringExtra("which"));
        TextView textView = this.title;
        textView.setText(getIntent().getStringExtra("toolbar"));
        TextView textView2 = this.mediaScanCount;
        String str3 = this.mediaType;
        // Both count labels are given the type name here, not a number.
        textView2.setText(str3);
        TextView textView3 = this.mediaRecoveredCount;
        String str4 = this.mediaType;
        textView3.setText(str4);
        String str5 = this.mediaType;
        // Photos and Videos each get their own icon, and Videos also replaces the two card texts.
        // Any other type keeps the layout's defaults.
        if (Objects.equals(str5, "Photos")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(R.drawable.scan_photos);
            ImageView imageView = this.recoveryIcon;
            requestBuilder.into(imageView);
        } else {
            String str6 = this.mediaType;
            if (Objects.equals(str6, "Videos")) {
                RequestBuilder<Drawable> requestBuilder2 = Glide.with(this).load(R.drawable.scan_videos);
                ImageView imageView2 = this.recoveryIcon;
                requestBuilder2.into(imageView2);
                TextView textView4 = this.scanText;
                textView4.setText("Scan all your videos");
                TextView textView5 = this.recoveredIcon;
                textView5.setText("View all your recovered videos");
            }
        }
        ImageView imageView3 = this.backArrow;
        // Each listener is given this activity and an integer, and what that integer selects is
        // decided inside the listener class.
        imageView3.setOnClickListener(new ActivityActionClickListener(this, 3));
        CardView cardView = this.scanMediaCard;
        cardView.setOnClickListener(new MultiActionClickListener2(this, 1));
        CardView cardView2 = this.recoveredMediaCard;
        cardView2.setOnClickListener(new RecoveryClickListener(this, 1));
    }
}
