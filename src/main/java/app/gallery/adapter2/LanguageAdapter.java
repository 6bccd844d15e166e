/*
 * Lists the selectable languages, reusing AlbumInfo as the row model: albumId holds the flag
 * drawable resource and albumName the label. The row whose index equals the static
 * SelectLanguageActivity.selectedLang is drawn in the enable colour with a checked radio icon, and
 * all others are white and unchecked. Taps on the radio button and on the whole row go to two
 * separate listeners, each given the row index and this adapter. The LanguageSelectListener passed
 * in is kept in a field.
 */
package app.gallery.adapter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.SelectLanguageActivity;

import app.drive.model.AlbumInfo;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public final class LanguageAdapter extends RecyclerView.Adapter {
    static {
        new ArrayList<>();
    }

    /**
     * Must be non-null, because getItemCount reads its size with no null check.
     */
    public ArrayList<AlbumInfo> items;
    public Context context;
    public LanguageSelectListener listener;


    public LanguageAdapter(Context context, ArrayList<AlbumInfo> arrayList,Activity activity,LanguageSelectListener listener) {
        this.items = arrayList;
        this.context = context;
        this.listener = listener;
        context.getSharedPreferences("music_player", 0);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.languages_design, viewGroup, false);
        return new LanguageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;

        // A null entry still gets a row: its flag keeps whatever background it had, and its label
        // is blank.
        AlbumInfo flags = getItems().get(i);

        if (flags != null) {
            // albumId is used here as a drawable resource id, so each entry must hold a valid
            // drawable there.
            holder.flags.setBackgroundResource(flags.albumId);
        }
        TextView textView = holder.languageName;
        String name = flags == null ? null : flags.albumName;
        textView.setText(name == null ? "" : name);

        // Selection is compared by position. Reordering items changes which language shows as
        // selected unless selectedLang is updated too.
        if (i == SelectLanguageActivity.selectedLang) {
            @ColorInt
            int m = ContextCompat.getColor(getContext(), R.color.enable);
            holder.languageName.setTextColor(m);
            holder.tick.setBackgroundResource(R.drawable.radio_button_checked);
        } else {
            @ColorInt
            int z1 = ContextCompat.getColor(getContext(), R.color.white);
            holder.languageName.setTextColor(z1);
            holder.tick.setBackgroundResource(R.drawable.radio_button_unchecked);
            // Only unselected rows clear the RadioButton's own checked state. The selected row is
            // marked by its background drawable alone.
            holder.tick.setChecked(false);
        }

        holder.tick.setOnClickListener(new LanguageClickListener(i, this));

        holder.mainLayout.setOnClickListener(new DispatchClickListener(i, this));

    }


    @Override
    public int getItemCount() {

        return getItems().size();
    }


    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position and never carries one row's state into another.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public final ArrayList<AlbumInfo> getItems() {
        return items;
    }

    public final Context getContext() {
        return context;
    }



    public interface LanguageSelectListener {
        void onLanguageSelected();
    }


    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;
        public ImageView flags;

        public RadioButton tick;

        public TextView languageName;

        public LanguageViewHolder(@NonNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.mainLayout);
            this.mainLayout = (RelativeLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.flags);
            this.flags = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.stroke);
            ImageView imageView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tick);
            this.tick = (RadioButton) findViewById4;
            View findViewById5 = view.findViewById(R.id.languageName);
            this.languageName = (TextView) findViewById5;
        }
    }
}
