package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.recovery.MediaItem2;

/**
 * Pager of full-size previews built from each item's path.
 */
public class PreviewPagerAdapter extends n2.a_2 {

    public Context context;
    public ArrayList<MediaItem2> items;
    public LayoutInflater inflater;

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public boolean g(View view, Object object) {
        // True only when the page view is the same object returned by f.
        return view == (LinearLayout) object;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Removes the page view that f added to the container.
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object f(ViewGroup container, int position) {
        // Inflated without attaching; the view is added to the container by hand below.
        View view = inflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = view.findViewById(R.id.imageView2);
        Glide.with(context).load(items.get(position).path).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public int d(Object object) {
        // Always returns -2 for every page.
        return -2;
    }

    public PreviewPagerAdapter(Context context, ArrayList<MediaItem2> items) {

        this.context = context;
        this.items = items;
        // Throws if context is null, since getSystemService is called on it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
