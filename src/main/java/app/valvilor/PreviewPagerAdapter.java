package app.valvilor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;

public class PreviewPagerAdapter extends n2.a_2 {
    public final JSONArray urls;
    public final Context context;

    public PreviewPagerAdapter(JSONArray urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public void a(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View)object);
    }

    @Override
    public int c() {
        // A null array counts as zero pages.
        if (this.urls == null) {
            return 0;
        }
        return this.urls.length();
    }

    @Override
    public int d(Object object) {
        return -2;
    }



    @Override
    @SuppressLint(value = { "ClickableViewAccessibility" })
    public Object f(ViewGroup viewGroup, int position) {
        // The view is inflated unattached and added once loading is set up, so the returned view
        // is the one a() later removes.
        View view = com.google.android.gms.auth.api.accounttransfer.a_2.a(viewGroup, R.layout.item_preview, viewGroup, false);
        PreviewViewHolder holder = new PreviewViewHolder(view);
        try {
            Glide.with(this.context).load(this.urls.get(position)).into(holder.imageView);
            // 8 equals View.GONE; the video badge is hidden only if loading set up without error,
            // else it keeps its layout default.
            holder.videoIcon.setVisibility(8);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean g(View view, Object object) {
        // The page object is the view itself, so a view matches only its own page.
        return view.equals(object);
    }

    public static class PreviewViewHolder
    extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView videoIcon;

        public PreviewViewHolder(View view) {
            super(view);
            this.imageView = (ImageView)view.findViewById( R.id.imageView);
            this.videoIcon = (ImageView)view.findViewById( R.id.videoIcon);
        }
    }
}
