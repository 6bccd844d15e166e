// The stickers of one category (asset paths) in the editor's sticker panel; a tap puts the sticker on the picture.
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import sticker.StickerItem;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public Context context;
    public ArrayList<String> paths;
    public int category;
    public EditImageActivity activity;

    public StickerAdapter(Context context, ArrayList<String> paths, int category, EditImageActivity activity) {
        this.context = context;
        this.paths = paths;
        this.category = category;
        this.activity = activity;
    }

    public Bitmap loadSticker(String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(ImageView itemView) {
            super(itemView);
            this.image = itemView;
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Bitmap bitmap = loadSticker(paths.get(position));
                if (bitmap != null) {
                    activity.photoEditorView.addSticker(new StickerItem(context, category, new BitmapDrawable(context.getResources(), bitmap)));
                    activity.editMode = 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int size = parent.getResources().getDisplayMetrics().widthPixels / 5;
        int padding = size / 8;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new StickerViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        holder.image.setImageBitmap(loadSticker(paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
