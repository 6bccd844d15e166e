/*
 * RecyclerView adapter over a JSONArray of photo sources. Each row loads photos[position] into an
 * ImageView with Glide and a placeholder, and a PhotoClickListener opens the preview screen at
 * that position. The array is read directly on every bind and count, so assigning a new photos
 * array changes what is shown after the next notify.
 */
package app.valvilor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;

public class PhotoAdapter
extends RecyclerView.Adapter {
    public final Context context;
    public JSONArray photos;

    public PhotoAdapter(JSONArray photos, Context context) {
        this.context = context;
        this.photos = photos;
    }

    public static class PhotoViewHolder
    extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoViewHolder(View view) {
            super(view);
            this.imageView = (ImageView)view.findViewById( R.id.imageIcon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from((Context)viewGroup.getContext()).inflate( R.layout.ai_item_photo, viewGroup, false));
    }

    @Override
    @SuppressLint(value={"NotifyDataSetChanged"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        RequestBuilder requestBuilder;
        try {
            requestBuilder = (RequestBuilder) Glide.with(this.context)
                    .load( this.photos.get(position))
                    .placeholder( R.drawable.app_icon);
            requestBuilder.into(holder.imageView);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        holder.itemView.setOnClickListener(new PhotoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null photos array makes this throw, so the constructor needs a non-null array.
        return this.photos.length();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; RecyclerView uses them only when stable ids are turned on.
        return position;
    }
}
