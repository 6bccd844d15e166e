/*
 * Shows a grid of square image thumbnails for the picker, each a third of the screen width as
 * measured once in the constructor. Tapping a cell builds an ActionClickListener of kind 0, which
 * adds that ImageEntry to the host picker's selection. The context must be an Activity, and host
 * must be set after construction for taps to have any effect.
 */
package app.gallery.adapter2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.drive.model.ImageEntry;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;

import pickers.ImagePickerHost;

import java.util.ArrayList;

public class ImagePickerAdapter extends ArrayAdapter<ImageEntry> {
    public Context context;
    public ArrayList<ImageEntry> images;
    /**
     * Null until the caller sets it, and taps are ignored while it stays null.
     */
    public ImagePickerHost host;
    public int layoutRes;
    public int thumbWidth = 0;

    public ImagePickerAdapter(Context context2, int i, ArrayList<ImageEntry> arrayList) {
        super(context2, i, arrayList);
        this.layoutRes = i;
        this.context = context2;
        this.images = arrayList;
        Activity activity = (Activity) context2;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a screen 1080 pixels wide gives cells and click overlays 360 pixels square.
        this.thumbWidth = displayMetrics.widthPixels / 3;
    }

    public static class ImageRowHolder {
        public ImageView clickView;
        public ImageView imageView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageRowHolder imageRowHolder;
        // Only newly inflated cells are sized and given a holder; recycled cells reuse the holder
        // kept in their tag.
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutRes, viewGroup, false);
            ImageRowHolder imageRowHolder2 = new ImageRowHolder();
            imageRowHolder2.imageView = (ImageView) view.findViewById(R.id.imageItem);
            imageRowHolder2.clickView = (ImageView) view.findViewById(R.id.click);
            ((RelativeLayout) view.findViewById(R.id.layoutRoot)).getLayoutParams().height = this.thumbWidth;
            imageRowHolder2.imageView.getLayoutParams().width = this.thumbWidth;
            imageRowHolder2.imageView.getLayoutParams().height = this.thumbWidth;
            imageRowHolder2.clickView.getLayoutParams().width = this.thumbWidth;
            imageRowHolder2.clickView.getLayoutParams().height = this.thumbWidth;
            view.setTag(imageRowHolder2);
            imageRowHolder = imageRowHolder2;
        } else {
            imageRowHolder = (ImageRowHolder) view.getTag();
        }
        ImageEntry imageEntry = this.images.get(i);
        Glide.with(this.context).load(imageEntry.path).placeholder(R.drawable.app_icon).into(imageRowHolder.imageView);
        // The entry itself is passed, so the tap adds exactly the image shown in this cell.
        view.setOnClickListener(new ActionClickListener(this, imageEntry, 0));
        return view;
    }
}
