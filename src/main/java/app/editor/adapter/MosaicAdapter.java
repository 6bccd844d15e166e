/*
 * Lists six mosaic styles and, on a tap, applies the chosen one to the source bitmap of a
 * PremiumClickListener. Thumbnails load through Glide, and the selected thumbnail gets a coloured
 * border. The click handler casts the listener to PremiumClickListener and branches on the item
 * type. Type 1 uses BitmapUtil.createMosaic, type 2 pixelates the bitmap inline into 50-pixel
 * blocks, and type 3 changes no bitmap here. Every valid item, whatever its type, is then handed
 * to the listener's mosaicView.
 */
package app.editor.adapter;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialogs.VaultPaths;
import app.flow.ViewUtils;
import listeners.PremiumClickListener;
import app.util.BitmapUtil;

public class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.MosaicViewHolder> {

    public List<MosaicItem> items = new ArrayList<>();
    public Context context;
    public MosaicListener listener;
    /**
     * Width in pixels, converted by ViewUtils.dpToPx from VaultPaths.retryLimit taken as dp.
     */
    public int borderWidth;
    public int selectedPosition;

    @Override
    public void onBindViewHolder(@NonNull MosaicViewHolder holder, int i) {
        // Glide loads the drawable id asynchronously into the recycled view.
        Glide.with(context)
                .load(items.get(i).imageResource)
                .into(holder.mosaicImageView);

        // Colour 0 is fully transparent, so unselected thumbnails keep the same border width but
        // show no visible border.
        holder.mosaicImageView.setBorderColor(selectedPosition == i ? ContextCompat.getColor(context, R.color.selected) : 0);
        holder.mosaicImageView.setBorderWidth(borderWidth);
    }

    @NonNull
    @Override
    public MosaicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MosaicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.splash_view, viewGroup, false));
    }

    public MosaicAdapter(Context context, MosaicListener mosaicListener) {
        this.context = context;
        this.listener = mosaicListener;
        borderWidth = ViewUtils.dpToPx(context, VaultPaths.retryLimit);
        // secondaryImageResource is 0 for the first two items and set only for the type-3 items.
        // This adapter never reads it.
        items.add(new MosaicItem(R.drawable.blue_mosoic, 0, 1));
        items.add(new MosaicItem(R.drawable.mosaic_2, 0, 2));
        items.add(new MosaicItem(R.drawable.mosaic_3, R.drawable.mosaic_33, 3));
        items.add(new MosaicItem(R.drawable.mosaic_4, R.drawable.mosaic_44, 3));
        items.add(new MosaicItem(R.drawable.mosaic_5, R.drawable.mosaic_55, 3));
        items.add(new MosaicItem(R.drawable.mosaic_6, R.drawable.mosaic_66, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MosaicItem {
        public int imageResource;
        /**
         * Selects the branch in onClick: 1 for the BitmapUtil mosaic, 2 for inline pixelation, and
         * 3 for no bitmap change.
         */
        public int type;
        public int secondaryImageResource;

        public MosaicItem(int imageResource, int secondaryImageResource, int type) {
            this.imageResource = imageResource;
            this.type = type;
            this.secondaryImageResource = secondaryImageResource;
        }
    }

    public interface MosaicListener {

    }

    public class MosaicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView mosaicImageView;

        public MosaicViewHolder(@NonNull View view) {
            super(view);
            mosaicImageView = view.findViewById(R.id.splash);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedPosition = getAdapterPosition();
            // A position that is negative or at or beyond the list size skips the effect but still
            // triggers the rebind below.
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                MosaicListener mosaicListener = listener;
                MosaicItem mosaicItem = items.get(selectedPosition);

                PremiumClickListener premiumClickListener = (PremiumClickListener) mosaicListener;
                // Throws NullPointerException when no listener was given.
                Objects.requireNonNull(premiumClickListener);
                if (mosaicItem.type == 1) {
                    premiumClickListener.resultBitmap = BitmapUtil.createMosaic(premiumClickListener.sourceBitmap);
                    premiumClickListener.imageView.setImageBitmap(premiumClickListener.resultBitmap);
                } else if (mosaicItem.type == 2) {
                    Bitmap bitmap = premiumClickListener.sourceBitmap;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // The output is a new ARGB_8888 bitmap of the same size; sourceBitmap itself
                    // is not modified.
                    Bitmap pixelated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(pixelated);

                    int blockSize = 50;
                    // Rounding up covers a partial last block: a width of 1080 gives 21.6, so 22
                    // columns, and the last column spans x 1050 to 1080 after clipping.
                    int columns = (int) Math.ceil((double) (((float) width) / 50.0f));
                    int rows = (int) Math.ceil((double) (((float) height) / 50.0f));
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);

                    // Fill each block with the colour of its top-left pixel
                    for(int column = 0; column < columns; ++column) {
                        for(int row = 0; row < rows; ++row) {
                            int left = column * blockSize;
                            int top = row * blockSize;
                            int right = column * blockSize + blockSize;

                            // The right and bottom edges are clipped to the image so that the last
                            // partial block does not extend past the bitmap.
                            if (right > width) {
                                right = width;
                            }

                            int bottom = row * blockSize + blockSize;
                            if (bottom > height) {
                                bottom = height;
                            }

                            // left and top always fall inside the bitmap, because column <
                            // ceil(width / 50) means column * 50 < width, and the same holds for
                            // rows.
                            int pixel = bitmap.getPixel(left, top);
                            Rect rect = new Rect(left, top, right, bottom);
                            paint.setColor(pixel);
                            canvas.drawRect(rect, paint);
                        }
                    }
                    canvas.save();
                    premiumClickListener.resultBitmap = pixelated;
                    premiumClickListener.imageView.setImageBitmap(pixelated);
                }
                // Every type reaches this call, including type 3, which changes no bitmap.
                premiumClickListener.mosaicView.setMosaicItem(mosaicItem);
            }

            notifyDataSetChanged();
        }
    }
}
