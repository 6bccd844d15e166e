/*
 * Filters the category search suggestions as the user types. After each edit it logs an analytics
 * event and calls setupKeysAdapter. It then refills the key adapter's items with every KeyItem in
 * allItems whose key contains the query, ignoring case. Non-empty text shows the suggestion panel
 * with an up arrow. Empty text binds a new PhotoAdapter over failedIds to the recycler view and
 * hides the panel with a down arrow. Only afterTextChanged does any work.
 */
package app.category;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

import app.valvilor.KeyAdapter;
import app.valvilor.KeyItem;
import app.valvilor.PhotoAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final CategoryFragment fragment;

    public SearchTextWatcher(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Report the search to analytics
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "CategorySearchImages");
        FirebaseAnalytics analytics = this.fragment.firebaseAnalytics;
        // checkNotNull throws if firebaseAnalytics is null, so every edit needs it to be set.
        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("CategorySearchImages", bundle);
        // setupKeysAdapter is called on every edit, before keysAdapter is read below.
        this.fragment.setupKeysAdapter();
        // String.valueOf turns a null Editable into the text "null", which is then filtered as a
        // query.
        String str = String.valueOf(editable);
        KeyAdapter keyAdapter = this.fragment.keysAdapter;
        if (keyAdapter != null) {
            // items is emptied and refilled from allItems each time, so filtering always starts
            // from the full list rather than from the previous result.
            keyAdapter.items.clear();
            if (str.length() == 0) {
                // An empty query restores every key.
                keyAdapter.items.addAll(keyAdapter.allItems);
            } else {
                // The query and each key are both lower-cased with the default locale before
                // StringsKt.contains compares them.
                String lowerCase = str.toLowerCase(Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                ArrayList items = keyAdapter.items;
                Iterable $this$filterTo$iv$iv = keyAdapter.allItems;
                ArrayList destination$iv$iv = new ArrayList();
                for (Object element$iv$iv : $this$filterTo$iv$iv) {
                    KeyItem it = (KeyItem) element$iv$iv;
                    String key = it.key;
                    Intrinsics.checkNotNullExpressionValue(key, "it.getKey()");
                    String lowerCase2 = key.toLowerCase(Locale.getDefault());
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                    // With both strings lower-cased, a plain contains check is enough: the query
                    // "Do" keeps "Dog" and "Indoor" and drops "Cat".
                    if (StringsKt.contains(lowerCase2, lowerCase, false)) {
                        destination$iv$iv.add(element$iv$iv);
                    }
                }
                items.addAll(destination$iv$iv);
            }
            // One full refresh after the list is rebuilt.
            keyAdapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keyAdapter");
            throw null;
        }
        // 1 for any non-empty query and 0 otherwise; this chooses between showing suggestions and
        // restoring the photo list.
        int hasText = str.length() > 0 ? 1 : 0;
        if (hasText != 0) {
            View suggestionLayout = this.fragment.suggestionLayout;
            if (suggestionLayout != null) {
                suggestionLayout.setVisibility(View.VISIBLE);
                // Glide loads the arrow drawable into the toggle button; requireContext throws
                // IllegalStateException if the fragment is detached.
                RequestBuilder<Drawable> load = Glide.with(this.fragment.requireContext()).load(R.drawable.arrow_drop_up);
                ImageView imageView = this.fragment.suggestionButton;
                if (imageView != null) {
                    load.into(imageView);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnShowSuggestion");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layoutSuggestion");
                throw null;
            }
        } else {
            // Clearing the search stores a new PhotoAdapter over failedIds, the array of every
            // handled path, in suggestionAdapter. The finish tasks later refresh whichever adapter
            // is stored there.
            this.fragment.suggestionAdapter = new PhotoAdapter(this.fragment.failedIds, this.fragment.getContext());
            RecyclerView recyclerView = this.fragment.recyclerView;
            if (recyclerView != null) {
                PhotoAdapter adapter = this.fragment.suggestionAdapter;
                if (adapter != null) {
                    recyclerView.setAdapter(adapter);
                    View layout = this.fragment.suggestionLayout;
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                        RequestBuilder<Drawable> load2 = Glide.with(this.fragment.requireContext()).load(R.drawable.arrow_drop_down);
                        ImageView imageView2 = this.fragment.suggestionButton;
                        if (imageView2 != null) {
                            load2.into(imageView2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("btnShowSuggestion");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSuggestion");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        }
    }
}
