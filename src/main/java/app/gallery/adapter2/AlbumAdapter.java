/*
 * Shows albums in a RecyclerView, each as a data-bound card with a Glide-loaded cover image;
 * tapping a card opens that album's photos in PhotosByAlbumActivity. Callers fill the public
 * albums list directly, and getItemCount reads its size, so the caller must notify the adapter
 * after changing it. The binding receives its view holder as presenter, and the click listener
 * calls that holder's openAlbum with the entry bound at the time.
 */
package app.gallery.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractImageCardBinding;
import app.drive.model.GalleryModel;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * The backing list is read on every bind and count, and editing or replacing it does not
     * trigger a redraw by itself.
     */
    public List<GalleryModel> albums = new ArrayList<>();

    public AlbumAdapter(Context context) {
        // Albums count as the same item when their titles match, so two albums sharing a title are
        // treated as one; their contents are compared with GalleryModel.equals.
        DiffUtil.ItemCallback<GalleryModel> diffUtil = new DiffUtil.ItemCallback<GalleryModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull GalleryModel oldItem, @NonNull GalleryModel newItem) {
                return oldItem.title.equals(newItem.title);
            }

            @Override
            public boolean areContentsTheSame(@NonNull GalleryModel oldItem, @NonNull GalleryModel newItem) {
                return oldItem.equals(newItem);
            }
        };
        // The differ is created for this adapter but not kept.
        new AsyncListDiffer<>(this, diffUtil);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The card is inflated through data binding with no binding component, which gives the
        // generated binding whose image view and item and presenter variables are used below.
        AbstractImageCardBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_almubs, parent, false, null);

        return new AlbumViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        GalleryModel entry = albums.get(position);
        final Context context = holder.binding.getRoot().getContext();

        Glide
                .with(context)
                .load(entry.path)
                .into(holder.binding.image);
        holder.binding.setItem(entry);
        // A new listener is created on each bind, so a recycled holder always passes the entry it
        // currently shows.
        holder.binding.getRoot().setOnClickListener(new SwitchClickListener(holder, entry, 0));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }


    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public AbstractImageCardBinding binding;

        public AlbumViewHolder(AbstractImageCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder registers itself as presenter, which lets the layout reach openAlbum.
            binding.setPresenter(this);
        }

        public void openAlbum(View view, GalleryModel entry) {
            Intent intent = new Intent(view.getContext(), PhotosByAlbumActivity.class);
            // NEW_TASK lets the start succeed even when the view's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("name", entry.title);
            intent.putExtra("path", entry.folderPath);
            view.getContext().startActivity(intent);
        }
    }
}
