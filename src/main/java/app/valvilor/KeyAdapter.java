/*
 * RecyclerView adapter that lists KeyItem rows, each showing the key text and a round icon that
 * Glide loads from the item's first image. Every bound row gets a KeyItemClickListener holding the
 * adapter, position and item. That listener reads the adapter's prefs, interstitial manager,
 * activity and context to decide whether an ad comes first. The adapter is thus the shared state
 * for the click, ad-load and ad-close callbacks, which all end by handing key and images to
 * itemSelectionListener.
 */
package app.valvilor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.prefs.GalleryPrefs;

import app.ads.InterstitialAdManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class KeyAdapter
extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Shared with KeyItemClickListener and AdDismissListener, which load and show ads through it.
     */
    public final InterstitialAdManager admobInterstitial;
    public final KeySelectionListener itemSelectionListener;
    /**
     * Passed to loadAd and showAd; context is used instead for prefs, the loading dialog, string
     * resources and the network check.
     */
    public final Activity activity;
    public final Lazy prefsLazy;
    /**
     * items, not allItems, drives getItemCount and binding; allItems starts as a second copy of
     * the same list.
     */
    public ArrayList<KeyItem> allItems;
    public final ArrayList<KeyItem> items;

    public KeyAdapter(List<? extends KeyItem> items, Context context, InterstitialAdManager admobInterstitial, KeySelectionListener itemSelectionListener, Activity activity) {
        this.context = context;
        this.admobInterstitial = admobInterstitial;
        this.itemSelectionListener = itemSelectionListener;
        this.activity = activity;
        // preferences are created on first access
        this.prefsLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return new GalleryPrefs(KeyAdapter.this.context);
            }
        });

        // A null list is replaced by an empty list. Both fields are separate copies, so changes to
        // items leave allItems and the caller's list intact.
        List<? extends KeyItem> list = items;
        if (list == null) {
            list = (List) CollectionsKt.emptyList();
        }
        this.allItems = new ArrayList(list);


        List<? extends KeyItem> list2 = items;
        if (list2 == null) {
            list2 = (List) CollectionsKt.emptyList();
        }
        this.items = new ArrayList(list2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.ai_keys_item, parent, false);
        return new KeyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeyAdapter.KeyViewHolder holder = (KeyAdapter.KeyViewHolder) viewHolder;
        // position indexes items, so it must be below getItemCount().
        KeyItem currentItem = this.items.get(position);
        holder.keyText.setText( currentItem.key);

        try {
            // images.get(0) throws JSONException on an empty array; the placeholder is then shown,
            // and the row still becomes clickable below.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(holder.itemView.getContext())
                    .load( currentItem.images.get(0))
                    .placeholder( R.drawable.app_icon);
            requestBuilder.into(holder.iconView);
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing first cancels any request still pending for a recycled holder, so an older
            // image cannot later replace the placeholder.
            Glide.with(holder.itemView.getContext()).clear(holder.iconView);
            holder.iconView.setImageResource(R.drawable.app_icon);
        }

        // A new listener on each bind pins this bind's position and item, replacing the one set
        // when the holder was last used.
        holder.itemView.setOnClickListener(new KeyItemClickListener(this, position, currentItem));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final GalleryPrefs getPrefs() {
        // The first call builds GalleryPrefs from context; later calls return that same instance.
        return (GalleryPrefs)this.prefsLazy.getValue();
    }

    public static final class KeyViewHolder extends RecyclerView.ViewHolder {

        public final TextView keyText;
        public final CircleImageView iconView;

        public KeyViewHolder(View view) {
            super(view);
            View textView = view.findViewById( R.id.tvKey);

            // The casts expect ai_keys_item to give tvKey as a TextView and icon as a
            // CircleImageView; otherwise construction throws ClassCastException.
            this.keyText = (TextView) textView;
            View circleImageView = view.findViewById( R.id.icon);

            this.iconView = (CircleImageView) circleImageView;
        }
    }
}
