/*
 * Shows a palette of hex colour strings as circular swatches and reports the tapped string to a
 * ColorPickListener. The list comes from PaletteColors.colors(). The three-argument constructor
 * also puts a fully transparent "#00000000" entry at index 0, which onBindViewHolder draws as a
 * none icon. A tap stores its position in selectedIndex, notifies the listener, then rebinds every
 * row so the highlight moves.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.PaletteColors;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.github.pavlospt.CircleView;

import app.editor.listeners.ColorPickListener;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    public List<String> colors = PaletteColors.colors();
    public Context context;
    public ColorPickListener listener;
    /**
     * Starts at 0, so the first swatch is highlighted before any tap; with the three-argument
     * constructor that is the transparent entry.
     */
    public int selectedIndex;

    /**
     * The boolean's value is not read. The insert needs colors to be an ArrayList at run time, or
     * the cast throws ClassCastException.
     */
    public ColorAdapter(Context context2, ColorPickListener listener2, boolean z) {
        this.context = context2;
        this.listener = listener2;
        ((ArrayList<String>) this.colors).add(0, "#00000000");
    }
    
    public ColorAdapter(Context context2, ColorPickListener listener2) {
        this.context = context2;
        this.listener = listener2;
    }


    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public CircleView swatch;

        public ColorViewHolder(View view) {
            super(view);
            CircleView circleView = (CircleView) view.findViewById(R.id.color);
            this.swatch = circleView;
            circleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The listener is called without a null check, so both constructors need a
                    // non-null one.
                    ColorViewHolder.this.getOuter().selectedIndex = ColorViewHolder.this.getLayoutPosition();
                    ColorAdapter.this.listener.onColorSelected((String) ColorAdapter.this.colors.get(ColorAdapter.this.selectedIndex));
                    ColorAdapter.this.notifyDataSetChanged();
                }
            });
        }

        final ColorAdapter getOuter() {
            return ColorAdapter.this;
        }
    }

    @NonNull
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_item, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull ColorViewHolder personalChatItenHolder, int i) {
        // Color.parseColor throws IllegalArgumentException on a string it can't parse, so every
        // palette entry must be a valid colour string.
        personalChatItenHolder.swatch.setFillColor(Color.parseColor(this.colors.get(i)));
        personalChatItenHolder.swatch.setStrokeColor(Color.parseColor(this.colors.get(i)));
        // A selected transparent entry gets a clear background and a pink ring, then returns early
        // so no white background is painted. Any other selected swatch gets a white background (-1
        // is 0xFFFFFFFF).
        if (this.selectedIndex == i) {
            if (this.colors.get(i).equals("#00000000")) {
                personalChatItenHolder.swatch.setBackgroundColor(Color.parseColor("#00000000"));
                personalChatItenHolder.swatch.setStrokeColor(Color.parseColor("#FF4081"));
                return;
            }
            personalChatItenHolder.swatch.setBackgroundColor(-1);
        } else if (this.colors.get(i).equals("#00000000")) {
            // The none icon goes on last, as setBackgroundColor would replace it with a plain colour.
            personalChatItenHolder.swatch.setBackgroundColor(Color.parseColor("#00000000"));
            personalChatItenHolder.swatch.setBackground(this.context.getDrawable(R.drawable.none_icon));
        } else {
            // An unselected ordinary swatch gets a background that matches its fill, so no ring
            // shows.
            personalChatItenHolder.swatch.setBackgroundColor(Color.parseColor(this.colors.get(i)));
        }
    }

    public int getItemCount() {
        return this.colors.size();
    }
}
