/*
 * Runs a language-picker screen whose setup all happens in onCreate. onCreate binds the views,
 * reads the saved language index to decide whether the select button shows, decides whether to
 * load a native ad from subscription and first-run flags, and fills a fixed list of fourteen
 * languages shown through a LanguageAdapter in a vertical RecyclerView. The adapter reports a pick
 * through onLanguageSelected, which reveals the select button. The arrow and select buttons get
 * click listeners built from this activity with code 0. The back key is ignored, and the
 * interstitial helper is built lazily on the first getHelper call.
 */
package com.example.ai.gallery.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.inapp.AdManager;
import app.drive.model.AlbumInfo;
import app.gallery.adapter2.LanguageAdapter;
import app.ui.handlers.ActivityActionClickListener;
import app.ui.handlers.MultiActionClickListener2;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;

import app.ads.InterstitialAdManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SelectLanguageActivity extends BaseActivity implements LanguageAdapter.LanguageSelectListener {
    /**
     * Static, so it is shared by every instance of this activity; -1 means no saved language, and
     * each onCreate overwrites it from the "language" preference.
     */
    public static int selectedLang = -1;
    public FrameLayout adArea;
    public TextView adTextArea;
    public AdManager ads;
    public CardView adLayout;
    public ArrayList<AlbumInfo> arrayList;
    public ImageView iv_arrow;
    public ImageView iv_select;
    public LanguageAdapter languagesAdapter;
    public boolean open_language;
    public SharedPreferences prefs;
    public RecyclerView recyclerview;
    /**
     * HelperFactory.instance runs once, on the first getValue, and the result is then cached;
     * Kotlin's default lazy mode is synchronized.
     */
    public final Lazy helper$delegate = LazyKt.lazy(HelperFactory.instance);

    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_language);
        View view = this.findViewById(R.id.mainLayout);
        // A missing view id fails right here with an exception quoting this expression, instead of
        // failing later at the cast or first use.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.mainLayout)");
        RelativeLayout mainLayout = (RelativeLayout)view;
        // Created before the ad views are bound; the shown code uses it only in the first-run
        // native-ad branch below.
        this.ads = new AdManager(this, this);
        view = this.findViewById(R.id.nativeAdArea);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.nativeAdArea)");
        this.adArea = (FrameLayout)view;
        view = this.findViewById(R.id.adTextArea);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.adTextArea)");
        this.adTextArea = (TextView)view;
        view = this.findViewById(R.id.iv_arrow);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_arrow)");
        this.iv_arrow = (ImageView)view;
        view = this.findViewById(R.id.adLayout);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.adLayout)");
        this.adLayout = (CardView)view;
        view = this.findViewById(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recyclerview)");
        this.recyclerview = (RecyclerView) view;
        view = this.findViewById(R.id.iv_select);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_select)");
        this.iv_select = (ImageView) view;
        // Mode 0 is Context.MODE_PRIVATE, as the check message shows; this file holds only the
        // saved language index here.
        SharedPreferences preferences = this.getSharedPreferences("music_player", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"mu\u2026r\", Context.MODE_PRIVATE)");
        this.prefs = preferences;
        // A stored index, for example 4, shows the select button at once, so a returning user can
        // confirm without choosing again; -1 hides it until onLanguageSelected runs.
        selectedLang = preferences.getInt("language", -1);
        if (selectedLang == -1) {
            ImageView imageView = this.iv_select;
            // The field was just set from a checked non-null view, so this guard only fires if
            // that assignment is moved; it throws naming "select_Button".
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("select_Button");
                throw null;
            }
            imageView.setVisibility(View.GONE);
        } else {
            ImageView imageView = this.iv_select;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("select_Button");
                throw null;
            }
            imageView.setVisibility(View.VISIBLE);
        }

        PreferenceManager.getDefaultSharedPreferences(this).getString("checkMode", "on");
        // A second preferences file that holds the subscription, first-run and ad-enable flags
        // read below.
        preferences = this.getSharedPreferences("AI_GALLERY_PREF", 0);
        // Subscribers never reach loadNativeAd; the whole ad card is hidden instead.
        if (preferences.getBoolean("IS_SUBSCRIBED", false)) {
            CardView card = this.adLayout;
            if (card == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adLayout");
                throw null;
            }

            card.setVisibility(View.GONE);
        } else {
            // Both flags default to true, so missing keys mean a load. If IS_FIRST_RUN is true but
            // the enable flag is false, the else branch hides the card.
            if (preferences.getBoolean("IS_FIRST_RUN", true) && preferences.getBoolean("language_and_OB_native_ad_enable", true)) {
                AdManager adManager = this.ads;
                if (adManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ads");
                    throw null;
                }

                FrameLayout nativeAdArea = this.adArea;
                if (nativeAdArea == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nativeAdArea");
                    throw null;
                }

                TextView adText = this.adTextArea;
                if (adText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTextArea");
                    throw null;
                }

                // The ad unit id comes from preferences first and falls back to the bundled string
                // resource when that key is absent.
                adManager.loadNativeAd(nativeAdArea, adText, R.layout.native_ad_without_media, preferences.getString("Language_and_OB_native_ad_unit", this.getString(R.string.Language_and_OB_native_ad_unit)));
            } else {
                CardView card = this.adLayout;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adLayout");
                    throw null;
                }

                card.setVisibility(View.GONE);
            }
        }

        this.arrayList = new ArrayList();
        // Each add below re-reads the field and repeats the null guard; the list was created on
        // the line before, so every guard passes. The order of the adds is the order the languages
        // are listed.
        ArrayList list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.amharic, "Amharic", "am", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.saudiarab, "Arabic", "ar", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.bangali, "Bengali", "bn", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.chinese, "Chinese", "zh", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        // English is the only entry whose last constructor argument is true.
        list.add(new AlbumInfo(R.drawable.english, "English", "en", true));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.french, "French", "fr", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.german, "German", "de", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.hindi, "Hindi", "hi", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.italian, "Italian", "it", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.japan, "Japanese", "ja", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.korean, "Korean", "ko", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.portuguese, "Portuguese", "pt", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.spanish, "Spanish", "es", false));
        list = this.arrayList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        list.add(new AlbumInfo(R.drawable.turkey, "Turkish", "tr", false));

        ArrayList languages = this.arrayList;
        if (languages == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        // The activity is passed in several roles, including the LanguageSelectListener whose
        // onLanguageSelected the adapter calls.
        LanguageAdapter adapter = new LanguageAdapter(this, languages, this, this);
        this.languagesAdapter = adapter;
        RecyclerView recyclerView = this.recyclerview;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }

        // Orientation 1 is LinearLayoutManager.VERTICAL; false keeps the normal top-to-bottom
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView = this.recyclerview;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }

        recyclerView.setHasFixedSize(false);
        recyclerView = this.recyclerview;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }

        LanguageAdapter languageAdapter = this.languagesAdapter;
        if (languageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languagesAdapter");
            throw null;
        }

        recyclerView.setAdapter(languageAdapter);
        // This reads the same AI_GALLERY_PREF file again, so IS_FIRST_RUN here matches the value
        // used for the ad decision.
        preferences = this.getSharedPreferences("AI_GALLERY_PREF", 0);

        // The skip arrow is hidden on the first launch
        ImageView imageView;
        // With no stored key, the default true counts as a first run.
        if (preferences.getBoolean("IS_FIRST_RUN", true)) {
            imageView = this.iv_arrow;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSkip");
                throw null;
            }

            imageView.setVisibility(View.GONE);
        }

        // The listener is attached even when the arrow was hidden above, so it only takes effect
        // once the arrow is visible.
        imageView = this.iv_arrow;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSkip");
            throw null;
        }

        imageView.setOnClickListener(new ActivityActionClickListener(this, 0));
        imageView = this.iv_select;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("select_Button");
            throw null;
        }

        // The select button keeps its listener while it is GONE; it can only be tapped after a
        // saved language or onLanguageSelected makes it visible.
        imageView.setOnClickListener(new MultiActionClickListener2(this, 0));
    }

    /**
     * finish() removes this screen from the back stack, so pressing back in MainActivity does not
     * return to the picker.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The empty body skips the super call, so the back key neither finishes nor leaves this
     * screen; the SuppressLint silences the lint warning about that.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
    }

    /**
     * Called by the adapter when a row is picked. It only reveals the select button and does not
     * write the choice or change selectedLang.
     */
    @Override
    public void onLanguageSelected() {
        ImageView selectButton = this.iv_select;
        if (selectButton != null) {
            selectButton.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("select_Button");
            throw null;
        }
    }

    /**
     * The first call triggers HelperFactory.invoke; later calls on the same activity instance
     * return that same InterstitialAdManager.
     */
    public final InterstitialAdManager getHelper() {
        return (InterstitialAdManager)this.helper$delegate.getValue();
    }
}
